// Stand-in for AgentWeb's WebChromeClient (com.just.agentweb), which no registry serves.
package com.just.agentweb;

public class WebChromeClient extends android.webkit.WebChromeClient {
}
