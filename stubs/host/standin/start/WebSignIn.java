// Stands in for the page loading of Android's WebView, which Robolectric's WebView does not do, for
// the sign-in page (IoTIdSignInActivity): it requests the URL the screen's WebView was asked to load
// from the backend stand-in, follows the redirects, keeps the cookies the pages set in CookieManager
// and tells the screen's WebViewClient, as a WebView would.
package standin.start;

import android.app.Activity;
import android.net.Uri;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowWebView;

public final class WebSignIn {
    private static final int MAX_REDIRECTS = 10;

    private WebSignIn() {
    }

    /** Loads what the activity's WebView was last asked to load; returns the URL the load ended at. */
    public static String complete(Activity activity) throws IOException {
        WebView view = Screens.find(activity.getWindow().getDecorView(), WebView.class);
        ShadowWebView shadow = Shadows.shadowOf(view);
        WebViewClient client = shadow.getWebViewClient();
        Map<String, String> headers = shadow.getLastAdditionalHttpHeaders();
        String url = shadow.getLastLoadedUrl();
        for (int hop = 0; ; hop++) {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setInstanceFollowRedirects(false);
            if (headers != null) headers.forEach(connection::setRequestProperty);
            String cookie = CookieManager.getInstance().getCookie(url);
            if (cookie != null) connection.setRequestProperty("Cookie", cookie);
            int status = connection.getResponseCode();
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                if ("Set-Cookie".equalsIgnoreCase(header.getKey())) {
                    for (String value : header.getValue()) CookieManager.getInstance().setCookie(url, value);
                }
            }
            String location = connection.getHeaderField("Location");
            try (InputStream body = status < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                if (body != null) body.readAllBytes();
            }
            if (status / 100 != 3 || location == null || hop == MAX_REDIRECTS) break;
            url = new URL(new URL(url), location).toString();
            // A server redirect is offered to the app as a navigation, as WebView does since API 24.
            if (client.shouldOverrideUrlLoading(view, request(url))) return url;
        }
        client.onPageStarted(view, url, null);
        client.onPageFinished(view, url);
        return url;
    }

    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return Uri.parse(url);
            }

            @Override
            public boolean isForMainFrame() {
                return true;
            }

            @Override
            public boolean isRedirect() {
                return true;
            }

            @Override
            public boolean hasGesture() {
                return false;
            }

            @Override
            public String getMethod() {
                return "GET";
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return new HashMap<>();
            }
        };
    }
}
