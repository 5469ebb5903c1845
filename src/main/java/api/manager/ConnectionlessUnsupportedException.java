package api.manager;

import com.google.android.gms.common.api.OooOO0O_2;

public class ConnectionlessUnsupportedException extends OooOO0O_2 {
    /**
     * Set only by the constructor, so every instance holds the same text.
     */
    private final String message;

    // The argument is ignored; the fixed message below is always stored.
    public ConnectionlessUnsupportedException(String s) {
        this.message = "Method is not supported by connectionless client. APIs supporting connectionless client must not call this method.";
    }
}
