/*
 * Shows a modal dialog that asks the user to agree or disagree with privacy terms, with its look
 * driven by a UnifyUiConfig. onCreate inflates the layout, looks up the root, the button row and
 * both buttons, sizes the root, then runs applyContentStyle and applyButtonStyle before attaching
 * the click handlers. The styling methods rely on the fields and content view that onCreate sets
 * first. A button click reports true or false through PrivacyDialogListener, and dismiss then
 * detaches both handlers and drops the listener. Throughout, a config value of zero, null or empty
 * leaves the layout's own default in place.
 */
package app.click;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.nis.basesdk.Logger;
import com.netease.nis.quicklogin.helper.UnifyUiConfig;

import tracking.ViewClickTracker;

import app.auth.AuthUiUtils;
import app.auth.ScreenUtils2;

public class PrivacyDialog extends Dialog {

    /**
     * Used for resource lookups, dp-to-pixel conversion and the Activity check in show.
     */
    private final android.content.Context context;
    private final UnifyUiConfig config;
    /**
     * These three views stay null until onCreate finds them, which is why dismiss null-checks the
     * buttons.
     */
    private Button agreeButton;
    private Button disagreeButton;
    private RelativeLayout buttonLayout;
    /**
     * Read only when the config gives no explicit dialog text, to build the default privacy
     * wording.
     */
    private final int privacyType;
    /**
     * Not final because dismiss clears it, so no result can be delivered after the dialog closes.
     */
    private PrivacyDialogListener listener;

    /**
     * Only stores its arguments and applies the dialog theme; no views exist until onCreate runs.
     */
    public PrivacyDialog(android.content.Context context, UnifyUiConfig config, int privacyType, PrivacyDialogListener listener) {
        super(context, com.netease.nis.quicklogin.OooO0o_2.yd_PrivacyDialogStyle);
        this.context = context;
        this.config = config;
        this.privacyType = privacyType;
        this.listener = listener;
    }

    /**
     * Receives true from the agree button and false from the disagree button. Closing the dialog
     * any other way goes through dismiss, which drops the listener without calling it.
     */
    public interface PrivacyDialogListener {
        void onResult(boolean agree);
    }

    /**
     * Resolves a drawable by its name in the app's package at run time. Returns 0 for a null name,
     * for missing resources or for a name that isn't found.
     */
    @SuppressLint("DiscouragedApi")
    private int getDrawableId(final String iconName) {
        if (context.getResources() == null) {
            return 0;
        }
        if (iconName == null) {
            return 0;
        }
        return context.getResources().getIdentifier(iconName, "drawable", context.getPackageName());
    }

    private void applyButtonStyle() {
        // A per-button size wins over the shared size. For example, agree width 120 and shared
        // width 100 give the agree button 120 dp and the disagree button 100 dp, each converted to
        // pixels.
        if (config.getPrivacyDialogAgreeBtnWidth() != 0) {
            agreeButton.getLayoutParams().width = ScreenUtils2.dpToPx(context, config.getPrivacyDialogAgreeBtnWidth());
        } else if (config.getPrivacyDialogBtnWidth() != 0) {
            agreeButton.getLayoutParams().width = ScreenUtils2.dpToPx(context, config.getPrivacyDialogBtnWidth());
        }

        if (config.getPrivacyDialogDisagreeBtnWidth() != 0) {
            disagreeButton.getLayoutParams().width = ScreenUtils2.dpToPx(context, config.getPrivacyDialogDisagreeBtnWidth());
        } else if (config.getPrivacyDialogBtnWidth() != 0) {
            disagreeButton.getLayoutParams().width = ScreenUtils2.dpToPx(context, config.getPrivacyDialogBtnWidth());
        }

        if (config.getPrivacyDialogAgreeBtnHeight() != 0) {
            agreeButton.getLayoutParams().height = ScreenUtils2.dpToPx(context, config.getPrivacyDialogAgreeBtnHeight());
        } else if (config.getPrivacyDialogBtnHeight() != 0) {
            agreeButton.getLayoutParams().height = ScreenUtils2.dpToPx(context, config.getPrivacyDialogBtnHeight());
        }

        if (config.getPrivacyDialogDisagreeBtnHeight() != 0) {
            disagreeButton.getLayoutParams().height = ScreenUtils2.dpToPx(context, config.getPrivacyDialogDisagreeBtnHeight());
        } else if (config.getPrivacyDialogBtnHeight() != 0) {
            disagreeButton.getLayoutParams().height = ScreenUtils2.dpToPx(context, config.getPrivacyDialogBtnHeight());
        }

        // An sp text size takes precedence over a dp text size, so both buttons get at most one of
        // them.
        if (config.getPrivacyDialogBtnTextSize() != 0) {
            disagreeButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.getPrivacyDialogBtnTextSize());
            agreeButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.getPrivacyDialogBtnTextSize());
        } else if (config.getPrivacyDialogBtnTextDpSize() != 0) {
            disagreeButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, config.getPrivacyDialogBtnTextDpSize());
            agreeButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, config.getPrivacyDialogBtnTextDpSize());
        }
        // This bold style is overwritten further down if a custom typeface is configured, because
        // that typeface is set later.
        if (config.isPrivacyDialogBtnTextBold()) {
            disagreeButton.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            agreeButton.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        if (config.getPrivacyDialogBtnAgreeTextColor() != 0) {
            agreeButton.setTextColor(config.getPrivacyDialogBtnAgreeTextColor());
        }
        if (config.getPrivacyDialogBtnDisagreeTextColor() != 0) {
            disagreeButton.setTextColor(config.getPrivacyDialogBtnDisagreeTextColor());
        }
        if (!TextUtils.isEmpty(config.getPrivacyDialogBtnAgreeText())) {
            agreeButton.setText(config.getPrivacyDialogBtnAgreeText());
        }
        if (!TextUtils.isEmpty(config.getPrivacyDialogBtnDisagreeText())) {
            disagreeButton.setText(config.getPrivacyDialogBtnDisagreeText());
        }
        // setBackgroundResource receives whatever getDrawableId returns, including 0 when the name
        // doesn't resolve.
        if (!TextUtils.isEmpty(config.getPrivacyDialogBtnAgreeBg())) {
            agreeButton.setBackgroundResource(getDrawableId(config.getPrivacyDialogBtnAgreeBg()));
        }
        if (!TextUtils.isEmpty(config.getPrivacyDialogBtnDisagreeBg())) {
            disagreeButton.setBackgroundResource(getDrawableId(config.getPrivacyDialogBtnDisagreeBg()));
        }
        // These margins go to the row that holds both buttons, not to the buttons themselves.
        if (config.getPrivacyDialogBtnMarginTop() != 0) {
            ScreenUtils2.setTopMargin(buttonLayout, config.getPrivacyDialogBtnMarginTop());
        }
        if (config.getPrivacyDialogBtnMarginBottom() != 0) {
            ScreenUtils2.setBottomMargin(buttonLayout, config.getPrivacyDialogBtnMarginBottom());
        }
        if (config.getPrivacyDialogBtnMarginLeft() != 0) {
            ScreenUtils2.setLeftMargin(buttonLayout, config.getPrivacyDialogBtnMarginLeft());
        }
        if (config.getPrivacyDialogBtnMarginRight() != 0) {
            ScreenUtils2.setRightMargin(buttonLayout, config.getPrivacyDialogBtnMarginRight());
        }
        if (config.getPrivacyDialogTextTypeface() != null) {
            disagreeButton.setTypeface(config.getPrivacyDialogTextTypeface());
        }
        if (config.getPrivacyDialogTextTypeface() != null) {
            agreeButton.setTypeface(config.getPrivacyDialogTextTypeface());
        }
    }

    private void applyContentStyle() {
        if (getWindow() != null) {
            // Applied whenever a window exists, so a zero dim amount yields an undimmed
            // background.
            getWindow().setDimAmount(config.getPrivacyDialogDimAmount());
        }
        // These lookups only work after setContentView in onCreate has inflated the layout.
        TextView titleTextView = findViewById(com.netease.nis.quicklogin.OooO00o_2.yd_dialog_title);
        TextView contentTextView = findViewById(com.netease.nis.quicklogin.OooO00o_2.yd_dialog_content);
        // Only null is skipped here, so an empty title replaces the layout's title text. The
        // content text below uses isEmpty instead.
        if (config.getPrivacyDialogTitle() != null) {
            titleTextView.setText(config.getPrivacyDialogTitle());
        }
        if (config.getPrivacyDialogTitleColor() != 0) {
            titleTextView.setTextColor(config.getPrivacyDialogTitleColor());
        }
        if (config.getPrivacyDialogTitleSize() != 0) {
            titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.getPrivacyDialogTitleSize());
        } else if (config.getPrivacyDialogTitleDpSize() != 0) {
            titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, config.getPrivacyDialogTitleDpSize());
        }
        if (config.isPrivacyDialogTitleBold()) {
            titleTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        if (config.getPrivacyDialogTitleMarginTop() != 0) {
            ScreenUtils2.setTopMargin(titleTextView, config.getPrivacyDialogTitleMarginTop());
        }
        if (config.getPrivacyDialogTextTypeface() != null) {
            titleTextView.setTypeface(config.getPrivacyDialogTextTypeface());
        }
        CharSequence finalText;
        // With no custom text, the content is built from privacyType and the configured start and
        // end content. Otherwise the given text is used as is.
        if (TextUtils.isEmpty(config.getPrivacyDialogText())) {
            finalText = AuthUiUtils.buildPrivacySpannable(privacyType, config, config.getPrivacyDialogContentStart(), config.getPrivacyDialogContentEnd(), true);
        } else {
            finalText = config.getPrivacyDialogText();
        }
        contentTextView.setText(finalText);
        if (config.getPrivacyDialogTextSize() != 0) {
            contentTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.getPrivacyDialogTextSize());
        } else if (config.getPrivacyDialogTextDpSize() != 0) {
            contentTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, config.getPrivacyDialogTextDpSize());
        }
        // The movement method lets clickable spans in the content react to taps. The transparent
        // highlight hides the colored box that would otherwise flash over a tapped link.
        contentTextView.setMovementMethod(LinkMovementMethod.getInstance());
        contentTextView.setHighlightColor(Color.TRANSPARENT);
        if (config.getPrivacyDialogContentMarginLeft() != 0) {
            ScreenUtils2.setLeftMargin(contentTextView, config.getPrivacyDialogContentMarginLeft());
        }
        if (config.getPrivacyDialogContentMarginRight() != 0) {
            ScreenUtils2.setRightMargin(contentTextView, config.getPrivacyDialogContentMarginRight());
        }
        if (config.getPrivacyDialogContentMarginTop() != 0) {
            ScreenUtils2.setTopMargin(contentTextView, config.getPrivacyDialogContentMarginTop());
        }
        // As with the title, a custom typeface set next replaces this bold style.
        if (config.isPrivacyDialogContentBold()) {
            contentTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        if (config.getPrivacyDialogTextTypeface() != null) {
            contentTextView.setTypeface(config.getPrivacyDialogTextTypeface());
        }
    }

    /**
     * The listener is null-checked because dismiss may already have cleared it.
     */
    private void onDisagreeClick(android.view.View v) {
        if (listener != null) {
            listener.onResult(false);
        }
        dismiss();
    }

    private void onAgreeClick(android.view.View v) {
        // Only the agree path is passed to the click tracker; the disagree path skips it.
        ViewClickTracker.trackClick(v);
        if (listener != null) {
            listener.onResult(true);
        }
        dismiss();
    }

    @Override
    public void dismiss() {
        // The dialog is closed first, then both click handlers and the listener are released, so a
        // late click delivers nothing.
        super.dismiss();
        if (disagreeButton != null) {
            disagreeButton.setOnClickListener(null);
        }
        if (agreeButton != null) {
            agreeButton.setOnClickListener(null);
        }
        if (listener != null) {
            listener = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since window features can't be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(com.netease.nis.quicklogin.OooO0O0_2.yd_dialog_privacy);
        // Any exception during setup is logged and swallowed. If it happens before the handlers
        // are attached, the dialog still appears but its buttons do nothing.
        try {
            LinearLayout rootLayout = findViewById(com.netease.nis.quicklogin.OooO00o_2.yd_dialog_root);
            buttonLayout = findViewById(com.netease.nis.quicklogin.OooO00o_2.yd_dialog_btn);
            disagreeButton = findViewById(com.netease.nis.quicklogin.OooO00o_2.yd_dialog_btn_disagree);
            agreeButton = findViewById(com.netease.nis.quicklogin.OooO00o_2.yd_dialog_btn_agree);
            // Root width and height are given in dp and converted to pixels. Zero keeps the
            // layout's own size.
            if (config.getPrivacyDialogWidth() != 0) {
                rootLayout.getLayoutParams().width = ScreenUtils2.dpToPx(context, config.getPrivacyDialogWidth());
            }
            if (config.getPrivacyDialogHeight() != 0) {
                rootLayout.getLayoutParams().height = ScreenUtils2.dpToPx(context, config.getPrivacyDialogHeight());
            }
            if (!TextUtils.isEmpty(config.getPrivacyDialogBg())) {
                rootLayout.setBackgroundResource(getDrawableId(config.getPrivacyDialogBg()));
            }
            applyContentStyle();
            applyButtonStyle();
            disagreeButton.setOnClickListener(this::onDisagreeClick);
            agreeButton.setOnClickListener(this::onAgreeClick);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    @Override
    public void show() {
        try {
            // Shows the dialog only when the context is an Activity that isn't finishing. In every
            // other case show returns without displaying anything, and failures are only logged.
            if (context instanceof Activity && !((Activity) context).isFinishing()) {
                super.show();
            }
        } catch (Exception e) {
            Logger.e(String.format("Captcha Tip Dialog show Error:%s", e.getMessage()));
        }
    }

}
