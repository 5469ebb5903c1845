package resources;

public final class LayoutRes extends res.LayoutRes {
}
