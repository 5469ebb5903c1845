package resources;

public final class IdRes extends res.IdRes {
}
