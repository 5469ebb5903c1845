/*
 * Handles replies from the WeChat Open SDK inside a short-lived activity. onCreate builds an
 * IWXAPI for appId and passes it the launching intent, and onNewIntent passes it later intents;
 * the SDK then calls onReq or onResp here. An auth response becomes a WXLoginEvent carrying either
 * the auth code or the error code. That event is posted on InputDispatcher before the activity
 * finishes. The helper made in onCreate is released in onDestroy, and every touch is reported to
 * ViewClickTracker first.
 */
package com.braberio.open.at.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import tracking.ViewClickTracker;

import app.marker.Marker;

import event.WXLoginEvent;

import app.nav.UrlCache;

import logging.AppLog;

import bus.InputDispatcher;

import presenter.Destroyable;
import presenter.BasePresenter;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler, Marker {

    public static final String appId = UrlCache.appHost;

    /**
     * Made lazily by ensureAuthHelper and set to null in onDestroy once its own onDestroy has run.
     */
    private Destroyable authHelper;

    /**
     * Stays null until onCreate runs, which is why onNewIntent checks it.
     */
    private IWXAPI wxApi;

    private void ensureAuthHelper() {
        if (authHelper == null) {
            authHelper = new BasePresenter(this);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Tracking happens before dispatch, and super's result is returned unchanged.
        ViewClickTracker.track(motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ensureAuthHelper();
        wxApi = WXAPIFactory.createWXAPI(this, appId, true);
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Destroyable destroyable = authHelper;
        if (destroyable != null) {
            destroyable.onDestroy();
        }
        authHelper = null;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (wxApi != null) {
            wxApi.handleIntent(intent, this);
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        AppLog.log("WXEntryActivity onReq: " + baseReq);
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.i("WX", "WX:微信登录onResp：" + baseResp);
        // Responses of any other type are ignored and leave the activity open.
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                String code = ((SendAuth.Resp) baseResp).code;
                WXLoginEvent wxLoginEvent = new WXLoginEvent(code);
                InputDispatcher.Companion.getInstance().post(wxLoginEvent);
                this.finish();
            } else {
                // Failures carry the SDK error code instead of a code string, for example a
                // cancelled login with ERR_USER_CANCEL.
                WXLoginEvent wxLoginEvent = new WXLoginEvent(baseResp.errCode);
                InputDispatcher.Companion.getInstance().post(wxLoginEvent);
                this.finish();
            }
        }
    }
}
