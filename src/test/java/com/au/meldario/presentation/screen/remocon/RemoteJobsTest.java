/*
 * Drives the app end to end under Robolectric with the main looper paused. Each test seeds the
 * backend areas with hubs, appliances, plugs or scenes, signs in from the launcher through main(),
 * and taps through screens taken in turn from the shared Screens instance. It then asserts on what
 * those areas recorded (sent commands, stored hubs, plugs and scenes) or on what a screen shows.
 * Waits go through Screens.await with a timeout inside assertTrue, so a condition that never holds
 * fails the test instead of hanging. The Wi-Fi registration tests add a device listening on the
 * loopback address and answer the network requests the flow makes, while the last two tests call
 * parsing and error classes directly.
 */
package com.au.meldario.presentation.screen.remocon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.View.MeasureSpec;
import android.webkit.WebView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.au.gartanix.R;
import com.au.gartanix.ghome.domain.IrBackendApiError;
import com.au.gartanix.ghome.domain.IrBackendApiError.Companion.Ir02ApiError;
import com.au.gartanix.ghome.presentation.activity.appliance.control.ControlApplianceActivity;
import com.au.gartanix.ghome.presentation.activity.smartplug03.RegisterSmartplug03ConnectErrorFragment;
import com.au.gartanix.ghome.presentation.activity.smartplug03.RegisterSmartplug03FinishedFragment;
import com.au.gartanix.ghome.presentation.activity.smartplug03.Smartplug03;
import com.au.gartanix.ghome.presentation.activity.smartplug03.Smartplug03Command;
import com.au.gartanix.ghome.presentation.activity.station.setting.RemoveRemoconListFragment;
import com.au.gartanix.ghome.presentation.activity.station.setting.ir02.Ir02RegisterConnectErrorFragment;
import com.au.gartanix.ghome.presentation.activity.station.setting.ir02.Ir02RegisterFinishedFragment;
import com.au.gartanix.ghome.presentation.activity.station.setting.ir02.WifiDevice;
import com.au.gartanix.ui.SignInActivity;
import com.au.meldario.data.geofence.GeofenceTransitionsBroadcastReceiver;
import com.au.meldario.manager.CustomConnectivityManager;
import com.au.meldario.presentation.screen.scene.AddSceneWizardActivity;
import com.au.meldario.presentation.screen.denka.AppSteps;
import com.au.meldario.presentation.screen.scene.JSInterface;
import com.github.mikephil.charting.charts.BarChart;
import com.google.android.gms.location.Geofence;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.net.SocketFactory;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;
import retrofit2.HttpException;
import retrofit2.Response;
import standin.backend.Backend;
import standin.backend.DeviceArea;
import standin.backend.RemoconArea;
import standin.backend.SceneArea;
import standin.backend.SmartplugArea;
import standin.remocon.WifiDeviceStandIn;
import standin.start.Screens;
import standin.start.WebSignIn;

/** Remote controls, appliances, smart plugs and scenes, from the launcher, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RemoteJobsTest {
    /**
     * Shared by every test: main() and the tests take each following screen from it through
     * next(), and stopDevice closes it after every test.
     */
    private final Screens screens = new Screens();

    @Before
    public void startBackend() throws Exception {
        // Called before each test, ahead of any seeding the test does in the backend areas.
        Backend.start();
    }

    /** Signs in from the launcher, accepts the terms and returns the main screen. */
    private AppCompatActivity main() throws Exception {
        // The intent is the one the home screen sends, so the sign-in activity starts the way it
        // does when the app is opened.
        screens.launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SignInActivity.class));
        // The first next() returns the launched sign-in screen; its button leads to the web
        // sign-in page that WebSignIn.complete answers.
        screens.next().findViewById(R.id.sign_in_button_iotid).performClick();
        WebSignIn.complete(screens.next());
        // The screen after the web sign-in is accepted with its next button, which leads on to the
        // main screen.
        screens.next().findViewById(R.id.next_btn).performClick();
        // Kept before the tutorial is taken, so the method returns the main screen and not
        // whichever screen is on top.
        AppCompatActivity main = (AppCompatActivity) screens.next();
        screens.next().finish(); // the first-run tutorial, left
        screens.next(1_000); // hands its result to the main screen
        return main;
    }

    /** Opens a tab of the main screen and returns its fragment's view once shown. */
    private static View tab(AppCompatActivity main, int id) {
        // Tapping the navigation item swaps the fragment held in R.id.container, which the lookup
        // below reads.
        main.findViewById(id).performClick();
        // The condition never holds, so this waits the full 300 ms for the tab switch to take
        // effect before the container is read.
        Screens.await(() -> false, 300);
        Fragment fragment = main.getSupportFragmentManager().findFragmentById(R.id.container);
        // requireView throws if the fragment has no view yet, so a tab that has not appeared fails
        // here rather than returning null.
        return fragment.requireView();
    }

    /** Waits for the list to hold count items (any more than position if count < 0) and taps the item at position. */
    private static void tapItem(View root, int count, int position) {
        RecyclerView list = Screens.find(root, RecyclerView.class);
        // With count -1 and position 2 this waits until the adapter holds 3 or more items; with
        // count 2 it needs exactly 2, so an extra or missing row fails the test after 10 s.
        assertTrue(Screens.await(() -> list.getAdapter() != null && (count < 0 ? list.getAdapter().getItemCount() > position
                : list.getAdapter().getItemCount() == count), 10_000));
        // The row's own view may not carry the click listener, so clickable descends to the child
        // that does before the tap.
        clickable(shown(list, position).itemView).performClick();
    }

    /** Lays the list out with the item at position in view and returns its holder. */
    private static RecyclerView.ViewHolder shown(RecyclerView list, int position) {
        // The holder lookup below only finds rows a layout pass has bound, so the list is measured
        // and laid out at 1080 by 1920 pixels after scrolling.
        list.scrollToPosition(position);
        list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Null when the position is still not bound after layout, in which case the caller's
        // itemView access throws.
        return list.findViewHolderForAdapterPosition(position);
    }

    /**
     * Picks the view a tap should go to: the view itself when it has a click listener or has no
     * children, otherwise the first child, searched depth first, that has one. With no listener
     * anywhere it falls back to the view passed in.
     */
    private static View clickable(View view) {
        if (view.hasOnClickListeners() || !(view instanceof android.view.ViewGroup)) return view;
        for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View found = clickable(((android.view.ViewGroup) view).getChildAt(i));
            // A leaf child without a listener comes back from the recursion as itself, hence this
            // check before returning it.
            if (found.hasOnClickListeners()) return found;
        }
        return view;
    }

    /**
     * Waits the full 300 ms, then returns the window's decor view so lookups cover the whole
     * activity; dialogs sit in windows of their own and are not included.
     */
    private static View root(Activity activity) {
        Screens.await(() -> false, 300);
        return activity.getWindow().getDecorView();
    }

    /**
     * Depth-first search for a TextView, buttons included, whose whole text equals text. Returns
     * null when none matches, so a missing label throws at the caller's performClick.
     */
    private static View withText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) return root;
        for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            View found = withText(((android.view.ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Like withText but matches on contains and answers true or false, so a value such as "2.0.7"
     * is found inside any longer text.
     */
    private static boolean shows(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) return true;
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                if (shows(((android.view.ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /**
     * Reads a field by name through reflection, starting at the object's own class and walking up
     * until a class declares it; once Object has been tried without a match, the
     * NoSuchFieldException is thrown. Tests use it to reach the screens' private binding fields,
     * such as field(field(operation, "binding"), "btnOn").
     */
    private static Object field(Object of, String name) throws Exception {
        for (Class<?> type = of.getClass(); ; type = type.getSuperclass()) {
            try {
                java.lang.reflect.Field field = type.getDeclaredField(name);
                // setAccessible lets a private field be read from outside its class.
                field.setAccessible(true);
                return field.get(of);
            } catch (NoSuchFieldException e) {
                if (type.getSuperclass() == null) throw e;
            }
        }
    }

    /**
     * Returns the object the page's WebView registered under the JavaScript name
     * "AndroidJsInterface", so tests can call what the page script would call; another registered
     * type throws ClassCastException.
     */
    private static JSInterface bridge(WebView view) {
        return (JSInterface) shadowOf(view).getJavascriptInterface("AndroidJsInterface");
    }

    /**
     * Seeds one hub and one appliance on it, built from a model whose only command is "open", and
     * returns the hub id for the send assertion.
     */
    private static long hubWithCurtain() {
        long hub = RemoconArea.addRemocon(1, "Living hub", "SN0100");
        long model = RemoconArea.addModel(14, "Maker", "Curtain 1", Map.of("open", "open"));
        RemoconArea.addAppliance(hub, model, "Curtain");
        return hub;
    }

    // The grid lists the appliance; tapping it opens its remote, whose button the hub sends.
    @Test
    public void theGridOpensAnApplianceWhoseButtonTheHubSends() throws Exception {
        // The curtain seeded here is the grid's only item, which tapItem checks with a count of 1.
        long hub = hubWithCurtain();
        View grid = tab(main(), R.id.navigation_remocon);
        tapItem(grid, 1, 0);
        Activity control = screens.next();
        assertTrue(control instanceof ControlApplianceActivity);
        Screens.await(() -> false, 300);
        // The remote's open button is expected to send the model's "open" command through the
        // seeded hub, as the two asserts below check.
        control.findViewById(R.id.btn_open).performClick();
        // Only the first recorded send is checked, so any earlier send in the test would make
        // these asserts read the wrong command.
        assertTrue(Screens.await(() -> !RemoconArea.sent().isEmpty(), 10_000));
        assertEquals("open", RemoconArea.sent().get(0).get("command"));
        assertEquals(hub, RemoconArea.sent().get(0).get("remoconId"));
    }

    // An IR 01 hub is registered from the tab's menu by its name and serial.
    @Test
    public void anIr01HubIsRegisteredFromTheMenu() throws Exception {
        AppCompatActivity main = main();
        tab(main, R.id.navigation_remocon);
        // The register item sits in the activity's options menu, so it is clicked through the
        // shadow rather than through a view.
        shadowOf(main).clickMenuItem(R.id.register);
        Activity register = screens.next();
        // The register screen lists two hub kinds; position 1 is the IR 01 entry whose form takes
        // a name and a serial, while ir02Registering picks position 0.
        tapItem(root(register), 2, 1);
        View form = root(register);
        ((TextView) form.findViewById(R.id.name)).setText("Bedroom hub");
        ((TextView) form.findViewById(R.id.serial)).setText("SN0001");
        form.findViewById(R.id.register).performClick();
        // Only a non-empty hub list is awaited; the serial assert then reads the first stored hub.
        assertTrue(Screens.await(() -> !RemoconArea.remocons().isEmpty(), 10_000));
        assertEquals("SN0001", RemoconArea.remocons().get(0).get("serial"));
    }

    /** Waits for the current screen's list to show text, then taps that row. */
    private static void tapRow(Activity activity, String text) {
        // Polls for up to 10 s, reading the ListView afresh each time because the flow can replace
        // its step between polls. performItemClick answers true only when the list has an item
        // click listener, so a list without one keeps the poll going.
        assertTrue(Screens.await(() -> {
            android.widget.ListView list = Screens.find(root(activity), android.widget.ListView.class);
            if (list == null || list.getAdapter() == null) return false;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                // Rows match when the adapter item's string form contains text, so "Lumen" picks
                // the first item whose toString includes it.
                if (String.valueOf(list.getAdapter().getItem(i)).contains(text)) return list.performItemClick(null, i, i);
            }
            return false;
        }, 10_000));
    }

    // A light is registered on the hub through kind, maker, model, trial and name.
    @Test
    public void anApplianceIsRegisteredOnTheHub() throws Exception {
        long hub = RemoconArea.addRemocon(2, "Living hub", "00:11:22:33:44:55");
        RemoconArea.addModel(4, "Lumen", "L-100", Map.of("on", "on"));
        AppCompatActivity main = main();
        tab(main, R.id.navigation_remocon);
        shadowOf(main).clickMenuItem(R.id.register_appliance_remocon);
        Activity flow = screens.next();
        // Position 3 of the five-item kind list is the kind under which the model seeded above is
        // offered; the maker and model rows are then picked by their text.
        tapItem(root(flow), 5, 3);
        tapRow(flow, "Lumen");
        tapRow(flow, "L-100");
        root(flow).findViewById(R.id.btn_on).performClick(); // the trial: the hub sends the model's "on"
        assertTrue(Screens.await(() -> !RemoconArea.sent().isEmpty(), 10_000));
        assertEquals(hub, RemoconArea.sent().get(0).get("remoconId"));
        // The next button leads from the trial to the name form, whose register button ends the
        // flow.
        root(flow).findViewById(R.id.next_btn).performClick();
        View form = root(flow);
        ((TextView) form.findViewById(R.id.name)).setText("Ceiling light");
        form.findViewById(R.id.register).performClick();
        // Waiting for the flow to finish shows the registration came back before the grid is
        // checked.
        assertTrue(Screens.await(flow::isFinishing, 10_000));
        // Leaving the remote tab and opening it again, so the single item checked below is read
        // after the registration.
        tab(main, R.id.navigation_scene);
        tab(main, R.id.navigation_remocon);
        tapItem(root(main), 1, 0);
        assertTrue(screens.next() instanceof ControlApplianceActivity);
        // The first stored hub still has the seeded id.
        assertEquals(hub, RemoconArea.remocons().get(0).get("id"));
    }

    // A hub is renamed from the tab's menu, and its firmware version is listed.
    @Test
    public void aHubIsRenamedFromTheMenu() throws Exception {
        // setFirmwareVersion takes the new hub's id straight from addRemocon.
        RemoconArea.setFirmwareVersion(RemoconArea.addRemocon(2, "Living hub", "00:11:22:33:44:55"), "2.0.7");
        AppCompatActivity main = main();
        tab(main, R.id.navigation_remocon);
        shadowOf(main).clickMenuItem(R.id.rename);
        Activity rename = screens.next();
        tapItem(root(rename), 1, 0);
        View form = root(rename);
        ((TextView) form.findViewById(R.id.name)).setText("Kitchen hub");
        // The rename form saves through a button with the register id.
        form.findViewById(R.id.register).performClick();
        assertTrue(Screens.await(() -> "Kitchen hub".equals(RemoconArea.remocons().get(0).get("name")), 10_000));
        // The rename screen is finished here, so the following menu click reaches the main screen
        // and screens.next() returns the version screen.
        rename.finish();
        shadowOf(main).clickMenuItem(R.id.version);
        Activity versions = screens.next();
        assertTrue(Screens.await(() -> shows(root(versions), "2.0.7"), 10_000));
    }

    // A hub removed from the tab's menu leaves the removal screen with one list, of the hubs left.
    @Test
    public void aHubIsRemovedFromTheMenu() throws Exception {
        // Two hubs, so one is left after the removal and the remaining list can be counted.
        RemoconArea.addRemocon(2, "Living hub", "00:11:22:33:44:55");
        RemoconArea.addRemocon(2, "Kitchen hub", "00:11:22:33:44:66");
        AppCompatActivity main = main();
        tab(main, R.id.navigation_remocon);
        shadowOf(main).clickMenuItem(R.id.remove);
        AppCompatActivity remove = (AppCompatActivity) screens.next();
        // The tap selects the first hub; the removal only goes ahead after the confirmation dialog
        // below.
        tapItem(root(remove), 2, 0);
        root(remove).findViewById(R.id.remove).performClick();
        assertTrue(Screens.await(() -> ShadowDialog.getLatestDialog() != null, 5_000));
        // The dialog's button is found by its exact label, so a changed label makes withText
        // return null and this line throw.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "はい").performClick();
        assertTrue(Screens.await(() -> RemoconArea.remocons().size() == 1, 10_000));
        // A further 500 ms lets the screen finish reacting to the removal before its fragments are
        // counted; a second list fragment would make the count 2.
        Screens.await(() -> false, 500);
        assertEquals(1, remove.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RemoveRemoconListFragment).count());
    }

    // A learning remote on the grid sends its learnt button through the hub.
    @Test
    public void aLearningRemoteSendsItsButton() throws Exception {
        long hub = RemoconArea.addRemocon(2, "Living hub", "00:11:22:33:44:55");
        // A learning remote on the hub with one learnt button named Power.
        RemoconArea.addLearning(hub, "Fan", "Power");
        tapItem(tab(main(), R.id.navigation_remocon), 1, 0);
        Activity remote = screens.next();
        View power = root(remote).findViewById(R.id.on1_btn);
        // The click waits for the button to become enabled, the state the remote puts it in once
        // ready.
        assertTrue(Screens.await(power::isEnabled, 10_000));
        power.performClick();
        assertTrue(Screens.await(() -> !RemoconArea.sent().isEmpty(), 10_000));
        assertEquals(hub, RemoconArea.sent().get(0).get("remoconId"));
    }

    // The set-top box's remote sends its channel key.
    @Test
    public void theSetTopBoxSendsAChannelKey() throws Exception {
        long hub = RemoconArea.addRemocon(2, "Living hub", "00:11:22:33:44:55");
        // The model's command map holds only "power", yet the key below is expected to send
        // "stb_ch_up", a command the model does not list.
        RemoconArea.addAppliance(hub, RemoconArea.addModel(22, "Cable", "BOX", Map.of("power", "power")), "BOX");
        tapItem(tab(main(), R.id.navigation_remocon), 1, 0);
        Activity control = screens.next();
        root(control).findViewById(R.id.btn_channel_next).performClick();
        assertTrue(Screens.await(() -> !RemoconArea.sent().isEmpty(), 10_000));
        assertEquals("stb_ch_up", RemoconArea.sent().get(0).get("command"));
    }

    /** Waits for the device tab's smart plug row and returns it (its list: operation, power usage). */
    private static RecyclerView.ViewHolder plugRow(View devices) {
        // Binds each row of the outer list through shown() and keeps the last holder whose class
        // is named Smartplug03ViewHolder; the one-element array lets the lambda store it. The poll
        // ends once such a row exists, within 10 s.
        RecyclerView outer = Screens.find(devices, RecyclerView.class);
        RecyclerView.ViewHolder[] rows = new RecyclerView.ViewHolder[1];
        assertTrue(Screens.await(() -> {
            for (int i = 0; outer.getAdapter() != null && i < outer.getAdapter().getItemCount(); i++) {
                RecyclerView.ViewHolder row = shown(outer, i);
                if (row.getClass().getSimpleName().equals("Smartplug03ViewHolder")) rows[0] = row;
            }
            return rows[0] != null;
        }, 10_000));
        return rows[0];
    }

    // The device tab's plug row opens its switch, which turns the plug on; its firmware version, power graph
    // and operation history show what the plug holds.
    @Test
    public void aSmartPlugIsSwitchedOn() throws Exception {
        // The power of 120 is the height the chart's highest bar must reach, and the firmware
        // version is the text the version screen must show.
        long plug = SmartplugArea.addPlug("Heater", "AA:BB:CC:00:11:22");
        SmartplugArea.setPower(plug, 120);
        SmartplugArea.setFirmwareVersion(plug, "3.1.4");
        View devices = tab(main(), R.id.navigation_device);
        // The plug row's inner list holds two items: position 0 opens the operation screen and
        // position 1 the power usage screen.
        tapItem(plugRow(devices).itemView, 2, 0);
        Activity operation = screens.next();
        // The operation screen is used only once no fragment under that tag remains, the sign its
        // status has loaded.
        assertTrue(Screens.await(() -> ((AppCompatActivity) operation).getSupportFragmentManager()
                .findFragmentByTag("Smartplug03OperationActivity") == null, 10_000)); // its status has loaded
        ((View) field(field(operation, "binding"), "btnOn")).performClick();
        // isOn in the plug's backend record turns true once the switch request has been handled.
        assertTrue(Screens.await(() -> Boolean.TRUE.equals(SmartplugArea.plug(plug).get("isOn")), 10_000));
        shadowOf(operation).clickMenuItem(R.id.menu_smartplug03operation_fw_version);
        Activity version = screens.next();
        assertTrue(Screens.await(() -> withText(root(version), "3.1.4") != null, 10_000));
        version.finish();
        // Both screens are finished so the device tab is on top again, and plugRow fetches the row
        // anew because the earlier holder may have been rebound.
        operation.finish();
        tapItem(plugRow(devices).itemView, 2, 1);
        Activity power = screens.next();
        assertTrue(Screens.await(() -> {
            BarChart chart = Screens.find(root(power), BarChart.class);
            // A maximum of 120f matches the one power value seeded, so the chart holds that
            // reading.
            return chart != null && chart.getData() != null && chart.getData().getYMax() == 120f;
        }, 10_000));
        power.finish();
        // Tapping the row itself, not its inner list, opens the operation history.
        plugRow(devices).itemView.performClick();
        Activity history = screens.next();
        assertTrue(Screens.await(() -> {
            RecyclerView list = Screens.find(root(history), RecyclerView.class);
            // One history entry showing ON, the switch-on made earlier in this test.
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 1
                    && withText(shown(list, 0).itemView, "ON") != null;
        }, 10_000));
    }

    // A channel of the channel file is made a favourite; tapping it sends its number keys in one go.
    @Test
    public void aFavouriteChannelIsAddedAndSent() throws Exception {
        long hub = RemoconArea.addRemocon(2, "Living hub", "00:11:22:33:44:55");
        RemoconArea.addAppliance(hub, RemoconArea.addModel(22, "Cable", "BOX", Map.of("power", "power")), "BOX");
        // The seeded channel is the only row of the selection list, as tapItem's count of 1
        // checks.
        RemoconArea.addChannel(101, 4, "News");
        tapItem(tab(main(), R.id.navigation_remocon), 1, 0);
        Activity control = screens.next();
        root(control).findViewById(R.id.add).performClick();
        Activity select = screens.next();
        tapItem(root(select), 1, 0);
        Screens.await(() -> false, 300);
        // After the 300 ms pause, the confirmation dialog is the last fragment the manager holds.
        List<Fragment> shown = ((AppCompatActivity) select).getSupportFragmentManager().getFragments();
        // requireDialog throws when that fragment has no dialog, so a missing confirmation fails
        // here.
        View dialog = ((DialogFragment) shown.get(shown.size() - 1)).requireDialog().getWindow().getDecorView();
        withText(dialog, "OK").performClick();
        assertTrue(Screens.await(select::isFinishing, 10_000));
        // The favourite button is only looked up once it exists on the remote, hence the wait
        // before the click.
        assertTrue(Screens.await(() -> root(control).findViewById(R.id.favorite_channel) != null, 10_000));
        root(control).findViewById(R.id.favorite_channel).performClick();
        // Only the first send is checked for the hub id; this one tap is expected to send the
        // channel's number keys.
        assertTrue(Screens.await(() -> !RemoconArea.sent().isEmpty(), 10_000));
        assertEquals(hub, RemoconArea.sent().get(0).get("remoconId"));
    }

    // The hub's sensors are shown from the grid's sensor bar.
    @Test
    public void theSensorBarShowsTheHubsReadings() throws Exception {
        long hub = RemoconArea.addRemocon(2, "Living hub", "00:11:22:33:44:55");
        // Three readings are seeded; only 23.5 is checked on the info screen.
        RemoconArea.setSensor(hub, 23.5, 40.0, 300);
        AppCompatActivity main = main();
        tab(main, R.id.navigation_remocon);
        // The remote tab's fragment keeps its binding in _binding; sensorContainer is the bar, and
        // its visibility is awaited before the tap.
        Object binding = field(main.getSupportFragmentManager().findFragmentById(R.id.container), "_binding");
        View bar = (View) field(binding, "sensorContainer");
        assertTrue(Screens.await(() -> bar.getVisibility() == View.VISIBLE, 10_000));
        bar.performClick();
        Activity info = screens.next();
        assertTrue(info instanceof Ir02SensorInfoActivity);
        assertTrue(Screens.await(() -> shows(info.getWindow().getDecorView(), "23.5"), 10_000));
    }

    /** The hub or plug being registered, on 127.0.0.1 in place of the address of its access point. */
    private WifiDeviceStandIn device;
    /** The Wi-Fi requests the flows made that Android has answered. */
    private final Set<ConnectivityManager.NetworkCallback> joined = new HashSet<>();

    /**
     * Runs after each test: closes the screens, the listening device if the test made one, and the
     * access-point address property of every WifiDevice kind, so none carries into the next test.
     */
    @After
    public void stopDevice() throws Exception {
        screens.close();
        if (device != null) device.close();
        for (WifiDevice kind : WifiDevice.values()) System.clearProperty(kind.name() + ".apModeIp");
    }

    /** The device (answering when mac is given) and the phone on the 2.4 GHz home Wi-Fi, location allowed and on. */
    private void registering(WifiDevice kind, String mac) throws Exception {
        // Points the flow's access-point address for this kind at the loopback address, where the
        // device listens on the kind's TCP port.
        System.setProperty(kind.name() + ".apModeIp", "127.0.0.1");
        // With mac null nothing listens, which the connection error tests rely on.
        if (mac != null) device = new WifiDeviceStandIn(kind.getTcpPort(), mac);
        Application app = RuntimeEnvironment.getApplication();
        // Fine location is granted and the location service and its GPS provider turned on before
        // the flow checks the Wi-Fi.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(app.getSystemService(LocationManager.class)).setLocationEnabled(true);
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID("Home");
        // 2437 MHz lies in the 2.4 GHz band, which the flow's Wi-Fi check needs in order to pass.
        shadowOf(wifi).setFrequency(2437);
        shadowOf(app.getSystemService(WifiManager.class)).setConnectionInfo(wifi);
        // Network 1 is the connected home Wi-Fi; joinAccessPoint later reports network 2 as the
        // device's access point.
        shadowOf(app.getSystemService(ConnectivityManager.class)).addNetwork(ShadowNetwork.newInstance(1), ShadowNetworkInfo
                .newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Android joins the device's access point the flow asked for and reports it available (its sockets plain ones). */
    private void joinAccessPoint() {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        List<ConnectivityManager.NetworkCallback> asked = new ArrayList<>();
        assertTrue(Screens.await(() -> {
            // The callbacks are copied before iterating since the flow may register more during
            // the poll. Only those whose class name starts with CustomConnectivityManager's, that
            // class or its nested ones, are taken, and joined.add skips any answered in an earlier
            // call, so the plug test's second call answers its second request.
            for (ConnectivityManager.NetworkCallback c : new ArrayList<>(shadowOf(manager).getNetworkCallbacks())) {
                if (c.getClass().getName().startsWith(CustomConnectivityManager.class.getName()) && joined.add(c)) asked.add(c);
            }
            return !asked.isEmpty();
        }, 30_000));
        Network network = ShadowNetwork.newInstance(2);
        // The default socket factory gives plain sockets, so the flow's connections on this
        // network reach the device on 127.0.0.1.
        shadowOf(network).setSocketFactory(SocketFactory.getDefault());
        // Only the first new request is answered.
        asked.get(0).onAvailable(network);
    }

    /**
     * Returns the fragment in R.id.container after a 300 ms pause, so the step a tap just started
     * has taken its place.
     */
    private static Fragment step(Activity flow) {
        Screens.await(() -> false, 300);
        return ((AppCompatActivity) flow).getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Taps the next button of the flow's step and returns the view of the step it leads to. */
    private static View next(Activity flow) {
        // The view is read again after the tap because the step has changed.
        step(flow).requireView().findViewById(R.id.next_button).performClick();
        return step(flow).requireView();
    }

    /** Walks the IR 02 hub registration from the tab's menu to its registering step, the hub's access point joined. */
    private Activity ir02Registering() throws Exception {
        AppCompatActivity main = main();
        tab(main, R.id.navigation_remocon);
        shadowOf(main).clickMenuItem(R.id.register);
        Activity flow = screens.next();
        // Position 0 of the hub kinds is the IR 02 entry, which is set up through its access
        // point.
        tapItem(root(flow), 2, 0);
        // These first taps pass the opening steps; the third lands on the form.
        next(flow);
        next(flow);
        View form = next(flow); // the Wi-Fi check passes: the phone is on 2.4 GHz
        ((TextView) form.findViewById(R.id.input_device_name)).setText("HallHub");
        ((TextView) form.findViewById(R.id.input_mac_address)).setText("A0B1C2D3E4F5");
        ((TextView) form.findViewById(R.id.input_router_password)).setText("secret");
        // After these two taps the flow requests the hub's access point, which joinAccessPoint
        // answers.
        next(flow);
        next(flow);
        joinAccessPoint();
        return flow;
    }

    // An IR 02 hub is registered: on its access point it is given the cloud and router settings, then reports in.
    @Test
    public void anIr02HubIsRegisteredThroughItsAccessPoint() throws Exception {
        // The device answers with this MAC, the lower-case form of the one typed into the form.
        registering(WifiDevice.Ir02, "a0b1c2d3e4f5");
        Activity flow = ir02Registering();
        // Up to 90 s for the hub to be set up and to report in.
        assertTrue(Screens.await(() -> step(flow) instanceof Ir02RegisterFinishedFragment, 90_000));
        assertEquals(true, RemoconArea.remocons().get(0).get("registered"));
        // One payload the device received ends with the home SSID and router password joined by a
        // comma, as registering() and the form set them.
        assertTrue(device.received.stream().anyMatch(p -> new String(p, StandardCharsets.UTF_8).endsWith("Home,secret")));
    }

    // A hub that does not answer on its access point leaves it unregistered, on the connection error.
    @Test
    public void aHubThatDoesNotAnswerShowsTheConnectionError() throws Exception {
        // No device, so nothing answers on the access point.
        registering(WifiDevice.Ir02, null);
        Activity flow = ir02Registering();
        assertTrue(Screens.await(() -> step(flow) instanceof Ir02RegisterConnectErrorFragment, 30_000));
        // The hub record exists but is not marked registered.
        assertEquals(false, RemoconArea.remocons().get(0).get("registered"));
    }

    /** Walks the smart plug 03 registration from the device tab's menu to its confirm step. */
    private Activity plugConfirmStep() throws Exception {
        // Seeds the catalogue entry the register screen shows as its first category.
        DeviceArea.addServiceDevice("スマートプラグ", "WifiPlug", "スマートプラグ 03");
        AppCompatActivity main = main();
        tab(main, R.id.navigation_device);
        shadowOf(main).clickMenuItem(R.id.register);
        // The category list is read from the next screen, and the only item of its first row's
        // inner list starts the plug flow.
        RecyclerView categories = Screens.find(root(screens.next()), RecyclerView.class);
        assertTrue(Screens.await(() -> categories.getAdapter() != null, 10_000));
        tapItem(shown(categories, 0).itemView, 1, 0);
        Activity flow = screens.next();
        next(flow);
        next(flow);
        View form = next(flow); // the Wi-Fi check passes: the phone is on 2.4 GHz
        ((TextView) form.findViewById(R.id.input_device_name)).setText("DeskLamp");
        ((TextView) form.findViewById(R.id.input_router_password)).setText("secret");
        next(flow);
        next(flow);
        return flow;
    }

    // A smart plug 03 from the device list is read and set up on its access point, and is then registered.
    @Test
    public void aSmartPlugIsRegisteredThroughItsAccessPoint() throws Exception {
        registering(WifiDevice.Smartplug03, "a0b1c2d3e4f6");
        Activity flow = plugConfirmStep();
        // The confirm step is kept so its next button can be watched while the phone is on the
        // access point.
        View confirm = step(flow).requireView();
        joinAccessPoint(); // where the phone reads the plug's MAC address
        // Next is awaited to become enabled, which happens once the plug's MAC address has been
        // read on the access point.
        assertTrue(Screens.await(() -> confirm.findViewById(R.id.next_button).isEnabled(), 30_000));
        next(flow);
        joinAccessPoint();
        assertTrue(Screens.await(() -> step(flow) instanceof RegisterSmartplug03FinishedFragment, 90_000));
        // Plug id 1 is the first plug stored, since this test seeds none before.
        assertEquals("a0b1c2d3e4f6", SmartplugArea.plug(1).get("macAddress"));
        assertEquals(true, SmartplugArea.plug(1).get("registered"));
    }

    // A plug whose lamp still blinks leads to the connection error, which marks the wait in red.
    @Test
    public void aPlugStillBlinkingShowsTheConnectionError() throws Exception {
        registering(WifiDevice.Smartplug03, null);
        Activity flow = plugConfirmStep();
        // Aborting from the confirm step while no device listens.
        step(flow).requireView().findViewById(R.id.abort_button).performClick();
        assertTrue(step(flow) instanceof RegisterSmartplug03ConnectErrorFragment);
        CharSequence text = ((TextView) step(flow).requireView().findViewById(R.id.step1_description)).getText();
        // The first ForegroundColorSpan marks the wait text; its start and end give the substring
        // compared below.
        ForegroundColorSpan[] red = ((Spanned) text).getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals("約15秒間", text.subSequence(((Spanned) text).getSpanStart(red[0]), ((Spanned) text).getSpanEnd(red[0])).toString());
    }

    // With no scene the tab's page offers the wizard, which saves what it was given.
    @Test
    public void theEasyWizardSavesTheScene() throws Exception {
        View list = tab(main(), R.id.navigation_scene);
        // The page's bridge is called directly, as the page script would, with a page on the
        // loopback host at port 18080.
        bridge(Screens.find(list, WebView.class)).showEasyWizard("http://127.0.0.1:18080/pages/wizard");
        Activity wizard = screens.next();
        assertTrue(wizard instanceof AddSceneWizardActivity);
        JSInterface page = bridge(Screens.find(wizard.getWindow().getDecorView(), WebView.class));
        // A scene with an empty name goes first; the count of one below shows only the named scene
        // was stored.
        page.saveSceneInfo("{\"name\":\"\"}");
        page.saveSceneInfo("{\"name\":\"Away\",\"condition\":{\"type\":\"manual\",\"enable\":true},\"action\":{}}");
        assertTrue(Screens.await(() -> SceneArea.scenes().size() == 1, 10_000));
        assertEquals("Away", SceneArea.scenes().get(0).get("name"));
    }

    /** The positive button of the latest dialog, once the dialog holds a view of the type. */
    private static void okInDialog(Class<? extends View> holding) {
        // Polls until the latest dialog is an AlertDialog holding a view of the given type, so a
        // dialog from an earlier step is not the one confirmed.
        assertTrue(Screens.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), holding) != null, 5_000));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    // The wizard hands over to the custom screen, which saves the named scene with a timer trigger and a
    // smart plug switched off.
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aCustomSceneIsSaved() throws Exception {
        // The one plug the appliance selection lists.
        SmartplugArea.addPlug("Heater", "AA:BB:CC:00:11:22");
        View list = tab(main(), R.id.navigation_scene);
        bridge(Screens.find(list, WebView.class)).showEasyWizard("http://127.0.0.1:18080/pages/wizard");
        Activity wizard = screens.next();
        bridge(Screens.find(wizard.getWindow().getDecorView(), WebView.class)).showCustom();
        Activity custom = screens.next();
        // Handing over to the custom screen finishes the wizard.
        assertTrue(wizard.isFinishing());
        Object name = field(field(custom, "binding"), "addSceneName");
        ((TextView) field(name, "nameValue")).setText("Morning");

        ((View) field(field(field(custom, "binding"), "addSceneTrigger"), "triggerValue")).performClick();
        Activity trigger = screens.next();
        ((View) field(field(trigger, "binding"), "timerRadioBtn")).performClick();
        assertTrue(Screens.await(() -> ShadowDialog.getLatestDialog() != null, 5_000));
        TimePicker picker = Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TimePicker.class);
        // Hour 7 and minute 30 are saved as the condition's time "07:30".
        picker.setHour(7);
        picker.setMinute(30);
        // Confirmed only once the dialog holds the TimePicker, so the time dialog is the one
        // accepted.
        okInDialog(TimePicker.class);
        assertTrue(Screens.await(trigger::isFinishing, 5_000));

        ((View) field(field(field(custom, "binding"), "addSceneAction"), "actionValue")).performClick();
        Activity action = screens.next();
        ((View) field(field(action, "binding"), "operationAppliance")).performClick();
        Activity operations = screens.next();
        ((View) field(field(operations, "binding"), "applianceListLayout")).performClick();
        Activity select = screens.next();
        android.view.ViewGroup appliances = (android.view.ViewGroup) field(field(select, "binding"), "applianceList");
        // The appliance list is a plain ViewGroup, so the plug is its only child.
        assertTrue(Screens.await(() -> appliances.getChildCount() == 1, 10_000)); // the plug
        appliances.getChildAt(0).performClick();
        assertTrue(Screens.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.light_off) != null, 5_000));
        // light_off in the plug's dialog chooses the command saved as "off".
        ShadowDialog.getLatestDialog().findViewById(R.id.light_off).performClick();
        // The command dialog is confirmed once it holds its RadioGroup.
        okInDialog(RadioGroup.class);
        assertTrue(Screens.await(select::isFinishing, 5_000));
        screens.next(500); // hands the plug to the operation list
        // The operation list's save action hands the chosen operation back to the action screen.
        shadowOf(operations).clickMenuItem(R.id.action_save);
        screens.next(500);
        assertTrue(Screens.await(action::isFinishing, 5_000));
        screens.next(500);

        // At 360x640dp the toolbar is on top, and its save action is on the screen to tap.
        View bar = (View) field(field(field(custom, "binding"), "toolbar"), "toolbar");
        // The toolbar's top on screen must equal the content's top, so it sits first in the
        // content area at this size.
        int[] barAt = new int[2], contentAt = new int[2];
        bar.getLocationOnScreen(barAt);
        custom.findViewById(android.R.id.content).getLocationOnScreen(contentAt);
        assertEquals(contentAt[1], barAt[1]);
        // The add action's view is looked up and its word checked before it is tapped.
        View save = AppSteps.actionView(custom, R.id.action_add);
        assertEquals("Action add", AppSteps.wordOn(save));
        save.performClick();
        assertTrue(Screens.await(() -> SceneArea.scenes().size() == 1, 10_000));
        // The saved scene holds its name, a timer condition with its time, and an action whose
        // smart_plugs list has the off command first.
        Map<String, Object> scene = SceneArea.scenes().get(0);
        assertEquals("Morning", scene.get("name"));
        Map<?, ?> condition = (Map<?, ?>) scene.get("condition");
        assertEquals("timer", condition.get("type"));
        assertEquals("07:30", ((Map<?, ?>) condition.get("timer")).get("time"));
        Map<?, ?> plug = (Map<?, ?>) ((List<?>) ((Map<?, ?>) scene.get("action")).get("smart_plugs")).get(0);
        assertEquals("off", plug.get("command"));
        assertTrue(Screens.await(custom::isFinishing, 5_000));
    }

    // Entering a scene's area runs it with the geofence trigger.
    @Test
    public void enteringAGeofenceRunsItsScene() throws Exception {
        // Signed in first; the scene is then seeded with a geofence condition, and its returned id
        // becomes the fence's request id.
        main();
        String id = SceneArea.addScene(Map.of("name", "Home", "condition", Map.of("type", "geofence", "enable", true),
                "action", Map.of()));
        Geofence fence = new Geofence.Builder().setRequestId(id).setCircularRegion(35.0, 139.0, 200)
                .setExpirationDuration(Geofence.NEVER_EXPIRE).setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER).build();
        // The fence is written into a Parcel and marshalled to bytes, the form the geofence list
        // takes in the event extra.
        Parcel parcel = Parcel.obtain();
        ((Parcelable) fence).writeToParcel(parcel, 0);
        ArrayList<byte[]> fences = new ArrayList<>(List.of(parcel.marshall()));
        // The extras carry the enter transition and the list of fence bytes under the location
        // library's geofence intent keys.
        Intent event = new Intent(RuntimeEnvironment.getApplication(), GeofenceTransitionsBroadcastReceiver.class)
                .putExtra("com.google.android.location.intent.extra.transition", Geofence.GEOFENCE_TRANSITION_ENTER)
                .putExtra("com.google.android.location.intent.extra.geofence_list", fences);
        // onReceive is called directly, with no broadcast sent.
        new GeofenceTransitionsBroadcastReceiver().onReceive(RuntimeEnvironment.getApplication(), event);
        assertTrue(Screens.await(() -> !SceneArea.runs().isEmpty(), 10_000));
        // The run record holds exactly the scene id and the geofence trigger.
        assertEquals(Map.of("sceneId", id, "trigger", "geofence"), SceneArea.runs().get(0));
    }

    // A plug's info frame whose data part is 128 bytes or longer still gives the plug's MAC address and mode.
    @Test
    public void aLongPlugInfoFrameGivesThePlugsAddress() {
        // Three header bytes followed by 200 data bytes; frame[2] holds the data length.
        byte[] frame = new byte[3 + 200];
        frame[0] = (byte) 0xAA;
        // (byte) 200 is -56 as a Java byte, so the length of 200 comes back only when the byte is
        // read unsigned, the case of 128 and above.
        frame[2] = (byte) 200;
        byte[] mac = {(byte) 0xa0, (byte) 0xb1, (byte) 0xc2, (byte) 0xd3, (byte) 0xe4, (byte) 0xf6};
        // The MAC's six bytes go at data offsets 2 to 7, frame indexes 5 to 10.
        System.arraycopy(mac, 0, frame, 3 + 2, mac.length);
        // Data offset 8, frame index 11, holds the mode byte, set to 1.
        frame[3 + 8] = 1;
        // blockingFirst waits for the first value the parse emits.
        Smartplug03 plug = Smartplug03Command.Companion.parseInfo(frame).blockingFirst();
        assertEquals("a0b1c2d3e4f6", plug.getMacAddress());
        assertEquals(1, plug.getWifiMode());
    }

    // An IR 02 command the backend answers with its internal error keeps that error's text in its result.
    @Test
    public void anIr02InternalErrorKeepsItsOwnText() {
        // A 500 response whose JSON body carries a message, wrapped in Retrofit's HttpException.
        HttpException failure = new HttpException(Response.error(500,
                ResponseBody.create(MediaType.parse("application/json"), "{\"message\":\"NG\"}")));
        IrBackendApiError error = new IrBackendApiError(Ir02ApiError.POST_APPLINACE_COMMAND, failure);
        // The result's message must be the app's string resource for this error, not the text from
        // the body.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.ir02_500_gartanix_error), error.getErrorResult().getMessage());
    }
}
