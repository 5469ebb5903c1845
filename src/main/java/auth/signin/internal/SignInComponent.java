/*
 * An empty class that only marks the sign-in component through ComponentMarker.
 */
package auth.signin.internal;

import auth.signin.common.ComponentMarker;

public final class SignInComponent implements ComponentMarker {
}
