/*
 * Robolectric tests drive the home screen end to end against an in-process backend. Each test
 * seeds backend data or a remote config flag, signs in through AppSteps to reach MainActivity,
 * then clicks views and polls with Screens.await until the UI or the backend state changes. Static
 * helpers search the view tree by exact text, replay a return to a screen through pause and
 * resume, and open the Device tab. The shared Screens instance records started screens and
 * outgoing intents, which AppSteps.next and the banner test read in order.
 */
package com.au.meldario.presentation.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.CompoundButton;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.au.gartanix.R;
import com.au.gartanix.withhome.ImoriTarget;
import com.au.meldario.presentation.base.BaseActivity;
import com.au.meldario.presentation.screen.denka.AppSteps;
import com.au.meldario.application.HomeApp;
import com.au.meldario.data.storage.Installation;
import com.au.meldario.presentation.screen.failure.ErrorCodeFragment;
import com.au.meldario.presentation.screen.main.MainActivity;
import com.au.meldario.presentation.screen.setting.DeviceNotificationSettingActivity;
import com.au.meldario.presentation.screen.timeline.AddShortcutActivity;
import com.au.meldario.presentation.screen.timeline.TimelineSettingActivity;
import com.au.gartanix.ghome.presentation.activity.smartplug03.Smartplug03OperationActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.squareup.picasso.Picasso;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import kotlin.Unit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import standin.backend.Backend;
import standin.backend.CameraArea;
import standin.backend.HomeData;
import standin.backend.LinoughLockArea;
import standin.backend.RemoconArea;
import standin.backend.SmartplugArea;
import standin.start.Screens;

/** Home: timeline, alerting, settings, shortcuts, partner dialogs and banner, lock button, device list. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h1600dp")
public class HomeJobsTest {
    /**
     * JUnit 4 builds a new test object for each test, so each test gets its own Screens record of
     * started activities and outgoing intents.
     */
    private final Screens screens = new Screens();

    @Before
    public void startBackend() throws Exception {
        // Runs before every test, so the backend is up before a test body seeds Backend.state() or
        // HomeData.
        Backend.start();
    }

    @After
    public void clearRemoteConfig() {
        // Only homeDisplayAndDeviceNotificationSettingsAreSaved sets this flag; @After also runs
        // when that test fails, so the flag never reaches a later test.
        FirebaseRemoteConfig.setValue("isDevicePush", null);
    }

    /** Signs in from the launcher, accepts the terms and returns the main screen (Home tab). */
    private MainActivity main() throws Exception {
        // The cast holds only if the sign-in flow ends on the main screen; landing elsewhere fails
        // here with a ClassCastException.
        return (MainActivity) AppSteps.signIn(screens);
    }

    /**
     * Depth-first search that returns the first TextView whose whole text equals text, or null.
     * contentEquals also matches spanned text, but a partial match such as "Des" against "Desk
     * plug" does not count.
     */
    private static View find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Searches only the activity's own window, so it cannot see a dialog, which lives in a
     * separate window; the partner dialog test searches the dialog's decor view instead.
     */
    private static boolean shows(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text) != null;
    }

    /** The row of the list that shows the text. */
    private static View row(RecyclerView list, String text) {
        // Checks only the rows the RecyclerView currently holds as child views; positions that are
        // not laid out yet are never found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) return list.getChildAt(i);
        }
        return null;
    }

    /** The user comes back to the screen from one it started: Android pauses and resumes it. */
    private static void backTo(Activity activity) {
        // Pausing first keeps the lifecycle order. performResume is not public, so reflection
        // calls it with (false, "back"); tests then expect the screen to reload from the backend
        // on resume.
        new Instrumentation().callActivityOnPause(activity);
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "performResume",
                ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "back"));
    }

    /** Opens the Device tab from the bottom navigation (the toolbar holds an item with the same id). */
    private static void deviceTab(MainActivity main) {
        // The lookup is limited to the BottomNavigationView, so a plain findViewById on the
        // activity cannot reach the toolbar item that shares the id.
        Screens.find(main.getWindow().getDecorView(), BottomNavigationView.class).findViewById(R.id.navigation_device).performClick();
    }

    @Test
    public void timelineShowsEventsAndTheSwitchArmsTheHome() throws Exception {
        // Seeded before sign-in so the first timeline load already contains the scene.
        HomeData.addEvent("201", "scene", new HashMap<>(Map.of("id", "1", "name", "Good night")));
        MainActivity main = main();
        // Screens.await returns false if the condition is still unmet after 10,000 ms, which fails
        // the assertion.
        assertTrue(Screens.await(() -> shows(main, "Good night"), 10_000));
        // The bottom navigation shows Home, the open tab, as the selected one.
        assertTrue(Screens.find(main.getWindow().getDecorView(), BottomNavigationView.class).findViewById(R.id.navigation_home).isSelected());
        CompoundButton alarm = main.findViewById(R.id.notification_switch);
        // The home starts disarmed. The click must make the backend record ARM_AWAY as the home's
        // alarm state.
        assertFalse(alarm.isChecked());
        alarm.performClick();
        assertTrue(Screens.await(() -> "ARM_AWAY".equals(Backend.state().home.alarmState), 10_000));
    }

    // A sensor card whose readings are gone after a refresh no longer shows the summary it showed before.
    @Test
    public void aSensorCardWithoutReadingsAfterARefreshHidesItsSummary() throws Exception {
        // Whole seconds since the epoch, used both as the summary timestamp and as the measurement
        // date.
        long now = System.currentTimeMillis() / 1000;
        // The maps are mutable because the test later replaces "measurements" on this same object
        // and expects the next refresh to serve the changed value.
        Map<String, Object> sensor = new HashMap<>(Map.of("userDeviceId", "ms1", "name", "Kitchen plug", "summaryLatestTimestamp", now,
                "measurements", List.of(Map.of("date", now, "raw", List.of()))));
        HomeData.addEvent("1000", "monitoringSensor", sensor);
        MainActivity main = main();
        assertTrue(Screens.await(() -> shows(main, "Kitchen plug"), 10_000));
        // A single measurement, even one with an empty raw list, is enough for the summary to
        // show.
        assertEquals(View.VISIBLE, main.findViewById(R.id.monitoring_sensor_summary).getVisibility());
        // With no measurements left, the reload triggered by backTo must hide the summary (GONE,
        // not INVISIBLE).
        sensor.put("measurements", List.of());
        backTo(main);
        assertTrue(Screens.await(() -> main.findViewById(R.id.monitoring_sensor_summary).getVisibility() == View.GONE, 10_000));
    }

    @Test
    public void aPartnerDialogShowsOnHome() throws Exception {
        Map<String, Object> dialog = new HashMap<>();
        // The dialog is plain text, has no link and does not open a browser, so showing its text
        // is all the test checks.
        dialog.put("dialogId", 7001);
        dialog.put("displayType", "text");
        dialog.put("text", "Maintenance tonight");
        dialog.put("havingLink", false);
        dialog.put("isShowBrowser", false);
        dialog.put("scope", "all");
        Backend.state().home.partnerDialogs.add(dialog);
        main();
        // The dialog has its own window, so its decor view is searched rather than the activity's.
        assertTrue(Screens.await(() -> ShadowDialog.getLatestDialog() != null
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Maintenance tonight") != null, 10_000));
    }

    @Test
    public void theFrontDoorIsUnlockedFromHomeOnTheLockPlan() throws Exception {
        // With packCode "02" and one lock device labelled Front, the home screen must show the
        // lock operation area straight after sign-in, with no wait.
        Backend.state().packCode = "02";
        Backend.state().linoughDevices.add(new HashMap<>(Map.of("label", "Front", "device_serial", "L0001",
                "space_type", 1, "device_type", 1)));
        MainActivity main = main();
        assertEquals(View.VISIBLE, main.findViewById(R.id.linough_operation_area).getVisibility());
        main.findViewById(R.id.iv_unlock_home).performClick();
        // Unlocking first asks for confirmation; the positive button sends the request.
        assertTrue(Screens.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog, 5_000));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The test expects the backend to set key_status to 2 for serial L0001 after confirmation.
        assertTrue(Screens.await(() -> Integer.valueOf(2).equals(LinoughLockArea.status("L0001").get("key_status")), 10_000));
    }

    @Test
    public void theDeviceTabListsTheHomesDevices() throws Exception {
        // The plug and the hub are registered through two different backend areas, and the Device
        // tab must list both names.
        SmartplugArea.addPlug("Desk plug", "AA:BB:CC:DD:EE:FF");
        RemoconArea.addRemocon(2, "Living hub", "AA:BB:CC:00:11:22");
        MainActivity main = main();
        deviceTab(main);
        assertTrue(Screens.await(() -> shows(main, "Desk plug") && shows(main, "Living hub"), 10_000));
    }

    @Test
    public void homeDisplayAndDeviceNotificationSettingsAreSaved() throws Exception {
        // Turns on the remote flag for this test only; clearRemoteConfig resets it.
        FirebaseRemoteConfig.setValue("isDevicePush", "true");
        // The test keeps this map because the backend later writes the device's "notification"
        // value into it.
        Map<String, Object> sensor = HomeData.device(501, 3, "Door sensor", "Hall door");
        Backend.state().home.devices.add(sensor);
        MainActivity main = main();
        AppSteps.tapMenu(main, R.id.home_display_setting, null);
        Activity display = AppSteps.next(screens, TimelineSettingActivity.class);
        assertTrue(Screens.await(() -> shows(display, "Hall door"), 10_000));
        // The display setting list has a single device, so the first CheckBox in the window is its
        // filter. Its state is saved to preferences at once, which is why the next line reads them
        // without waiting.
        Screens.find(display.getWindow().getDecorView(), CheckBox.class).performClick();
        assertTrue(new Installation(HomeApp.Companion.getInstance().preferences()).getTimelineDeviceFilterEnabled("501"));
        // Finished before the next menu item opens, so AppSteps.next sees the notification
        // settings screen.
        display.finish();
        AppSteps.tapMenu(main, R.id.notification_setting, null);
        Activity push = AppSteps.next(screens, DeviceNotificationSettingActivity.class);
        assertTrue(Screens.await(() -> shows(push, "Hall door"), 10_000));
        Screens.find(push.getWindow().getDecorView(), SwitchCompat.class).performClick();
        // Switching off the row must reach the backend, which stores false under "notification" in
        // the sensor map.
        assertTrue(Screens.await(() -> Boolean.FALSE.equals(sensor.get("notification")), 10_000));
        // Bound again, as when it scrolls back into view, the row keeps the switch the user set.
        RecyclerView rows = Screens.find(push.getWindow().getDecorView(), RecyclerView.class);
        // Forces every row to bind again. The measure and layout at a fixed 1080 by 1920 run that
        // rebind at once, so the assert reads the rebound switch.
        rows.getAdapter().notifyDataSetChanged();
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        assertFalse(Screens.find(rows, SwitchCompat.class).isChecked());
    }

    /** A camera other than model 04 hidden in the home display setting leaves Home with its events. */
    @Test
    public void aCameraHiddenInTheHomeDisplaySettingLeavesHome() throws Exception {
        // The motion event carries the same uid as the camera, so it counts as one of that
        // camera's events.
        CameraArea.addCamera("CAMUID0000000000022A", "Porch camera", "ネットワークカメラ 01", "pass1234");
        HomeData.addEvent("700", "motion_detect", new HashMap<>(Map.of("uid", "CAMUID0000000000022A",
                "name", "Porch camera", "product_name", "ネットワークカメラ 01")));
        // The scene event must stay on Home after the camera is hidden, which shows that only that
        // camera's events go.
        HomeData.addEvent("201", "scene", new HashMap<>(Map.of("id", "1", "name", "Good night")));
        MainActivity main = main();
        assertTrue(Screens.await(() -> shows(main, "Porch camera"), 10_000));
        AppSteps.tapMenu(main, R.id.home_display_setting, null);
        Activity display = AppSteps.next(screens, TimelineSettingActivity.class);
        RecyclerView list = display.findViewById(R.id.list);
        assertTrue(Screens.await(() -> row(list, "Porch camera") != null, 10_000));
        // Each row has its own filter_switch, so the switch is looked up inside the camera's row.
        row(list, "Porch camera").findViewById(R.id.filter_switch).performClick();
        display.finish();
        // Finishing the setting screen does not refresh Home; the resume from backTo reloads the
        // timeline with the new filter.
        backTo(main);
        assertTrue(Screens.await(() -> !shows(main, "Porch camera") && shows(main, "Good night"), 10_000));
    }

    /** From the add tile of Home to the name screen of the plug's shortcut. */
    private AppCompatActivity nameTheShortcut(RecyclerView grid) {
        // With no shortcuts saved, the grid holds only the add tile.
        assertTrue(Screens.await(() -> grid.getChildCount() == 1, 5_000));
        grid.getChildAt(0).performClick();
        AppCompatActivity add = AppSteps.next(screens, AddShortcutActivity.class);
        RecyclerView list = add.findViewById(R.id.list);
        assertTrue(Screens.await(() -> row(list, "Desk plug") != null, 10_000));
        row(list, "Desk plug").performClick();
        // Once the plug is chosen, the name screen with next_btn replaces the list.
        assertTrue(Screens.await(() -> add.findViewById(R.id.next_btn) != null, 5_000));
        return add;
    }

    @Test
    public void aShortcutAddedShowsOnHomeAndOpensItsScreen() throws Exception {
        SmartplugArea.addPlug("Desk plug", "AA:BB:CC:DD:EE:01");
        MainActivity main = main();
        RecyclerView grid = main.findViewById(R.id.timeline_shortcut_list);
        Activity add = nameTheShortcut(grid);
        add.findViewById(R.id.next_btn).performClick();
        // The name was not edited, so the prefilled name is accepted and the add screen closes.
        assertTrue(add.isFinishing());
        backTo(main);
        // The saved shortcut is looked up by the exact label "Des", the name it was given when the
        // prefilled name was accepted unchanged.
        assertTrue(Screens.await(() -> row(grid, "Des") != null, 5_000));
        row(grid, "Des").performClick();
        // The test fails unless the next screen to open is the plug's operation screen.
        AppSteps.next(screens, Smartplug03OperationActivity.class);
    }

    @Test
    public void aShortcutNameMustBeOneToThreeCharacters() throws Exception {
        SmartplugArea.addPlug("Desk plug", "AA:BB:CC:DD:EE:01");
        MainActivity main = main();
        AppCompatActivity add = nameTheShortcut(main.findViewById(R.id.timeline_shortcut_list));
        EditText name = add.findViewById(R.id.edit_text);
        name.setText("");
        // An empty name is refused with the "required" toast.
        add.findViewById(R.id.next_btn).performClick();
        assertEquals(add.getString(R.string.shortcut_name_is_required), ShadowToast.getTextOfLatestToast());
        // Four characters is one more than allowed. The add screen must stay open, swap in the
        // error fragment and save no shortcut.
        name.setText("Desk");
        add.findViewById(R.id.next_btn).performClick();
        // With the looper paused, the fragment commit is queued; this call with an always-true
        // condition and zero wait lets queued work run before the check.
        Screens.await(() -> true, 0);
        assertTrue(add.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ErrorCodeFragment);
        assertFalse(add.isFinishing());
        assertTrue(new Installation(HomeApp.Companion.getInstance().preferences()).getShortcut().isEmpty());
    }

    @Test
    public void theCorporationBannerOpensItsPageInTheBrowser() throws Exception {
        MainActivity main = main();
        // The banner is clickable only after its text has loaded.
        assertTrue(Screens.await(() -> shows(main, "Banner"), 10_000));
        main.findViewById(R.id.banner).performClick();
        while (screens.next(1_000) != null) { } // the tutorial the main screen opened first
        // screens.outside holds intents sent outside the app; the click must have sent an
        // ACTION_VIEW intent for the banner's page address.
        assertTrue(screens.outside.stream().anyMatch(i -> Intent.ACTION_VIEW.equals(i.getAction())
                && "https://www.company.example/banner/".equals(i.getDataString())));
    }

    /** A permission request the system cancels answers with no results: the main screen carries on. */
    @Test
    public void aCancelledPermissionRequestLeavesTheMainScreenOpen() throws Exception {
        MainActivity main = main();
        // Empty permission and result arrays are what the activity receives when the system
        // cancels the request.
        main.onRequestPermissionsResult(BaseActivity.REQUEST_PERMISSION, new String[0], new int[0]);
        assertFalse(main.isFinishing());
    }

    /** The partner's banner picture, served from an address with a query, is kept as an image. */
    @Test
    public void aBannerPictureFromAnAddressWithAQueryIsKept() {
        // A one-element array lets the lambda pass back the saved picture, since Java lambdas
        // cannot assign a local variable.
        String[] saved = new String[1];
        // The address ends in a query ("?v=2"), so nothing after the last dot is a plain file
        // extension.
        ImoriTarget target = new ImoriTarget(Backend.BASE_URL + "banner.png?v=2", R.drawable.icon_banner,
                picture -> { saved[0] = picture; return Unit.INSTANCE; });
        // A small 4 by 4 bitmap is enough to drive the load callback without the network.
        target.onBitmapLoaded(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), Picasso.LoadedFrom.NETWORK);
        // The saved picture is a Base64 string, so it must decode to at least one byte.
        assertTrue(Base64.decode(saved[0], Base64.DEFAULT).length > 0);
    }
}
