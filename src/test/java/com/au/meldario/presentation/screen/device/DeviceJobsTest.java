/*
 * Robolectric tests that drive the Device tab's screens against the backend, which every test
 * starts first. Each test seeds backend state through the area helpers and signs in. It then
 * reaches a screen by tapping views found by their text and polls the backend or the views until
 * the change shows, since the looper is paused and results come later. A private depth-first text
 * search backs the tap and shows helpers. The tap helper climbs from the matched text to its
 * RecyclerView row so that the row's own click handling runs.
 */
package com.au.meldario.presentation.screen.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.au.gartanix.R;
import com.au.meldario.data.api.ServiceDevice;
import com.au.meldario.data.api.ServiceDeviceModel;
import com.au.meldario.presentation.screen.denka.AppSteps;
import com.au.meldario.presentation.screen.device.add.DevicesRegisterActivity;
import com.au.meldario.presentation.screen.device.add.RegisterDeviceExecuteActivity;
import com.au.meldario.presentation.screen.device.attach.DeviceAttachActivity;
import com.au.meldario.presentation.screen.device.tmp.SelectDeviceActivity;
import com.au.meldario.presentation.screen.device.tmp.SensorDetailActivity;
import com.au.meldario.presentation.screen.gateway.register.RegisterGatewayFromMenuActivity;
import com.au.meldario.presentation.screen.gateway.remove.PendingRemoveGatewayActivity;
import com.au.meldario.presentation.screen.gateway.remove.RemoveGatewayActivity;
import com.au.meldario.presentation.screen.initial.GatewaySetupActivity;
import com.au.meldario.presentation.screen.initial.JHomeInitialSetupActivity;
import com.au.gartanix.ghome.presentation.activity.station.setting.RegisterRemoconActivity;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import standin.backend.Backend;
import standin.backend.CameraArea;
import standin.backend.DeviceArea;
import standin.backend.HomeData;
import standin.backend.RemoconArea;
import standin.start.Screens;

/** Sensor detail, register list, rename, remove, attach check, pairing and gateway screens. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h1600dp")
public class DeviceJobsTest {
    /**
     * JUnit builds a new test object for each test, so each test gets its own Screens and nothing
     * opened in one test carries into the next.
     */
    private final Screens screens = new Screens();

    @Before
    public void startBackend() throws Exception {
        // Runs before each test so that every test's seeding and sign-in reach a started backend.
        Backend.start();
    }

    /** Signs in and opens the Device tab. */
    private Activity deviceTab() throws Exception {
        // Clicks the Device item of the signed-in activity's bottom navigation bar; the same main
        // activity is returned, since the tab changes inside it.
        Activity main = AppSteps.signIn(screens);
        Screens.find(main.getWindow().getDecorView(), BottomNavigationView.class).findViewById(R.id.navigation_device).performClick();
        return main;
    }

    /** Opens the screen the Device tab's setting menu item starts. */
    private <T extends Activity> T fromMenu(int item, Class<T> type) throws Exception {
        // The item is picked by id, with null for the third argument; the activity of the
        // requested type must then be the next one opened.
        AppSteps.tapMenu(deviceTab(), item, null);
        return AppSteps.next(screens, type);
    }

    /**
     * Depth-first search that returns the first TextView whose whole text equals the string, or
     * null. Buttons and edit fields match too, since they extend TextView. contentEquals compares
     * against any CharSequence, so styled text still matches, and a view that is not a group ends
     * the loop at once.
     */
    private static View find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static boolean shows(View root, String text) {
        return find(root, text) != null;
    }

    /** Taps the list row (or view) that shows the text, once shown. */
    private static void tap(Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        // Waits up to 10 s for the text and fails with the missing text in the message.
        assertTrue("not shown: " + text, Screens.await(() -> shows(root, text), 10_000));
        View view = find(root, text);
        // Climbs parents until the next one up is a RecyclerView, so the view becomes the list row
        // holding the text. With no RecyclerView above it, the climb ends at the top of the
        // hierarchy and the matched text view itself is clicked instead.
        while (view.getParent() instanceof View && !(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        (view.getParent() instanceof RecyclerView ? view : find(root, text)).performClick();
        // The result is ignored; with the looper paused, work the click posts waits until the
        // looper runs.
        Screens.await(() -> true, 0);
    }

    /**
     * Adds a hub with a fixed MAC and fixed sensor values and returns the backend id, which tests
     * compare after changes.
     */
    private static long hub(String name) {
        long id = RemoconArea.addRemocon(2, name, "AA:BB:CC:00:11:22");
        RemoconArea.setSensor(id, 21.5, 40.0, 300);
        return id;
    }

    @Test
    public void aHubsTemperatureOpensItsHistoryGraph() throws Exception {
        long id = hub("Living hub");
        // Two reports give the graph the at least two points the chart check below needs.
        HomeData.report(id, "temperature", "20.5", "20.5℃");
        HomeData.report(id, "temperature", "21.5", "21.5℃");
        tap(deviceTab(), "温度");
        SensorDetailActivity detail = AppSteps.next(screens, SensorDetailActivity.class);
        // getData is null until the chart receives data, hence the checks before counting entries.
        assertTrue(Screens.await(() -> {
            LineChart chart = Screens.find(detail.getWindow().getDecorView(), LineChart.class);
            return chart != null && chart.getData() != null && chart.getData().getEntryCount() >= 2;
        }, 10_000));
        assertTrue(shows(detail.getWindow().getDecorView(), "Living hub"));
    }

    @Test
    public void theRegisterListShowsTheServedTypesTheServiceAllows() throws Exception {
        // Two devices share one served type, and two other entries have types of their own.
        DeviceArea.addServiceDevice("赤外線リモコン", "赤外線リモコン", "赤外線リモコン 02");
        DeviceArea.addServiceDevice("赤外線リモコン", "赤外線リモコン", "赤外線リモコン 09");
        DeviceArea.addServiceDevice("照明", "Z-Wave", "シーリングライト 01");
        DeviceArea.addServiceDevice("スマートプラグ", "WifiPlug", "スマートプラグ 03");
        DevicesRegisterActivity register = fromMenu(R.id.register, DevicesRegisterActivity.class);
        View root = register.getWindow().getDecorView();
        assertTrue(Screens.await(() -> shows(root, "スマートプラグ 03"), 10_000));
        tap(register, "赤外線リモコン 02");
        // The second model of the shared type and the 照明 entry must both be absent from the list.
        assertFalse(shows(root, "赤外線リモコン 09") || shows(root, "照明"));
        // Tapping the remote-control row must lead to the remote registration screen.
        AppSteps.next(screens, RegisterRemoconActivity.class);
    }

    @Test
    public void aHubIsRenamedAndAnEmptyNameIsRefused() throws Exception {
        long id = hub("Living hub");
        SelectDeviceActivity select = fromMenu(R.id.rename, SelectDeviceActivity.class);
        tap(select, "Living hub");
        // The name field appears inside the same activity once the hub is chosen.
        assertTrue(Screens.await(() -> select.findViewById(R.id.name) != null, 5_000));
        EditText name = select.findViewById(R.id.name);
        name.setText("");
        // An empty name must leave the register button disabled.
        assertFalse(select.findViewById(R.id.register).isEnabled());
        name.setText("Bedroom hub");
        select.findViewById(R.id.register).performClick();
        // get(0) is the hub added above, the only remocon seeded in this test.
        assertTrue(Screens.await(() -> "Bedroom hub".equals(RemoconArea.remocons().get(0).get("name")), 10_000));
        // Saving opens a fresh device selection screen, which must list the new name.
        Activity list = AppSteps.next(screens, SelectDeviceActivity.class);
        assertTrue(Screens.await(() -> shows(list.getWindow().getDecorView(), "Bedroom hub"), 10_000));
        // The id is unchanged, so the hub was renamed, not replaced.
        assertEquals(id, RemoconArea.remocons().get(0).get("id"));
    }

    @Test
    public void aHubIsRemovedAfterTheUserConfirms() throws Exception {
        hub("Living hub");
        SelectDeviceActivity select = fromMenu(R.id.remove, SelectDeviceActivity.class);
        tap(select, "Living hub");
        assertTrue(Screens.await(() -> select.findViewById(R.id.remove) != null, 5_000));
        select.findViewById(R.id.remove).performClick();
        // getLatestDialog stays null until a dialog has been shown, so the wait also covers the
        // dialog's appearance.
        assertTrue(Screens.await(() -> ShadowDialog.getLatestDialog() != null
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "はい"), 5_000));
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "はい").performClick();
        // The hub counts as removed only once the backend's remocon list is empty.
        assertTrue(Screens.await(() -> RemoconArea.remocons().isEmpty(), 10_000));
    }

    @Test
    public void theAttachCheckShowsTheCamerasCheckPage() throws Exception {
        CameraArea.addCamera("UID0001", "Porch", "ネットワークカメラ 01", "pw");
        SelectDeviceActivity select = fromMenu(R.id.operation_check, SelectDeviceActivity.class);
        tap(select, "Porch");
        DeviceAttachActivity attach = AppSteps.next(screens, DeviceAttachActivity.class);
        WebView page = attach.findViewById(R.id.no_operation_layout);
        // The expected address comes from the camera's meta map in the backend rather than being
        // written here.
        String url = String.valueOf(((Map<?, ?>) CameraArea.cameras().get(0).get("meta")).get("operation_check_url"));
        assertTrue(Screens.await(() -> url.equals(shadowOf(page).getLastLoadedUrl()), 10_000));
    }

    /** Nothing in the app starts these; each opens from the intent its own code builds, and pairing pairs. */
    @Test
    public void thePairingAndGatewayScreensOpenFromTheirOwnIntents() throws Exception {
        AppSteps.signIn(screens);
        Context app = RuntimeEnvironment.getApplication();
        // An active gateway and one joining device give the pairing screen something to pair.
        HomeData home = Backend.state().home;
        home.gatewayId = "GW0001";
        home.gatewayActive = true;
        home.joiningDevices.add(HomeData.device(4001, 3, "開閉センサー 01", "Door sensor"));
        ServiceDevice sensor = new ServiceDevice("", "", "", "", true, true, true,
                new ServiceDeviceModel("開閉センサー 01", "", "3", "1"), "", "", "", "Z-Wave");
        // Every intent comes from its activity's own callOn, so each screen starts as its code
        // builds the start.
        List<Intent> intents = List.of(RegisterDeviceExecuteActivity.Companion.callOn(app, sensor),
                JHomeInitialSetupActivity.Companion.callOn(app, JHomeInitialSetupActivity.FlowType.Initial),
                JHomeInitialSetupActivity.Companion.callOn(app, JHomeInitialSetupActivity.FlowType.ResettingGwWifi),
                GatewaySetupActivity.Companion.callOn(app), RegisterGatewayFromMenuActivity.Companion.callOn(app),
                RemoveGatewayActivity.Companion.callOn(app), PendingRemoveGatewayActivity.Companion.callOn(app));
        for (Intent intent : intents) {
            Activity screen = screens.launch(intent);
            Screens.await(() -> true, 0);
            // The class name is the failure message, so a screen that finishes at once is named.
            assertFalse(intent.getComponent().getClassName(), screen.isFinishing());
            // A content view with no children would mean the screen never set its layout.
            assertTrue(((ViewGroup) screen.findViewById(android.R.id.content)).getChildCount() > 0);
        }
        // Pairing has worked once the joining device appears under its name in the home's device
        // list.
        assertTrue(Screens.await(() -> home.devices.stream().anyMatch(d -> "Door sensor".equals(d.get("name"))), 10_000));
    }

    /** A second tap on remove, before the screen moves on, gives its own waiting screen, and the gateway goes. */
    @Test
    public void aDoubleTapOnRemoveGatewayRemovesIt() throws Exception {
        AppSteps.signIn(screens);
        HomeData home = Backend.state().home;
        home.gatewayId = "GW0001";
        home.gatewayActive = true;
        Activity remove = screens.launch(RemoveGatewayActivity.Companion.callOn(RuntimeEnvironment.getApplication()));
        View next = remove.findViewById(R.id.next_btn);
        // Two clicks back to back with nothing awaited between them, so the second click lands
        // before any screen change.
        next.performClick();
        next.performClick();
        // Removal shows as the home's gateway id becoming null.
        assertTrue(Screens.await(() -> home.gatewayId == null, 10_000));
    }
}
