package app.launch;

import android.content.Context;

import com.ralnevan.insight.CrashType;

import app.crash.BlockCallback;

/** The disposer of crashes within the launch window: reported as launch crashes. */
public class LaunchCallback extends BlockCallback {
    public LaunchCallback(Context context) {
        super(context, CrashType.LAUNCH);
    }
}
