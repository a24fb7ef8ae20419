/*
 * Drives the app from its launcher under Robolectric through sign-in, the terms and the first-run
 * tutorial, then exercises the main screen. The tests cover the drawer's entries, push taps,
 * Remote Config flags, sign-out, deep-link account linking and the partner card. Each test starts
 * the Backend first, and the `signIn` and `main` helpers chain `screens.next()` calls in a fixed
 * order: sign-in screen, web sign-in page, terms, main screen, tutorial. The `screens` field
 * yields each started screen in turn and keeps in `outside` the intents the app sends to other
 * apps; tests compare those intents with expected addresses. Helpers find views by type, text or
 * data binding, and `Screens.await` polls for results that arrive asynchronously.
 */
package com.au.gartanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import androidx.appcompat.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import com.au.gartanix.databinding.LayoutDrawerBinding;
import com.au.gartanix.ui.SignInActivity;
import com.au.gartanix.withhome.CorporationConfigLoader;
import com.au.gartanix.withhome.ui.InquiryActivity;
import com.au.meldario.application.HomeApp;
import com.au.meldario.data.storage.Installation;
import com.au.meldario.presentation.screen.accountlink.AccountLinkActivity;
import com.au.meldario.presentation.screen.camera.CameraDetailActivity;
import com.au.meldario.presentation.screen.denka.AppSteps;
import com.au.meldario.presentation.screen.eula.EULAActivity;
import com.au.meldario.presentation.screen.info.InfoActivity;
import com.au.meldario.presentation.screen.initial.InitialTutorialActivity;
import com.au.meldario.presentation.screen.logout.LogoutActivity;
import com.au.meldario.presentation.screen.failure.ErrorCodeDialogFragment;
import com.au.meldario.presentation.screen.failure.MultiContractOwnerWarningActivity;
import com.au.meldario.presentation.screen.main.MainActivity;
import com.au.meldario.presentation.screen.secom.SecomSignupDialogFragment;
import com.au.meldario.presentation.screen.secom.SecomSupportDialogFragment;
import com.au.meldario.presentation.screen.troublesupport.TroubleSupportMenuActivity;
import com.au.meldario.presentation.screen.troublesupport.TroubleSupportPromotionActivity;
import com.au.meldario.presentation.screen.version.VersionsActivity;
import com.au.meldario.presentation.view.SorryActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import standin.backend.AccountLinkArea;
import standin.backend.Backend;
import standin.start.Screens;
import standin.start.WebSignIn;

/** The push tap, tutorial, the drawer's entries, account link, maintenance and SECOM, from the launcher. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DrawerJobsTest {
    /**
     * Every key that a test in this class sets through `FirebaseRemoteConfig.setValue`.
     * `clearRemoteConfig` resets each one to null after every test, so a flag such as
     * maintenanceFlag cannot leak into the next test's launch.
     */
    private static final String[] REMOTE_KEYS = {"noticeUpdateDate", "maintenanceFlag", "maintenanceMessage", "minimumVersion"};
    /**
     * JUnit makes a new instance of the class per test, so each test follows only the screens it
     * started itself.
     */
    private final Screens screens = new Screens();

    @Before
    public void startBackend() throws Exception {
        // Runs before anything else in the test, so that the requests the sign-in and main screens
        // send already have a backend to answer them.
        Backend.start();
        // The loader is a process-wide object holding the first app's properties; each test has a new app.
        CorporationConfigLoader.INSTANCE.setServiceProperties(HomeApp.Companion.getInstance().getServiceProperties());
    }

    @After
    public void clearRemoteConfig() {
        // Runs after each test, whether it passed or failed, for each key.
        for (String key : REMOTE_KEYS) FirebaseRemoteConfig.setValue(key, null);
    }

    private static Installation installation() {
        // A new wrapper is built on every call, so each read sees whatever the app has stored by
        // then: the session token, the tutorial flag or the news date last read.
        return new Installation(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()));
    }

    /** Signs in from the launcher, accepts the terms and returns the next screen (the main one). */
    private Activity signIn() throws Exception {
        // The same action and category the home screen uses to start the app.
        return signIn(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    /**
     * Accepts any intent, such as a deep-link VIEW intent, and forces its component to
     * SignInActivity, so the deep link's data rides along into sign-in.
     */
    private Activity signIn(Intent launcher) throws Exception {
        // The order of the steps below is fixed: each `screens.next()` is taken to be the screen
        // the previous tap opened, so a new screen in the flow would shift every later step.
        screens.launch(launcher.setClass(RuntimeEnvironment.getApplication(), SignInActivity.class));
        // The first screen is the sign-in choice; its IoT ID button opens the web sign-in page.
        screens.next().findViewById(R.id.sign_in_button_iotid).performClick();
        // Completes the web sign-in on the page that just opened.
        WebSignIn.complete(screens.next());
        // The screen after sign-in is the terms screen, and its next button accepts them.
        screens.next().findViewById(R.id.next_btn).performClick();
        // Returns the screen that accepting the terms opens.
        return screens.next();
    }

    /** The main screen after the first-run tutorial, finished by its page's script. */
    private MainActivity main() throws Exception {
        // Fails with a ClassCastException if the screen after the terms is not the main screen.
        MainActivity main = (MainActivity) signIn();
        // On the first run the tutorial opens over the main screen, so it is the next started
        // screen.
        finishTutorial(screens.next());
        screens.next(1_000); // hands the tutorial's result to the main screen
        main.getWindow().getDecorView().dispatchWindowFocusChanged(true); // as the system does once it shows
        // Ending the tutorial selects the device tab. The test polls for up to 5000 ms and fails
        // if the tab is not selected by then.
        assertTrue(Screens.await(() -> tab(main) == R.id.navigation_device, 5_000));
        return main;
    }

    /** What the tutorial page does at its end: it calls AndroidJsInterface.finish(). */
    private static void finishTutorial(Activity tutorial) throws Exception {
        // Guards against the flow having opened some other screen, since the calls below only make
        // sense on the tutorial's WebView.
        assertTrue(tutorial instanceof InitialTutorialActivity);
        // Robolectric's WebView shadow keeps the objects registered with addJavascriptInterface,
        // so this is the same object the page script would call.
        Object js = shadowOf(web(tutorial)).getJavascriptInterface("AndroidJsInterface");
        // Reflection is used because the test has no compile-time type for the interface object;
        // only the public no-argument `finish` method is looked up.
        Method finish = js.getClass().getMethod("finish");
        finish.invoke(js);
    }

    private static WebView web(Activity activity) {
        // Searches the screen's whole view tree rather than a fixed id, so it works for each
        // screen here that hosts a WebView.
        return Screens.find(activity.getWindow().getDecorView(), WebView.class);
    }

    private static LayoutDrawerBinding drawer(Activity main) {
        // Reads the data binding attached to the drawer's root view. If the view was not inflated
        // through data binding the result is null, and the callers then fail on first use.
        return DataBindingUtil.getBinding(main.findViewById(R.id.left_drawer));
    }

    private static int tab(Activity main) {
        // Reads the selected item id of the bottom navigation, which the tests compare with the
        // `R.id.navigation_*` ids.
        return ((BottomNavigationView) main.findViewById(R.id.navigation)).getSelectedItemId();
    }

    /** Taps the submenu row of a drawer setting menu that reads text. */
    private static void tapSubmenu(View menu, String text) {
        // The label's TextView is usually not the clickable part of a row.
        View row = findText(menu, text);
        // The label text doubles as the failure message, so a missing or renamed entry names
        // itself.
        assertNotNull(text, row);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        // Clicks the nearest ancestor that has a click listener, which is the row as a user would
        // tap it.
        row.performClick();
    }

    private static View findText(View root, String text) {
        // `contentEquals` compares any CharSequence, so styled (Spanned) text with the same
        // characters also matches.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        // Depth-first and in child order: the first match is returned, and later views with the
        // same text are never reached.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        // Null when neither this view nor any of its descendants shows the text.
        return null;
    }

    /** The tutorial's end opens the device tab; a page that fails to load opens Home. */
    @Test
    public void theTutorialOpensTheDeviceTabOrHomeWhenItsPageFails() throws Exception {
        // Signs in only, without the tutorial, so the tutorial is still pending when the main
        // screen shows.
        Activity main = signIn();
        Screens.find(main.getWindow().getDecorView(), BottomNavigationView.class).findViewById(R.id.navigation_scene).performClick();
        // Tapping the scene tab makes the tutorial the next started screen.
        Activity tutorial = screens.next();
        // Reports a load error to the tutorial's own WebViewClient, as a failed page load would.
        shadowOf(web(tutorial)).getWebViewClient().onReceivedError(web(tutorial), -2, "offline", "x");
        // The result is ignored; the call only lets the tutorial's failure reach the main screen.
        screens.next(1_000);
        // Both must hold: the Home tab is selected and the tutorial counts as done even though its
        // page never loaded.
        assertTrue(Screens.await(() -> tab(main) == R.id.navigation_home && installation().isTutorialDone(), 5_000));
    }

    /** An alert push posts a notification whose tap opens the device list, then the camera. */
    @Test
    public void tappingACameraAlertOpensTheDeviceListAndTheCamera() throws Exception {
        // The full flow, including the tutorial, so no tutorial screen is waiting when the
        // notification is tapped.
        main();
        // Calls the messaging service directly with the data payload a push would carry, including
        // the target, camera uid and names.
        Robolectric.setupService(ReceiveFcmService.class).onMessageReceived(new RemoteMessage.Builder("app")
                .setData(Map.of("alert", "Motion at the door", "target", "cameraDetail", "uid", "CAM1",
                        "cameraName", "Door", "productName", "OutdoorCamera01")).build());
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The first notification posted, which is the only one this test expects.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        // The push's alert text becomes the notification body.
        assertEquals("Motion at the door", shadowOf(notification).getContentText().toString());
        // The tap's PendingIntent starts a stack of screens; Robolectric keeps its intents in
        // order, with the bottom of the stack first.
        List<Intent> taps = List.of(shadowOf(notification.contentIntent).getSavedIntents());
        // Two screens: index 0 is the device list under index 1, the camera detail on top.
        assertEquals(2, taps.size());
        assertEquals(CameraDetailActivity.class.getName(), taps.get(1).getComponent().getClassName());
        // Only the bottom intent is launched here; it must open the main screen on the device tab.
        Activity list = screens.launch(taps.get(0));
        assertTrue(Screens.await(() -> tab(list) == R.id.navigation_device, 5_000));
    }

    /** The news badge follows Remote Config's date until the news screen is opened. */
    @Test
    public void newsBadgeShowsUntilTheNewsAreRead() throws Exception {
        // Set before the main screen starts, so its first read of the date already sees a value
        // that differs from the stored date last read.
        FirebaseRemoteConfig.setValue("noticeUpdateDate", "2026-12-01");
        MainActivity main = main();
        View badge = drawer(main).drawerNewsItem.getViewBadge();
        assertTrue(Screens.await(() -> badge.getVisibility() == View.VISIBLE, 5_000));
        // Opening the news entry stores the current date as read.
        drawer(main).drawerNewsItem.performClick();
        Activity news = screens.next();
        assertTrue(news instanceof InfoActivity);
        // The news page is loaded with the app's service id as a query parameter.
        assertTrue(shadowOf(web(news)).getLastLoadedUrl().endsWith("pages/info_url?serviceId=0011"));
        assertEquals("2026-12-01", installation().getReadedNoticeUpdateDate());
        // Loads another page, as a link inside the news would.
        web(news).loadUrl(main.getString(R.string.help_url)); // a link in the news
        new Instrumentation().callActivityOnPause(news);
        new Instrumentation().callActivityOnResume(news); // back from another app
        // After a pause and a resume the screen keeps the page it was on rather than reloading the
        // news page.
        assertEquals(main.getString(R.string.help_url), shadowOf(web(news)).getLastLoadedUrl());
        // Resuming the main screen compares the dates again; now that they match, the badge is
        // hidden.
        new Instrumentation().callActivityOnResume(main); // back from the news screen
        assertTrue(Screens.await(() -> badge.getVisibility() == View.GONE, 5_000));
    }

    /** Each drawer entry opens its screen or the browser at its address. */
    @Test
    public void drawerEntriesOpenTheirScreensAndPages() throws Exception {
        MainActivity main = main();
        LayoutDrawerBinding drawer = drawer(main);
        // An app entry holds its layout once, the copy that shows its icon and word.
        assertEquals(1, drawer.drawerMyauMenu.getChildCount());
        // Inquiry opens an in-app screen whose WebView loads the address, so it adds no browser
        // intent to `outside`.
        drawer.inquiryItem.performClick();
        Activity inquiry = screens.next();
        assertTrue(inquiry instanceof InquiryActivity);
        assertEquals("https://www.company.example/", shadowOf(web(inquiry)).getLastLoadedUrl());
        // This entry and the next four each send a browser intent. Their order of taps fixes the
        // order of `pages` below.
        drawer.ownersSiteItem.performClick();
        drawer.drawerHelpItem.performClick();
        drawer.drawerPurcahseDeviceItem.performClick();
        tapSubmenu(drawer.drawerAccountSettingMenu, "家族登録");
        tapSubmenu(drawer.drawerAccountSettingMenu, "解約");
        tapSubmenu(drawer.drawerOtherMenu, "利用規約");
        // The terms entry opens an in-app screen rather than a page.
        assertTrue(screens.next() instanceof EULAActivity);
        tapSubmenu(drawer.drawerOtherMenu, "バージョン情報");
        assertTrue(screens.next() instanceof VersionsActivity);
        drawer.drawerTroubleSupport.performClick();
        assertTrue(screens.next() instanceof TroubleSupportPromotionActivity);
        // In tap order: owners' site, help, purchase, family registration (家族登録) and cancellation
        // (解約).
        String[] pages = {"https://www.company.example/", main.getString(R.string.help_url), "https://shop.example/",
                "https://id.partner.example/pidefront/pidephp/index.php", main.getString(R.string.cancellation_url)};
        // List equality: any extra, missing or reordered VIEW intent fails, not only a wrong
        // address.
        assertEquals(Stream.of(pages).map(Uri::parse).toList(), screens.outside.stream()
                .filter(i -> Intent.ACTION_VIEW.equals(i.getAction())).map(Intent::getData).toList());
    }

    /**
     * A premium contract's trouble support entry, read on the open drawer's own opaque panel, opens the
     * support menu, whose key request calls its number.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void premiumTroubleSupportCallsTheSupportNumber() throws Exception {
        // Added before the main screen loads the contract, so the drawer is built for a premium
        // plan.
        Backend.state().serviceOptions.add(Map.of("id", "00000001", "name", "Premium"));
        MainActivity main = main();
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        // The condition is true at once; the call only lets the drawer's queued layout run before
        // its panel is read.
        Screens.await(() -> true, 0);
        Drawable panel = main.findViewById(R.id.left_drawer).getBackground();
        // An alpha of 255 means the panel is fully opaque, so the content behind the drawer cannot
        // show through it.
        assertTrue(panel instanceof ColorDrawable && Color.alpha(((ColorDrawable) panel).getColor()) == 255);
        String support = AppSteps.wordOn(drawer(main).drawerTroubleSupport.findViewById(R.id.title));
        // The support entry must show its own title, not the same word as the purchase entry.
        assertNotEquals(support, AppSteps.wordOn(drawer(main).drawerPurcahseDeviceItem.findViewById(R.id.title)));
        drawer(main).drawerTroubleSupport.performClick();
        Activity menu = screens.next();
        assertTrue(menu instanceof TroubleSupportMenuActivity);
        RecyclerView list = menu.findViewById(R.id.menulist);
        // A RecyclerView only creates holders for laid-out rows, so the test scrolls and retries
        // until row 5 has a holder or 5000 ms pass.
        assertTrue(Screens.await(() -> {
            list.scrollToPosition(5);
            return list.findViewHolderForAdapterPosition(5) != null;
        }, 5_000));
        list.findViewHolderForAdapterPosition(5).itemView.performClick(); // the key
        assertTrue(Screens.await(() -> menu.findViewById(R.id.support_request_button) != null, 5_000));
        menu.findViewById(R.id.support_request_button).performClick(); // サポート依頼
        assertTrue(Screens.await(() -> menu.findViewById(R.id.agree_button) != null, 5_000));
        // Granted before agreeing, so the confirmation leads to a direct call rather than a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        menu.findViewById(R.id.agree_button).performClick();
        assertTrue(Screens.await(() -> ShadowDialog.getLatestDialog() != null, 5_000));
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The result is ignored; the call gives the call intent time to be sent.
        screens.next(1_000);
        // `orElse("")` turns a missing call intent into an empty string, which fails the match
        // below and shows as the failure message.
        String call = screens.outside.stream().filter(i -> Intent.ACTION_CALL.equals(i.getAction()))
                .findFirst().map(Intent::getDataString).orElse("");
        // Any digits are accepted after `tel:`; the test checks the form, not the number itself.
        assertTrue(call, call.matches("tel:[0-9]+"));
    }

    /** The tutorial page comes from the backend through the screen's own client and holds the link that ends it. */
    @Test
    public void theTutorialPageHoldsTheLinkThatEndsIt() throws Exception {
        // Signs in without finishing the tutorial, so the tutorial is the next screen.
        signIn();
        WebView web = web(screens.next());
        // The address the tutorial screen asked its WebView to load.
        Uri url = Uri.parse(shadowOf(web).getLastLoadedUrl());
        // Calls the screen's own client for a plain main-frame GET with no headers, so the page
        // body comes through the same path the WebView would use.
        WebResourceResponse page = shadowOf(web).getWebViewClient().shouldInterceptRequest(web, new WebResourceRequest() {
            public Uri getUrl() { return url; }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        });
        // Throws a NullPointerException instead if the client returns no response for the address.
        assertNotNull(page.getData());
        // The page must contain the script call that `finishTutorial` imitates, which keeps that
        // helper tied to the real page.
        assertTrue(new String(page.getData().readAllBytes(), StandardCharsets.UTF_8).contains("AndroidJsInterface.finish()"));
    }

    /** Signing out removes the push endpoints and the session, and returns to sign-in. */
    @Test
    public void signingOutUnregistersAndReturnsToSignIn() throws Exception {
        MainActivity main = main();
        // Hands the app a push token the way Firebase does, which makes it register its push
        // endpoints.
        Robolectric.setupService(ReceiveFcmService.class).onNewToken("fcm-token");
        // Waits up to 10000 ms, so the removal checked below starts from endpoints that really
        // exist.
        assertTrue(Screens.await(() -> !Backend.state().pushEndpoints.isEmpty(), 10_000));
        // Logout (ログアウト) sits in the account settings submenu.
        tapSubmenu(drawer(main).drawerAccountSettingMenu, "ログアウト");
        Activity logout = screens.next();
        assertTrue(logout instanceof LogoutActivity);
        logout.findViewById(R.id.yes_btn).performClick();
        // The logout screen's next button only appears once sign-out has finished, so the backend
        // checks below run after it.
        assertTrue(Screens.await(() -> logout.findViewById(R.id.next_btn) != null, 10_000));
        assertTrue(Backend.state().pushEndpoints.isEmpty());
        // Both endpoint lists, the app's own and the partner's, must be emptied.
        assertTrue(Backend.state().partnerPushEndpoints.isEmpty());
        logout.findViewById(R.id.next_btn).performClick();
        assertTrue(screens.next() instanceof SignInActivity);
        // The locally stored session token is cleared as well.
        assertNull(installation().getToken());
    }

    /** A maintenance flag opens the sorry screen (and a higher minimum version asks to update, below). */
    @Test
    public void maintenanceOpensTheSorryScreen() throws Exception {
        // Both values are set before the sign-in screen starts, because the flags are read at
        // launch.
        FirebaseRemoteConfig.setValue("maintenanceFlag", "1");
        FirebaseRemoteConfig.setValue("maintenanceMessage", "Down for maintenance");
        // A plain intent to the sign-in screen, without the launcher category, is enough to
        // trigger the check.
        screens.launch(new Intent(RuntimeEnvironment.getApplication(), SignInActivity.class));
        assertTrue(reach(SorryActivity.class) != null);
    }

    @Test
    public void anOldVersionMustUpdate() throws Exception {
        // A minimum version set high enough that the version check asks for an update.
        FirebaseRemoteConfig.setValue("minimumVersion", "999.0.0");
        Activity next = screens.launch(new Intent(RuntimeEnvironment.getApplication(), SignInActivity.class));
        // The update dialog is already showing when `launch` returns.
        AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
        update.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Accepting the update finishes the screen instead of continuing to sign-in.
        assertTrue(next.isFinishing());
        // Passes no type, so it only drains the remaining screens and leaves time for the store
        // intent to be sent.
        reach(null);
        Uri store = Uri.parse(next.getString(R.string.update_app_url));
        // The store address must be among the intents sent to other apps.
        assertTrue(screens.outside.stream().anyMatch(i -> store.equals(i.getData())));
    }

    /** Once the account is held under two contracts, Home is answered 409 with the owner code and the owner's warning opens. */
    @Test
    public void anAccountUnderTwoContractsOpensTheOwnersWarning() throws Exception {
        MainActivity main = main();
        // Set after the main screen has loaded, so only the Home request that follows is answered
        // with this code.
        Backend.state().multiContractCode = "003";
        Screens.find(main.getWindow().getDecorView(), BottomNavigationView.class).findViewById(R.id.navigation_home).performClick();
        assertTrue(reach(MultiContractOwnerWarningActivity.class) != null);
    }

    /** Follows the started screens until one of the type (null: until none is left). */
    private Activity reach(Class<?> type) {
        // Each `next` waits up to 3000 ms. With type SorryActivity and started screens A then
        // SorryActivity, two calls return the SorryActivity; when screens run out first, the loop
        // ends with null. A null type never matches, so every screen is consumed.
        for (Activity a; (a = screens.next(3_000)) != null; ) if (type != null && type.isInstance(a)) return a;
        return null;
    }

    /** The link the other service opens links its contract once sign-in is done. */
    @Test
    public void anAccountLinkFromADeepLinkLinksTheContract() throws Exception {
        // The ticket T1 carries service contract SC0001, which the deep link below hands in.
        AccountLinkArea.issueTicket("T1", "SC0001");
        // The contractor id is the signed-in account's own, so the link is meant for this account.
        signIn(new Intent(Intent.ACTION_VIEW, Uri.parse("jcomhome://accountlink?vtkt=T1&contractor_id="
                + Backend.state().contractorId)));
        // The account-link screen follows the screen that `signIn` returned.
        Activity link = screens.next();
        assertTrue(link instanceof AccountLinkActivity);
        RecyclerView list = Screens.find(link.getWindow().getDecorView(), RecyclerView.class);
        // The list shows the linked contract once the backend has answered, for up to 10000 ms.
        assertTrue(Screens.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1, 10_000));
        assertEquals(List.of("SC0001"), AccountLinkArea.linked());
    }

    /** The account link's rule: a link meant for another account is refused on the phone (AL004). */
    @Test
    public void anAccountLinkForAnotherAccountIsRefused() throws Exception {
        AccountLinkArea.issueTicket("T1", "SC0001");
        // Contractor id C9 is not the signed-in account's id.
        signIn(new Intent(Intent.ACTION_VIEW, Uri.parse("jcomhome://accountlink?vtkt=T1&contractor_id=C9")));
        AppCompatActivity link = (AppCompatActivity) screens.next();
        // The refusal appears as an error-code dialog fragment on the link screen.
        assertTrue(Screens.await(() -> link.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof ErrorCodeDialogFragment), 5_000));
        // Nothing is linked on the backend side.
        assertTrue(AccountLinkArea.linked().isEmpty());
    }

    /** The SECOM card offers sign-up without a contract and support with one. */
    @Test
    public void theSecomCardOffersSignUpOrSupport() throws Exception {
        // Set before the main screen loads, so the timeline includes the partner card.
        Backend.state().isSecom = true;
        MainActivity main = main();
        Screens.find(main.getWindow().getDecorView(), BottomNavigationView.class).findViewById(R.id.navigation_home).performClick();
        // The header row follows the partner banner row.
        assertTrue(Screens.await(() -> {
            RecyclerView timeline = main.findViewById(R.id.recycler_view);
            // Row 1 is scrolled into view each time the condition is polled, so the card's views
            // get created.
            if (timeline != null) timeline.scrollToPosition(1);
            return main.findViewById(R.id.secom) != null;
        }, 10_000));
        main.findViewById(R.id.secom).performClick();
        // The sign-up dialog is offered while the account has no partner contract.
        DialogFragment signUp = dialog(main, SecomSignupDialogFragment.class);
        signUp.getDialog().findViewById(R.id.signup_link).performClick();
        // Tapping the sign-up link dismisses the dialog; the browser intent is read only after
        // that.
        assertTrue(Screens.await(() -> !signUp.isAdded(), 10_000));
        screens.next(1_000);
        String page = screens.outside.stream().filter(i -> Intent.ACTION_VIEW.equals(i.getAction()))
                .findFirst().map(Intent::getDataString).orElse("");
        // The sign-up page address must contain its path and end with the service id parameter.
        assertTrue(page, page.contains("pages/secom/withHome") && page.endsWith("&serviceID=0011"));
        // From now on the account has a contract with this number.
        AccountLinkArea.setSecomContract("S-123");
        main.findViewById(R.id.secom).performClick();
        DialogFragment support = dialog(main, SecomSupportDialogFragment.class);
        // With a contract, the support dialog shows the contract number.
        assertEquals("S-123", ((TextView) support.getDialog().findViewById(R.id.contract_no)).getText().toString());
    }

    private static DialogFragment dialog(AppCompatActivity activity, Class<? extends DialogFragment> type) {
        // A one-element array lets the polling lambda store the found fragment, since a lambda can
        // only capture effectively final locals.
        DialogFragment[] found = new DialogFragment[1];
        // Each poll searches nested fragments as well and keeps the first instance of the type.
        // The assertion message is the type's simple name.
        assertTrue(type.getSimpleName(), Screens.await(() -> (found[0] = (DialogFragment) all(activity.getSupportFragmentManager())
                .stream().filter(type::isInstance).findFirst().orElse(null)) != null, 10_000));
        return found[0];
    }

    private static List<Fragment> all(FragmentManager manager) {
        // The manager's own fragments come first.
        List<Fragment> fragments = new java.util.ArrayList<>(manager.getFragments());
        // Child fragments are then added recursively, depth-first, so dialogs shown from inside a
        // fragment are found too.
        for (Fragment f : manager.getFragments()) fragments.addAll(all(f.getChildFragmentManager()));
        return fragments;
    }
}
