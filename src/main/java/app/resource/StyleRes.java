package app.resource;

/**
 * Holds named int style values as public, non-final static fields; capitalized names sort before
 * lowercase ones such as dialog, and so get lower values.
 */
public final class StyleRes {
    public static int CommonContentDialogStyle = 2131951906;
    public static int CommonLoadingDialogStyle = 2131951907;
    public static int ConfirmDialogStyle = 2131951908;
    public static int PopupAnimation = 2131951947;
    public static int RoundedCorner = 2131951948;
    public static int dialog = 2131952748;
    public static int loading_dialog = 2131952749;
}
