/*
 * Launches the app as the launcher would and checks that its bridge loads the local origin and
 * serves the web app page.
 */
package com.ixdetra.app;

import static org.junit.Assert.*;

import android.content.pm.PackageInfo;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import java.lang.reflect.Proxy;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void launchShowsTheWebApp() throws Exception {
        var webView = new PackageInfo(); // Robolectric has no WebView
        webView.packageName = "webview";
        webView.versionName = "120";
        // This must run before the activity is built below.
        ShadowWebView.setCurrentWebViewPackage(webView);
        // Resolving the intent through the package manager also checks that the manifest marks
        // MainActivity as the launcher entry.
        var launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.ixdetra.app");
        assertEquals(".MainActivity", launch.getComponent().getShortClassName());
        var bridge = Robolectric.buildActivity(MainActivity.class, launch).setup().get().getBridge();
        assertEquals("https://localhost", bridge.getWebView().getUrl());
        // getUrl yields the root page, and any other call returns an empty map, which serves as
        // empty request headers.
        var index = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { WebResourceRequest.class },
            (p, m, a) -> m.getName().equals("getUrl") ? Uri.parse("https://localhost/") : java.util.Map.of());
        // The whole response body is read as text.
        var page = new String(bridge.getLocalServer().shouldInterceptRequest(index).getData().readAllBytes());
        assertTrue(page.contains("nativeBridge") && page.contains("<title>Program</title>"));
    }
}
