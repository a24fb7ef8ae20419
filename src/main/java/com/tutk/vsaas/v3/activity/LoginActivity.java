/*
 * Runs the OAuth sign-in inside a WebView and, once signed in, hands off to the activity that the
 * subclass names. onCreate takes one of three paths based on the stored Settings. After a logout
 * it loads the logout page, carrying the token and a link back to the login page. With a stored
 * token no older than 7200 seconds it skips straight ahead. Otherwise it loads the login page. The
 * WebViewClient hands any redirect under the domain, other than its own login pages, to the
 * subclass's Login to exchange for tokens. Errors use a single dialog guarded by errorShown, while
 * checkNetwork pings every five seconds and shows or hides the background overlay.
 */
package com.tutk.vsaas.v3.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.tutk.vsaas.v3.R;
import com.tutk.vsaas.v3.Settings;
import com.tutk.vsaas.v3.login.Login;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Subclasses supply the Login, the next activity and an error hook. They may also set the dialog,
 * the transition and the loading view.
 */
public abstract class LoginActivity extends Activity {

    public static final String INTENT_KEY_LOGOUT = "INTENT_KEY_LOGOUT";
    public enum ErrorMessages {
        NONE, LOGIN_FAILED, NO_NETWORK
    }
    private Settings settings;

    private WebView webView;
    private int enterAnimRes, exitAnimRes;
    /**
     * Paths appended to settings.getDomain(). The %s slots take the vendor id, or the token and
     * the encoded next URL.
     */
    private String
            loginUrlFormat = "/oauth/openam/login/?vendor_id=%s&vsaas_appcb=1",
            logoutUrlFormat = "/oauth/openam/logout/?token=%s&next=%s",
            vendorLoginUrlFormat = "/oauth/openam/login/?vendor_id=%s";
    /**
     * A single ping; pingNetwork treats its exit status as the reachability test.
     */
    private final String pingCommand = "/system/bin/ping -c 1 8.8.8.8";

    /**
     * Age in seconds up to which onCreate reuses a stored token instead of loading the login page;
     * 7200 s is two hours.
     */
    private final long tokenTimeoutSeconds = 7200;
    private boolean mIsLogout = false;
    private String token = "";
    private Dialog errorDialog;
    private Timer checkTimer = null;
    private RelativeLayout backgroundLayout;
    private FrameLayout loadingLayout;
    private boolean isPartnerDomain = false;

    private boolean errorShown = false;
    private DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            // Five seconds after the dialog closes, this clears errorShown and restarts
            // checkNetwork. This is the only place polling restarts after checkNetwork cancels its
            // timer on a failure.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    errorShown = false;
                    checkNetwork();
                }
            }, 5000L);
        }
    };

    public abstract Login getLogin();

    public abstract void onErrorMessageListener(ErrorMessages errorMessage);

    public abstract Class getNextActivity();

    /**
     * errorShown stops dialogs stacking. The delayed task in dismissListener and onResume set it
     * back to false.
     */
    private void showErrorDialog() {
        if (errorDialog != null) {
            if (!errorShown) {
                errorDialog.show();
                errorShown = true;
            }
        }
    }

    /**
     * Attaches dismissListener, so dismissing this dialog restarts network polling. Passing null
     * makes showErrorDialog do nothing.
     */
    public void setErrorDialog(Dialog errorDialog) {
        this.errorDialog = errorDialog;
        if (errorDialog != null) {
            errorDialog.setOnDismissListener(dismissListener);
        }
    }

    /**
     * The values are read when onCreate or a successful login moves on. A subclass must call this
     * before super.onCreate for the fast path in onCreate to use them.
     */
    public void setTransition(int enterAnimRes, int exitAnimRes) {
        this.enterAnimRes = enterAnimRes;
        this.exitAnimRes = exitAnimRes;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settings = new Settings(this);
        setContentView(R.layout.activity_login);
        loadingLayout = (FrameLayout) findViewById(R.id.layout_loading);
        backgroundLayout = (RelativeLayout) findViewById(R.id.layout_bg);
        isPartnerDomain = settings.getBoolean("isHpDomain", false);
        webView = (WebView) findViewById(R.id.webview);
        mIsLogout = settings.isLogout();
        Log.d("LoginActivity", "mIsLogout: " + mIsLogout);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(webViewClient);

        token = settings.getToken();

        if (mIsLogout) {
            cancelNotifications();
            String vendor = settings.getVendor();
            // The partner login format is used only when isHpDomain is set and the vendor equals
            // this fixed value; every other case uses the plain login path.
            String url = String.format(settings.getBoolean("isHpDomain", false) && vendor.equals("TiFlx5NVSXas9J8Z73gfdQ==")? loginUrlFormat : "/oauth/login/?vendor_id=%s&vsaas_appcb=1", vendor);
            // Encoded so that the whole login URL fits into the next parameter of the logout URL.
            String next = URLEncoder.encode(settings.getDomain() + url);
            webView.loadUrl(String.format(settings.getDomain() + "/oauth/logout/?token=%s&next=%s", token, next));
            // The token is masked as *** in the log line.
            Log.d("LoginActivity", "mIsLogout: " + String.format(settings.getDomain() + "/oauth/logout/?token=%s&next=%s", "***", next));
            // The token is removed and the logout flag cleared right after the logout page is
            // queued, so the next launch takes the normal branch.
            settings.removeToken();
            settings.setLogout(false);
        } else {

            long tokenTime = settings.getTokenTime();
            Log.d("LoginActivity", "tokenTime: " + tokenTime);
            if (tokenTime != 0) {
                // Both times are turned into whole seconds. Example: a token saved 7300 s ago
                // gives 7300 > 7200, so the login page loads; one saved 3600 s ago goes straight
                // on.
                long time = (System.currentTimeMillis() / 1000) - (tokenTime / 1000);
                Log.d("LoginActivity", "time: " + time);
                if (time > tokenTimeoutSeconds) {
                    String vendor = settings.getVendor();
                    String url = String.format(settings.getBoolean("isHpDomain", false) && vendor.equals("TiFlx5NVSXas9J8Z73gfdQ==") ? loginUrlFormat : "/oauth/login/?vendor_id=%s&vsaas_appcb=1", vendor);
                    Log.d("LoginActivity", "url: " + settings.getDomain() + url);
                    webView.loadUrl(settings.getDomain() + url);
                } else {
                    // The token is still fresh, so the WebView is skipped. finish keeps this
                    // screen out of the back stack.
                    settings.setLogout(false);
                    startActivity(new Intent(this, getNextActivity()));
                    finish();
                    overridePendingTransition(enterAnimRes, exitAnimRes);
                }
            } else {

                // No token time is stored, meaning no earlier sign-in, so the login page loads.
                String vendor = settings.getVendor();
                String url = String.format(settings.getBoolean("isHpDomain", false) && vendor.equals("TiFlx5NVSXas9J8Z73gfdQ==")? loginUrlFormat : "/oauth/login/?vendor_id=%s&vsaas_appcb=1", vendor);
                Log.d("LoginActivity", "url: " + settings.getDomain() + url);
                webView.loadUrl(settings.getDomain() + url);
            }
        }
        webView.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * loadingLayout is looked up in onCreate, so this must be called only after onCreate has run.
     */
    public void setLoadingView(View view) {
        loadingLayout.removeAllViews();
        loadingLayout.addView(view, FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // While paused, showErrorDialog stays blocked until onResume or a dialog dismissal resets
        // errorShown.
        errorShown = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If the dialog is still showing on return, errorShown stays true so the dialog is not
        // shown a second time.
        if (errorDialog == null || !errorDialog.isShowing()) {
            errorShown = false;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the polling timer, whose thread would otherwise keep running and posting to the UI
        // after the activity is gone.
        if (checkTimer != null) {
            checkTimer.cancel();
        }
        super.onDestroy();
    }

    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Hides the overlay when any page finishes loading; a login redirect shows it again
            // while the tokens are fetched.
            backgroundLayout.setVisibility(View.GONE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Re-read on every navigation so that a setting changed since onCreate is used.
            isPartnerDomain = settings.getBoolean("isHpDomain", false);
            if (isLoginRedirectUrl(url)) {
                backgroundLayout.setVisibility(View.VISIBLE);
                // The URL is sent both raw and Base64-encoded. Both outcomes use runOnUiThread
                // because they touch views and start activities.
                getLogin().getToken(url, toBase64(url), isPartnerDomain, new Login.OnLogin() {
                    @Override
                    public void OnSuccess(final Login.User user, int errorCode) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                settings.setLogout(false);
                                // The token and refresh token are saved before moving on, so the
                                // next onCreate finds them.
                                settings.setToken(user.Token, user.RefreshToken);
                                startActivity(new Intent(LoginActivity.this, getNextActivity()));
                                overridePendingTransition(enterAnimRes, exitAnimRes);
                                finish();
                            }
                        });
                    }

                    @Override
                    public void OnFail(String message, int code) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showErrorDialog();
                                onErrorMessageListener(ErrorMessages.LOGIN_FAILED);
                            }
                        });
                    }
                });
            }
            // The navigation is not blocked; the WebView still loads the URL while the token
            // request runs.
            return super.shouldOverrideUrlLoading(view, url);
        }
    };

    /**
     * With Base64.DEFAULT the encoder inserts line breaks and a trailing newline, and these stay
     * in the returned string.
     */
    private String toBase64(String url) {
        return new String(Base64.encode(url.getBytes(), Base64.DEFAULT));
    }

    /**
     * Blocks until ping exits, so it runs only on the timer thread. Exit 0 means a reply came
     * back, and any exception counts as unreachable. The process is destroyed on every path.
     */
    private boolean pingNetwork() {
        Runtime runtime = Runtime.getRuntime();
        Process mIpAddrProcess = null;
        try {
            mIpAddrProcess = runtime.exec(pingCommand);
            int mExitValue = mIpAddrProcess.waitFor();
            return (mExitValue == 0);
        } catch (InterruptedException ignore) {
            ignore.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (mIpAddrProcess != null) {
                mIpAddrProcess.destroy();
            }
        }
        return false;
    }

    /**
     * Replaces any earlier timer, then pings five seconds from now and every five seconds after
     * that. A failure shows the error and the overlay and cancels polling; dismissListener
     * restarts it five seconds after the dialog closes. A success hides the overlay and keeps
     * polling.
     */
    public void checkNetwork() {
        if (checkTimer != null) {
            checkTimer.cancel();
        }
        checkTimer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                final boolean reachable = pingNetwork();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!reachable) {
                            showErrorDialog();
                            onErrorMessageListener(ErrorMessages.NO_NETWORK);
                            backgroundLayout.setVisibility(View.VISIBLE);
                            if (checkTimer!= null) {
                                checkTimer.cancel();
                            }
                        } else {
                            backgroundLayout.setVisibility(View.GONE);
                        }
                    }
                });
            }
        };
        checkTimer.schedule(timerTask, 5000, 5000);
    }

    private void cancelNotifications() {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Clears every notification this app has posted; it is called only on the logout path.
        manager.cancelAll();
    }

    /**
     * Returns true only for a URL under the domain that is not one of the exact strings listed and
     * does not contain the vendor's login URL in either format. Any URL outside the domain gives
     * false. Example: domain + "/somewhere" returns true, while domain +
     * "/oauth/login/?vendor_id=" + vendor + "&vsaas_appcb=1" returns false.
     */
    private boolean isLoginRedirectUrl(String url) {
        Log.d("LoginActivity", "isTokenUrl mDomain login : " + settings.getDomain());

        if (url.equals(settings.getDomain() + "/oauth/logout/?token=%s&next=%s")
                || url.equals(settings.getDomain() + logoutUrlFormat)
                || url.equals(settings.getDomain() + "/oauth/login/?vendor_id=%s")
                || url.equals(settings.getDomain() + vendorLoginUrlFormat)) {
            return false;
        } else if (url.startsWith(settings.getDomain())) {
            if (url.contains(settings.getDomain() + String.format("/oauth/login/?vendor_id=%s&vsaas_appcb=1", settings.getVendor())) ||
                url.contains(settings.getDomain() + String.format(loginUrlFormat, settings.getVendor()))) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

}
