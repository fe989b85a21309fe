// Stand-in for com.just.agentweb.WebChromeClient (AgentWeb is not served by any registry).
package com.just.agentweb;

public class WebChromeClient extends android.webkit.WebChromeClient {
}
