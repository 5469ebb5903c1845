/*
 * Builds and runs the one-tap login screen for several hosting login activities: it styles views
 * from a UnifyUiConfig and reports the outcome to a QuickLoginTokenListener, both taken from
 * LoginUiHelper in onCreate2. Every other method reads the config, listener and view fields that
 * onCreate2 and initViews set, so the host must call onCreate2 first and then forward its
 * lifecycle, key, back and result events to the public methods. A YDQuickLoginActivity page is
 * filled from its launch intent extras. Other activities get their existing layout restyled, with
 * the layout's own masked-number text, privacy checkbox and login block hidden and taken over. A
 * login press is gated by the privacy checkbox: when it is checked, a hex token (encrypted with
 * the appKey in one runtime mode) goes to the listener; otherwise a disagree hook or a privacy
 * dialog runs.
 */
package app.loginui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.window.OnBackInvokedDispatcher;

import com.cmic.gen.sdk.auth.GenAuthnHelper;
import com.netease.nis.basesdk.Logger;
import com.netease.nis.quicklogin.R;
import com.netease.nis.quicklogin.helper.UnifyUiConfig;
import com.netease.nis.quicklogin.listener.LoginListener;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;
import com.netease.nis.quicklogin.ui.CmccLoginActivity;
import com.netease.nis.quicklogin.ui.YDQuickLoginActivity;
import com.netease.nis.quicklogin.utils.LoginUiHelper;
import com.netease.nis.quicklogin.view.FastClickButton;
import com.netease.nis.quicklogin.view.GifView;
import com.netease.nis.quicklogin.view.PlayerView;
import com.unicom.online.account.shield.UniAccountHelper;

import java.lang.ref.WeakReference;
import java.util.List;

import tracking.ViewClickTracker;

import app.state.RuntimeState;

import app.auth.AuthUiUtils;
import app.auth.AesGcmCipher;
import app.auth.DeviceUuid;
import app.auth.ISignInService;
import app.auth.ProtocolConfig;
import app.auth.ResourceFinder;
import app.auth.ScreenUtils2;
import app.auth.ShareDataStore;

import app.click.PrivacyDialog;

import org.json.JSONObject;

/**
 * 一键登录页面，如果想要修改一键登录页面的样式， 可以修改这里的代码。
 */
public class QuickLoginPage {

    /**
     * Root container of the page. It receives the background media at index 0, the optional
     * shadow, the loading view, and custom views of kind 2.
     */
    private RelativeLayout mRlRoot;
    /**
     * Navigation bar container. It is resized in setupNavBar and receives custom views of kind 1.
     */
    private RelativeLayout mRlNav;
    /**
     * Masked phone number field. It is filled from the "maskNumber" extra, or copied from another
     * TextView whose text contains "****".
     */
    private EditText mEtNumber;
    /**
     * Background video player. It stays null unless setupBackgroundMedia creates it, so every
     * lifecycle method checks it before use.
     */
    private PlayerView mVideoView;
    private TextView mSlogan;
    private TextView mProtocol;
    private FastClickButton mLoginButton;
    private CheckBox mCheckBox;
    /**
     * Weak reference to a second CheckBox in the host layout, other than yd_cb_privacy.
     * findPrivacyCheckBox records it, and setupPrivacyCheckBox ticks it.
     */
    private WeakReference<CheckBox> mCheckBoxWeakReference;
    private UnifyUiConfig uiConfig;
    private ResourceFinder resourceHelper;
    private QuickLoginTokenListener loginListener;
    /**
     * Masked number from the launch intent. It goes into the encrypted token payload as "phone"
     * and stays null when the extra is absent.
     */
    private String phone;
    /**
     * Access token and gateway auth value from the intent. notifyTokenSuccess packs them into the
     * JSON that is reported on login.
     */
    private String token;
    private String gwAuth;
    /**
     * Token passed back with every listener success or error callback. It is first read from
     * LoginUiHelper and then replaced by the "ydToken" intent extra on YDQuickLoginActivity pages.
     */
    private String yd_Token;
    /**
     * Source of the encryption key and its 12-character prefix in buildEncryptedToken. When empty,
     * the token is left unencrypted.
     */
    private String appKey;
    /**
     * Loading overlay. It comes from the config's custom loading view when one is set, otherwise
     * from yd_rl_loading in the layout.
     */
    private ViewGroup mRLLoading;
    private RelativeLayout mRLBody;
    /**
     * Set only when the intent's "operatorType" extra equals "cu". It chooses the service name,
     * the privacy operator flag, the token JSON shape and which cache is cleared after login.
     */
    private boolean isCmcc;

    /**
     * Maps isCmcc to the operator flag used for the privacy text and dialog: true gives 1, false
     * gives 2. The non-YD page path passes 0 directly instead.
     */
    private int getOperatorFlag() {
        if (isCmcc) {
            return 1;
        }
        return 2;
    }

    /**
     * 创建view
     */
    public void onCreate2(Activity activity) {
        // The config, listener and initial token must be loaded before initViews, because every
        // setup step reads uiConfig. A null config makes initViews close the page.
        uiConfig = LoginUiHelper.OooO00o().OooO();
        loginListener = LoginUiHelper.OooO00o().OooO0oO();
        yd_Token = LoginUiHelper.OooO00o().OooOO0();
        try {
            if (uiConfig != null
                    && uiConfig.getActivityLifecycleCallbacks() != null) {
                uiConfig.getActivityLifecycleCallbacks().onCreate(activity);
            }
            // When the config asks for it, touching outside the window finishes the activity,
            // which matters for dialog-style pages.
            if (uiConfig != null && uiConfig.isDialogHideOnTouchOutside()) {
                activity.setFinishOnTouchOutside(true);
            }
            resourceHelper = ResourceFinder
                    .getInstance(activity.getApplicationContext());
            // Views are found and styled before the intent is read, so mSlogan and mEtNumber
            // already exist when the extras are applied below.
            initViews(activity);
            Intent intent = activity.getIntent();
            // Intent extras are applied only to YDQuickLoginActivity. Other hosts get their number
            // and privacy layout through setupNonDialogPage instead.
            if (intent != null && activity instanceof YDQuickLoginActivity) {
                if ("cu".equals(intent
                        .getStringExtra("operatorType"))) {
                    isCmcc = true;
                }
                if (isCmcc) {
                    if (mSlogan != null) {
                        mSlogan.setText(ProtocolConfig.getChinaUnicomServiceName());
                    }
                    // Flag 1 (isCmcc) or 2 (other) selects the operator-specific privacy text and
                    // dialog built in setupPrivacyLayout.
                    setupPrivacyLayout(activity, 1);
                } else {
                    if (mSlogan != null) {
                        mSlogan.setText(ProtocolConfig.getTelecomServiceName());
                    }
                    setupPrivacyLayout(activity, 2);
                }
                // The masked number is kept in phone for the token payload and shown in the number
                // field when both are present.
                String maskNumber = intent.getStringExtra("maskNumber");
                phone = maskNumber;
                if (mEtNumber != null && maskNumber != null) {
                    mEtNumber.setText(maskNumber);
                }
                token = intent.getStringExtra("accessToken");
                gwAuth = intent.getStringExtra("gwAuth");
                yd_Token = intent.getStringExtra("ydToken");
                appKey = intent.getStringExtra(
                        "appKey");
            }
            // On API 33 and higher, back gestures come through OnBackInvokedDispatcher rather than
            // onBackPressed, so the same cancel-and-quit handling is registered here.
            if (Build.VERSION.SDK_INT >= 33) {
                activity.getOnBackInvokedDispatcher()
                        .registerOnBackInvokedCallback(
                                OnBackInvokedDispatcher.PRIORITY_DEFAULT,
                                () -> onBackPressedHandled(activity));
            }
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * Runs only when the config allows back navigation and a listener exists. The listener is told
     * of the cancel unless the host is a CmccLoginActivity, and the page is then quit even if that
     * callback throws.
     */
    private void onBackPressedHandled(Activity activity) {
        if (uiConfig != null
                && uiConfig.getBackPressedAvailable()
                && loginListener != null) {
            try {
                if (!(activity instanceof CmccLoginActivity)) {
                    loginListener.onCancelGetToken();
                }
            } catch (Exception e) {
                Logger.e(e.getMessage());
            }
            quitLoginPage(activity);
        }
    }

    /**
     * Handles a login press with the privacy box unticked. It hides the loading view, passes false
     * to the button's OooO00o, and reports click event (4, 0). The privacy dialog is shown unless
     * the config's LoginListener returns true from onDisagreePrivacy. With no config at all, a
     * short toast is shown instead.
     */
    private void onPrivacyDisagree(Activity activity, int operatorFlag) {
        mRLLoading.setVisibility(View.GONE);
        mLoginButton.OooO00o(false);
        notifyClickEvent(4, 0);
        try {
            if (uiConfig != null) {
                LoginListener disagreeListener = uiConfig.getLoginListener();
                if (disagreeListener == null
                        || !disagreeListener.onDisagreePrivacy(mProtocol, mLoginButton)) {
                    showPrivacyDialog(activity, operatorFlag);
                }
            } else {
                // Fallback when no config exists. It only shows the string resource
                // yd_privacy_agree.
                Toast.makeText(activity.getApplicationContext(),
                        R.string.yd_privacy_agree, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * 设置控件
     */
    private void initViews(Activity activity) {
        // The three containers are looked up before the config check, so quitLoginPage and
        // onDestroy2 can still work on them if setup stops early.
        mRlRoot = activity.findViewById(R.id.yd_rl_root);
        mRlNav = activity.findViewById(R.id.yd_rl_navigation);
        mRLBody = activity.findViewById(R.id.yd_rl_body);

        if (uiConfig == null) {
            quitLoginPage(activity);
            return;
        }

        /**
         * 是否隐藏虚拟按键
         */
        if (uiConfig.isVirtualButtonHidden()) {
            Window window = activity.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            // Replaces the window's system UI flags with hide-navigation plus immersive, so the
            // navigation buttons stay hidden until the user swipes.
            lp.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE;
            window.setAttributes(lp);
        }
        // A CmccLoginActivity must first have its loading view prepared. If its root is missing,
        // addCmccLayout reports error -3 and quits, and setup stops here.
        if (activity instanceof CmccLoginActivity) {
            if (!addCmccLayout(activity)) {
                return;
            }
        }

        mEtNumber = activity.findViewById(R.id.yd_et_number);
        mSlogan = activity.findViewById(R.id.yd_tv_brand);
        mProtocol = activity.findViewById(R.id.yd_tv_privacy);
        mLoginButton = activity.findViewById(R.id.yd_btn_oauth);
        mCheckBox = activity.findViewById(R.id.yd_cb_privacy);

        // Registers a PageActions with LoginUiHelper so outside code can remove views, quit the
        // page, read the checkbox or set it. Everything is held weakly so the page can still be
        // collected.
        LoginUiHelper.OooO00o().OooO0o0(
                new PageActions(activity, mCheckBox, mRlRoot,
                        mRlNav, mRLBody, this));
        // Dialog mode sizes and places the window from the config. Full-screen mode instead locks
        // the orientation to landscape or portrait.
        if (uiConfig.isDialogMode()) {
            ScreenUtils2.setWindowLayout(activity,
                    uiConfig.getDialogWidth(),
                    uiConfig.getDialogHeight(),
                    uiConfig.getDialogX(),
                    uiConfig.getDialogY(),
                    uiConfig.isBottomDialog());
        } else {
            ScreenUtils2.lockOrientation(activity, uiConfig.isLandscape());
        }

        // Background media goes in before the rest of the views so the gif or video sits at index
        // 0 of the root, beneath everything added later.
        setupBackgroundMedia(activity);
        setupStatusBar(activity);

        // YDQuickLoginActivity owns the whole layout and is styled piece by piece here. Any other
        // host keeps its own layout, which setupNonDialogPage adjusts and partly hides.
        if (activity instanceof YDQuickLoginActivity) {
            setupActivityAnimation(activity);
            setupNavigation(activity);
            setupLogoLayout(activity);
            setupMaskNumberStyle();
            setupSloganStyle();
            setupLoginButtonClick(activity);
            setupLoadingView(activity);
        } else {
            setupNonDialogPage(activity);
        }
        // 添加背景遮罩
        if (uiConfig.getBackgroundShadow() != null && mVideoView != null) {
            // The shadow is inserted at index 1, just above the video at index 0. It is added only
            // when a video view was created.
            mRlRoot.addView(uiConfig.getBackgroundShadow(), 1);
        }
        // Custom views are added last so they sit above the built-in views in their containers.
        addCustomViews(activity);
    }

    /**
     * Sizes the privacy row, shows or hides its checkbox holder, then configures the checkbox and
     * the agreement text. It returns early when the layout has no yd_ll_protocol.
     */
    private void setupPrivacyLayout(Activity activity, int operatorFlag) {
        LinearLayout mLlPrivacy = activity.findViewById(R.id.yd_ll_protocol);
        if (mLlPrivacy == null) {
            return;
        }

        // A width of 0 keeps the layout's own width. Any other value is in dp and converted to
        // pixels.
        if (uiConfig.getPrivacyWidth() != 0) {
            mLlPrivacy.getLayoutParams().width = ScreenUtils2.dpToPx(activity,
                    uiConfig.getPrivacyWidth());
        }

        RelativeLayout mRlCheckBox = mLlPrivacy.findViewById(R.id.yd_rl_privacy);
        if (uiConfig.isHidePrivacyCheckBox()) {
            if (mRlCheckBox != null) {
                mRlCheckBox.setVisibility(View.GONE);
            }
        } else {
            // A gravity of 0 leaves the checkbox holder's layout gravity unchanged.
            if (uiConfig.getCheckBoxGravity() != 0) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mRlCheckBox
                        .getLayoutParams();
                params.gravity = uiConfig.getCheckBoxGravity();
                mRlCheckBox.setLayoutParams(params);
            }
        }
        // The checkbox is configured even when its holder is hidden, so its checked state still
        // gates login.
        setupPrivacyCheckBox(activity, mRlCheckBox);
        setupPrivacyText(activity, operatorFlag, mLlPrivacy);
    }

    /**
     * Login path for non-YD hosts. It shows the loading view when enabled, reports click event (4,
     * 1), passes true to the button's OooO00o, and clicks the hidden host login layout. No token
     * is built here.
     */
    private void startLoginWithLoading(ViewGroup customLoginLayout) {
        if (uiConfig.getLoadingVisible()
                && mRLLoading != null) {
            mRLLoading.setVisibility(View.VISIBLE);
        }

        notifyClickEvent(4, 1);
        mLoginButton.OooO00o(true);
        // performClick fires whatever click handler the host attached to its own login layout,
        // even though that layout is GONE.
        customLoginLayout.performClick();
    }

    /**
     * Login path for YDQuickLoginActivity once privacy is agreed. It shows the loading view when
     * enabled, then reports the token through notifyTokenSuccess.
     */
    private void startLogin(Activity activity) {
        if (uiConfig.getLoadingVisible()) {
            mRLLoading.setVisibility(View.VISIBLE);
        }
        mLoginButton.OooO00o(true);
        notifyClickEvent(4, 1);
        notifyTokenSuccess(activity);
    }

    /**
     * Builds the token JSON and hex-encodes it. In runtime mode 1 it wraps and encrypts that hex
     * string, then hands the result to onGetTokenSuccess. Any exception is reported instead as
     * onGetTokenError with code -2 and the exception message.
     */
    private void notifyTokenSuccess(Activity activity) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The isCmcc shape carries accessToken, "version" v2 and an "md5" value from
            // UniAccountHelper. The other shape carries accessToken and gwAuth.
            if (isCmcc) {
                jsonObject.put("accessToken", token);
                jsonObject.put("version", "v2");
                jsonObject.put("md5",
                        UniAccountHelper.getInstance().cuDebugInfo("MD5"));
            } else {
                jsonObject.put("accessToken", token);
                jsonObject.put("gwAuth", gwAuth);
            }

            // Cached state is cleared and the result is built only when a listener is still
            // attached. After onFinish clears the listener, nothing further happens.
            if (loginListener != null) {
                String dataResult;
                // After a token is consumed, the isCmcc path clears the UniAccountHelper cache and
                // the other path zeroes "timeend". Both zero "token_alive".
                if (isCmcc) {
                    UniAccountHelper.getInstance().clearCache();
                } else {
                    ShareDataStore.putLong2(activity, "timeend", 0L);
                }
                ShareDataStore.putLong2(activity, "token_alive", 0L);
                // In mode 1 the hex JSON is wrapped with phone and the two stored device ids, then
                // encrypted with the appKey. In any other mode the plain hex JSON is reported.
                if (RuntimeState.getCurrentMode() == 1) {
                    dataResult = buildEncryptedToken(
                            AuthUiUtils.toHexString(jsonObject.toString()),
                            DeviceUuid.getStoredUuid(activity),
                            DeviceUuid.getOrCreateUuid(activity));
                } else {
                    dataResult = AuthUiUtils.toHexString(jsonObject.toString());
                }
                loginListener.onGetTokenSuccess(yd_Token, dataResult);
            }
        } catch (Exception e) {
            Logger.e(e.getMessage());
            if (loginListener != null) {
                try {
                    loginListener.onGetTokenError(yd_Token, -2,
                            e.getMessage());
                } catch (Exception e1) {
                    Logger.e(e1.getMessage());
                }
            }
        }
    }

    /**
     * Wraps the already hex-encoded token in a JSON with phone, randomId and bootId, then encrypts
     * it with AesGcmCipher. It returns the unencrypted input unchanged when appKey is empty or
     * encryption throws.
     */
    private String buildEncryptedToken(String accessToken,
                                       String previousBootId,
                                       String currentBootId) {
        String dataResult = accessToken;

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("accessToken", accessToken);
            jsonObject.put("phone", phone);
            jsonObject.put("randomId", previousBootId);
            jsonObject.put("bootId", currentBootId);
            if (!TextUtils.isEmpty(appKey)) {
                // A key of at least 16 characters is cut to its first 16, and its first 12
                // characters are passed as the third argument.
                if (appKey.length() >= 16) {
                    dataResult = AesGcmCipher.encrypt(jsonObject.toString(),
                            appKey.substring(0, 16), appKey.substring(0, 12));
                } else {
                    // 不足16位的appKey用"a"补齐
                    StringBuilder sb = new StringBuilder(appKey);
                    // Example: a 10-character appKey gets 6 "a" characters appended, making 16.
                    // The loop bound uses appKey.length(), which the StringBuilder does not
                    // change.
                    for (int i = 0; i < 16 - appKey.length(); i++) {
                        sb.append("a");
                    }
                    dataResult = AesGcmCipher.encrypt(jsonObject.toString(),
                            sb.toString(), sb.substring(0, 12));
                }
            }
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }

        return dataResult;
    }

    /**
     * Tapping the privacy text reports click event (1, 0) to the config's click listener.
     */
    private void onPrivacyTextClick(View view) {
        ViewClickTracker.trackClick(view);
        notifyClickEvent(1, 0);
    }

    /**
     * The back icon reports click event (3, 0), tells the listener the token request was
     * cancelled, and closes the page.
     */
    private void onCancelClick(Activity activity, View view) {
        ViewClickTracker.trackClick(view);
        notifyClickEvent(3, 0);
        if (loginListener != null) {
            loginListener.onCancelGetToken();
        }
        quitLoginPage(activity);
    }

    /**
     * Callback from PrivacyDialog. When the dialog reports true, the box is ticked. If
     * getPrivacyDialogAuto is set, the login button is also clicked, and since the box is now
     * checked that click goes straight to login.
     */
    private void onAutoCheckPrivacy(boolean autoLogin) {
        if (autoLogin) {
            mCheckBox.setChecked(true);
            if (uiConfig.getPrivacyDialogAuto()) {
                mLoginButton.performClick();
            }
        }
    }

    /**
     * Sizes the back icon in dp and attaches it to the right or left of the nav bar, then makes it
     * cancel the login.
     */
    private void setupNavBackIcon(Activity activity,
                                  ImageView backIconView) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) backIconView
                .getLayoutParams();
        params.width = ScreenUtils2.dpToPx(activity,
                uiConfig.getNavBackIconWidth());
        params.height = ScreenUtils2.dpToPx(activity,
                uiConfig.getNavBackIconHeight());
        // An unset gravity in dialog mode puts the icon on the right. Otherwise RIGHT or END means
        // right and every other gravity means left.
        if (uiConfig.getNavBackIconGravity() == Gravity.NO_GRAVITY
                && uiConfig.isDialogMode()) {
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        } else {
            params.addRule(
                    uiConfig.getNavBackIconGravity() == Gravity.RIGHT
                            || uiConfig.getNavBackIconGravity() == Gravity.END ? RelativeLayout.ALIGN_PARENT_RIGHT
                            : RelativeLayout.ALIGN_PARENT_LEFT);
        }
        // The same dp margin is applied to both the left and the right side.
        if (uiConfig.getNavBackIconMargin() != 0) {
            params.setMargins(
                    ScreenUtils2.dpToPx(activity,
                            uiConfig.getNavBackIconMargin()), 0,
                    ScreenUtils2.dpToPx(activity,
                            uiConfig.getNavBackIconMargin()), 0);
        }
        backIconView.setLayoutParams(params);
        backIconView.setOnClickListener(view -> onCancelClick(activity, view));
    }

    /**
     * Styles the masked number field, then positions it. Every zero or empty config value leaves
     * the layout's own setting in place.
     */
    private void setupMaskNumberStyle() {
        if (mEtNumber == null) {
            return;
        }
        // A non-zero getMaskNumberSize is applied in TextView's default unit (sp) and takes
        // precedence. getMaskNumberDpSize is used only when that is 0.
        if (uiConfig.getMaskNumberSize() != 0) {
            mEtNumber.setTextSize(uiConfig.getMaskNumberSize());
        } else if (uiConfig.getMaskNumberDpSize() != 0) {
            mEtNumber.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                    uiConfig.getMaskNumberDpSize());
        }

        if (uiConfig.getMaskNumberColor() != 0) {
            mEtNumber.setTextColor(uiConfig.getMaskNumberColor());
        }

        // Top and bottom offsets are independent, and both are applied when both are non-zero.
        if (uiConfig.getMaskNumberTopYOffset() != 0) {
            ScreenUtils2.alignTop(mEtNumber,
                    uiConfig.getMaskNumberTopYOffset());
        }
        if (uiConfig.getMaskNumberBottomYOffset() != 0) {
            ScreenUtils2.setAlignBottom(mEtNumber,
                    uiConfig.getMaskNumberBottomYOffset());
        }
        if (!TextUtils.isEmpty(uiConfig.getMaskNumberBackgroundRes())) {
            mEtNumber.setBackground(resourceHelper
                    .getDrawable(uiConfig
                            .getMaskNumberBackgroundRes()));
        }
        setupMaskNumberLayout();
    }

    /**
     * A non-zero X offset aligns the field from the left. Otherwise it is centred horizontally.
     */
    private void setupMaskNumberLayout() {
        if (uiConfig.getMaskNumberXOffset() != 0) {
            ScreenUtils2.setAlignLeft(mEtNumber,
                    uiConfig.getMaskNumberXOffset());
        } else {
            ScreenUtils2.centerHorizontally(mEtNumber);
        }
        // The config listener receives the field and its current text. An exception it throws is
        // logged and does not stop the styling.
        if (uiConfig.getMaskNumberListener() != null) {
            try {
                uiConfig.getMaskNumberListener().onGetMaskNumber(mEtNumber, mEtNumber.getText().toString());
            } catch (Exception e) {
                Logger.e(e.getMessage());
            }
        }
        // Bold is applied first, so a configured typeface set next replaces it.
        if (uiConfig.isMaskNumberBold()) {
            mEtNumber.setTypeface(Typeface
                    .defaultFromStyle(Typeface.BOLD));
        }
        if (uiConfig.getMaskNumberTypeface() != null) {
            mEtNumber.setTypeface(uiConfig
                    .getMaskNumberTypeface());
        }
    }

    /**
     * Same pattern as the masked number: sp size before dp size, colour, top and bottom offsets,
     * then a left offset or centring.
     */
    private void setupSloganStyle() {
        if (mSlogan == null) {
            return;
        }
        if (uiConfig.getSloganSize() != 0) {
            mSlogan.setTextSize(uiConfig.getSloganSize());
        } else if (uiConfig.getSloganDpSize() != 0) {
            mSlogan.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                    uiConfig.getSloganDpSize());
        }
        if (uiConfig.getSloganColor() != 0) {
            mSlogan.setTextColor(uiConfig.getSloganColor());
        }
        if (uiConfig.getSloganTopYOffset() != 0) {
            ScreenUtils2.alignTop(mSlogan,
                    uiConfig.getSloganTopYOffset());
        }
        if (uiConfig.getSloganBottomYOffset() != 0) {
            ScreenUtils2.setAlignBottom(mSlogan,
                    uiConfig.getSloganBottomYOffset());
        }
        if (uiConfig.getSloganXOffset() != 0) {
            ScreenUtils2.setAlignLeft(mSlogan,
                    uiConfig.getSloganXOffset());
        } else {
            ScreenUtils2.centerHorizontally(mSlogan);
        }
        setupSloganTypeface();
    }

    /**
     * A configured typeface overrides the bold default set just before it.
     */
    private void setupSloganTypeface() {
        if (uiConfig.isSloganBold()) {
            mSlogan.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        if (uiConfig.getSloganTypeface() != null) {
            mSlogan.setTypeface(uiConfig.getSloganTypeface());
        }
    }

    /**
     * Sizes, places and labels the login button from the config. A zero or empty value keeps the
     * layout's own value.
     */
    private void setupLoginButtonLayout(Activity activity) {
        if (mLoginButton == null) {
            return;
        }
        // Turns off all-caps so the configured button text keeps its case.
        mLoginButton.setAllCaps(false);

        if (uiConfig.isLoginBtnBold()) {
            mLoginButton.setTypeface(Typeface
                    .defaultFromStyle(Typeface.BOLD));
        }
        if (uiConfig.getLoginBtnWidth() != 0) {
            mLoginButton.getLayoutParams().width = ScreenUtils2
                    .dpToPx(activity, uiConfig.getLoginBtnWidth());
        }
        if (uiConfig.getLoginBtnHeight() != 0) {
            mLoginButton.getLayoutParams().height = ScreenUtils2
                    .dpToPx(activity, uiConfig.getLoginBtnHeight());
        }
        if (uiConfig.getLoginBtnMarginLeft() != 0) {
            ScreenUtils2.setLeftMargin(mLoginButton,
                    uiConfig.getLoginBtnMarginLeft());
        }
        if (uiConfig.getLoginBtnMarginRight() != 0) {
            ScreenUtils2.setRightMargin(mLoginButton,
                    uiConfig.getLoginBtnMarginRight());
        }
        if (!TextUtils.isEmpty(uiConfig.getLoginBtnText())) {
            mLoginButton.setText(uiConfig.getLoginBtnText());
        }
        if (uiConfig.getLoginBtnTextColor() != 0) {
            mLoginButton.setTextColor(uiConfig.getLoginBtnTextColor());
        }
        setupLoginButtonStyle();
    }

    /**
     * Applies typeface, text size, vertical offsets, horizontal placement and background to the
     * login button.
     */
    private void setupLoginButtonStyle() {
        if (uiConfig.getLoginBtnTypeface() != null) {
            mLoginButton.setTypeface(uiConfig
                    .getLoginBtnTypeface());
        }
        if (uiConfig.getLoginBtnTextSize() != 0) {
            mLoginButton
                    .setTextSize(uiConfig.getLoginBtnTextSize());
        } else if (uiConfig.getLoginBtnTextDpSize() != 0) {
            mLoginButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                    uiConfig.getLoginBtnTextDpSize());
        }
        if (uiConfig.getLoginBtnTopYOffset() != 0) {
            ScreenUtils2.alignTop(mLoginButton,
                    uiConfig.getLoginBtnTopYOffset());
        }
        if (uiConfig.getLoginBtnBottomYOffset() != 0) {
            ScreenUtils2.setAlignBottom(mLoginButton,
                    uiConfig.getLoginBtnBottomYOffset());
        }

        if (uiConfig.getLoginBtnXOffset() != 0) {
            ScreenUtils2.setAlignLeft(mLoginButton,
                    uiConfig.getLoginBtnXOffset());
        } else {
            ScreenUtils2.centerHorizontally(mLoginButton);
        }
        // A background Drawable takes precedence over a background resource name.
        if (uiConfig.getLoginBtnBackgroundDrawable() != null) {
            mLoginButton.setBackground(uiConfig
                    .getLoginBtnBackgroundDrawable());
        } else if (!TextUtils.isEmpty(uiConfig
                .getLoginBtnBackgroundRes())) {
            mLoginButton.setBackground(resourceHelper.getDrawable(
                    uiConfig.getLoginBtnBackgroundRes()));
        }
    }

    /**
     * Used only for CmccLoginActivity. It returns false after reporting error -3 to the listener
     * and to ISignInService, resetting ISignInService and quitting when the root container is
     * missing. Otherwise it sets up mRLLoading and returns true.
     */
    private boolean addCmccLayout(Activity activity) {
        if (mRlRoot == null) {
            if (loginListener != null) {
                loginListener
                        .onGetMobileNumberError(
                                yd_Token, -3, "移动接口添加易盾布局文件失败");
            }
            ISignInService.getInstance().notifyError(-3, "移动添加易盾布局文件失败");
            ISignInService.getInstance().reset();
            quitLoginPage(activity);
            return false;
        } else {
            // A custom loading view is brought to the front, added to the root and hidden until a
            // login starts. A failing addView is only logged.
            if (uiConfig != null
                    && uiConfig.getLoadingView() != null) {
                mRLLoading = uiConfig.getLoadingView();
                mRLLoading.bringToFront();
                try {
                    mRlRoot.addView(mRLLoading);
                } catch (Exception e) {
                    Logger.e(e.getMessage());
                }
                mRLLoading.setVisibility(View.GONE);
            } else {
                // Without a custom loading view, the layout's own yd_rl_loading is used.
                mRLLoading = activity.findViewById(R.id.yd_rl_loading);
            }
            return true;
        }
    }

    /**
     * YD page path. It styles the login button and routes its clicks through the privacy check to
     * startLogin.
     */
    private void setupLoginButtonClick(Activity activity) {
        if (mLoginButton == null) {
            return;
        }
        setupLoginButtonLayout(activity);
        mLoginButton.setOnClickListener(view -> onLoginClick(activity, view));
    }

    /**
     * 隐藏页面第三个子布局（只含一个子控件的RelativeLayout），登录按钮的点击转发给它
     */
    private void setupCustomLoginLayout(Activity activity, ViewGroup rootLayout) {
        // Takes the host content root's third child (index 2) when it exists and is a ViewGroup.
        // Otherwise the value is null.
        ViewGroup customLoginLayout = rootLayout.getChildCount() >= 3
                && rootLayout.getChildAt(2) instanceof ViewGroup
                ? (ViewGroup) rootLayout.getChildAt(2) : null;
        // Only a RelativeLayout with exactly one child is taken over. It is hidden, and the styled
        // login button forwards to it. In any other case the login button gets no click handler
        // here.
        if (customLoginLayout instanceof RelativeLayout
                && customLoginLayout.getChildCount() == 1) {
            customLoginLayout.setVisibility(View.GONE);
            setupLoginButtonLayout(activity);
            if (mLoginButton != null) {
                mLoginButton.setOnClickListener(
                        view -> onLoginButtonClick(customLoginLayout, activity, view));
            }
        }
    }

    /**
     * Login button handler on YD pages. A ticked box starts login; an unticked one runs the
     * disagree flow with the operator flag 1 or 2.
     */
    private void onLoginClick(Activity activity, View v) {
        ViewClickTracker.trackClick(v);
        if (mCheckBox.isChecked()) {
            startLogin(activity);
        } else {
            onPrivacyDisagree(activity, getOperatorFlag());
        }
    }

    /**
     * Login button handler on non-YD pages. A ticked box clicks the hidden host layout; an
     * unticked one runs the disagree flow with operator flag 0.
     */
    private void onLoginButtonClick(ViewGroup licenceFastLoginLayout, Activity activity, View view) {
        ViewClickTracker.trackClick(view);
        if (mCheckBox.isChecked()) {
            startLoginWithLoading(licenceFastLoginLayout);
        } else {
            onPrivacyDisagree(activity, 0);
        }
    }

    /**
     * YD page loading view. A custom one is moved from any current parent into the root and
     * hidden; otherwise the layout's yd_rl_loading is used.
     */
    private void setupLoadingView(Activity activity) {
        if (uiConfig.getLoadingView() != null) {
            mRLLoading = uiConfig.getLoadingView();
            mRLLoading.bringToFront();
            try {
                // A view can belong to only one parent, and addView throws if it already has one,
                // so it is detached first.
                if (mRLLoading.getParent() != null) {
                    ((ViewGroup) mRLLoading.getParent()).removeView(mRLLoading);
                }
                mRlRoot.addView(mRLLoading);
            } catch (Exception e) {
                Logger.e(e.getMessage());
            }
            mRLLoading.setVisibility(View.GONE);
        } else {
            this.mRLLoading = activity.findViewById(R.id.yd_rl_loading);
        }
    }

    /**
     * Styles the nav bar, sets the back icon image and placement, then the title. The icon is
     * hidden with INVISIBLE so it still takes up space.
     */
    private void setupNavigation(Activity activity) {
        setupNavBar(activity);
        ImageView mIvNavBack = activity
                .findViewById(R.id.yd_iv_navigation);
        if (mIvNavBack != null) {
            if (uiConfig.isHideBackIcon()) {
                mIvNavBack.setVisibility(View.INVISIBLE);
            }
            // A Drawable icon takes precedence over a resource name.
            if (uiConfig.getNavBackIconDrawable() != null) {
                mIvNavBack.setImageDrawable(uiConfig
                        .getNavBackIconDrawable());
            } else if (!TextUtils.isEmpty(uiConfig
                    .getNavBackIcon())) {
                mIvNavBack.setImageResource(resourceHelper
                        .getDrawableId(uiConfig
                                .getNavBackIcon()));
            }
            setupNavBackIcon(activity, mIvNavBack);
        }
        setupNavTitle(activity);
    }

    /**
     * Sizes the logo in dp, with 70 dp for whichever dimension is left at 0. For example, width 0
     * and height 50 give 70×50 dp. When both are 0, the layout's size is kept.
     */
    private void setupLogoLayout(Activity activity) {
        ImageView mIvLogo = activity.findViewById(R.id.yd_iv_logo);
        if (mIvLogo != null) {
            int logoWidth = uiConfig.getLogoWidth();
            int logoHeight = uiConfig.getLogoHeight();
            if (logoWidth != 0 || logoHeight != 0) {
                ViewGroup.LayoutParams params = logoWidth == 0 ? new RelativeLayout.LayoutParams(
                        ScreenUtils2.dpToPx(activity, 70),
                        ScreenUtils2.dpToPx(activity, logoHeight))
                        : logoHeight == 0 ? new RelativeLayout.LayoutParams(
                        ScreenUtils2.dpToPx(activity, logoWidth),
                        ScreenUtils2.dpToPx(activity, 70))
                        : new RelativeLayout.LayoutParams(
                        ScreenUtils2.dpToPx(activity, logoWidth),
                        ScreenUtils2.dpToPx(activity, logoHeight));
                mIvLogo.setLayoutParams(params);
            }
            // Vertical offsets are applied after the new layout params are set, so they act on the
            // replacement params.
            if (uiConfig.getLogoTopYOffset() != 0) {
                ScreenUtils2.alignTop(mIvLogo,
                        uiConfig.getLogoTopYOffset());
            }
            if (uiConfig.getLogoBottomYOffset() != 0) {
                ScreenUtils2.setAlignBottom(mIvLogo,
                        uiConfig.getLogoBottomYOffset());
            }

            setupLogoImage(mIvLogo);
        }
    }

    /**
     * Applies title text, colour, sp or dp size, bold, and an optional left drawable with padding
     * to the nav title.
     */
    private void setupNavTitle(Activity activity) {
        TextView tvTitle = activity
                .findViewById(R.id.yd_tv_navigation);
        if (tvTitle != null) {
            if (!TextUtils.isEmpty(uiConfig.getNavTitle())) {
                tvTitle.setText(uiConfig.getNavTitle());
            }
            if (uiConfig.getNavTitleColor() != 0) {
                tvTitle.setTextColor(uiConfig.getNavTitleColor());
            }
            if (uiConfig.getNavTitleSize() != 0) {
                tvTitle.setTextSize(uiConfig.getNavTitleSize());
            } else if (uiConfig.getNavTitleDpSize() != 0) {
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                        uiConfig.getNavTitleDpSize());
            }
            if (uiConfig.isNavTitleBold()) {
                tvTitle.setTypeface(Typeface
                        .defaultFromStyle(Typeface.BOLD));
            }
            // setCompoundDrawables uses the drawable's own bounds, so the drawable needs bounds
            // set to be visible.
            if (uiConfig.getNavTitleDrawable() != null) {
                tvTitle.setCompoundDrawables(
                        uiConfig.getNavTitleDrawable(), null, null, null);
                if (uiConfig.getNavTitleDrawablePadding() != 0) {
                    tvTitle.setCompoundDrawablePadding(uiConfig
                            .getNavTitleDrawablePadding());
                }
            }
        }
    }

    /**
     * Checkbox listener. It reports click event (2, 1) when the box is ticked or (2, 0) when it is
     * cleared, and swaps its background to the configured Drawable or, failing that, the named
     * resource.
     */
    private void onCheckBoxChange(CompoundButton compoundButton, boolean b) {
        ViewClickTracker.trackCheckedChange(compoundButton, b);
        if (b) {
            // 勾选
            notifyClickEvent(2, 1);
            if (uiConfig.getCheckedImageDrawable() != null) {
                mCheckBox.setBackground(uiConfig
                        .getCheckedImageDrawable());
            } else if (!TextUtils.isEmpty(uiConfig.getCheckedImageName())) {
                mCheckBox
                        .setBackgroundResource(resourceHelper
                                .getDrawableId(uiConfig
                                        .getCheckedImageName()));
            }
        } else {
            notifyClickEvent(2, 0);
            if (uiConfig.getUnCheckedImageNameDrawable() != null) {
                mCheckBox.setBackground(uiConfig
                        .getUnCheckedImageNameDrawable());
            } else if (!TextUtils.isEmpty(uiConfig
                    .getUnCheckedImageName())) {
                mCheckBox
                        .setBackgroundResource(resourceHelper
                                .getDrawableId(uiConfig
                                        .getUnCheckedImageName()));
            }
        }
    }

    /**
     * Adapts a host's own layout instead of the YD layout. It restyles nav, logo, slogan and
     * masked number, scans every child view, takes over the login block, and builds the privacy
     * row with operator flag 0.
     */
    private void setupNonDialogPage(Activity activity) {
        // Unless the status bar colour is the platform transparent colour, the translucent status
        // and navigation flags are cleared so the colour shows.
        if (uiConfig.getStatusBarColor() != android.R.color.transparent) {
            activity.getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        ViewGroup decorView = activity.getWindow().getDecorView()
                .findViewById(android.R.id.content);
        ViewGroup licenceFastLoginLayout = (ViewGroup) decorView
                .getChildAt(0);
        String gifId = uiConfig.getBackgroundGif();
        Drawable gifDrawable = uiConfig.getBackgroundGifDrawable();
        String videoId = uiConfig.getBackgroundVideo();
        // A background gif or video should extend under the system bars, so the host layout stops
        // fitting system windows.
        if (!TextUtils.isEmpty(gifId) || gifDrawable != null
                || !TextUtils.isEmpty(videoId)) {
            licenceFastLoginLayout.setFitsSystemWindows(false);
        }

        setupNavigation(activity);

        setupLogoLayout(activity);
        setupSloganStyle();

        // The scan must run before setupPrivacyLayout: it records the host's own CheckBox, which
        // setupPrivacyCheckBox then ticks.
        for (View view : ScreenUtils2
                .getAllChildViews(licenceFastLoginLayout)) {
            fillPhoneFromMaskText(view, activity);
            findPrivacyCheckBox(view);
        }

        setupMaskNumberStyle();

        // The content root's first child is the host layout, and its third child is checked for a
        // login block to take over.
        setupCustomLoginLayout(activity, licenceFastLoginLayout);

        setupPrivacyLayout(activity, 0);
    }

    /**
     * For CmccLoginActivity, the GenAuthnHelper page listener is cleared and its auth activity is
     * quit before this activity finishes. Errors there are logged, and the finish still happens.
     */
    private void quitLoginPage(Activity activity) {
        if (activity instanceof CmccLoginActivity) {
            try {
                GenAuthnHelper.getInstance(
                        activity.getApplicationContext()).setPageInListener(null);
                GenAuthnHelper.getInstance(
                        activity.getApplicationContext()).quitAuthActivity();
            } catch (Exception e) {
                Logger.e(e.getMessage());
            }
        }
        activity.finish();
    }

    /**
     * Sets the status bar colour and whether dark status bar content is used.
     */
    private void setupStatusBar(Activity activity) {
        ScreenUtils2.setStatusBarColor(activity,
                uiConfig.getStatusBarColor());
        ScreenUtils2.setImmersiveMode(activity,
                uiConfig.isStatusBarDarkColor());
    }

    /**
     * Applies the nav bar colour and visibility, and always sets its height from getNavHeight in
     * dp, including when that is 0.
     */
    private void setupNavBar(Activity activity) {
        if (mRlNav != null) {
            if (uiConfig.getNavBackgroundColor() != 0) {
                mRlNav.setBackgroundColor(uiConfig.getNavBackgroundColor());
            }
            if (uiConfig.isHideNav()) {
                mRlNav.setVisibility(View.INVISIBLE);
            }

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mRlNav
                    .getLayoutParams();
            params.height = ScreenUtils2.dpToPx(activity, uiConfig.getNavHeight());
            mRlNav.setLayoutParams(params);
        }
    }

    /**
     * Positions the logo, sets its image (Drawable before resource name), and hides it with
     * INVISIBLE if configured, so it keeps its space.
     */
    private void setupLogoImage(ImageView logoView) {
        if (uiConfig.getLogoXOffset() != 0) {
            ScreenUtils2.setAlignLeft(logoView,
                    uiConfig.getLogoXOffset());
        } else {
            ScreenUtils2.centerHorizontally(logoView);
        }
        if (uiConfig.getLogoIconDrawable() != null) {
            logoView.setImageDrawable(uiConfig.getLogoIconDrawable());
        } else if (!TextUtils.isEmpty(uiConfig.getLogoIconName())) {
            logoView.setImageResource(resourceHelper
                    .getDrawableId(uiConfig
                            .getLogoIconName()));
        }
        if (uiConfig.isHideLogo()) {
            logoView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Applies the enter and exit transitions only when at least one is named. An unnamed side
     * passes 0, meaning no animation for that side.
     */
    private void setupActivityAnimation(Activity activity) {
        if (!TextUtils
                .isEmpty(uiConfig.getActivityEnterAnimation())
                || !TextUtils.isEmpty(uiConfig
                .getActivityExitAnimation())) {
            activity.overridePendingTransition(
                    !TextUtils.isEmpty(uiConfig
                            .getActivityEnterAnimation()) ? resourceHelper
                            .getAnimId(uiConfig
                                    .getActivityEnterAnimation()) : 0,
                    !TextUtils.isEmpty(uiConfig
                            .getActivityExitAnimation()) ? resourceHelper
                            .getAnimId(uiConfig
                                    .getActivityExitAnimation()) : 0);
        }
    }

    /**
     * Any CheckBox other than yd_cb_privacy is treated as the host's own privacy box. Its
     * grandparent row is hidden and a weak reference is kept. When several match, the last one
     * visited is kept.
     */
    private void findPrivacyCheckBox(View mCheckBox) {
        if (mCheckBox instanceof CheckBox
                && mCheckBox.getId() != R.id.yd_cb_privacy) {
            View view = (CheckBox) mCheckBox;
            View layout = (ViewGroup) mCheckBox.getParent()
                    .getParent();
            if (layout != null) {
                layout.setVisibility(View.GONE);
            }
            mCheckBoxWeakReference = new WeakReference<>((CheckBox) view);
        }
    }

    /**
     * Any TextView, other than yd_et_number, whose text contains "****" is treated as the host's
     * masked number. It is copied into yd_et_number and stored under "phone", and the TextView's
     * parent is hidden. This happens only when yd_et_number exists.
     */
    private void fillPhoneFromMaskText(View view, Activity activity) {
        if (view instanceof TextView) {
            String number = ((TextView) view).getText().toString();
            if (!TextUtils.isEmpty(number) && number.contains("****")
                    && view.getId() != R.id.yd_et_number) {
                if (activity.findViewById(R.id.yd_et_number) != null) {
                    ((EditText) activity.findViewById(R.id.yd_et_number)).setText(number);
                    ShareDataStore.putString2(activity, "phone",
                            number);
                    if (view.getParent() != null) {
                        ((ViewGroup) view.getParent())
                                .setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Forwards (eventType, eventStatus) to the config's click listener when one exists. Exceptions
     * it throws are logged, so the UI flow continues.
     */
    private void notifyClickEvent(int eventType, int eventStatus) {
        try {
            if (uiConfig == null
                    || uiConfig.getClickEventListener() == null) {
                return;
            }
            uiConfig.getClickEventListener()
                    .onClick(eventType, eventStatus);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * The dialog gets the config, the operator flag and onAutoCheckPrivacy as its result callback.
     * It is not shown once the activity is finishing.
     */
    private void showPrivacyDialog(Activity activity, int operatorType) {
        PrivacyDialog privacyDialog = new PrivacyDialog(activity,
                uiConfig, operatorType,
                this::onAutoCheckPrivacy);
        if (!activity.isFinishing()) {
            privacyDialog.show();
        }
    }

    /**
     * Wires the privacy text's click event, line spacing and typeface, lets AuthUiUtils build the
     * agreement text, then applies size, margin and bold before the layout step.
     */
    private void setupPrivacyText(Activity activity,
                                  int operatorType,
                                  LinearLayout mLlPrivacy) {
        if (mProtocol != null) {
            mProtocol.setOnClickListener(this::onPrivacyTextClick);

            // Extra spacing is given in dp. The multiplier falls back to 1.0 when the configured
            // one is 0 or negative.
            if (uiConfig.getPrivacyLineSpacingAdd() != 0.0f) {
                mProtocol
                        .setLineSpacing(
                                ScreenUtils2.dpToPx(activity,
                                        uiConfig.getPrivacyLineSpacingAdd()),
                                uiConfig.getPrivacyLineSpacingMul() > 0 ? uiConfig
                                        .getPrivacyLineSpacingMul()
                                        : 1.0f);
            }
            // A typeface is loaded from a fixed system font path. If loading fails, null is passed
            // to applyPrivacyText.
            Typeface typeface = null;
            try {
                typeface = Typeface.createFromFile("/system/fonts/MiSansVF.ttf");
            } catch (Exception e) {
                Logger.e(e.getMessage());
            }
            AuthUiUtils.applyPrivacyText(typeface, operatorType,
                    uiConfig, mProtocol);
            // Size is applied after applyPrivacyText so the configured size is not overwritten by
            // it.
            if (uiConfig.getPrivacySize() != 0) {
                mProtocol.setTextSize(uiConfig.getPrivacySize());
            } else if (uiConfig.getPrivacyDpSize() != 0) {
                mProtocol.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                        uiConfig.getPrivacyDpSize());
            }

            if (uiConfig.getPrivacyTextMarginLeft() != 0) {
                ScreenUtils2.setLeftMargin(mProtocol,
                        uiConfig.getPrivacyTextMarginLeft());
            }
            if (uiConfig.isPrivacyBold()) {
                mProtocol.setTypeface(Typeface
                        .defaultFromStyle(Typeface.BOLD));
            }

            setupPrivacyTextStyle(mLlPrivacy);
        }
    }

    /**
     * Applies the text typeface, the vertical and horizontal placement of the privacy row, and the
     * text's gravity.
     */
    private void setupPrivacyTextStyle(LinearLayout mLlPrivacy) {
        if (uiConfig.getPrivacyTextTf() != null) {
            mProtocol.setTypeface(uiConfig.getPrivacyTextTf());
        }
        // The top offset counts from below the nav bar and is ignored whenever a bottom offset is
        // set. For example, top 100 with nav height 50 passes 150.
        if (uiConfig.getPrivacyTopYOffset() != 0
                && uiConfig.getPrivacyBottomYOffset() == 0) {
            ScreenUtils2.alignTop(mLlPrivacy,
                    uiConfig.getPrivacyTopYOffset()
                            + uiConfig.getNavHeight());
        }
        if (uiConfig.getPrivacyBottomYOffset() != 0) {
            ScreenUtils2.setAlignBottom(mLlPrivacy,
                    uiConfig.getPrivacyBottomYOffset());
        }
        // A left margin with centring keeps the row centred with that margin. Without centring, it
        // is aligned from the left. With no margin, it is centred.
        if (uiConfig.getPrivacyMarginLeft() != 0) {
            if (uiConfig.getPrivacyCenterHorizontal()) {
                ScreenUtils2.setLeftMargin(mLlPrivacy,
                        uiConfig.getPrivacyMarginLeft());
                ScreenUtils2.centerHorizontally(mLlPrivacy);
            } else {
                ScreenUtils2.setAlignLeft(mLlPrivacy,
                        uiConfig.getPrivacyMarginLeft());
            }
        } else {
            ScreenUtils2.centerHorizontally(mLlPrivacy);
        }
        // The right margin is always applied, including 0.
        ScreenUtils2.setRightMargin(mProtocol,
                uiConfig.getPrivacyMarginRight());

        if (uiConfig.isPrivacyTextGravityCenter()) {
            mProtocol.setGravity(Gravity.CENTER);
        }
        if (uiConfig.getPrivacyTextLayoutGravity() != 0) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mProtocol
                    .getLayoutParams();
            params.gravity = uiConfig.getPrivacyTextLayoutGravity();
            mProtocol.setLayoutParams(params);
        }
    }

    /**
     * Forwards onResume to the config callbacks, then resumes the background video if it is not
     * playing.
     */
    public void onResume2(Activity activity) {
        Logger.d("onePass [timeEnd]"
                + System.currentTimeMillis());
        try {
            if (uiConfig != null
                    && uiConfig.getActivityLifecycleCallbacks() != null) {
                uiConfig.getActivityLifecycleCallbacks().onResume(activity);
            }

            if (mVideoView != null && !mVideoView.isPlaying()) {
                mVideoView.start();
            }
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * Passes activity results to the config's result callbacks, if any.
     */
    public void onActivityResult2(int requestCode, int resultCode, Intent data) {
        try {
            if (uiConfig != null
                    && uiConfig.getActivityResultCallbacks() != null) {
                uiConfig.getActivityResultCallbacks().onActivityResult(
                        requestCode, resultCode, data);
            }
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * Returns true, which consumes the key, only for BACK when the config disallows back
     * navigation. Every other key, and every case without a config, returns false.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && uiConfig != null
                && !uiConfig.getBackPressedAvailable()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * With back allowed and a listener present, reports the cancel and returns true. Otherwise it
     * returns whether back is allowed, which is false when there is no config.
     */
    public boolean onBackPressed() {
        if (uiConfig != null
                && uiConfig.getBackPressedAvailable()
                && loginListener != null) {
            try {
                loginListener.onCancelGetToken();
            } catch (Exception e) {
                Logger.e(e.getMessage());
            }
            return true;
        } else {
            return uiConfig != null
                    && uiConfig.getBackPressedAvailable();
        }
    }

    /**
     * Replays the configured transitions while finishing. It then drops the listener so later
     * paths such as notifyTokenSuccess skip their callbacks.
     */
    public void onFinish(Activity activity) {
        if (uiConfig != null
                && resourceHelper != null
                && (!TextUtils.isEmpty(uiConfig
                .getActivityEnterAnimation()) || !TextUtils
                .isEmpty(uiConfig.getActivityExitAnimation()))) {
            activity.overridePendingTransition(
                    resourceHelper
                            .getAnimId(uiConfig
                                    .getActivityEnterAnimation()),
                    resourceHelper
                            .getAnimId(uiConfig
                                    .getActivityExitAnimation()));
        }
        if (loginListener != null) {
            loginListener = null;
        }
    }

    /**
     * Forwards onDestroy, empties the three containers, and releases the video view with its
     * listeners so no callback reaches this page afterwards.
     */
    public void onDestroy2(Activity activity) {
        try {
            if (uiConfig != null
                    && uiConfig.getActivityLifecycleCallbacks() != null) {
                uiConfig.getActivityLifecycleCallbacks().onDestroy(activity);
            }
            if (mRlRoot != null) {
                mRlRoot.removeAllViews();
            }
            if (mRlNav != null) {
                mRlNav.removeAllViews();
            }
            if (mRLBody != null) {
                mRLBody.removeAllViews();
            }
            if (mVideoView != null) {
                mVideoView.suspend();
                mVideoView.setOnErrorListener(null);
                mVideoView.setOnPreparedListener(null);
                mVideoView.setOnCompletionListener(null);
                mVideoView = null;
            }
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * Forwards onPause and pauses the background video while it plays.
     */
    public void onPause2(Activity activity) {
        try {
            if (uiConfig != null
                    && uiConfig.getActivityLifecycleCallbacks() != null) {
                uiConfig.getActivityLifecycleCallbacks().onPause(activity);
            }
            if (mVideoView != null && mVideoView.isPlaying()) {
                mVideoView.pause();
            }
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * Forwards onStart and calls the video view's OooOOO0 when it is not playing.
     */
    public void onStart2(Activity activity) {
        try {
            if (uiConfig != null
                    && uiConfig.getActivityLifecycleCallbacks() != null) {
                uiConfig.getActivityLifecycleCallbacks().onStart(activity);
            }
            if (mVideoView != null && !mVideoView.isPlaying()) {
                mVideoView.OooOOO0();
            }
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * Forwards onStop and stops video playback.
     */
    public void onStop2(Activity activity) {
        try {
            if (uiConfig != null
                    && uiConfig.getActivityLifecycleCallbacks() != null) {
                uiConfig.getActivityLifecycleCallbacks().onStop(activity);
            }
            if (mVideoView != null) {
                mVideoView.stopPlayback();
            }
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * Chooses the background. setupBackground applies a static image only when no gif is set. A
     * gif, when present, wins over the video, and a video is used only when a fallback image (name
     * or Drawable) is also configured.
     */
    private void setupBackgroundMedia(Activity activity) {
        String gifId = uiConfig.getBackgroundGif();
        Drawable gifDrawable = uiConfig.getBackgroundGifDrawable();
        setupBackground(
                activity,
                uiConfig.getBackgroundImage(),
                uiConfig.getBackgroundImageDrawable(),
                gifId,
                gifDrawable);
        String videoPath = uiConfig.getBackgroundVideo();
        String backupImage = uiConfig.getBackgroundVideoImage();
        Drawable video2ImageDrawable = uiConfig.getBackgroundVideoImageDrawable();
        if (TextUtils.isEmpty(gifId) && gifDrawable == null) {
            if (!TextUtils.isEmpty(videoPath)
                    && (!TextUtils.isEmpty(backupImage) || video2ImageDrawable != null)) {
                mRlRoot.setFitsSystemWindows(false);
                mVideoView = new PlayerView(activity);
                mVideoView.setVideoURI(Uri.parse(videoPath));
                // The fallback Drawable takes precedence over the resource named by
                // getBackgroundVideoImage.
                if (uiConfig.getBackgroundVideoImageDrawable() != null) {
                    mVideoView.setLoadingImageResId(video2ImageDrawable);
                } else {
                    mVideoView.setLoadingImageResId(
                            resourceHelper.getDrawableId(backupImage));
                }
                mVideoView.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
                mVideoView.OooOOO0();
                // Index 0 keeps the video behind every other view in the root.
                mRlRoot.addView(mVideoView, 0);
            }
        } else {
            // Gif branch. It runs whenever a gif name or Drawable is set, and the root stops
            // fitting system windows so the gif covers the full window.
            mRlRoot.setFitsSystemWindows(false);
            GifView gifView = new GifView(activity);
            if (gifDrawable != null) {
                gifView.setGifDrawable(gifDrawable);
            } else {
                gifView.setGifResId(resourceHelper.getDrawableId(gifId));
            }
            gifView.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
            mRlRoot.addView(gifView, 0);
        }
    }

    /**
     * Attaches each configured custom view. Holders whose view is null are skipped, and a null
     * holder list adds nothing.
     */
    private void addCustomViews(Activity activity) {
        List<LoginUiHelper.OooO0O0_2> customViewHolders = uiConfig
                .getCustomViewHolders();
        if (customViewHolders == null) {
            return;
        }

        for (LoginUiHelper.OooO0O0_2 holder : customViewHolders) {
            if (holder.OooO00o() == null) {
                continue;
            }
            addCustomView(activity, holder);
        }
    }

    /**
     * Sizes the checkbox holder and the checkbox in dp, makes the holder toggle the box, sets the
     * initial state and background, and only then attaches the change listener.
     */
    private void setupPrivacyCheckBox(Activity activity, RelativeLayout mRlCheckBox) {
        if (uiConfig.getPrivacyCheckBoxRlWidth() != 0) {
            mRlCheckBox
                    .getLayoutParams().width = ScreenUtils2
                    .dpToPx(activity, uiConfig.getPrivacyCheckBoxRlWidth());
        }
        if (uiConfig.getPrivacyCheckBoxRlHeight() != 0) {
            mRlCheckBox
                    .getLayoutParams().height = ScreenUtils2
                    .dpToPx(activity, uiConfig.getPrivacyCheckBoxRlHeight());
        }
        // Clicking anywhere in the holder flips the box, and that flip runs onCheckBoxChange.
        mRlCheckBox.setOnClickListener(this::onPrivacyBoxToggle);
        if (uiConfig.getPrivacyCheckBoxWidth() != 0) {
            mCheckBox.getLayoutParams().width = ScreenUtils2
                    .dpToPx(activity,
                            uiConfig.getPrivacyCheckBoxWidth());
        }
        if (uiConfig.getPrivacyCheckBoxHeight() != 0) {
            mCheckBox.getLayoutParams().height = ScreenUtils2
                    .dpToPx(activity,
                            uiConfig.getPrivacyCheckBoxHeight());
        }

        // 页面自带的隐私勾选框也设为勾选
        if (AuthUiUtils.isReferenceAlive(mCheckBoxWeakReference)) {
            mCheckBoxWeakReference.get().setChecked(true);
        }
        // The initial state comes from isPrivacyState. Because the listener is attached
        // afterwards, this setChecked reports no click event.
        if (uiConfig.isPrivacyState()) {
            mCheckBox.setChecked(true);
            if (uiConfig.getCheckedImageDrawable() != null) {
                mCheckBox.setBackground(uiConfig
                        .getCheckedImageDrawable());
            } else if (!TextUtils.isEmpty(
                    uiConfig.getCheckedImageName())) {
                mCheckBox
                        .setBackgroundResource(resourceHelper
                                .getDrawableId(uiConfig
                                        .getCheckedImageName()));
            }
        } else {
            mCheckBox.setChecked(false);
            if (uiConfig.getUnCheckedImageNameDrawable() != null) {
                mCheckBox.setBackground(uiConfig
                        .getUnCheckedImageNameDrawable());
            } else if (!TextUtils.isEmpty(uiConfig
                    .getUnCheckedImageName())) {
                mCheckBox
                        .setBackgroundResource(resourceHelper
                                .getDrawableId(uiConfig
                                        .getUnCheckedImageName()));
            }
        }
        // Must stay after the initial setChecked calls, or they would report click events for a
        // state the user did not choose.
        setupCheckListener();
    }

    private void setupCheckListener() {
        mCheckBox.setOnCheckedChangeListener(this::onCheckBoxChange);
    }

    /**
     * Holder click handler that inverts the checkbox state.
     */
    private void onPrivacyBoxToggle(View view) {
        ViewClickTracker.trackClick(view);
        mCheckBox.setChecked(!mCheckBox.isChecked());
    }


    /**
     * Moves a custom view from any current parent into the container chosen by the holder's
     * OooO0oO(): 1 nav, 0 body, 2 root. Any other value leaves it detached. It then gives the view
     * a click listener that calls the holder's own click callback.
     */
    private void addCustomView(Activity activity, LoginUiHelper.OooO0O0_2 holder) {
        // Detaching first avoids addView failing on a view that still has a parent, for example
        // after the page is recreated.
        if (holder.OooO00o().getParent() instanceof ViewGroup) {
            ViewGroup mParent = (ViewGroup) holder.OooO00o()
                    .getParent();
            mParent.removeView(holder.OooO00o());
        }
        if (holder.OooO0oO() == 1) {
            mRlNav.addView(holder.OooO00o());
        } else if (holder.OooO0oO() == 0) {
            mRLBody.addView(holder.OooO00o());
        } else if (holder.OooO0oO() == 2) {
            mRlRoot.addView(holder.OooO00o());
        }
        if (holder.OooO00o() != null) {
            holder.OooO00o().setOnClickListener(
                    new PrivacyLinkClickListener(activity,
                            holder));
        }
    }

    /**
     * Applies a static background only when an image (name or Drawable) is given and no gif is
     * set. A Drawable wins over a name.
     */
    private void setupBackground(Activity activity, String imageId,
                                 Drawable imageDrawable, String gifId,
                                 Drawable gifDrawable) {
        if (!((TextUtils.isEmpty(imageId) && imageDrawable == null) || (!TextUtils
                .isEmpty(gifId) || gifDrawable != null))) {
            // For CmccLoginActivity, the image goes on the root's parent and the root is made
            // transparent so the image shows through.
            if (activity instanceof CmccLoginActivity) {
                RelativeLayout mRlRoot = activity
                        .findViewById(R.id.yd_rl_root);
                mRlRoot.setBackgroundColor(Color.TRANSPARENT);
                View view = (View) mRlRoot.getParent();
                if (imageDrawable != null) {
                    view.setBackground(imageDrawable);
                } else {
                    view.setBackgroundResource(resourceHelper
                            .getDrawableId(imageId));
                }
            } else {
                if (imageDrawable != null) {
                    mRlRoot.setBackground(imageDrawable);
                } else {
                    mRlRoot.setBackgroundResource(resourceHelper
                            .getDrawableId(imageId));
                }
            }
        }
    }

    /**
     * Click listener for custom views. It calls the holder's OooO0o() callback with the
     * application context, the activity and the view. The activity is held weakly so the listener
     * does not keep it reachable.
     */
    private static class PrivacyLinkClickListener implements
            View.OnClickListener {
        private final WeakReference<Activity> activityRef;
        private final LoginUiHelper.OooO0O0_2 privacyItem;

        public PrivacyLinkClickListener(Activity activity, LoginUiHelper.OooO0O0_2 privacy) {
            activityRef = new WeakReference<>(activity);
            privacyItem = privacy;
        }

        @Override
        public void onClick(View v) {
            ViewClickTracker.trackClick(v);
            if (privacyItem.OooO0o() != null) {
                try {
                    privacyItem.OooO0o().onClick(
                            activityRef.get().getApplicationContext(),
                            activityRef.get(),
                            privacyItem.OooO00o());
                } catch (Exception e) {
                    Logger.e(e.getMessage());
                }
            }
        }
    }

    /**
     * Handle registered with LoginUiHelper so outside code can act on the page. It holds the
     * activity, checkbox, containers and page weakly, so it keeps none of them alive.
     */
    private static class PageActions implements LoginUiHelper.OooO0o_2 {
        private final WeakReference<Activity> activityRef;
        private final WeakReference<CheckBox> checkBoxRef;
        private final WeakReference<RelativeLayout> rootRef;
        private final WeakReference<RelativeLayout> navRef;
        private final WeakReference<RelativeLayout> bodyRef;
        private final WeakReference<QuickLoginPage> pageRef;

        public PageActions(Activity activity, CheckBox mCheckBox, RelativeLayout mRlRoot, RelativeLayout mRlNav, RelativeLayout mRLBody, QuickLoginPage page) {
            activityRef = new WeakReference<>(activity);
            checkBoxRef = new WeakReference<>(mCheckBox);
            rootRef = new WeakReference<>(mRlRoot);
            navRef = new WeakReference<>(mRlNav);
            bodyRef = new WeakReference<>(mRLBody);
            pageRef = new WeakReference<>(page);
        }

        /**
         * Removes a view using the same container codes as addCustomView, except that every code
         * other than 1 and 0 maps to the root.
         */
        @Override
        public void OooO00o(int type, View view) {
            if (type == 1) {
                if (navRef.get() != null) {
                    navRef.get().removeView(view);
                }
            } else if (type == 0) {
                if (bodyRef.get() != null) {
                    bodyRef.get().removeView(view);
                }
            } else {
                if (rootRef.get() != null) {
                    rootRef.get().removeView(view);
                }
            }
        }

        /**
         * Closes the login page through quitLoginPage while the activity is still reachable.
         */
        @Override
        public void a() {
            if (activityRef.get() != null) {
                pageRef.get().quitLoginPage(activityRef.get());
            }
        }

        /**
         * Reports privacy agreement: true when the box is checked, and also true once the checkbox
         * has been collected.
         */
        @Override
        public boolean b() {
            return checkBoxRef.get() == null || checkBoxRef.get().isChecked();
        }

        /**
         * Sets the privacy checkbox state while it is still reachable, which runs onCheckBoxChange
         * as a normal change would.
         */
        @Override
        public void a(boolean isChecked) {
            if (checkBoxRef.get() != null) {
                checkBoxRef.get().setChecked(isChecked);
            }
        }
    }
}
