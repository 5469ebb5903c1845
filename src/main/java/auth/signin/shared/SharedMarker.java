package auth.signin.shared;

/**
 * Empty marker interface.
 */
public interface SharedMarker {
}
