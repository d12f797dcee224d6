// Stand-in for Capacitor's BridgeActivity (the host that loads the web app into a WebView).
// Capacitor's Android library is not served as a jar or AAR on Maven Central, and its source
// needs the androidx stack, whose resources do not link with Debian's aapt. MainActivity only
// extends this class and calls super.onCreate, so a plain Activity stands in for it.
package com.getcapacitor;

import android.app.Activity;
import android.os.Bundle;

public class BridgeActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Only the plain Activity lifecycle runs here, whereas Capacitor's BridgeActivity.onCreate
        // also builds the bridge and loads its WebView, so no WebView or plugin exists during
        // these tests.
        super.onCreate(savedInstanceState);
    }
}
