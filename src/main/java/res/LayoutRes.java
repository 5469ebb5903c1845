package res;

/** The login module's layouts, read from the generated R (resources.LayoutRes shares them). */
public class LayoutRes {
    public static final int activity_agreement = R.layout.activity_agreement;
    public static final int activity_auto_login = R.layout.activity_auto_login;
    public static final int activity_bind_phone = R.layout.activity_bind_phone;
    public static final int activity_input_code = R.layout.activity_input_code;
    public static final int activity_login = R.layout.activity_login;
    public static final int activity_login_wx = R.layout.activity_login_wx;
    public static final int activity_one_key_login = R.layout.activity_one_key_login;
    public static final int activity_phone_login = R.layout.activity_phone_login;
    public static final int dialog_loading = R.layout.dialog_loading;
    public static final int dialog_retention_agreement = R.layout.dialog_retention_agreement;
    public static final int layout_alternative_login = R.layout.layout_alternative_login;
}
