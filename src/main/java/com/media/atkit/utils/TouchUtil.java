/*
 * Turns touch, mouse and captured-pointer input on the video view into mouse commands sent through
 * AbsIjkVideoView, and keeps a local cursor image in step with them. touchEvent is the entry
 * point: it passes the event to a slide handler or handles it inline according to mouseMode. One
 * active pointer is tracked at a time, and each move becomes either a relative move
 * (sendRelMouseEvent) or an absolute cursor move (moveCursor). Left-button presses are sent
 * immediately, after a delay posted on the main-thread handler, or as a timed click. Shared state:
 * cursorPoint holds the local cursor in view pixels, mousePoint accumulates sensitivity-scaled
 * offsets, lastSentPoint holds the last absolute position in frame pixels, and scale is frame size
 * divided by view size. setView must be called first, because most methods dereference videoView
 * without a null check.
 */
package com.media.atkit.utils;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.privilio.keyboard.sa.constants.HMInputOpData;
import com.media.atkit.AbsIjkVideoView;
import com.media.atkit.beans.FPoint;
import com.media.atkit.beans.X86TouchConfig;
import com.media.atkit.enums.TouchMode;
import com.media.atkit.listeners.OnCapturedPointerListener;
import com.media.atkit.proto.GSSDK;
import com.media.atkit.virtual.HmVirtualDeviceManager;

public class TouchUtil {
    public static final int MOUSE_OFFSET = 1;
    private final static String TAG = "TouchUtil";
    private final float defaultScale = 1.0f;
    /**
     * Bound to the main looper, so the delayed press runnables run on the UI thread.
     * cancelMouseDownRunnable removes them from this handler.
     */
    private final Handler handler;
    /**
     * Cursor image offset in view pixels multiplied by scale, set by updateCursorOffset. It is
     * subtracted when placing the cursor image and added to the absolute point sent by
     * sendMouseMove.
     */
    float offsetX;
    float offsetY;
    private AbsIjkVideoView videoView;
    /**
     * Sensitivity-scaled movement accumulated only by sendMouseMove. It is kept apart from
     * mousePoint, which the other move paths use.
     */
    private final Point relativePoint = new Point();
    private OnCapturedPointerListener capturedPointerListener;
    /**
     * Multiplier applied to finger or mouse deltas before sending. With the default 3, a 10 px
     * drag becomes a 30 px move.
     */
    private float sensitivity = 3.0f;
    /**
     * Frame pixels per view pixel. It is recomputed by setFrameSize and setWebRTCViewSize as the
     * larger of the two axis ratios.
     */
    private float scale = 1.0f;
    //专门用于画面的移动事件处理
    private int lastMoveX = 0;
    private int lastMoveY = 0;
    /**
     * Absolute frame-pixel position of the last sendMouseMove, before the cursor offset is added.
     */
    private final Point movePoint = new Point();
    //分辨率
    private float resolutionX = 1920f;
    private float resolutionY = 1080f;
    //视频的大小

    private int viewWidth = 1920;
    private int viewHeight = 1080;

    /**
     * Mode of the most recent move. sendLeftButton reuses it so that button events carry the same
     * mode as the move before them.
     */
    protected GSSDK.OneInputOPData.PositionMode lastPositionMode = GSSDK.OneInputOPData.PositionMode.ABSOLUTE_MODE;

    //如果是正常手指触屏状态
    //上一次的位置信息
    private int lastTouchX;
    private int lastTouchY;
    // mouseMode： 自定义模式，用于表征数据传输方式，有mouse、screen、multiple
    private TouchMode mouseMode = TouchMode.TOUCH_MODE_SCREEN;
    /**
     * Pointer that drives the cursor. -1 means none, and later pointers are ignored until this one
     * lifts.
     */
    private int activePointerId = -1;
    //是否展示鼠标
    private boolean isShowMouse = false;

    /**
     * Local cursor position in the coordinates of the render view's parent. It is clamped to the
     * render view after each move.
     */
    private Point cursorPoint = new Point();//当前光标位置
    /**
     * Running sum of the scaled offsets. sendRelMouseEvent clamps it to the frame; moveCursor does
     * not.
     */
    private final Point mousePoint = new Point();//累计发送的鼠标位置
    /**
     * Absolute position in frame pixels attached to button events sent in screen mode.
     */
    private final Point lastSentPoint = new Point();//最后发送的鼠标位置

    private Bitmap cursorBitmap;
    /**
     * Only Boolean.TRUE forces absolute moves. null and FALSE both leave the choice to
     * isShowMouse.
     */
    private Boolean forceAbsoluteMode;

    /**
     * Where and when the active pointer went down. These feed the tap, slide and drag thresholds.
     */
    private int touchDownX;
    private int touchDownY;
    private long touchDownTime;

    /**
     * Set when a delayed press is posted and cleared only by cancelMouseDownRunnable. The up
     * handlers test it to choose between a click and a button release.
     */
    private Runnable mouseDownRunnable;
    /**
     * Set to true by the delayed press and reset to false on each new down. It decides whether
     * lifting the finger must send a button-up.
     */
    private boolean mouseDown;

    /**
     * Pointer that went down outside the render view. Its moves are skipped, and it is cleared
     * when it lifts.
     */
    private int ignoredPointerId = -1;

    /**
     * Supplies mouseSlideTouchTime and mouseSlideOffset to the mouse-slide handler. setConfig
     * ignores null, so this field is never null.
     */
    private X86TouchConfig config = new X86TouchConfig();

    public X86TouchConfig getConfig() {
        return config;
    }

    public TouchUtil() {
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Bounds are inclusive. left and top come from getX and getY, which include translation, while
     * right and bottom come from the layout edges. For a view spanning 100..1060, x 1060 passes
     * and 1061 fails. The result is false when there is no render view, so every down is then
     * ignored.
     */
    private boolean isInsideView(int x, int y) {
        boolean result = false;
        View renderView = videoView.getRenderView().getView();
        if (renderView != null) {
            int left = (int) renderView.getX();
            int top = (int) renderView.getY();
            int right = renderView.getRight();
            int bottom = renderView.getBottom();

            if (x >= left && y >= top && x <= right && y <= bottom) {
                result = true;
            }

            if (!result) {
                LogUtils.d("checkPositionOk failed - pos: (" + x + "," + y + "), valid range: (" + left + "," + top + ") to (" + right + "," + bottom + ")");
            }
        }
        return result;
    }

    //将点击的位置，重新转化为横屏的坐标
    private FPoint toLandscapePoint(int x, int y) {
        FPoint fPoint = new FPoint();

        View mRenderView = videoView.getRenderView().getView();
        if (mRenderView == null) {
            fPoint.x = x;
            fPoint.y = y;
        } else {
            float pointFx = ViewUtils.getLandscapeX(mRenderView, x, y);
            float pointFy = ViewUtils.getLandscapeY(mRenderView, x, y);

            fPoint.x = pointFx * mRenderView.getMeasuredWidth();
            fPoint.y = pointFy * mRenderView.getMeasuredHeight();
        }
        return fPoint;
    }

    /**
     * Nulling the field matters as well as removing the callback, because the up and move handlers
     * treat a non-null field as a pending press.
     */
    private void cancelMouseDownRunnable() {
        if (mouseDownRunnable != null) {
            LogUtils.d("Cancelling the mouse down runnable.");
            handler.removeCallbacks(mouseDownRunnable);
            mouseDownRunnable = null;
        }
    }

    //把光标限制在视频窗口内
    private void clampCursorToView() {
        // Here right and bottom hold width and height, so the allowed range is left..left+width.
        // With left 100 and width 960, x 1200 becomes 1060.
        View renderView = videoView.getRenderView().getView();
        if (renderView == null) {
            LogUtils.d("checkCursorPosition renderView  == null");
            return;
        }
        int right = renderView.getWidth();
        int bottom = renderView.getHeight();
        int left = renderView.getLeft();
        int top = renderView.getTop();

        if (cursorPoint.x <= left) {
            cursorPoint.x = left;
        } else if (cursorPoint.x >= left + right) {
            cursorPoint.x = left + right;
        }
        if (cursorPoint.y <= top) {
            cursorPoint.y = top;
        } else if (cursorPoint.y >= top + bottom) {
            cursorPoint.y = top + bottom;
        }
    }

    /**
     * Runs as the delayed press in mouse-slide mode. It records mouseDown so that lifting the
     * finger sends the matching button-up.
     */
    private void pressMouseForSlide() {
        sendLeftButton(true);
        mouseDown = true;
    }

    //释放鼠标
    private void releaseMouseButton() {
        sendLeftButton(false);
    }

    /**
     * Receives captured-pointer events. The event goes to the external listener first. Left-button
     * press and release are then sent directly, and other buttons go through sendMouseButtonEvent.
     * Moves use the event's raw X/Y as the movement amount, passed to moveCursor or
     * sendRelMouseEvent depending on isShowMouse. Vertical scroll becomes a wheel command. The
     * method always returns true, so the view consumes every captured event.
     */
    private boolean handleCapturedPointerEvent(View view, MotionEvent event) {
        OnCapturedPointerListener capturedPointerListener = this.capturedPointerListener;
        if (capturedPointerListener != null) {
            capturedPointerListener.onCapturedPointerListener(event);
        }

        int actionIndex = event.getAction();

        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        if (HmInputDeviceManager.isMouseLeftKeyEvent(event)) {
            if (actionIndex == MotionEvent.ACTION_BUTTON_PRESS) {
                sendLeftButton(true);
                return true;
            } else if (actionIndex == MotionEvent.ACTION_BUTTON_RELEASE) {
                sendLeftButton(false);
                return true;
            }
        }

        if (sendMouseButtonEvent(event)) {
            return true;
        }

        if (actionIndex == MotionEvent.ACTION_MOVE) {
            if (isShowMouse) {
                moveCursor(cursorPoint.x, cursorPoint.y, x, y, false, false);
            } else {
                sendRelMouseEvent(x, y, false);
            }
        } else if (actionIndex == MotionEvent.ACTION_SCROLL) {
            // The scroll axis is truncated to int, so -1.0 gives -1 and a fractional 0.5 gives 0.
            int ptz = (int) event.getAxisValue(MotionEvent.AXIS_VSCROLL);

            HMInputOpData opData = new HMInputOpData();
            HMInputOpData.HMOneInputOPData opDataOne = new HMInputOpData.HMOneInputOPData();
            opDataOne.value = ptz;
            opDataOne.inputOp = HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpMouseWheel;
            opData.opListArray.add(opDataOne);
            videoView.cmdToCloud(opData);
        }
        return true;
    }

    /**
     * Runs on the UI thread via updateMouse's post. The image is sized to the bitmap divided by
     * scale, with a minimum of 1: a 32x32 bitmap at scale 2 shows as 16x16. Layout params are left
     * alone when there are none, or when scale or the bitmap size is not positive.
     */
    private void updateCursorView(boolean visible, ImageView cursorView, Bitmap bitmap, float scale, int cursorX, float offsetX, int cursorY, float offsetY) {
        if (visible) {
            cursorView.setVisibility(View.VISIBLE);
            if (bitmap != null) {
                cursorView.setImageBitmap(bitmap);

                int width = bitmap.getWidth();
                int height = bitmap.getHeight();

                ViewGroup.LayoutParams params = cursorView.getLayoutParams();
                if (params != null && width > 0 && height > 0 && scale > 0) {
                    params.width = Math.max(1, (int) (width / scale));
                    params.height = Math.max(1, (int) (height / scale));
                    cursorView.setLayoutParams(params);
                }
            }
        } else {
            cursorView.setVisibility(View.GONE);
        }
        // Capture is requested on every refresh, including when the cursor is hidden.
        // updatePointerCapture skips the request while capture is already held.
        updatePointerCapture(visible);
        // The image's top-left sits at the cursor minus the scaled offset, so the bitmap's hotspot
        // lines up with cursorPoint.
        cursorView.setX(cursorX - offsetX);
        cursorView.setY(cursorY - offsetY);
    }

    /**
     * Delayed press posted by touchEvent in mouse mode after a 500 ms hold.
     */
    private void pressMouseForDrag() {
        sendLeftButton(true);
        mouseDown = true;
    }

    /**
     * Mouse-slide mode: a long hold presses the left button and a slide drags the cursor. A short
     * slide clicks, and a short still tap sends nothing. Moves within mouseSlideOffset of the down
     * point are dropped while the press is pending. With offset 10 and three 4 px steps, the first
     * two are dropped; the third crosses 12 and moves the cursor by only its own 4 px delta times
     * sensitivity. The method always returns false.
     */
    private boolean handleMouseSlideTouch(MotionEvent event) {
        int actionIndex = event.getActionIndex();
        int currentPointerId = event.getPointerId(actionIndex);

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_DOWN: {
                // Pointer ids for which HmVirtualDeviceManager's isUsePointID is true are left
                // alone, and only the first pointer becomes active.
                if (!HmVirtualDeviceManager.get().isUsePointID(currentPointerId) && activePointerId == -1) {
                    touchDownX = (int) event.getX(event.getActionIndex());
                    touchDownY = (int) event.getY(event.getActionIndex());
                    lastTouchX = touchDownX;
                    lastTouchY = touchDownY;
                    touchDownTime = SystemClock.uptimeMillis();

                    // Cancelling before the inside check means a previous pending press is dropped
                    // even when this down is ignored.
                    cancelMouseDownRunnable();

                    // A down outside the view is remembered as ignored, and no press is scheduled
                    // for it.
                    if (!isInsideView(touchDownX, touchDownY)) {
                        ignoredPointerId = currentPointerId;
                        break;
                    }

                    activePointerId = currentPointerId;
                    this.mouseDown = false;

                    mouseDownRunnable = this::pressMouseForSlide;
                    handler.postDelayed(mouseDownRunnable, config.mouseSlideTouchTime);
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                int x = (int) event.getX(event.getActionIndex());
                int y = (int) event.getY(event.getActionIndex());

                if (currentPointerId == activePointerId) {
                    activePointerId = -1;
                    ignoredPointerId = -1;

                    int dx = Math.abs(x - touchDownX);
                    int dy = Math.abs(y - touchDownY);

                    // If the finger ended far from the down point while the press was still
                    // pending, a full click is sent. If the press already fired, only the release
                    // is sent.
                    if (dx >= config.mouseSlideOffset || dy >= config.mouseSlideOffset) {
                        if (mouseDownRunnable != null) {
                            cancelMouseDownRunnable();
                            clickMouseLeft();
                        } else {
                            if (mouseDown) {
                                sendLeftButton(false);
                            }
                        }
                    } else {
                        // A short tap within the offset cancels the pending press, so nothing at
                        // all is sent.
                        if (mouseDownRunnable != null) {
                            cancelMouseDownRunnable();
                            LogUtils.d("mouse slide mode: cancel timer and no up event to send");
                        } else {
                            if (mouseDown) {
                                sendLeftButton(false);
                            }
                        }
                    }
                } else if (currentPointerId == ignoredPointerId) {
                    ignoredPointerId = -1;
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                for (int i = 0; i < event.getPointerCount(); i++) {
                    int x = (int) event.getX(i);
                    int y = (int) event.getY(i);
                    int index = event.getPointerId(i);

                    if (index == activePointerId && ignoredPointerId != index) {
                        int deltaX = x - lastTouchX;
                        int deltaY = y - lastTouchY;

                        int dx = Math.abs(x - touchDownX);
                        int dy = Math.abs(y - touchDownY);

                        // While the press is pending, the cursor stays still until the finger
                        // leaves the offset square. Crossing it cancels the press and starts
                        // moving the cursor.
                        if (mouseDownRunnable != null) {
                            if (dx >= config.mouseSlideOffset || dy >= config.mouseSlideOffset) {
                                cancelMouseDownRunnable();
                                moveCursor(cursorPoint.x, cursorPoint.y, deltaX, deltaY, false, false);
                            }
                        } else {
                            moveCursor(cursorPoint.x, cursorPoint.y, deltaX, deltaY, false, false);
                        }

                        // Updated on every move, including dropped ones, so movement made under
                        // the threshold is not carried into later deltas.
                        lastTouchX = x;
                        lastTouchY = y;
                    }
                }
                break;
            }
        }
        return false;
    }

    /**
     * Screen-slide mode only moves the cursor and never presses a button. The first pointer down
     * becomes active, with no inside-view or virtual-pointer check on down. Moves skip
     * virtual-device pointers and stop scanning after the active pointer has been handled. The
     * method always returns false.
     */
    private boolean handleScreenSlideTouch(MotionEvent event) {

        int actionIndex = event.getActionIndex();
        int currentPointerId = event.getPointerId(actionIndex);

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_DOWN: {
                if (activePointerId == -1) {
                    touchDownX = (int) event.getX(event.getActionIndex());
                    touchDownY = (int) event.getY(event.getActionIndex());
                    lastTouchX = touchDownX;
                    lastTouchY = touchDownY;

                    activePointerId = currentPointerId;
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                if (currentPointerId == activePointerId) {
                    activePointerId = -1;
                    ignoredPointerId = -1;
                } else if (currentPointerId == ignoredPointerId) {
                    ignoredPointerId = -1;
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                for (int i = 0; i < event.getPointerCount(); i++) {
                    int x = (int) event.getX(i);
                    int y = (int) event.getY(i);
                    int index = event.getPointerId(i);

                    if (HmVirtualDeviceManager.get().isUsePointID(index)) {
                        continue;
                    }

                    if (index == activePointerId && ignoredPointerId != index) {
                        int deltaX = x - lastTouchX;
                        int deltaY = y - lastTouchY;

                        // With the cursor shown, the local cursor moves by the finger delta.
                        // Otherwise a relative move is sent.
                        if (isShowMouse) {
                            moveCursor(cursorPoint.x, cursorPoint.y, deltaX, deltaY, false, false);
                        } else {
                            sendRelMouseEvent(deltaX, deltaY, false);
                        }

                        lastTouchX = x;
                        lastTouchY = y;
                        break;
                    }
                }
                break;
            }
        }
        return false;
    }

    /**
     * Sends button-down now and button-up 300 ms later through videoView.postDelayed. This delayed
     * release is not tracked, so cancelMouseDownRunnable and release do not stop it.
     */
    private void clickMouseLeft() {
        sendLeftButton(true);
        final Runnable timeTask = this::releaseMouseButton;
        videoView.postDelayed(timeTask, 300);
    }

    //移动光标
    private void moveCursor(int canvasPositionX, int canvasPositionY, int dx, int dy, boolean notLocal, boolean disableSens) {
        // The product is truncated toward zero, so sensitivity 2.5 with dx 1 gives 2, and
        // disableSens uses the raw delta.
        int offsetX = (int) ((disableSens ? 1.0f : sensitivity) * dx);
        int offsetY = (int) ((disableSens ? 1.0f : sensitivity) * dy);
        if (!notLocal) {
            canvasPositionX += offsetX;
            canvasPositionY += offsetY;
        }

        FPoint fPoint = toLandscapePoint(canvasPositionX, canvasPositionY);
        cursorPoint.x = canvasPositionX;
        cursorPoint.y = canvasPositionY;
        mousePoint.x += offsetX;
        mousePoint.y += offsetY;

        setLastSentPoint((int) (fPoint.x * scale), (int) (fPoint.y * scale));

        lastPositionMode = GSSDK.OneInputOPData.PositionMode.ABSOLUTE_MODE;
        videoView.sendMouse(mousePoint.x, mousePoint.y, lastSentPoint.x, lastSentPoint.y, offsetX, offsetY, lastPositionMode, GSSDK.OneInputOPData.InputOP.OP_MOUSE_MOV, GSSDK.OneInputOPData.InputState.OP_STATE_DEFAULT);

        // Clamping and redrawing happen after the send, so the remote side receives the unclamped
        // position.
        clampCursorToView();
        updateMouse();
    }

    //发送鼠标左键
    private void sendLeftButton(boolean isDown) {
        // In screen mode with the cursor shown, the button goes out as a full mouse event at
        // lastSentPoint in the last move's mode. Every other case uses the simpler
        // sendLMouseClick.
        if (mouseMode == TouchMode.TOUCH_MODE_SCREEN && isShowMouse) {
            if (isDown) {
                videoView.sendMouse(mousePoint.x, mousePoint.y, lastSentPoint.x, lastSentPoint.y, lastPositionMode, GSSDK.OneInputOPData.InputOP.OP_MOUSE_BUTTON_LEFT, GSSDK.OneInputOPData.InputState.OP_STATE_DOWN);
            } else {
                videoView.sendMouse(mousePoint.x, mousePoint.y, lastSentPoint.x, lastSentPoint.y, lastPositionMode, GSSDK.OneInputOPData.InputOP.OP_MOUSE_BUTTON_LEFT, GSSDK.OneInputOPData.InputState.OP_STATE_UP);
            }
        } else {
            videoView.sendLMouseClick(isDown);
        }
    }

    private void setLastSentPoint(int x, int y) {
        lastSentPoint.x = x;
        lastSentPoint.y = y;
    }

    private void sendTouchEvent(GSSDK.OneInputOPData.InputOP inputOP, int x, int y, int pointID, int totalPoints, boolean lastInGroup) {
        FPoint fPoint = toLandscapePoint(x, y);
        LogUtils.w(TAG, "sendTouchEvent is not fully implemented. Touch data was not sent to the cloud." + " Point: " + fPoint.x + "," + fPoint.y);
    }

    /**
     * Requires API 26+ and runs only when capture is not already held. It hides the system pointer
     * icon and turns off the focus highlight. It then routes captured events to
     * handleCapturedPointerEvent and requests capture.
     */
    private void updatePointerCapture(boolean show) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            View view = this.videoView;
            if (view != null && !view.hasPointerCapture()) {
                view.setPointerIcon(null);
                view.setDefaultFocusHighlightEnabled(false);

                view.setOnCapturedPointerListener((v, event) -> handleCapturedPointerEvent(v, event));
                view.requestPointerCapture();
            }
        }
    }

    /**
     * Cancels the pending press, releases capture on API 26+ and drops the listener. A click's
     * delayed button-up may still fire afterwards.
     */
    public void release() {
        cancelMouseDownRunnable();
        if (videoView != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                videoView.releasePointerCapture();
            }
        }
        capturedPointerListener = null;
    }

    /**
     * Maps the changed button to a left, middle or right op. The back (8) and forward (16)
     * buttons, and any other value, return false so the caller can handle the event another way.
     * Only press and release actions are sent; any other action also returns false.
     */
    public boolean sendMouseButtonEvent(MotionEvent event) {
        GSSDK.OneInputOPData.InputOP op;
        boolean down;

        int action = event.getAction();

        switch (event.getActionButton()) {
            case MotionEvent.BUTTON_PRIMARY: {//鼠标左键
                op = GSSDK.OneInputOPData.InputOP.OP_MOUSE_BUTTON_LEFT;
                break;
            }
            case MotionEvent.BUTTON_TERTIARY: {//手机鼠标中键
                op = GSSDK.OneInputOPData.InputOP.OP_MOUSE_BUTTON_MIDDLE;
                break;
            }
            case MotionEvent.BUTTON_SECONDARY: {//鼠标右键
                op = GSSDK.OneInputOPData.InputOP.OP_MOUSE_BUTTON_RIGHT;
                break;
            }
            default:
            case 8: // 鼠标后退按钮
            case 16: { // 鼠标前进按钮
                return false;
            }
        }

        if (action == MotionEvent.ACTION_BUTTON_PRESS) {
            down = true;
        } else if (action == MotionEvent.ACTION_BUTTON_RELEASE) {
            down = false;
        } else {
            return false;
        }

        videoView.sendMouseEvent(down, op);
        return true;
    }

    //用于发送鼠标移动的事件
    public void sendMouseMove(MotionEvent event) {
        int x = (int) event.getX(0);
        int y = (int) event.getY(0);

        FPoint fPoint = toLandscapePoint(x, y);
        movePoint.x = (int) (fPoint.x * scale);
        movePoint.y = (int) (fPoint.y * scale);

        int offsetX = x - lastMoveX;
        int offsetY = y - lastMoveY;
        relativePoint.x += (int) (sensitivity * offsetX);
        relativePoint.y += (int) (sensitivity * offsetY);

        lastPositionMode = GSSDK.OneInputOPData.PositionMode.ABSOLUTE_MODE;
        videoView.sendMouse(relativePoint.x, relativePoint.y, (int) (movePoint.x + this.offsetX), (int) (movePoint.y + this.offsetY), lastPositionMode, GSSDK.OneInputOPData.InputOP.OP_MOUSE_MOV, GSSDK.OneInputOPData.InputState.OP_STATE_DOWN);
        clampCursorToView();
        updateMouse();

        lastMoveX = x;
        lastMoveY = y;
    }

    //发送鼠标移动事件
    public void sendRelMouseEvent(int offsetX, int offsetY, boolean disableSens) {
        int fx = (int) ((disableSens ? 1.0f : sensitivity) * offsetX);
        int fy = (int) ((disableSens ? 1.0f : sensitivity) * offsetY);
        setLastSentPoint(mousePoint.x += fx, mousePoint.y += fy);

        lastPositionMode = GSSDK.OneInputOPData.PositionMode.RELATIVE_MODE;
        mousePoint.x = (int) Math.max(0, Math.min(mousePoint.x, resolutionX));
        mousePoint.y = (int) Math.max(0, Math.min(mousePoint.y, resolutionY));
        videoView.sendMouse(mousePoint.x, mousePoint.y, mousePoint.x, mousePoint.y, fx, fy, lastPositionMode, GSSDK.OneInputOPData.InputOP.OP_MOUSE_MOV, GSSDK.OneInputOPData.InputState.OP_STATE_DEFAULT);
    }

    public Boolean getForceAbsoluteMode() {
        return forceAbsoluteMode;
    }

    public TouchMode getMouseMode() {
        return mouseMode;
    }

    public float getOffsetX() {
        return offsetX;
    }

    public float getOffsetY() {
        return offsetY;
    }

    /**
     * Returns a new array on each call, so callers cannot change the stored resolution through it.
     */
    public float[] getResolution() {
        return new float[]{resolutionX, resolutionY};
    }

    public float getScale() {
        return scale;
    }

    public float getSensitivity() {
        return sensitivity;
    }

    public void setConfig(X86TouchConfig config) {
        if (config != null) {
            this.config = config;
        }
    }

    public void setCursorBitmap(Bitmap cursorBitmap) {
        this.cursorBitmap = cursorBitmap;
        updateMouse();
    }

    public void setForceAbsoluteMode(Boolean forceAbsoluteMode) {
        this.forceAbsoluteMode = forceAbsoluteMode;

        LogUtils.i("TouchUtil setForceAbsoluteMode: " + forceAbsoluteMode);
    }

    /**
     * Scale is recomputed only when the size changes, as the larger ratio. Frame 2560x1440 on a
     * 1280x800 view gives max(2.0, 1.8) = 2.0.
     */
    public void setFrameSize(float resolutionX, float resolutionY) {
        if (this.resolutionX != resolutionX || this.resolutionY != resolutionY) {
            LogUtils.i("TouchUtil setFrameSize resolutionX: " + resolutionX + ". resolutionY: " + resolutionY);
            this.resolutionX = resolutionX;
            this.resolutionY = resolutionY;
            if (viewWidth != 0 && viewHeight != 0) {
                float scaleX = resolutionX / viewWidth;
                float scaleY = resolutionY / viewHeight;
                setScale(Math.max(scaleX, scaleY));
            }
        }
    }

    //init光标位置的时候调用
    public void setInitPoint(Point point) {
        int canvasX, canvasY;//这里的canvasPointX, canvasPointY指相对于canvas的坐标，所以可能比view渲染区域大
        canvasX = (int) (point.x / scale);
        canvasY = (int) (point.y / scale);

        LogUtils.d("setInitPoint canvasPositionX: " + canvasX + " canvasPositionY: " + canvasY);

        View view = videoView.getRenderView().getView();
        if (view == null) {
            return;
        }

        int realX = (int) view.getX();
        int realY = (int) view.getY();

        cursorPoint = new Point(realX + canvasX, realY + canvasY);
        updateMouse();
    }

    //是否显示光标
    public void setIsShowMouse(boolean isShowMouse) {
        // Redraws and logs only when the value actually changes.
        if (this.isShowMouse != isShowMouse) {
            this.isShowMouse = isShowMouse;
            updateMouse();

            LogUtils.i("TouchUtil isShowMouse: " + isShowMouse);
        }
    }

    //设置操作模式
    public void setMouseMode(TouchMode mouseMode) {
        // null is ignored. Switching does not reset activePointerId or a pending press; the next
        // event simply takes the new mode's path.
        if (mouseMode != null) {
            LogUtils.d("change mouseMode: from " + this.mouseMode + " to " + mouseMode);
            this.mouseMode = mouseMode;
        }
    }

    public void setOnCapturedPointerListener(OnCapturedPointerListener capturedPointerListener) {
        this.capturedPointerListener = capturedPointerListener;
    }

    /**
     * Updates and reports only on change. It does not redraw the cursor or rescale offsets already
     * stored.
     */
    public void setScale(float scale) {
        if (scale != this.scale) {
            this.scale = scale;

            LogUtils.i("TouchUtil scale: " + scale);

            Log.touchScale(scale);
        }
    }

    //设置灵敏度，0-6
    public void setSensitivity(float sensitivity) {
        // Out-of-range values are clamped rather than rejected: 8 becomes 6 and -1 becomes 0. The
        // value is stored and reported only when it differs.
        sensitivity = Math.max(sensitivity, 0);
        sensitivity = Math.min(sensitivity, 6);
        if (this.sensitivity != sensitivity) {
            this.sensitivity = sensitivity;
            Log.mouseSensitivity(sensitivity);
        }
    }

    /**
     * Must be called before touch, cursor or capture methods, which dereference this view.
     */
    public void setView(AbsIjkVideoView videoView) {
        this.videoView = videoView;
    }

    /**
     * A zero width or height is ignored and the previous size is kept. Otherwise scale becomes the
     * larger ratio: a 1920x1080 frame on a 960x600 view gives max(2.0, 1.8) = 2.0.
     */
    public void setWebRTCViewSize(int viewWidth, int viewHeight) {
        if (this.viewWidth != viewWidth || this.viewHeight != viewHeight) {
            if (viewWidth != 0 && viewHeight != 0) {
                this.viewWidth = viewWidth;
                this.viewHeight = viewHeight;
                float scaleX = resolutionX / viewWidth;
                float scaleY = resolutionY / viewHeight;
                LogUtils.i("setWebRTCViewSize viewWidth: " + viewWidth + " viewHeight: " + viewHeight + " resolutionX: " + resolutionX + " resolutionY: " + resolutionY);
                setScale(Math.max(scaleX, scaleY));
            }
        }
    }

    //触摸事件
    public boolean touchEvent(MotionEvent motionEvent) {
        // Entry point for touch input. NONE consumes nothing, and the two slide modes have their
        // own handlers. SCREEN, MOUSE and MULTIPLE are handled below, and every path returns
        // false.
        int action = motionEvent.getActionMasked();

        if (mouseMode == TouchMode.TOUCH_MODE_NONE) {
            return false;
        } else if (mouseMode == TouchMode.TOUCH_MODE_SCREEN_SLIDE) {
            return handleScreenSlideTouch(motionEvent);
        } else if (mouseMode == TouchMode.TOUCH_MODE_MOUSE_SLIDE) {
            return handleMouseSlideTouch(motionEvent);
        }

        int actionIndex = motionEvent.getActionIndex();
        int currentPointerId = motionEvent.getPointerId(actionIndex);

        switch (action) {
            case MotionEvent.ACTION_MOVE:
                int pointerCount = motionEvent.getPointerCount();
                for (int i = 0; i < pointerCount; i++) {
                    int x = (int) motionEvent.getX(i);
                    int y = (int) motionEvent.getY(i);

                    int pointerId = motionEvent.getPointerId(i);
                    //当多点触摸的时候，按下和放开的索引都是pointerId
                    if (mouseMode == TouchMode.TOUCH_MODE_MULTIPLE) {
                        //todo 多点还没解决
                        sendTouchEvent(GSSDK.OneInputOPData.InputOP.OP_TOUCH_MOVE, x, y, pointerId, pointerCount, i == motionEvent.getPointerCount() - 1);
                    } else if (pointerId == activePointerId && ignoredPointerId != pointerId) {
                        int deltaX = x - lastTouchX;
                        int deltaY = y - lastTouchY;
                        //在鼠标模式下或屏幕滑动模式下，手指长时间按下，手指移动距离大于5个像素，停止真实鼠标按下操作
                        if ((mouseMode == TouchMode.TOUCH_MODE_MOUSE || mouseMode == TouchMode.TOUCH_MODE_SCREEN_SLIDE) && mouseDownRunnable != null) {
                            if (Math.abs(x - touchDownX) > 5 || Math.abs(y - touchDownY) > 5) {
                                cancelMouseDownRunnable();
                            }
                        }

                        // Relative moves are used when the cursor is hidden and absolute mode is
                        // not forced to TRUE. Otherwise the cursor moves in absolute mode.
                        if (!isShowMouse && !Boolean.TRUE.equals(forceAbsoluteMode)) {
                            sendRelMouseEvent(x - lastTouchX, y - lastTouchY, false);
                        } else {
                            // Mouse mode moves the cursor by the scaled delta, like a trackpad.
                            // Other modes put the cursor under the finger (notLocal) and still
                            // report the scaled delta.
                            if (mouseMode == TouchMode.TOUCH_MODE_MOUSE) {
                                moveCursor(cursorPoint.x, cursorPoint.y, deltaX, deltaY, false, false);
                            } else {
                                moveCursor(x, y, deltaX, deltaY, true, false);
                            }
                        }

                        lastTouchX = x;
                        lastTouchY = y;
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_DOWN:
                if (mouseMode == TouchMode.TOUCH_MODE_MULTIPLE) {
                    sendTouchEvent(GSSDK.OneInputOPData.InputOP.OP_TOUCH_POINT, (int) motionEvent.getX(motionEvent.getActionIndex()), (int) motionEvent.getY(motionEvent.getActionIndex()), currentPointerId, motionEvent.getPointerCount(), true);
                } else {
                    if (activePointerId == -1) {
                        touchDownX = (int) motionEvent.getX(motionEvent.getActionIndex());
                        touchDownY = (int) motionEvent.getY(motionEvent.getActionIndex());
                        lastTouchX = touchDownX;
                        lastTouchY = touchDownY;
                        touchDownTime = SystemClock.uptimeMillis();

                        cancelMouseDownRunnable();
                        // A down outside the render view becomes the ignored pointer and leaves
                        // activePointerId at -1.
                        if (!isInsideView(touchDownX, touchDownY)) {
                            ignoredPointerId = currentPointerId;
                            break;
                        }

                        //如果是屏幕模式
                        activePointerId = currentPointerId;
                        // Screen mode with the cursor shown moves the cursor to the finger without
                        // any offset, then presses left. The matching release is sent on up.
                        if (mouseMode == TouchMode.TOUCH_MODE_SCREEN && isShowMouse) {
                            // 在手指点击的位置显示鼠标移动，然后点击左键
                            moveCursor(touchDownX, touchDownY, 0, 0, true, false);
                            try {
                                // Blocks the calling thread for 5 ms between sending the move and
                                // the press.
                                Thread.sleep(5);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            sendLeftButton(true);
                        } else if (mouseMode == TouchMode.TOUCH_MODE_MOUSE || mouseMode == TouchMode.TOUCH_MODE_SCREEN_SLIDE) {
                            this.mouseDown = false;

                            // The drag press fires only if the finger is held 500 ms without being
                            // lifted or moved more than 5 px.
                            mouseDownRunnable = this::pressMouseForDrag;
                            handler.postDelayed(mouseDownRunnable, 500);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                int x = (int) motionEvent.getX(motionEvent.getActionIndex());
                int y = (int) motionEvent.getY(motionEvent.getActionIndex());

                // An ignored pointer's up only clears the ignore. Ups from non-active pointers,
                // including every pointer in MULTIPLE mode, do nothing.
                if (currentPointerId == ignoredPointerId) {
                    ignoredPointerId = -1;
                    break;
                } else if (currentPointerId != activePointerId) {
                    break;
                }

                activePointerId = -1;
                ignoredPointerId = -1;
                
                if (mouseMode == TouchMode.TOUCH_MODE_SCREEN) {
                    //发送鼠标左键抬起
                    if (isShowMouse) {
                        sendLeftButton(false);
                    } else {
                        // 手指由按下到抬起，间隔时间小于200ms，且手指按下和抬起的位移小于5个像素，模拟鼠标左键点击
                        if (SystemClock.uptimeMillis() - touchDownTime < 200 && Math.abs(x - touchDownX) < 5 && Math.abs(y - touchDownY) < 5) {
                            clickMouseLeft();
                        }
                    }
                } else if (mouseMode == TouchMode.TOUCH_MODE_MOUSE) {
                    // A pending drag press means the finger lifted early, so a full click is sent.
                    // A press that already fired is released instead.
                    if (mouseDownRunnable != null) {
                        cancelMouseDownRunnable();
                        clickMouseLeft();
                    } else {
                        if (mouseDown) {
                            sendLeftButton(false);
                        }
                    }
                }

                break;
        }

        return false;
    }

    //光标移动的偏移量
    public void touchMoveOffset(int offsetX, int offsetY) {
        if (!isShowMouse && !Boolean.TRUE.equals(forceAbsoluteMode)) {
            sendRelMouseEvent(offsetX, offsetY, false);
        } else {
            moveCursor(cursorPoint.x, cursorPoint.y, offsetX, offsetY, false, false);
        }
    }

    /**
     * Offsets are multiplied by the current scale when stored, and later scale changes do not
     * rescale them. An offset of 8 at scale 1.5 is stored as 12.
     */
    public void updateCursorOffset(int offsetX, int offsetY) {
        this.offsetX = offsetX * scale;
        this.offsetY = offsetY * scale;

        updateMouse();
    }

    //光标移动的绝对位置
    public void updateLocalPos(float x, float y) {
        if (!isShowMouse) {
            View renderView = videoView.getRenderView().getView();
            if (renderView != null) {
                int left = renderView.getLeft();
                int top = renderView.getTop();
                cursorPoint.x = (int) x + left;
                cursorPoint.y = (int) y + top;
            }
        }
    }

    //显示光标
    public void updateMouse() {
        ImageView view = videoView.getCursorImageView();
        if (view != null) {
            boolean visible = isShowMouse;
            Bitmap bitmap = cursorBitmap;

            int cursorX = cursorPoint.x;
            int cursorY = cursorPoint.y;

            float offsetX = this.offsetX;
            float offsetY = this.offsetY;
            float scale = this.scale;
            view.post(() -> updateCursorView(visible, view, bitmap, scale, cursorX, offsetX, cursorY, offsetY));
        }
    }

}
