package com.au.meldario.presentation.screen.camera;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.au.gartanix.R;
import com.au.meldario.presentation.screen.denka.AppSteps;
import com.au.meldario.presentation.screen.device.add.DevicesRegisterActivity;
import com.au.meldario.presentation.screen.device.add.RegisterDeviceCompleteActivity;
import com.au.meldario.presentation.screen.timeline.HomeCameraLiveViewSettingActivity;
import com.au.meldario.presentation.screen.timeline.TimelineSettingActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.tutk.kalaymodule.avmodule.feature.ScreenView;
import com.tutk.mediaplayer.player.AudioPlayer;
import com.tutk.mediaplayer.util.AudioFormat;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import standin.backend.Backend;
import standin.backend.CameraArea;
import standin.backend.DeviceArea;
import standin.backend.HomeData;
import standin.start.Screens;
import standin.vali.ValiShadows;

/** Network cameras, from the launcher, against the backend and camera stand-ins. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h1600dp", shadows = ValiShadows.ShadowDisplayTextureView.class)
public class CameraJobsTest {
    private static final String UID = "CAMUID0000000000001A";
    private static final String NAME = "Living camera";
    private final Screens screens = new Screens();

    @Before
    public void startBackend() throws Exception {
        // Each test begins behind the SDK's licence check.
        ValiShadows.markLicensed(false);
        Backend.start();
        CameraArea.addCamera(UID, NAME, CameraProductNameValue.NETWORK_CAMERA_01.getValue(), "pass1234");
    }

    @After
    public void takeBackLicence() {
        ValiShadows.markLicensed(false);
    }

    private Activity main() throws Exception {
        return AppSteps.signIn(screens);
    }

    /** The view showing exactly text under root, or null. */
    static View text(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts under root, for a failure's message. */
    static String texts(View root) {
        if (root instanceof TextView) return ((TextView) root).getText() + "|";
        StringBuilder out = new StringBuilder();
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            out.append(texts(((ViewGroup) root).getChildAt(i)));
        }
        return out.toString();
    }

    /** The list row that shows text, once it shows. */
    static View row(View root, String text) {
        assertTrue(texts(root), Screens.await(() -> text(root, text) != null, 10_000));
        View row = text(root, text);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        return row;
    }

    static void tapRow(View root, String text) {
        row(root, text).performClick();
    }

    /** Opens the Device tab and taps the camera: its live view. */
    private Activity liveView() throws Exception {
        return liveView(NAME);
    }

    private Activity liveView(String name) throws Exception {
        Activity main = main();
        // The toolbar holds an item of the same id: the tab is the bottom navigation's.
        Screens.find(main.getWindow().getDecorView(), BottomNavigationView.class).findViewById(R.id.navigation_device).performClick();
        tapRow(main.getWindow().getDecorView(), name);
        return AppSteps.next(screens, CameraDetailActivity.class);
    }

    /** Waits for the condition while the main looper's clock runs on (delayed posts run). */
    static boolean passing(BooleanSupplier done, long millis) {
        return Screens.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return done.getAsBoolean();
        }, millis);
    }

    /** From the connected live view to the viewer: the newest of the day's recordings, once listed. */
    private View newestRecording(Activity detail) {
        assertTrue(passing(() -> detail.findViewById(R.id.load_layout).getVisibility() == View.GONE, 15_000));
        detail.findViewById(R.id.viewer).performClick();
        assertTrue(Screens.await(() -> detail.findViewById(R.id.search_date_button) != null, 5_000));
        RecyclerView list = detail.findViewById(R.id.list);
        // A label for the day, then its recordings, fetched a few hours at a time half a second apart.
        assertTrue(passing(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2
                && list.findViewHolderForAdapterPosition(1) != null, 40_000));
        assertEquals(2, list.getAdapter().getItemViewType(1));
        return list.findViewHolderForAdapterPosition(1).itemView;
    }

    /** The live view connects to the camera and shows its stream. */
    @Test
    public void theLiveViewShowsTheCameraStream() throws Exception {
        ValiShadows.markLicensed(true);
        Activity detail = liveView();
        assertTrue(Screens.await(() -> detail.findViewById(R.id.load_layout).getVisibility() == View.GONE, 15_000));
        TextView fps = detail.findViewById(R.id.fps);
        assertTrue(Screens.await(() -> fps.getText().toString().endsWith("fps"), 10_000));
    }

    /** Without the SDK's licence the camera does not connect: the live view offers a retry. */
    @Test
    public void withoutTheLicenceTheCameraDoesNotConnect() throws Exception {
        Activity detail = liveView();
        assertTrue(Screens.await(() -> detail.findViewById(R.id.reload_layout).getVisibility() == View.VISIBLE, 15_000));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.load_layout).getVisibility());
    }

    /** A camera shown on Home plays inline; tapping it opens its live view. */
    @Test
    public void theHomeTimelineShowsTheCameraInline() throws Exception {
        ValiShadows.markLicensed(true);
        HomeData.addEvent("700", "camera_live_view",
                Map.of("uid", UID, "name", NAME, "product_name", CameraProductNameValue.NETWORK_CAMERA_01.getValue()));
        View card = row(main().getWindow().getDecorView(), NAME);
        View load = card.findViewById(R.id.load_layout);
        assertTrue(Screens.await(() -> load.getVisibility() == View.GONE, 15_000));
        load.setVisibility(View.VISIBLE);
        load.performClick();
        AppSteps.next(screens, CameraDetailActivity.class);
    }

    /** The home live-view setting lists the outdoor cameras; Home shows those switched on, the last switched on first. */
    @Test
    public void theHomeLiveViewSettingSwitchesAndOrdersTheInlineCameras() throws Exception {
        ValiShadows.markLicensed(true);
        Backend.state().packCode = "07"; // the outdoor camera plan has the setting
        String product = CameraProductNameValue.OUTDOOR_CAMERA_01.getValue();
        List<String> names = List.of("Porch camera", "Garden camera", "Gate camera");
        for (int i = 0; i < names.size(); i++) {
            String uid = "CAMUID000000000001" + i + "C";
            CameraArea.addCamera(uid, names.get(i), product, "pass1234");
            HomeData.addEvent("700", "camera_live_view", Map.of("uid", uid, "name", names.get(i), "product_name", product));
        }
        Activity main = main();
        View home = main.getWindow().getDecorView();
        assertTrue(texts(home), passing(() -> names.stream().anyMatch(n -> text(home, n) != null), 15_000));
        AppSteps.tapMenu(main, R.id.home_display_setting, null);
        Activity display = AppSteps.next(screens, TimelineSettingActivity.class);
        row(display.getWindow().getDecorView(), product).findViewById(R.id.contents_layout).performClick();
        Activity setting = AppSteps.next(screens, HomeCameraLiveViewSettingActivity.class);
        View list = setting.getWindow().getDecorView();
        row(list, "Gate camera").findViewById(R.id.filter_switch).performClick();
        row(list, "Porch camera").findViewById(R.id.filter_switch).performClick();
        row(list, "Porch camera").findViewById(R.id.filter_switch).performClick();
        setting.finish();
        display.finish();
        // Back on Home, Android pauses and resumes it: the timeline is fetched again.
        new Instrumentation().callActivityOnPause(main);
        ReflectionHelpers.callInstanceMethod(Activity.class, main, "performResume",
                ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "back"));
        assertTrue(passing(() -> text(home, "Gate camera") == null && text(home, "Garden camera") != null
                && text(home, "Porch camera") != null, 15_000));
        View porch = row(home, "Porch camera");
        View garden = row(home, "Garden camera");
        RecyclerView timeline = (RecyclerView) porch.getParent();
        assertTrue(timeline.getChildAdapterPosition(porch) < timeline.getChildAdapterPosition(garden));
    }

    /** The viewer lists the day's recordings from the camera (the stand-in records each full hour); one plays back. */
    @Test
    public void theViewerListsTheDaysRecordings() throws Exception {
        ValiShadows.markLicensed(true);
        Activity detail = liveView();
        newestRecording(detail).performClick();
        assertTrue(Screens.await(() -> Screens.find(detail.getWindow().getDecorView(), ScreenView.class) != null, 5_000));
        ScreenView screen = Screens.find(detail.getWindow().getDecorView(), ScreenView.class);
        // The player decoded the recording's frames: the video has its size.
        assertTrue(Screens.await(() -> screen.getViewWidth() > 0 && screen.getViewHeight() > 0, 20_000));
    }

    /** An outdoor camera's recording is downloaded into the app's cache and saved to the Movies collection. */
    @Test
    public void aRecordingIsDownloadedAndSaved() throws Exception {
        ValiShadows.markLicensed(true);
        String uid = "CAMUID0000000000002B";
        CameraArea.addCamera(uid, "Porch camera", CameraProductNameValue.OUTDOOR_CAMERA_01.getValue(), "pass1234");
        Activity detail = liveView("Porch camera");
        // The media store's first new entry is written here.
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        shadowOf(detail.getContentResolver()).registerOutputStream(Uri.parse(MediaStore.Video.Media.EXTERNAL_CONTENT_URI + "/1"), saved);
        newestRecording(detail).findViewById(R.id.download_button).performClick();
        AppSteps.tapDialog(R.id.positive_button);
        String success = detail.getString(R.string.camera_movie_download_success);
        assertTrue(Screens.await(() -> success.equals(ShadowToast.getTextOfLatestToast()), 30_000));
        File[] movies = new File(detail.getCacheDir(), "CameraDownload/" + uid).listFiles();
        assertEquals(1, movies.length);
        assertTrue(movies[0].length() > 0);
        assertArrayEquals(Files.readAllBytes(movies[0].toPath()), saved.toByteArray());
        List<ShadowContentResolver.InsertStatement> entries = shadowOf(detail.getContentResolver()).getInsertStatements();
        assertEquals(movies[0].getName(), entries.get(entries.size() - 1).getContentValues().getAsString(MediaStore.Video.Media.DISPLAY_NAME));
    }

    /** A camera setting is written to the camera, a notification setting to the backend. */
    @Test
    public void settingsGoToTheCameraAndTheBackend() throws Exception {
        ValiShadows.markLicensed(true);
        Activity detail = liveView();
        assertTrue(Screens.await(() -> detail.findViewById(R.id.load_layout).getVisibility() == View.GONE, 15_000));
        shadowOf(detail).clickMenuItem(R.id.config);
        assertTrue(Screens.await(() -> detail.findViewById(R.id.flip_layout) != null, 5_000));
        // No firmware update is offered here: its row, label and all, is hidden.
        assertFalse(detail.findViewById(R.id.firm_update_label).isShown());
        TextView flip = detail.findViewById(R.id.flip_value);
        String normal = detail.getString(R.string.camera_setting_flip_normal);
        assertTrue(Screens.await(() -> normal.contentEquals(flip.getText()), 10_000));
        detail.findViewById(R.id.flip_layout).performClick();
        Screens.await(() -> false, 300);
        String mirror = detail.getString(R.string.camera_setting_flip_mirror);
        tapRow(ShadowDialog.getLatestDialog().getWindow().getDecorView(), mirror);
        assertTrue(Screens.await(() -> mirror.contentEquals(flip.getText()), 10_000));

        detail.findViewById(R.id.self_check_switch).performClick();
        assertTrue(Screens.await(() -> Boolean.TRUE.equals(
                CameraArea.cameras().get(0).get("should_notify_camera_online_monitoring")), 10_000));
    }

    /** Waits for the view of the id on the screen, then taps it. */
    static void tap(Activity activity, int id) {
        assertTrue(Screens.await(() -> activity.findViewById(id) != null && activity.findViewById(id).isShown(), 10_000));
        activity.findViewById(id).performClick();
    }

    /** A camera found by its UID over the LAN cable is given a new password, registered and named. */
    @Test
    public void aWiredCameraIsRegisteredByItsUid() throws Exception {
        ValiShadows.markLicensed(true);
        String product = CameraProductNameValue.OUTDOOR_CAMERA_01.getValue();
        Backend.state().packCode = "07"; // the outdoor camera plan offers the outdoor camera
        DeviceArea.addServiceDevice("ネットワークカメラ", "カメラ", product);
        Activity main = main();
        Screens.find(main.getWindow().getDecorView(), BottomNavigationView.class).findViewById(R.id.navigation_device).performClick();
        AppSteps.tapMenu(main, R.id.register, null);
        tapRow(AppSteps.next(screens, DevicesRegisterActivity.class).getWindow().getDecorView(), product);
        Activity register = AppSteps.next(screens, RegisterNetWorkCameraActivity.class);
        tap(register, R.id.connectedButton);
        Screens.await(() -> false, 500);
        tap(register, R.id.connectedButton);
        AppSteps.tapDialog(R.id.button_ok);
        assertTrue(Screens.await(() -> register.findViewById(R.id.input_uid_editText) != null, 5_000));
        // A UID of the wrong form is refused before anything connects.
        ((TextView) register.findViewById(R.id.input_uid_editText)).setText("NEWCAM-1");
        tap(register, R.id.wired_button);
        AppSteps.tapDialog(R.id.button_ok);
        Screens.await(() -> false, 1_100); // the button takes one tap a second
        ((TextView) register.findViewById(R.id.input_uid_editText)).setText("NEWCAMUID00000000002");
        tap(register, R.id.wired_button);
        assertTrue(Screens.await(() -> register.findViewById(R.id.editText) != null, 20_000));
        ((TextView) register.findViewById(R.id.editText)).setText("Porch camera");
        tap(register, R.id.next_btn);
        AppSteps.next(screens, RegisterDeviceCompleteActivity.class);
        Map<String, Object> camera = CameraArea.cameras().get(1);
        assertEquals("Porch camera", camera.get("name"));
        assertEquals(product, camera.get("product_name"));
        assertTrue(camera.get("auth_key") != null);
    }

    /** The camera's voice moves to the speaker when the wired headset is unplugged, unless a Bluetooth headset is connected. */
    @Test
    public void unpluggingTheHeadsetTurnsTheSpeakerOnUnlessABluetoothHeadsetIsConnected() {
        Context app = RuntimeEnvironment.getApplication();
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // A headset that is paired but not connected now.
        BluetoothDevice paired = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(paired).setBluetoothClass(ReflectionHelpers.callConstructor(BluetoothClass.class,
                ClassParameter.from(int.class, BluetoothClass.Device.AUDIO_VIDEO_WEARABLE_HEADSET)));
        shadowOf(paired).setBondState(BluetoothDevice.BOND_BONDED);
        shadowOf(adapter).setBondedDevices(Set.of(paired));
        AudioPlayer player = new AudioPlayer(app, new AudioFormat());
        player.create();
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(audio.isSpeakerphoneOn());
        shadowOf(adapter).setProfileConnectionState(BluetoothProfile.HEADSET, BluetoothProfile.STATE_CONNECTED);
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(audio.isSpeakerphoneOn());
        player.release();
    }
}
