/*
 * Tests the launcher's sign-in flow under Robolectric against the Backend. Covered are the web
 * sign-in, the terms screen and its asset page, the tabs of the main screen, the rejection of a
 * stored token, push endpoint registration and declining the terms. The helpers chain in order:
 * `launch` opens the sign-in screen, `signIn` completes the web sign-in and returns the terms
 * screen, and `acceptTerms` taps next and returns the screen after it. Each test starts the
 * Backend before it runs and closes its screens after.
 */
package com.au.gartanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.webkit.WebView;
import com.au.gartanix.ui.SignInActivity;
import com.au.gartanix.withhome.ui.JHomeSignInActivity;
import com.au.meldario.data.storage.Installation;
import com.au.meldario.presentation.screen.eula.AgreementsActivity;
import com.au.meldario.presentation.screen.main.MainActivity;
import com.au.meldario.presentation.screen.signin.IoTIdSignInActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import standin.backend.Backend;
import standin.start.Screens;
import standin.start.WebSignIn;

/** Sign-in, terms, session and push, from the launcher, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SignInJobsTest {
    /**
     * The URL form a WebView uses for files in the app's assets. Stripping it at the open call
     * below turns the loaded address into a path the AssetManager accepts.
     */
    private static final String ASSETS = "file:///android_asset/";
    private final Screens screens = new Screens();

    @Before
    public void startBackend() throws Exception {
        Backend.start();
    }

    @After
    public void closeScreens() {
        // Closes whatever the test started, so screens do not carry over into the next test.
        screens.close();
    }

    private static Installation installation() {
        return new Installation(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()));
    }

    /** The launcher's sign-in screen. */
    private Activity launch() {
        screens.launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SignInActivity.class));
        return screens.next();
    }

    /** Taps the IoT ID button, signs in on the stand-in's page, and returns the screen that follows. */
    private Activity signIn() throws Exception {
        Activity signInScreen = launch();
        // The launcher's sign-in screen resolves to this sign-in activity.
        assertTrue(signInScreen instanceof JHomeSignInActivity);
        signInScreen.findViewById(R.id.sign_in_button_iotid).performClick();
        Activity page = screens.next();
        assertTrue(page instanceof IoTIdSignInActivity);
        // The web sign-in page opens the authorize endpoint on the local backend's address and
        // port.
        assertEquals("http://127.0.0.1:18080/openid/authorize",
                shadowOf(Screens.find(page.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());
        WebSignIn.complete(page);
        // The page closes itself once sign-in completes.
        assertTrue(page.isFinishing());
        return screens.next();
    }

    private Activity acceptTerms() throws Exception {
        Activity terms = signIn();
        terms.findViewById(R.id.next_btn).performClick();
        return screens.next();
    }

    @Test
    public void signInStoresTheSessionAndOpensTheTerms() throws Exception {
        Activity terms = signIn();
        assertTrue(terms instanceof AgreementsActivity);
        // The token stored on the phone must be one of the sessions the backend issued.
        assertTrue(Backend.state().sessions.contains(installation().getToken()));
        // The terms page is the app's own asset.
        String page = shadowOf(Screens.find(terms.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
        assertTrue(page, page.startsWith(ASSETS));
        // Opens the same file the WebView loaded, so the page text can be checked even though
        // Robolectric renders nothing.
        try (InputStream in = terms.getAssets().open(page.substring(ASSETS.length()))) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("利用規約"));
        }
    }

    @Test
    public void acceptingTheTermsOpensTheMainScreenWithItsTabs() throws Exception {
        Activity main = acceptTerms();
        assertTrue(main instanceof MainActivity);
        Menu tabs = Screens.find(main.getWindow().getDecorView(), BottomNavigationView.class).getMenu();
        for (int tab : new int[] {R.id.navigation_home, R.id.navigation_device, R.id.navigation_denka,
                R.id.navigation_remocon, R.id.navigation_scene}) {
            // `findItem` returns null for an id the menu lacks, so each of the five tabs must be
            // present.
            assertNotNull(tabs.findItem(tab));
        }
    }

    @Test
    public void aStoredTokenTheBackendRejectsLeadsBackToSignIn() {
        // Stored before launch, so the app starts with a session the backend does not know.
        installation().setToken("expired");
        launch();
        // The rejection comes back after the app has moved on from the sign-in screen.
        Activity screen;
        // Screens are taken one by one until a sign-in screen appears again or none are left; for
        // example, sign-in, then main, then sign-in again ends on the third screen.
        do {
            screen = screens.next();
        } while (screen != null && !(screen instanceof SignInActivity));
        // Null here means the flow never returned to sign-in.
        assertNotNull(screen);
        // The rejected token is removed from storage.
        assertNull(installation().getToken());
    }

    @Test
    public void thePushEndpointIsRegisteredWithTheBackend() throws Exception {
        assertTrue(acceptTerms() instanceof MainActivity);
        // Firebase hands the app its token through the messaging service.
        Robolectric.setupService(ReceiveFcmService.class).onNewToken("fcm-token");
        // Both endpoints are awaited: a call still on its way would reach the next test's backend.
        assertTrue(Screens.await(() -> Backend.state().pushEndpoints.values().stream()
                .anyMatch(e -> "fcm-token".equals(e.get("deviceToken")))
                && Backend.state().partnerPushEndpoints.values().stream()
                .anyMatch(e -> "fcm-token".equals(e.get("deviceToken"))), 10_000));
    }

    /** The harmless mistake: declining the terms signs out and returns to sign-in. */
    @Test
    public void decliningTheTermsSignsOut() throws Exception {
        Activity terms = signIn();
        // The cancel button declines the terms.
        terms.findViewById(R.id.cancel_btn).performClick();
        assertTrue(screens.next() instanceof SignInActivity);
        assertTrue(terms.isFinishing());
        // Declining also clears the stored session token.
        assertNull(installation().getToken());
    }
}
