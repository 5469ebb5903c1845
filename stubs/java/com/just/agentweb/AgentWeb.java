// Stand-in for AgentWeb (com.just.agentweb), which no registry serves: builds a WebView inside the
// given parent, with the given clients, and offers the loader, JS-interface, settings and lifecycle
// handles the app uses. The progress indicator is not drawn.
package com.just.agentweb;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

public final class AgentWeb {
    private final WebView webView;

    private AgentWeb(CommonBuilder b) {
        webView = new WebView(b.activity);
        if (b.webViewClient != null) webView.setWebViewClient(b.webViewClient);
        if (b.webChromeClient != null) webView.setWebChromeClient(b.webChromeClient);
        b.parent.addView(webView, b.layoutParams);
    }

    public static AgentBuilder with(Fragment fragment) {
        return new AgentBuilder(fragment.requireActivity());
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public final class UrlLoader {
        public void loadUrl(String url) { webView.loadUrl(url); }
        public void postUrl(String url, byte[] params) { webView.postUrl(url, params); }
        public void reload() { webView.reload(); }
    }

    public final class JsInterfaceHolder {
        @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
        public JsInterfaceHolder addJavaObject(String name, Object object) {
            webView.getSettings().setJavaScriptEnabled(true);
            webView.addJavascriptInterface(object, name);
            return this;
        }
    }

    public final class WebCreator {
        public WebView getWebView() { return webView; }
    }

    public final class AgentWebSettings {
        public WebSettings getWebSettings() { return webView.getSettings(); }
    }

    public final class WebLifeCycle {
        public void onResume() { webView.onResume(); }
        public void onPause() { webView.onPause(); }
        public void onDestroy() {
            if (webView.getParent() instanceof ViewGroup) ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
        }
    }

    public UrlLoader getUrlLoader() { return new UrlLoader(); }
    public JsInterfaceHolder getJsInterfaceHolder() { return new JsInterfaceHolder(); }
    public WebCreator getWebCreator() { return new WebCreator(); }
    public AgentWebSettings getAgentWebSettings() { return new AgentWebSettings(); }
    public WebLifeCycle getWebLifeCycle() { return new WebLifeCycle(); }

    public static final class AgentBuilder {
        private final Activity activity;

        AgentBuilder(Activity activity) { this.activity = activity; }

        public IndicatorBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            CommonBuilder b = new CommonBuilder(activity);
            b.parent = parent;
            b.layoutParams = layoutParams;
            return new IndicatorBuilder(b);
        }
    }

    public static final class IndicatorBuilder {
        private final CommonBuilder builder;

        IndicatorBuilder(CommonBuilder builder) { this.builder = builder; }

        public CommonBuilder useDefaultIndicator(int color, int heightDp) { return builder; }
        public CommonBuilder useDefaultIndicator() { return builder; }
        public CommonBuilder closeIndicator() { return builder; }
    }

    public static final class CommonBuilder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private android.webkit.WebChromeClient webChromeClient;
        private android.webkit.WebViewClient webViewClient;

        CommonBuilder(Activity activity) { this.activity = activity; }

        public CommonBuilder setWebChromeClient(android.webkit.WebChromeClient client) { webChromeClient = client; return this; }
        public CommonBuilder setWebViewClient(android.webkit.WebViewClient client) { webViewClient = client; return this; }
        public PreAgentWeb createAgentWeb() { return new PreAgentWeb(this); }
    }

    public static final class PreAgentWeb {
        private final CommonBuilder builder;
        private AgentWeb agentWeb;

        PreAgentWeb(CommonBuilder builder) { this.builder = builder; }

        public PreAgentWeb ready() {
            if (agentWeb == null) agentWeb = new AgentWeb(builder);
            return this;
        }

        public AgentWeb get() { return ready().agentWeb; }

        public AgentWeb go(String url) {
            AgentWeb web = get();
            if (url != null) web.webView.loadUrl(url);
            return web;
        }
    }
}
