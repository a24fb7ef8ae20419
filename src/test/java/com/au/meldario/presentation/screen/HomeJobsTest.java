package com.au.meldario.presentation.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import com.au.gartanix.R;
import com.au.meldario.presentation.screen.denka.AppSteps;
import com.au.meldario.presentation.screen.main.MainActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import java.util.HashMap;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import standin.backend.Backend;
import standin.backend.HomeData;
import standin.backend.LinoughLockArea;
import standin.backend.RemoconArea;
import standin.backend.SmartplugArea;
import standin.start.Screens;

/** Jobs 8, 19, 21, 24, 26 (home timeline, alerting, partner dialogs, lock button, device list). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h1600dp")
public class HomeJobsTest {
    private final Screens screens = new Screens();

    @Before
    public void startBackend() throws Exception {
        Backend.start();
    }

    /** Signs in from the launcher, accepts the terms and returns the main screen (Home tab). */
    private MainActivity main() throws Exception {
        return (MainActivity) AppSteps.signIn(screens);
    }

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

    private static boolean shows(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text) != null;
    }

    /** Opens the Device tab from the bottom navigation (the toolbar holds an item with the same id). */
    private static void deviceTab(MainActivity main) {
        Screens.find(main.getWindow().getDecorView(), BottomNavigationView.class).findViewById(R.id.navigation_device).performClick();
    }

    @Test
    public void timelineShowsEventsAndTheSwitchArmsTheHome() throws Exception {
        HomeData.addEvent("201", "scene", new HashMap<>(Map.of("id", "1", "name", "Good night")));
        MainActivity main = main();
        assertTrue(Screens.await(() -> shows(main, "Good night"), 10_000));
        CompoundButton alarm = main.findViewById(R.id.notification_switch);
        assertFalse(alarm.isChecked());
        alarm.performClick();
        assertTrue(Screens.await(() -> "ARM_AWAY".equals(Backend.state().home.alarmState), 10_000));
    }

    @Test
    public void aPartnerDialogShowsOnHome() throws Exception {
        Map<String, Object> dialog = new HashMap<>();
        dialog.put("dialogId", 7001);
        dialog.put("displayType", "text");
        dialog.put("text", "Maintenance tonight");
        dialog.put("havingLink", false);
        dialog.put("isShowBrowser", false);
        dialog.put("scope", "all");
        Backend.state().home.partnerDialogs.add(dialog);
        main();
        assertTrue(Screens.await(() -> ShadowDialog.getLatestDialog() != null
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Maintenance tonight") != null, 10_000));
    }

    @Test
    public void theFrontDoorIsUnlockedFromHomeOnTheLockPlan() throws Exception {
        Backend.state().packCode = "02";
        Backend.state().linoughDevices.add(new HashMap<>(Map.of("label", "Front", "device_serial", "L0001",
                "space_type", 1, "device_type", 1)));
        MainActivity main = main();
        assertEquals(View.VISIBLE, main.findViewById(R.id.linough_operation_area).getVisibility());
        main.findViewById(R.id.iv_unlock_home).performClick();
        assertTrue(Screens.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog, 5_000));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Screens.await(() -> Integer.valueOf(2).equals(LinoughLockArea.status("L0001").get("key_status")), 10_000));
    }

    @Test
    public void theDeviceTabListsTheHomesDevices() throws Exception {
        SmartplugArea.addPlug("Desk plug", "AA:BB:CC:DD:EE:FF");
        RemoconArea.addRemocon(2, "Living hub", "AA:BB:CC:00:11:22");
        MainActivity main = main();
        deviceTab(main);
        assertTrue(Screens.await(() -> shows(main, "Desk plug") && shows(main, "Living hub"), 10_000));
    }
}
