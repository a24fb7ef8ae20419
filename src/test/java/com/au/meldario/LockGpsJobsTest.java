/*
 * Opens screens that the app never offers in this build, each through the intent its own companion
 * helper builds, after signing in from the launcher. The screens cover the smart lock 02 and its
 * hub, widget, hands-free service and firmware update, the GPS tracker, the monitoring sensor and
 * older device screens. Each test checks the first state the screen reaches: the fragment in its
 * container, the text in a view, a dialog or a toast. Data comes from areas of the Backend that
 * the test fills before launching. The helpers `shown`, `text`, `image` and `showsDialog` read
 * those states, and `Screens.await` polls for the ones that arrive asynchronously.
 */
package com.au.meldario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.au.gartanix.R;
import com.au.gartanix.ui.SignInActivity;
import com.au.gartanix.withhome.ui.WHomeReloadAuIdSignInActivity;
import com.au.gartanix.withhome.ui.WHomeSignInActivity;
import com.au.meldario.presentation.screen.familyshare.FamilyShareActivity;
import com.au.meldario.presentation.screen.signin.AuHomeSignInActivity;
import com.au.meldario.presentation.screen.signin.AuIdSignInActivity;
import com.au.meldario.presentation.screen.signin.ReloadAuIdSignInActivity;
import com.au.meldario.presentation.screen.troublesupport.TroubleSupportLimitedPlanActivity;
import com.au.meldario.application.HomeApp;
import com.au.meldario.data.api.smartlock.SmartLock02Data;
import com.au.meldario.data.ble.BluetoothLowEnergyUtility;
import com.au.meldario.data.geofence.SmartLockGeofenceReceiver;
import com.au.meldario.data.storage.ContractModel;
import com.au.meldario.manager.SmartLockDfuServiceManager;
import com.au.meldario.presentation.screen.device.gpstracker.GPSTrackerErrorHandler;
import com.au.meldario.presentation.screen.device.gpstracker.ausonpo.AuSonpoWebViewActivity;
import com.au.meldario.presentation.screen.device.gpstracker.map.GPSTracker01MapActivity;
import com.au.meldario.presentation.screen.device.gpstracker.map.TabType;
import com.au.meldario.presentation.screen.device.gpstracker.register.GPSTracker01RegisterActivity;
import com.au.meldario.presentation.screen.device.gpstracker.setting.GPSTracker01SettingsActivity;
import com.au.meldario.presentation.screen.device.monitoringsensor.MonitoringSensorErrorHandler;
import com.au.meldario.presentation.screen.device.monitoringsensor.MonitoringSensorInsuranceWebViewActivity;
import com.au.meldario.presentation.screen.device.monitoringsensor.detail.MonitoringSensorDetailActivity;
import com.au.meldario.presentation.screen.device.monitoringsensor.register.MonitoringSensorRegisterActivity;
import com.au.meldario.presentation.screen.device.monitoringsensor.setting.MonitoringSensorSettingsActivity;
import com.au.meldario.presentation.screen.device.operation.SmartLEDOperationActivity;
import com.au.meldario.presentation.screen.device.operation.SmartLockOperationActivity;
import com.au.meldario.presentation.screen.failure.ErrorCodeDialogFragment;
import com.au.meldario.presentation.screen.main.HomeSecurityCameraMainActivity;
import com.au.meldario.presentation.screen.main.MainActivity;
import com.au.meldario.presentation.screen.smartlock.SmartLock02Activity;
import com.au.meldario.presentation.screen.smartlock.hub.SmartLock02HubActivity;
import com.au.meldario.presentation.screen.smartlock.register.SmartLock02RegisterActivity;
import com.au.meldario.presentation.screen.smartlock.setting.SmartLock02SettingActivity;
import com.au.meldario.presentation.screen.smartlock.widget.SelectWidgetSmartLock02Activity;
import com.au.meldario.service.HandsFreeService;
import com.au.meldario.service.SmartLockDfuService;
import com.au.meldario.widget.SmartLockWidget;
import com.github.mikephil.charting.charts.CombinedChart;
import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.Unit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import standin.backend.Backend;
import standin.backend.GpsTrackerArea;
import standin.backend.HomeData;
import standin.backend.MonitoringSensorArea;
import standin.start.Screens;
import standin.start.WebSignIn;

/**
 * The smart lock 02, its hub, widget, hands-free and firmware update, the GPS tracker, the
 * monitoring sensor and the other product types' screens. None is offered in this build, so each is
 * started directly with the intent its caller builds, after signing in, and reaches its first state.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LockGpsJobsTest {
    /**
     * Follows the screens each test starts; `closeScreens` closes them after the test.
     */
    private final Screens screens = new Screens();
    /**
     * Robolectric's application for this test, used as the context for intents, permissions,
     * widgets and services.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startBackend() throws Exception {
        // Started before each test so sign-in and the device screens have a backend to answer
        // their requests.
        Backend.start();
    }

    @After
    public void closeScreens() {
        screens.close();
    }

    /** Signs in from the launcher as SignInJobsTest does and accepts the terms. */
    private Activity signIn() throws Exception {
        // The same launcher steps as SignInJobsTest: IoT ID button, web sign-in, terms, then the
        // main screen.
        screens.launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, SignInActivity.class));
        screens.next().findViewById(R.id.sign_in_button_iotid).performClick();
        WebSignIn.complete(screens.next());
        screens.next().findViewById(R.id.next_btn).performClick();
        Activity main = screens.next();
        assertTrue(main instanceof MainActivity);
        return main;
    }

    /** The simple name of the fragment the screen shows in container. */
    private static String shown(Activity screen, int container) {
        // The condition is never true and no time is allowed; the call only lets queued fragment
        // transactions run before the container is read.
        Screens.await(() -> false, 0);
        Fragment fragment = ((FragmentActivity) screen).getSupportFragmentManager().findFragmentById(container);
        // The simple class name is compared with literal strings in the tests; null when the
        // container holds no fragment.
        return fragment == null ? null : fragment.getClass().getSimpleName();
    }

    private static String text(Activity screen, int id) {
        View view = screen.findViewById(id);
        // Null when the screen has no view with that id; any other view type fails the cast.
        return view == null ? null : ((TextView) view).getText().toString();
    }

    /** The drawable resource the image view shows, 0 when none. */
    private static int image(Activity screen, int id) {
        ImageView view = screen.findViewById(id);
        // Robolectric records which resource a drawable was created from, so the shown image can
        // be compared with an `R.drawable` id.
        return view.getDrawable() == null ? 0 : shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static boolean showsDialog(Activity screen) {
        // Only top-level fragments are searched, so a dialog shown from inside a child fragment is
        // not seen here.
        return ((FragmentActivity) screen).getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof androidx.fragment.app.DialogFragment);
    }

    @Test
    public void smartLockOperationAsksForItsTermsAndHistoryOpensDirectly() throws Exception {
        Activity main = signIn();
        Activity operation = screens.launch(SmartLock02Activity.Companion.callForOperation(main, "lock-1", "Front door"));
        // Terms come first because this account has not agreed to them.
        assertEquals("SmartLock02TermsOfServiceFragment", shown(operation, R.id.container));
        // Agreeing needs the text read to its end; then the privacy policy asks the same.
        View agree = operation.findViewById(R.id.agree_button);
        // The agree button stays disabled until the terms have been scrolled to their end.
        assertFalse(agree.isEnabled());
        // Robolectric draws nothing, so the scroll that reaches the end is told as a frame would tell it.
        ReflectionHelpers.callInstanceMethod(operation.findViewById(R.id.terms_of_service_web_view).getViewTreeObserver(),
                "dispatchOnScrollChanged");
        // The scroll dispatched above enabled the button, and agreeing moves the container on to
        // the privacy policy.
        agree.performClick();
        assertEquals("SmartLock02PrivacyPolicyFragment", shown(operation, R.id.container));
        // The new page's agree button starts out disabled as well.
        assertFalse(operation.findViewById(R.id.agree_button).isEnabled());
        // History needs no terms and opens at its own fragment.
        Activity history = screens.launch(SmartLock02Activity.Companion.callForHistory(main, "lock-1", "Front door"));
        assertEquals("SmartLock02HistoryFragment", shown(history, R.id.container));
    }

    /** Once the terms are agreed, operation asks for the Bluetooth permissions, then operates the lock. */
    @Test
    public void agreedTermsLeadToThePermissionsAndThenToTheLock() throws Exception {
        Activity main = signIn();
        // Stores the terms as agreed in the contract preferences, so operation skips the terms.
        new ContractModel(((HomeApp) app).contractModelPreferences()).setLock02TermsOfServiceIsAgree(true);
        Intent operate = SmartLock02Activity.Companion.callForOperation(main, "lock-1", "Front door");
        // Without the Bluetooth scan and connect permissions, operation first shows the permission
        // page.
        assertEquals("SmartLock02BluetoothPermissionFragment", shown(screens.launch(operate), R.id.container));
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        // The same intent, launched again with both permissions granted, goes straight to the
        // lock's operation.
        assertEquals("SmartLock02OperationFragment", shown(screens.launch(operate), R.id.container));
    }

    @Test
    public void batteryScreenOpensForTheLock() throws Exception {
        Activity main = signIn();
        // The display type selects the screen's first fragment.
        Activity battery = screens.launch(SmartLock02SettingActivity.Companion.call(main, "lock-1",
                SmartLock02SettingActivity.DisplayType.BATTERY_CAPACITY, null, "Front door", false, null, null));
        assertEquals("SmartLock02BatteryCapacityFragment", shown(battery, R.id.container));
        // The lock name passed in the intent is shown on the screen.
        assertEquals("Front door", text(battery, R.id.lock_name));
    }

    @Test
    public void registerHubAndSettingScreensOpenAtTheirFirstStep() throws Exception {
        Activity main = signIn();
        // Registration starts at the terms, just as operation does.
        assertEquals("SmartLock02TermsOfServiceFragment",
                shown(screens.launch(SmartLock02RegisterActivity.Companion.call(main, false)), R.id.container));
        assertEquals("SmartLock02HubUsageGuidanceFragment",
                shown(screens.launch(SmartLock02HubActivity.Companion.callForRegister(main, "lock-1", null, false)), R.id.container));
        // With TWO_LOCK_SETTING the setting screen opens at its explanation page.
        assertEquals("SmartLock02TwoLockSettingExplanationFragment", shown(screens.launch(SmartLock02SettingActivity.Companion.call(
                main, "lock-1", SmartLock02SettingActivity.DisplayType.TWO_LOCK_SETTING, null, "Front door", false, null, null)), R.id.container));
    }

    /** The firmware update refuses in this product, and the DFU service itself starts and stops. */
    @Test
    public void firmwareUpdateIsRefusedAndTheDfuServiceRuns() throws Exception {
        signIn();
        AtomicBoolean failed = new AtomicBoolean();
        // The address and file path are only placeholders; the update is refused before either is
        // used.
        new SmartLockDfuServiceManager().startOta(app, "00:11:22:33:44:55", "/nonexistent.zip", new SmartLockDfuServiceManager.DfuStatusListener() {
            @Override public void onProgressChanged(int percent) { }
            @Override public void onCompleted() { }
            @Override public void onError() { failed.set(true); }
        });
        // Checked right after the call, so the refusal reaches the listener before `startOta`
        // returns.
        assertTrue(failed.get());
        // No DFU service was started for the refused update.
        assertNull(shadowOf(app).getNextStartedService());
        // Runs the service's create and destroy on its own to show that its lifecycle works.
        Robolectric.buildService(SmartLockDfuService.class).create().destroy();
    }

    @Test
    public void widgetShowsItsSetUpViewAndRefusesOperationInThisProduct() throws Exception {
        signIn();
        AppWidgetManager widgets = AppWidgetManager.getInstance(app);
        // Robolectric creates the widget and inflates it from the smart lock layout.
        int widgetId = shadowOf(widgets).createWidget(SmartLockWidget.class, R.layout.widget_smart_lock);
        // No lock chosen yet: the widget offers the choice.
        assertTrue(shadowOf(widgets).getViewFor(widgetId).findViewById(R.id.empty_view).hasOnClickListeners());
        // With a lock saved for it, the next update shows the lock's name and its buttons.
        BluetoothLowEnergyUtility.Companion.updateWidgetSetting(new SmartLock02Data.WidgetInfo(widgetId, "lock-1", "Front door"));
        // The next update reads the saved setting for this widget id.
        new SmartLockWidget().onUpdate(app, widgets, new int[] {widgetId});
        View shown = shadowOf(widgets).getViewFor(widgetId);
        assertEquals("Front door", ((TextView) shown.findViewById(R.id.appwidget_text)).getText().toString());
        // A tap on unlock sends a broadcast.
        shown.findViewById(R.id.unlock).performClick();
        // The most recent broadcast is the one the tap just sent.
        Intent tapped = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals("OPEN", tapped.getStringExtra(SmartLockWidget.OPERATION_STATUS));
        // The tap is addressed to the widget provider itself, with the operation OPEN.
        assertEquals(new ComponentName(app, SmartLockWidget.class), tapped.getComponent());
        assertTrue(shown.findViewById(R.id.lock).hasOnClickListeners());
        // A tap on unlock.
        new SmartLockWidget().onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .putExtra(SmartLockWidget.WIDGET_ID, widgetId).putExtra(SmartLockWidget.OPERATION_STATUS, "OPEN"));
        // Receiving OPEN starts no service, because operation is refused in this product.
        assertNull(shadowOf(app).getNextStartedService());
        // The title opens the lock choice, which tells the user the widget is not for this product.
        Activity select = screens.launch(SelectWidgetSmartLock02Activity.Companion.call(app, widgetId));
        // The refusal is shown as a dialog.
        assertTrue(showsDialog(select));
        // No lock list is placed in the container.
        assertNull(shown(select, R.id.container));
        // Another widget's title reaches the same screen, which is then for that widget.
        new Instrumentation().callActivityOnNewIntent(select, SelectWidgetSmartLock02Activity.Companion.call(app, widgetId + 1));
        // The screen's view model now holds the id from the newest intent.
        assertEquals(widgetId + 1, ((SelectWidgetSmartLock02Activity) select).getViewModel().getWidgetId());
    }

    @Test
    public void handsFreeIsRefusedAndItsServiceStaysInTheBackgroundWithoutConfiguredLocks() throws Exception {
        signIn();
        // Asking to start hands-free returns without starting the service.
        HandsFreeService.Companion.start(app, false, false);
        assertNull(shadowOf(app).getNextStartedService());
        // Started as the system would restart it: no lock has hands-free on, so it does not go to the foreground.
        ServiceController<HandsFreeService> service = Robolectric.buildService(HandsFreeService.class).create();
        // START_NOT_STICKY tells the system not to restart the service after it is killed.
        assertEquals(Service.START_NOT_STICKY, service.get().onStartCommand(new Intent(app, HandsFreeService.class), 0, 1));
        // No lock has hands-free on, so the service posts no foreground notification.
        assertNull(shadowOf(service.get()).getLastForegroundNotification());
        // A geofence broadcast with an empty intent is handled without crashing.
        new SmartLockGeofenceReceiver().onReceive(app, new Intent());
        // The service is destroyed so it does not outlive the test.
        service.destroy();
    }

    @Test
    public void gpsTrackerScreensShowTheTrackerFromTheBackend() throws Exception {
        Activity main = signIn();
        // The Backend returns the new tracker's id, which the screens take as their key.
        String tracker = GpsTrackerArea.addTracker("Kid's watch");
        // Reports a position, so the map has a latest location to show.
        GpsTrackerArea.report(tracker, 35.68, 139.76);
        Activity map = screens.launch(GPSTracker01MapActivity.Companion.callOn(main, "Kid's watch", tracker, TabType.LATEST, null));
        // The step count reads "0" once the map has loaded the tracker's data.
        assertTrue(Screens.await(() -> "0".equals(text(map, R.id.step_count)), 10_000));
        Activity settings = screens.launch(GPSTracker01SettingsActivity.Companion.callOn(main, tracker));
        assertTrue(Screens.await(() -> "Kid's watch".equals(text(settings, R.id.device_name_edit)), 10_000));
        Activity register = screens.launch(GPSTracker01RegisterActivity.Companion.callOn(main));
        // Registration opens at the terms page in its own container.
        assertEquals("GPSTracker01EulaFragment", shown(register, R.id.gps_register_container));
        // The insurance web page stays open instead of finishing straight away.
        assertFalse(screens.launch(AuSonpoWebViewActivity.Companion.callOn(main)).isFinishing());
    }

    @Test
    public void aRenamedTrackerKeepsItsNewName() throws Exception {
        Activity main = signIn();
        String tracker = GpsTrackerArea.addTracker("Kid's watch");
        Activity settings = screens.launch(GPSTracker01SettingsActivity.Companion.callOn(main, tracker));
        assertTrue(Screens.await(() -> "Kid's watch".equals(text(settings, R.id.device_name_edit)), 10_000));
        // Tapping the name row opens the rename dialog.
        settings.findViewById(R.id.device_name_layout).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_text)).setText("Son's watch");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The new name shows once the backend has accepted the change.
        assertTrue(Screens.await(() -> "Son's watch".equals(text(settings, R.id.device_name_edit)), 10_000));
        // A fresh screen reads the name from the backend again, so the rename must have been
        // stored, not just displayed.
        Activity again = screens.launch(GPSTracker01SettingsActivity.Companion.callOn(main, tracker));
        assertTrue(Screens.await(() -> "Son's watch".equals(text(again, R.id.device_name_edit)), 10_000));
    }

    /** The safe zone shows its radius, and says so when its address cannot be found (Robolectric's geocoder finds none). */
    @Test
    public void aSafeZoneWithoutAnAddressSaysSo() throws Exception {
        Activity main = signIn();
        String tracker = GpsTrackerArea.addTracker("Kid's watch");
        // A radius of 500 is shown as 0.5 km: 500 m ÷ 1000 = 0.5.
        GpsTrackerArea.addSafeZone(tracker, 35.68, 139.76, 500);
        Activity settings = screens.launch(GPSTracker01SettingsActivity.Companion.callOn(main, tracker));
        assertTrue(Screens.await(() -> "Kid's watch".equals(text(settings, R.id.device_name_edit)), 10_000));
        settings.findViewById(R.id.safe_zone_item).performClick();
        // The label reads "radius 0.5 km" (半径0.5km).
        assertTrue(Screens.await(() -> "半径0.5km".equals(text(settings, R.id.spot_sub_label)), 5_000));
        String none = settings.getString(R.string.gps_could_not_get_address);
        // With no address found, the label shows the app's "could not get address" string.
        assertTrue(Screens.await(() -> none.equals(text(settings, R.id.spot_label)), 5_000));
    }

    /** An error dialog with its own OK action comes back when its screen is recreated. */
    @Test
    public void errorDialogsWithTheirOwnOkActionComeBackWithTheirScreen() throws Exception {
        Activity main = signIn();
        // Built through an ActivityController rather than `screens`, because the test needs
        // `recreate()`.
        ActivityController<GPSTracker01SettingsActivity> settings = Robolectric.buildActivity(GPSTracker01SettingsActivity.class,
                GPSTracker01SettingsActivity.Companion.callOn(main, GpsTrackerArea.addTracker("Kid's watch"))).setup();
        // Each handler shows its own error dialog, with an OK action that does nothing.
        GPSTrackerErrorHandler.INSTANCE.handleErrorCustom(new IOException(), settings.get(), () -> Unit.INSTANCE);
        MonitoringSensorErrorHandler.INSTANCE.handleErrorCustom(new IOException(), settings.get(), () -> Unit.INSTANCE);
        // Lets both dialog transactions run before the screen is recreated.
        Screens.await(() -> false, 0);
        settings.recreate();
        // Both dialogs are restored after recreation: one from each handler, so exactly 2.
        assertEquals(2, settings.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ErrorCodeDialogFragment).count());
        // Destroyed here, since this controller is not one `screens` closes.
        settings.destroy();
    }

    @Test
    public void aTrackerTheBackendDoesNotKnowShowsAnErrorOnTheMap() throws Exception {
        Activity main = signIn();
        // The backend does not know this tracker id, so the map ends on an error dialog.
        Activity map = screens.launch(GPSTracker01MapActivity.Companion.callOn(main, "Gone", "gps-unknown", TabType.LATEST, null));
        assertTrue(Screens.await(() -> showsDialog(map), 10_000));
    }

    @Test
    public void monitoringSensorScreensShowTheSensorFromTheBackend() throws Exception {
        Activity main = signIn();
        String sensor = MonitoringSensorArea.addSensor("Grandma's room");
        Activity settings = screens.launch(MonitoringSensorSettingsActivity.Companion.callOn(main, sensor));
        // The settings screen shows the sensor's name from the backend.
        assertTrue(Screens.await(() -> "Grandma's room".equals(text(settings, R.id.device_name_edit)), 10_000));
        assertFalse(screens.launch(MonitoringSensorRegisterActivity.Companion.callOn(main)).isFinishing());
        assertFalse(screens.launch(MonitoringSensorInsuranceWebViewActivity.Companion.callOn(main)).isFinishing());
    }

    /** The values the temperature and humidity charts of the detail's pages show. */
    private static List<Float> chartValues(Activity detail) {
        List<Float> values = new ArrayList<>();
        // Only the top-level fragments, the detail's pages, are searched.
        for (Fragment page : ((FragmentActivity) detail).getSupportFragmentManager().getFragments()) {
            for (int id : new int[] {R.id.temperature_chart, R.id.humidity_chart}) {
                // Pages whose views are not yet created are skipped.
                View chart = page.getView() == null ? null : page.getView().findViewById(id);
                if (chart != null) {
                    ((CombinedChart) chart.findViewById(R.id.chart1)).getData().getDataSets()
                            .forEach(set -> set.getValues().forEach(e -> values.add(e.getY())));
                }
            }
        }
        return values;
    }

    @Test
    public void monitoringSensorDetailShowsTodaysReadings() throws Exception {
        Activity main = signIn();
        String sensor = MonitoringSensorArea.addSensor("Grandma's room");
        // Records readings of 28.5 and 60, which the charts below must contain.
        MonitoringSensorArea.measure(sensor, 28.5f, 60f);
        Activity detail = screens.launch(MonitoringSensorDetailActivity.Companion.call(main, sensor, "Grandma's room",
                MonitoringSensorDetailActivity.TabType.ACTION_RECORD));
        // Two digits for today's day of the month: for example, the 5th gives "05".
        String today = String.format("%02d", LocalDate.now().getDayOfMonth());
        assertTrue(Screens.await(() -> today.equals(text(detail, R.id.day_of_month)), 10_000));
        // The heatstroke risk button brings up the temperature and humidity charts.
        detail.findViewById(R.id.button_heatstroke_risk_area).performClick();
        // Both readings must appear among the values the charts plot, whichever chart holds them.
        assertTrue(Screens.await(() -> chartValues(detail).containsAll(List.of(28.5f, 60f)), 5_000));
    }

    @Test
    public void homeSecurityCameraMainScreenOpens() throws Exception {
        Activity main = signIn();
        // Only checks that the main camera screen stays open.
        Activity camera = screens.launch(HomeSecurityCameraMainActivity.Companion.call(main, 0));
        assertFalse(camera.isFinishing());
    }

    @Test
    public void otherSignInScreensAndFamilyInvitationOpen() {
        // Signed out: these are the screens before the session.
        // What the signed-in tests before this one left in flight (a 401 now) lands first, not on these screens.
        Screens.await(() -> false, 2_000);
        for (Intent intent : new Intent[] {AuHomeSignInActivity.Companion.call(app), AuIdSignInActivity.Companion.call(app),
                ReloadAuIdSignInActivity.Companion.callOn(app), WHomeSignInActivity.Companion.call(app),
                WHomeReloadAuIdSignInActivity.Companion.callOn(app), TroubleSupportLimitedPlanActivity.Companion.callOn(app),
                FamilyShareActivity.Companion.callOn(app, Backend.BASE_URL + "invite", "user", "secret", "127.0.0.1")}) {
            // Each screen must stay open; the failure message names the screen by its short class
            // name.
            assertFalse(intent.getComponent().getShortClassName(), screens.launch(intent).isFinishing());
        }
    }

    @Test
    public void oldSingleDeviceOperationScreensOpen() throws Exception {
        Activity main = signIn();
        Activity lock = screens.launch(SmartLockOperationActivity.Companion.call(main, 1L, "Front door"));
        // The name passed in the intent appears in the action bar title.
        assertEquals("Front door", ((TextView) lock.findViewById(R.id.actionbar_title)).getText().toString());
        assertFalse(screens.launch(SmartLEDOperationActivity.Companion.call(main, 2L, "Hall light")).isFinishing());
    }

    /** The command changes the device, and the screens read the new state back. */
    @Test
    public void theOldLockAndLedScreensShowTheStateTheirCommandSet() throws Exception {
        Activity main = signIn();
        // Both devices are added to the home data before their screens are opened, with ids 3001
        // and 3002 that the intents below use.
        Backend.state().home.devices.add(HomeData.device(3001, 3, "Smart lock 01", "Front door"));
        Backend.state().home.devices.add(HomeData.device(3002, 3, "Smart LED 01", "Hall light"));
        Activity lock = screens.launch(SmartLockOperationActivity.Companion.call(main, 3001L, "Front door"));
        // The unlock button is enabled once the lock's state has loaded.
        assertTrue(Screens.await(() -> lock.findViewById(R.id.btn_unlock).isEnabled(), 10_000));
        lock.findViewById(R.id.btn_unlock).performClick();
        // The toast says "operation succeeded" (操作に成功しました) once the unlock command is accepted.
        assertTrue(Screens.await(() -> "操作に成功しました".equals(ShadowToast.getTextOfLatestToast()), 10_000));
        lock.findViewById(R.id.refresh).performClick();
        // After a refresh, the status image shows the unlocked state that the command set.
        assertTrue(Screens.await(() -> lock.findViewById(R.id.refresh).isEnabled()
                && image(lock, R.id.status_image) == R.drawable.smartrock_status_unlock_item, 10_000));

        Activity led = screens.launch(SmartLEDOperationActivity.Companion.call(main, 3002L, "Hall light"));
        // The progress view disappears once the LED's state has loaded.
        assertTrue(Screens.await(() -> led.findViewById(R.id.progress).getVisibility() == View.GONE, 10_000));
        led.findViewById(R.id.light_color_tangerine_button).performClick();
        // The toast says "sending complete" (送信完了) once the color has been sent.
        assertTrue(Screens.await(() -> "送信完了".equals(ShadowToast.getTextOfLatestToast()), 10_000));
        Activity again = screens.launch(SmartLEDOperationActivity.Companion.call(main, 3002L, "Hall light"));
        // A new screen shows tangerine as the selected color, read back from the device state the
        // command changed.
        assertTrue(Screens.await(() -> image(again, R.id.light_color_tangerine_button) == R.drawable.color_tangerine_item_selected, 10_000));
    }
}
