// Stand-in for AgentWeb's WebViewClient (com.just.agentweb), which no registry serves.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
