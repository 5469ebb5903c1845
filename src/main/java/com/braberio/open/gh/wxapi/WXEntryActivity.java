/*
 * Acts as the activity the WeChat Open SDK delivers results to. onCreate creates the IWXAPI for
 * appId and hands it the start intent, and onNewIntent hands it any intent that arrives while the
 * activity is alive. The SDK answers through onReq or onResp. Successful authorisation dispatches
 * a WXLoginEvent with the SendAuth code through InputDispatcher, and a failure dispatches one with
 * the error code; both then finish the activity. A DefaultAuthHelper lives from onCreate to
 * onDestroy, and touches pass through ViewClickTracker.
 */
package com.braberio.open.gh.wxapi;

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

import auth.AuthHelper;
import auth.DefaultAuthHelper;

import event.WXLoginEvent;

import app.nav.UrlCache;

import logging.AppLog;

import screen.ScreenMarker;

import dispatch.InputDispatcher;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler, ScreenMarker {

    public static final String appId = UrlCache.appHost;

    private AuthHelper authHelper;

    private IWXAPI wxApi;

    /**
     * Builds a DefaultAuthHelper only when none exists, so repeated calls keep one instance.
     */
    private void ensureAuthHelper() {
        if (authHelper == null) {
            authHelper = new DefaultAuthHelper(this);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        ViewClickTracker.track(motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ensureAuthHelper();
        wxApi = WXAPIFactory.createWXAPI(this, appId, true);
        // The intent that started the activity is parsed here, and the SDK calls back into this
        // activity.
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AuthHelper destroyable = authHelper;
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
        // Requests are only logged; nothing finishes the activity.
        AppLog.log("WXEntryActivity onReq: " + baseReq);
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.i("WX", "WX:微信登录onResp：" + baseResp);
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                // The cast is valid because the type check above matched COMMAND_SENDAUTH.
                String code = ((SendAuth.Resp) baseResp).code;
                WXLoginEvent wxLoginEvent = new WXLoginEvent(code);
                InputDispatcher.getInstance().dispatch(wxLoginEvent);
                // finish runs after dispatch, so the event is sent before the activity closes.
                this.finish();
            } else {
                WXLoginEvent wxLoginEvent = new WXLoginEvent(baseResp.errCode);
                InputDispatcher.getInstance().dispatch(wxLoginEvent);
                this.finish();
            }
        }
    }
}
