// Stand-in for com.just.agentweb.WebViewClient (AgentWeb is not served by any registry).
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
