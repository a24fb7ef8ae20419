package com.au.meldario.presentation.screen.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.provider.Settings;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.au.gartanix.R;
import com.au.meldario.presentation.screen.denka.AppSteps;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import standin.backend.Backend;
import standin.backend.SceneArea;
import standin.start.Screens;

/** Scene list, run, delete and diagnosis, from the launcher, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SceneJobsTest {
    private static final String PHONE = "phone-1";
    private final Screens screens = new Screens();

    @Before
    public void start() throws Exception {
        Backend.start();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, PHONE);
    }

    /** Signs in from the launcher, opens the Scene tab and returns its list once it holds count rows. */
    private RecyclerView sceneTab(int count) throws Exception {
        AppCompatActivity main = (AppCompatActivity) AppSteps.signIn(screens);
        screens.next().finish(); // the first-run tutorial, left
        screens.next(1_000);
        main.findViewById(R.id.navigation_scene).performClick();
        assertTrue(Screens.await(() -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof SceneListFragment, 5_000));
        Fragment tab = main.getSupportFragmentManager().findFragmentById(R.id.container);
        RecyclerView list = tab.requireView().findViewById(R.id.recycler_view);
        assertTrue(Screens.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count, 10_000));
        return list;
    }

    private static Map<String, Object> scene(String name, Map<String, Object> condition) {
        return Map.of("name", name, "condition", condition, "action", Map.of());
    }

    private static Map<String, Object> manual(String name) {
        return scene(name, Map.of("type", "manual", "enable", true));
    }

    private static Map<String, Object> located(String name, String phone, boolean enable) {
        return scene(name, Map.of("type", "geofence", "enable", enable, "geofence", Map.of("name", "Home", "status", "in",
                "location", Map.of("latitude", "35.0", "longitude", "139.0", "radius", 200), "phone", Map.of("id", phone, "name", "Phone"))));
    }

    /** Lays the list out with the item at position in view and returns its view. */
    private static View shown(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View item, int id) {
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    /** The messages of a diagnosed scene's row, in order. */
    private static List<String> messages(View row) {
        RecyclerView details = row.findViewById(R.id.message_list);
        List<String> messages = new ArrayList<>();
        for (int i = 0; i < details.getAdapter().getItemCount(); i++) messages.add(text(shown(details, i), R.id.message));
        return messages;
    }

    /** The detail dialog of the scene at position, once shown. */
    private static View detail(RecyclerView list, int position) {
        shown(list, position).performClick();
        assertTrue(Screens.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.scene_title) != null, 5_000));
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    // The tab lists the held scenes by name; one run from its detail calls its task; a deleted one is gone.
    @Test
    public void aSceneIsRunFromItsDetailAndDeleted() throws Exception {
        String wake = SceneArea.addScene(manual("Wake up"));
        SceneArea.addScene(manual("Away"));
        RecyclerView list = sceneTab(3); // two scenes and the closing margin
        assertEquals("Away", text(shown(list, 0), R.id.name));
        assertEquals("Wake up", text(detail(list, 1), R.id.scene_title));
        AppSteps.tapDialog(R.id.scene_run_btn);
        assertTrue(Screens.await(() -> !SceneArea.runs().isEmpty(), 10_000));
        assertEquals(Map.of("sceneId", wake, "trigger", "manual"), SceneArea.runs().get(0));
        assertEquals("Wake upを実行しました。", ShadowToast.getTextOfLatestToast());

        shown(list, 0).performLongClick(); // edit mode shows each scene's delete icon
        View delete = shown(list, 0).findViewById(R.id.delete_icon);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        AppSteps.tapDialog(android.R.id.button1);
        assertTrue(Screens.await(() -> SceneArea.scenes().size() == 1 && list.getAdapter().getItemCount() == 2, 10_000));
        assertEquals(wake, SceneArea.scenes().get(0).get("id"));
    }

    // A morning time range saved without leading zeros is told as one day, and back leaves the
    // list's edit mode, not the screen.
    @Test
    public void backEndsTheEditModeOfAListHoldingASceneSavedElsewhere() throws Exception {
        SceneArea.addScene(scene("Away", Map.of("type", "manual", "enable", true, "options", Map.of("time_range", Map.of("start", "6:00", "end", "10:00")))));
        RecyclerView list = sceneTab(2);
        assertTrue(text(detail(list, 0), R.id.condition_description).startsWith("6:00〜10:00の間"));
        ShadowDialog.getLatestDialog().dismiss();
        shown(list, 0).performLongClick();
        assertEquals(View.VISIBLE, shown(list, 0).findViewById(R.id.delete_icon).getVisibility());
        Activity main = (Activity) list.getContext();
        main.onBackPressed();
        assertTrue(!main.isFinishing() && Screens.await(() -> shown(list, 0).findViewById(R.id.delete_icon).getVisibility() != View.VISIBLE, 5_000));
    }

    // Error path: a scene the account no longer holds (deleted on another phone) is reported as not run.
    @Test
    public void aSceneGoneFromTheAccountIsNotRun() throws Exception {
        String wake = SceneArea.addScene(manual("Wake up"));
        detail(sceneTab(2), 0);
        SceneArea.removeScene(wake);
        AppSteps.tapDialog(R.id.scene_run_btn);
        assertTrue(Screens.await(() -> "Wake upが実行できませんでした。".equals(ShadowToast.getTextOfLatestToast()), 10_000));
        assertTrue(SceneArea.runs().isEmpty());
    }

    // The tab's location warning opens the self-check, which tells for each location scene why it
    // does not run; switching the scene on from there saves it.
    @Test
    public void theSelfCheckDiagnosesTheLocationScenes() throws Exception {
        String arrive = SceneArea.addScene(located("Arrive", PHONE, false));
        SceneArea.addScene(located("Leave", "phone-2", true));
        SceneArea.addScene(manual("Wake up"));
        View warning = shown(sceneTab(5), 0); // the warning row, then three scenes and the margin
        assertTrue(text(warning, R.id.alert_title).length() > 0 && warning.findViewById(R.id.alert_title).isShown());
        warning.performClick();
        Activity check = screens.next();
        assertTrue(check instanceof SceneDiagnosisActivity);
        RecyclerView rows = check.findViewById(R.id.list);
        assertTrue(Screens.await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 5, 10_000));
        View row = shown(rows, 1);
        assertEquals("Arrive", text(row, R.id.name));
        assertEquals("動作しません", text(row, R.id.label));
        List<String> messages = messages(row);
        assertTrue(messages.toString(), messages.contains(SceneDiagnosisDetail.Companion.sceneDisable().getMessage())
                && messages.contains(SceneDiagnosisDetail.Companion.grantedGeofence().getMessage()));
        assertEquals(List.of(SceneDiagnosisDetail.Companion.otherDevice().getMessage()), messages(shown(rows, 2)));

        RecyclerView details = shown(rows, 1).findViewById(R.id.message_list);
        shown(details, messages.indexOf(SceneDiagnosisDetail.Companion.sceneDisable().getMessage())).performClick();
        assertTrue(Screens.await(() -> Boolean.TRUE.equals(((Map<?, ?>) SceneArea.scenes().stream()
                .filter(s -> s.get("id").equals(arrive)).findFirst().get().get("condition")).get("enable")), 10_000));
    }
}
