/*
 * A sliding panel from which the user picks an input to bind: a keyboard grid, a row of mouse
 * items, or a two-row gamepad grid. init inflates the layout, wires the tab and collapse buttons
 * and builds the keyboard grid. After that, switchTab and setGamepadMode replace whatever
 * contentContainer holds. Each built item reports its code to the OnKeyPickedListener when tapped,
 * and the pick is dropped if no listener is set. Mouse and gamepad images are fetched through
 * ImageLoader from BASE_URL plus each item's image file name. show and hide slide the panel along
 * Y with the view's animator; hide sets it GONE and runs onHideCallback once its animation ends.
 */
package com.privilio.keyboard.sa.edit;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privilio.keyboard.sa.utils.ImageLoader;
import com.media.atkit.R;

import tracking.ViewClickTracker;

public class KeyPickerPanel extends FrameLayout {

    public interface OnKeyPickedListener {
        void onKeyPicked(String keyName, String keyCode);
        void onMousePicked(String mouseCode);
        /**
         * Has an empty default body, so a listener that only handles keyboard and mouse picks
         * still compiles, and gamepad picks are then ignored.
         */
        default void onGamepadPicked(String gamepadCode) {}
    }

    private LinearLayout rootPanel;
    private TextView tabKeyboard;
    private TextView tabMouse;
    private FrameLayout contentContainer;
    private TextView btnCollapse;

    private OnKeyPickedListener listener;
    /**
     * 0 means keyboard and 1 means mouse. setGamepadMode sets -1 so that the next switchTab call
     * is not skipped. The starting value 0 matches the keyboard grid that init builds.
     */
    private int currentTab = 0;
    private boolean gamepadMode = false;
    private Runnable onHideCallback;

    private static final String BASE_URL = "https://sdk.controller.example/virtual-controller-sdk/public/images/keyboard/";

    /**
     * Each entry holds the label shown, the code passed to onGamepadPicked, and the image file
     * name under BASE_URL. buildGamepadContent splits the table at index 8, so the first row shows
     * entries 0–7 and the second row shows the remaining 7.
     */
    private static final String[][] GAMEPAD_ITEMS = {
            {"LT", "gamepad_lt", "3a_button_rounded_off.png"},
            {"LB", "gamepad_lb", "3a_button_rounded_off.png"},
            {"左摇杆", "gamepad_left_stick", "3a_stick_left_off.png"},
            {"方向键", "gamepad_dpad", "3a_dpad_cross_off.png"},
            {"LS", "gamepad_ls", "3a_button_round_off.png"},
            {"SELECT", "gamepad_select", "3a_button_oval_off.png"},
            {"START", "gamepad_start", "3a_button_oval_off.png"},
            {"右摇杆", "gamepad_right_stick", "3a_stick_right_off.png"},
            {"Y", "gamepad_y", "3a_button_round_off.png"},
            {"X", "gamepad_x", "3a_button_round_off.png"},
            {"B", "gamepad_b", "3a_button_round_off.png"},
            {"A", "gamepad_a", "3a_button_round_off.png"},
            {"RB", "gamepad_rb", "3a_button_rounded_off.png"},
            {"RT", "gamepad_rt", "3a_button_rounded_off.png"},
            {"RS", "gamepad_rs", "3a_button_round_off.png"},
    };

    /**
     * Same column layout as GAMEPAD_ITEMS, but the code goes to onMousePicked; all 7 entries are
     * placed in a single horizontal row.
     */
    private static final String[][] MOUSE_ITEMS = {
            {"左键", "mouse_left", "3a_mouse_left_off.png"},
            {"右键", "mouse_right", "3a_mouse_right_off.png"},
            {"中键", "mouse_middle", "3a_mouse_middle_off.png"},
            {"滚轮上", "mouse_wheel_up", "3a_mouse_wheel_up_off.png"},
            {"滚轮下", "mouse_wheel_down", "3a_mouse_wheel_down_off.png"},
            {"上下左右轮盘", "joystick_arrow", "3a_stick_wsad_off.png"},
            {"WSAD轮盘", "joystick_wasd", "3a_stick_wsad_off.png"},
    };

    public KeyPickerPanel(Context context) {
        super(context);
        init();
    }

    public KeyPickerPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Attaches to this panel, so the findViewById lookups below can find the inflated
        // children; this must come before them.
        LayoutInflater.from(getContext()).inflate(R.layout.at_view_key_picker_panel, this, true);
        rootPanel = findViewById(R.id.root_panel);
        tabKeyboard = findViewById(R.id.tab_keyboard);
        tabMouse = findViewById(R.id.tab_mouse);
        contentContainer = findViewById(R.id.content_container);
        btnCollapse = findViewById(R.id.btn_collapse);

        tabKeyboard.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            switchTab(0);
        });
        tabMouse.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            switchTab(1);
        });
        btnCollapse.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            hide();
        });

        // Built directly rather than through switchTab(0), which would return at once because
        // currentTab already starts at 0.
        buildKeyboardContent();
    }

    public void setOnHideCallback(Runnable callback) {
        this.onHideCallback = callback;
    }

    public void show() {
        setVisibility(VISIBLE);
        // Starts one panel height below its resting spot; before the first layout the height is 0,
        // so 800 px is used instead.
        setTranslationY(getHeight() > 0 ? getHeight() : 800);
        // Clears the end listener that hide left on the shared animator; without this, that
        // listener would fire when the show animation ends and set the panel GONE again.
        animate().translationY(0).setDuration(250).setListener(null).start();
    }

    public void hide() {
        animate().translationY(getHeight()).setDuration(200)
                .setListener(new android.animation.AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(android.animation.Animator animation) {
                        // Visibility changes only at the end, so isShowing stays true while the
                        // slide-down animation plays.
                        setVisibility(GONE);
                        if (onHideCallback != null) onHideCallback.run();
                    }
                }).start();
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    public void setOnKeyPickedListener(OnKeyPickedListener listener) {
        this.listener = listener;
    }

    /**
     * Gamepad mode hides both tabs and replaces the content but leaves currentTab as it was, which
     * is why the else branch has to reset it.
     */
    public void setGamepadMode(boolean mode) {
        this.gamepadMode = mode;
        if (mode) {
            tabKeyboard.setVisibility(GONE);
            tabMouse.setVisibility(GONE);
            contentContainer.removeAllViews();
            buildGamepadContent();
        } else {
            tabKeyboard.setVisibility(VISIBLE);
            tabMouse.setVisibility(VISIBLE);
            // Force a rebuild, the container still holds the gamepad content
            currentTab = -1;
            switchTab(0);
        }
    }

    private void switchTab(int tab) {
        // Tapping the tab that is already active does nothing, so its content is not rebuilt.
        if (currentTab == tab) return;
        currentTab = tab;

        // The active tab gets the highlight colour and bold text, the other gets grey and normal
        // weight.
        tabKeyboard.setTextColor(tab == 0 ? 0xFFC8E64A : 0xFF888888);
        tabKeyboard.setTypeface(null, tab == 0 ? android.graphics.Typeface.BOLD : android.graphics.Typeface.NORMAL);
        tabMouse.setTextColor(tab == 1 ? 0xFFC8E64A : 0xFF888888);
        tabMouse.setTypeface(null, tab == 1 ? android.graphics.Typeface.BOLD : android.graphics.Typeface.NORMAL);

        // Each builder appends exactly one layout, so clearing first leaves the container holding
        // only the current content.
        contentContainer.removeAllViews();
        if (tab == 0) {
            buildKeyboardContent();
        } else {
            buildMouseContent();
        }
    }

    /**
     * Six rows are built from label/code pairs. Labels are not unique ("~" and "`" both send
     * Backquote, "-" sends Minus or Subtract, and "Enter" sends Enter or NumpadEnter), so a
     * listener should rely on the code, not the name.
     */
    private void buildKeyboardContent() {
        LinearLayout kbLayout = new LinearLayout(getContext());
        kbLayout.setOrientation(LinearLayout.VERTICAL);

        String[][] row1 = {
                {"Esc", "Escape"}, {"F1", "F1"}, {"F2", "F2"}, {"F3", "F3"},
                {"F4", "F4"}, {"F5", "F5"}, {"F6", "F6"}, {"F7", "F7"},
                {"F8", "F8"}, {"F9", "F9"}, {"F10", "F10"}, {"F11", "F11"},
                {"F12", "F12"}, {"Ins", "Insert"}, {"Del", "Delete"},
                {"PgUp", "PageUp"}, {"PgDn", "PageDown"}, {"Home", "Home"}, {"End", "End"}
        };
        addRow(kbLayout, row1);

        String[][] row2 = {
                {"~", "Backquote"}, {"`", "Backquote"}, {"1", "Digit1"}, {"2", "Digit2"},
                {"3", "Digit3"}, {"4", "Digit4"}, {"5", "Digit5"}, {"6", "Digit6"},
                {"7", "Digit7"}, {"8", "Digit8"}, {"9", "Digit9"}, {"0", "Digit0"},
                {"-", "Minus"}, {"=", "Equal"}, {"Back", "Backspace"},
                {"/", "Slash"}, {"*", "Asterisk"}, {"-", "Subtract"}, {"+", "Add"}
        };
        addRow(kbLayout, row2);

        String[][] row3 = {
                {"Tab", "Tab"}, {"Q", "KeyQ"}, {"W", "KeyW"}, {"E", "KeyE"},
                {"R", "KeyR"}, {"T", "KeyT"}, {"Y", "KeyY"}, {"U", "KeyU"},
                {"I", "KeyI"}, {"O", "KeyO"}, {"P", "KeyP"},
                {"[", "BracketLeft"}, {"]", "BracketRight"}, {"\\", "Backslash"},
                {"1", "Numpad1"}, {"2", "Numpad2"}, {"3", "Numpad3"}
        };
        addRow(kbLayout, row3);

        String[][] row4 = {
                {"Caps", "CapsLock"}, {"A", "KeyA"}, {"S", "KeyS"}, {"D", "KeyD"},
                {"F", "KeyF"}, {"G", "KeyG"}, {"H", "KeyH"}, {"J", "KeyJ"},
                {"K", "KeyK"}, {"L", "KeyL"}, {";", "Semicolon"}, {"'", "Quote"},
                {"Enter", "Enter"},
                {"4", "Numpad4"}, {"5", "Numpad5"}, {"6", "Numpad6"}
        };
        addRow(kbLayout, row4);

        String[][] row5 = {
                {"Shift", "Shift"}, {"Z", "KeyZ"}, {"X", "KeyX"}, {"C", "KeyC"},
                {"V", "KeyV"}, {"B", "KeyB"}, {"N", "KeyN"}, {"M", "KeyM"},
                {",", "Comma"}, {".", "Period"}, {"/", "Slash"}, {"Shift", "ShiftRight"},
                {"↑", "ArrowUp"},
                {"7", "Numpad7"}, {"8", "Numpad8"}, {"9", "Numpad9"}
        };
        addRow(kbLayout, row5);

        String[][] row6 = {
                {"Ctrl", "Ctrl"}, {"Alt", "Alt"}, {"Space", "Space"}, {"Alt", "AltRight"},
                {"Ctrl", "ControlRight"}, {"←", "ArrowLeft"}, {"↓", "ArrowDown"},
                {"→", "ArrowRight"},
                {"0", "Numpad0"}, {".", "Decimal"}, {"Enter", "NumpadEnter"}
        };
        addRow(kbLayout, row6);

        contentContainer.addView(kbLayout);
    }

    private void buildMouseContent() {
        LinearLayout mouseLayout = new LinearLayout(getContext());
        mouseLayout.setOrientation(LinearLayout.HORIZONTAL);
        mouseLayout.setGravity(android.view.Gravity.CENTER);

        // Sizes scale with screen width. For example, at 1080 px each image is 1080/11 = 98 px
        // square and the margin is 98/4 = 24 px, used both as side padding and on each side of
        // every item.
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int colSize = screenWidth / 11;
        int margin = colSize / 4;
        mouseLayout.setPadding(margin, 0, margin, 0);

        for (int i = 0; i < MOUSE_ITEMS.length; i++) {
            String label = MOUSE_ITEMS[i][0];
            String mouseCode = MOUSE_ITEMS[i][1];
            String imageName = MOUSE_ITEMS[i][2];

            LinearLayout item = new LinearLayout(getContext());
            item.setOrientation(LinearLayout.VERTICAL);
            item.setGravity(android.view.Gravity.CENTER_HORIZONTAL);

            ImageView img = new ImageView(getContext());
            img.setScaleType(ImageView.ScaleType.FIT_XY);
            // Loads asynchronously; the callback keeps a reference to this item's own ImageView.
            // On failure the drawable is cleared, leaving only the label.
            ImageLoader.getInstance().loadImage(BASE_URL + imageName, new ImageLoader.ImageLoadCallback() {
                @Override
                public void onLoadSuccess(android.graphics.Bitmap bitmap) {
                    img.setImageBitmap(bitmap);
                }
                @Override
                public void onLoadFailed(String error) {
                    img.setImageDrawable(null);
                }
            });
            LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(colSize, colSize);
            item.addView(img, imgParams);

            TextView tv = new TextView(getContext());
            tv.setText(label);
            tv.setTextColor(Color.WHITE);
            tv.setTextSize(13);
            tv.setGravity(android.view.Gravity.CENTER);
            LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            tvParams.topMargin = dp(12);
            item.addView(tv, tvParams);

            item.setOnClickListener(v -> {
                ViewClickTracker.trackClick(v);
                // A null listener drops the pick silently.
                if (listener != null) listener.onMousePicked(mouseCode);
            });

            LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            itemParams.setMargins(margin, 0, margin, 0);
            mouseLayout.addView(item, itemParams);
        }

        // Full width with a fixed height of 170 dp, unlike the keyboard grid, which wraps its
        // content.
        contentContainer.addView(mouseLayout, new LayoutParams(
                LayoutParams.MATCH_PARENT, dp(170)));
    }

    private void buildGamepadContent() {
        // For example, at 1080 px: imgSize = 1080/17 = 63, itemMargin = 31, container side padding
        // = 15, and each item gets 15 px per side, so neighbouring items sit 30 px apart.
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int imgSize = screenWidth / 17;
        int itemMargin = imgSize / 2;

        LinearLayout container = new LinearLayout(getContext());
        container.setOrientation(LinearLayout.VERTICAL);
        container.setGravity(android.view.Gravity.CENTER_HORIZONTAL);
        int hPad = itemMargin / 2;
        container.setPadding(hPad, dp(8), hPad, dp(8));

        // Indices 0–7 go in the first row and 8 to the end in the second, which is placed 12 dp
        // lower.
        LinearLayout row1 = createGamepadRow(0, 8, imgSize, itemMargin);
        container.addView(row1);

        LinearLayout row2 = createGamepadRow(8, GAMEPAD_ITEMS.length, imgSize, itemMargin);
        LinearLayout.LayoutParams row2Params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        row2Params.topMargin = dp(12);
        container.addView(row2, row2Params);

        contentContainer.addView(container);
    }

    private LinearLayout createGamepadRow(int start, int end, int imgSize, int itemMargin) {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(android.view.Gravity.CENTER);

        // Stops at the table length even if end is larger, so a caller cannot index past
        // GAMEPAD_ITEMS.
        for (int i = start; i < end && i < GAMEPAD_ITEMS.length; i++) {
            String label = GAMEPAD_ITEMS[i][0];
            String gamepadCode = GAMEPAD_ITEMS[i][1];
            String imageName = GAMEPAD_ITEMS[i][2];

            LinearLayout item = new LinearLayout(getContext());
            item.setOrientation(LinearLayout.VERTICAL);
            item.setGravity(android.view.Gravity.CENTER_HORIZONTAL);

            ImageView img = new ImageView(getContext());
            img.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageLoader.getInstance().loadImage(BASE_URL + imageName, new ImageLoader.ImageLoadCallback() {
                @Override
                public void onLoadSuccess(android.graphics.Bitmap bitmap) {
                    img.setImageBitmap(bitmap);
                }
                @Override
                public void onLoadFailed(String error) {
                }
            });
            LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(imgSize, imgSize);
            item.addView(img, imgParams);

            TextView tv = new TextView(getContext());
            tv.setText(label);
            tv.setTextColor(Color.WHITE);
            tv.setTextSize(10);
            tv.setGravity(android.view.Gravity.CENTER);
            LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            tvParams.topMargin = dp(4);
            item.addView(tv, tvParams);

            item.setOnClickListener(v -> {
                ViewClickTracker.trackClick(v);
                if (listener != null) listener.onGamepadPicked(gamepadCode);
            });

            LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Half of itemMargin on each side, so two neighbouring items are one full itemMargin
            // apart.
            int margin = itemMargin / 2;
            itemParams.setMargins(margin, 0, margin, 0);
            row.addView(item, itemParams);
        }
        return row;
    }

    /**
     * Builds one horizontal row of equal-height keys whose widths are shared by weight, then adds
     * it to parent 2 dp below the previous row.
     */
    private void addRow(LinearLayout parent, String[][] keys) {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(android.view.Gravity.CENTER_VERTICAL);

        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        rowParams.topMargin = dp(2);

        for (String[] key : keys) {
            String name = key[0];
            String code = key[1];

            TextView keyBtn = new TextView(getContext());
            keyBtn.setText(name);
            keyBtn.setTextColor(0xFFDDDDDD);
            keyBtn.setTextSize(11);
            keyBtn.setGravity(android.view.Gravity.CENTER);

            Drawable bg2 = getResources().getDrawable(R.drawable.bg_key_picker_key);
            keyBtn.setBackground(bg2);

            // Space gets 4, keys named Back, Enter, Tab, Caps or Shift get 2, and all others get
            // 1. Matching is by label, so the numpad "Enter" and the right "Shift" are wide too.
            // In row6 the weights add up to 15, so Space gets 4/15 of the row width.
            int weight = 1;
            if ("Space".equals(name)) {
                weight = 4;
            } else if ("Back".equals(name) || "Enter".equals(name) || "Tab".equals(name)
                    || "Caps".equals(name) || "Shift".equals(name)) {
                weight = 2;
            }

            // A width of 0 lets the weight alone decide each key's share; the height is fixed at
            // 28 dp.
            LinearLayout.LayoutParams keyParams = new LinearLayout.LayoutParams(0, dp(28), weight);
            keyParams.setMargins(dp(1), 0, dp(1), 0);
            keyBtn.setLayoutParams(keyParams);

            keyBtn.setOnClickListener(v -> {
                ViewClickTracker.trackClick(v);
                if (listener != null) {
                    listener.onKeyPicked(name, code);
                }
            });

            row.addView(keyBtn);
        }

        parent.addView(row, rowParams);
    }

    private int dp(int dp) {
        // The fractional part is truncated; at density 2.75, dp(28) gives 77 px.
        return (int) (dp * getResources().getDisplayMetrics().density);
    }
}
