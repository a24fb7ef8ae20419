/*
 * Robolectric tests of the door-lock screens of the lite plan, each run after starting the backend
 * and setting pack code 01. Tests seed locks through the backend's device lists, sign in to the
 * lite main screen and then unlock, read history, add PIN codes and IC cards, open an entrance
 * lock, update firmware and change a setting. Results are checked by polling the backend's lock
 * status maps, keyed by serial, or by polling list row counts. liteMain is the shared start for
 * most tests, and inRow lays out a list by hand so that its rows can be reached.
 */
package com.au.meldario.presentation.screen.device.linough;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import androidx.recyclerview.widget.RecyclerView;
import com.au.gartanix.R;
import com.au.meldario.data.api.LinoughSmartLockCard;
import com.au.meldario.presentation.screen.denka.AppSteps;
import com.au.meldario.presentation.screen.device.add.RegisterLinoughActivity;
import com.au.meldario.presentation.screen.initial.JHomeLitePlanInitialSetupActivity;
import com.au.meldario.presentation.screen.device.linough.setting.iccard.ICCardActivity;
import com.au.meldario.presentation.screen.device.linough.setting.iccard.ICCardDetailFragment;
import com.au.meldario.presentation.screen.main.JcomLitePlanMainActivity;
import io.reactivex.plugins.RxJavaPlugins;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import standin.backend.Backend;
import standin.backend.LinoughLockArea;
import standin.start.Screens;
import standin.start.WebSignIn;

/** The door lock plans, from the launcher, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LinoughJobsTest {
    /**
     * One serial is used both to seed the front-door lock and to read its status.
     */
    private static final String SERIAL = "L0001";
    private final Screens screens = new Screens();

    @Before
    public void startBackend() throws Exception {
        Backend.start();
        // Set after start, so the pack code lands on the started backend state.
        Backend.state().packCode = "01";
    }

    private static Map<String, Object> device(String label, String serial, int spaceType, int deviceType) {
        // Copied into a HashMap because Map.of gives an immutable map; the type numbers are stored
        // as Integers.
        return new HashMap<>(Map.of("label", label, "device_serial", serial, "space_type", spaceType, "device_type", deviceType));
    }

    /** The lite plan's main screen with the front-door lock linked, once its status shows. */
    private JcomLitePlanMainActivity liteMain() throws Exception {
        // Seeding the linked list before sign-in lets the main screen find the lock at once.
        Backend.state().linoughDevices.add(device("玄関", SERIAL, 1, 1));
        JcomLitePlanMainActivity main = (JcomLitePlanMainActivity) AppSteps.signIn(screens);
        assertTrue(Screens.await(() -> visible(main, R.id.iv_status_genkan), 10_000));
        return main;
    }

    /**
     * False also when the id is not in the current layout.
     */
    private static boolean visible(Activity a, int id) {
        View v = a.findViewById(id);
        return v != null && v.getVisibility() == View.VISIBLE;
    }

    private static int rows(Activity a, int id) {
        RecyclerView list = a.findViewById(id);
        // Zero while the list or its adapter is missing, so polls can start before the list
        // appears.
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void linkingTheLockAtFirstStartOpensItsOperation() throws Exception {
        // The lock is only on the account, not in the linked list, so sign-in must lead on to the
        // initial setup screen.
        Backend.state().linough.accountLocks.add(device("玄関", SERIAL, 1, 1));
        Activity main = AppSteps.signIn(screens);
        assertTrue(main instanceof JcomLitePlanMainActivity);
        Activity setup = screens.next();
        assertTrue(setup instanceof JHomeLitePlanInitialSetupActivity);
        setup.findViewById(R.id.btn_register_linough).performClick();
        Activity register = screens.next();
        assertTrue(register instanceof RegisterLinoughActivity);
        // The register screen's WebView must have loaded the sign-in start page.
        assertEquals("http://127.0.0.1:18080/openid/linough/start",
                shadowOf(Screens.find(register.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());
        // After web sign-in and the dialog's OK, the next screen has 1 s to open.
        WebSignIn.complete(register);
        AppSteps.tapDialog(R.id.ok_btn);
        screens.next(1_000);
        // Linking must close the setup screen.
        assertTrue(setup.isFinishing());
        assertEquals(SERIAL, Backend.state().linoughDevices.get(0).get("device_serial"));
        assertTrue(Screens.await(() -> visible(main, R.id.iv_status_genkan), 10_000));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theFrontDoorIsUnlockedAndLocked() throws Exception {
        JcomLitePlanMainActivity main = liteMain();
        // At 360x640dp both buttons are on the screen, each with its own word.
        assertEquals("Unlock", AppSteps.wordOn(main.findViewById(R.id.btn_unlock)));
        assertEquals("Lock", AppSteps.wordOn(main.findViewById(R.id.btn_lock)));
        // The firmware notice must stay hidden while the status marks the firmware as latest.
        assertFalse("update notice while up to date", main.findViewById(R.id.firm_text_view).isShown());
        main.findViewById(R.id.btn_unlock).performClick();
        // key_status reads 2 after unlock and 1 after lock.
        assertTrue(Screens.await(() -> Integer.valueOf(2).equals(LinoughLockArea.status(SERIAL).get("key_status")), 10_000));
        // The condition never holds, so the call serves as a pause between the unlock and the
        // lock.
        Screens.await(() -> false, 1_100);
        main.findViewById(R.id.btn_lock).performClick();
        assertTrue(Screens.await(() -> Integer.valueOf(1).equals(LinoughLockArea.status(SERIAL).get("key_status")), 10_000));
    }

    @Test
    public void aPinCodeIsAddedFromTheSettingsMenu() throws Exception {
        JcomLitePlanMainActivity main = liteMain();
        // Here the menu item is given by its title, with 0 in place of an id.
        AppSteps.tapMenu(main, 0, "暗証番号");
        Activity pins = screens.next();
        // Opens the add form inside the same PIN screen before its fields are filled.
        AppSteps.tapMenu(pins, R.id.action_linough, null);
        ((android.widget.EditText) pins.findViewById(R.id.edName)).setText("家族");
        ((android.widget.EditText) pins.findViewById(R.id.edPassword)).setText("1234");
        AppSteps.tapMenu(pins, R.id.register_pin_code, null);
        assertTrue(Screens.await(() -> rows(pins, R.id.passwords) == 1, 10_000));
    }

    /** The view of the list row, the list laid out as on a phone screen. */
    private static View inRow(Activity a, int listId, int position, int viewId) {
        // Waits until the adapter has more items than the position asked for.
        assertTrue(Screens.await(() -> rows(a, listId) > position, 10_000));
        RecyclerView list = a.findViewById(listId);
        // RecyclerView binds rows only during layout, so the list is measured and laid out at 1080
        // by 1920 px; findViewHolderForAdapterPosition gives null for a position without a
        // laid-out holder.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId);
    }

    private static void tapInRow(Activity a, int listId, int position, int viewId) {
        inRow(a, listId, position, viewId).performClick();
    }

    @Test
    public void anUnlockShowsInTheHistoryTab() throws Exception {
        JcomLitePlanMainActivity main = liteMain();
        main.findViewById(R.id.btn_unlock).performClick();
        // The history is opened only after the backend records the unlock, so the entry exists.
        assertTrue(Screens.await(() -> Integer.valueOf(2).equals(LinoughLockArea.status(SERIAL).get("key_status")), 10_000));
        main.findViewById(R.id.navigation_genkan_history).performClick();
        // The day's row, then the unlock.
        assertEquals("アプリで解錠しました", ((android.widget.TextView) inRow(main, R.id.list, 1, R.id.op)).getText().toString());
    }

    @Test
    public void theBuildingEntranceOpensFromItsTab() throws Exception {
        // The entrance is seeded before liteMain adds the front door, so the linked list holds
        // both.
        Backend.state().linoughDevices.add(device("エントランス", "E0001", 2, 2));
        liteMain();
        // The entrance list found at sign-in differs from the stored one: the app signs in again.
        JcomLitePlanMainActivity main = AppSteps.next(screens, JcomLitePlanMainActivity.class);
        assertTrue(Screens.await(() -> main.findViewById(R.id.navigation_entrance_operation) != null, 10_000));
        main.findViewById(R.id.navigation_entrance_operation).performClick();
        tapInRow(main, R.id.rv_entrance, 0, R.id.entrance_item);
        RecyclerView entrances = main.findViewById(R.id.rv_entrance);
        assertTrue(entrances.getChildAt(0).getHeight() < entrances.getHeight()); // a row, not a screen
        // Tapping the entrance row must unlock the entrance lock, E0001.
        assertTrue(Screens.await(() -> Integer.valueOf(2).equals(LinoughLockArea.status("E0001").get("key_status")), 10_000));
    }

    @Test
    public void anIcCardHeldToTheReaderIsRegistered() throws Exception {
        JcomLitePlanMainActivity main = liteMain();
        AppSteps.tapMenu(main, 0, "ICカード");
        Activity cards = screens.next();
        AppSteps.tapMenu(cards, R.id.toRegister, null);
        // The card flow changes inside one activity, so each step waits for its view to appear or
        // to go.
        assertTrue(Screens.await(() -> cards.findViewById(R.id.btn_next) != null, 5_000));
        cards.findViewById(R.id.btn_next).performClick();
        assertTrue(Screens.await(() -> cards.findViewById(R.id.getInitCardProgress) == null, 5_000));
        // The card is touched only after the reading progress view is gone.
        LinoughLockArea.touchCard(SERIAL, "0123456789ABCDEF");
        assertTrue(Screens.await(() -> cards.findViewById(R.id.btn_ic_register) != null, 10_000));
        ((android.widget.EditText) cards.findViewById(R.id.ic_label)).setText("Mother");
        cards.findViewById(R.id.btn_ic_register).performClick();
        assertTrue(Screens.await(() -> rows(cards, R.id.rvCardsList) == 1, 10_000));
    }

    /** After the card screen is recreated (a rotation), a tapped card opens its detail there, and the old screen is let go. */
    @Test
    public void aCardTappedAfterTheCardScreenIsRecreatedOpensItsDetail() throws Exception {
        liteMain();
        List<Throwable> errors = new ArrayList<>();
        // Collects RxJava errors that reach the global handler, so an error from the replaced
        // screen fails the empty-list check below instead of going unseen.
        RxJavaPlugins.setErrorHandler(errors::add);
        ActivityController<ICCardActivity> controller = Robolectric.buildActivity(ICCardActivity.class,
                ICCardActivity.Companion.callOn(RuntimeEnvironment.getApplication())).setup();
        try {
            // recreate destroys the activity and builds a new one, which controller.get then
            // returns.
            controller.recreate();
            ICCardActivity cards = controller.get();
            // Pushes a card into the view model's tap stream directly, as a tapped row would.
            cards.getViewModel().getItemTap().onNext(new LinoughSmartLockCard(1, "Mother", "0123456789ABCDEF", 1));
            assertTrue(Screens.await(() -> cards.getSupportFragmentManager().findFragmentByTag("setBackListener") instanceof ICCardDetailFragment, 5_000));
            assertEquals(List.of(), errors);
        } finally {
            controller.destroy();
            // The handler is global, so it is reset even on failure to keep it from affecting
            // other tests.
            RxJavaPlugins.setErrorHandler(null);
        }
    }

    @Test
    public void aLockSettingIsSavedAndTheFirmwareUpdated() throws Exception {
        // Marked not latest before sign-in, so the update notice shows.
        LinoughLockArea.status(SERIAL).put("is_latest_firmware", 0);
        JcomLitePlanMainActivity main = liteMain();
        assertTrue(Screens.await(() -> visible(main, R.id.firm_layout), 5_000));
        main.findViewById(R.id.firm_layout).performClick();
        AppSteps.tapDialog(R.id.ok_btn);
        // The update is done once the status marks the firmware latest.
        assertTrue(Screens.await(() -> Integer.valueOf(1).equals(LinoughLockArea.status(SERIAL).get("is_latest_firmware")), 10_000));

        AppSteps.tapMenu(main, 0, "機器設定");
        Activity settings = screens.next();
        // Row 4 must not show an auto-lock timer.
        assertFalse("timer of a row without one", inRow(settings, R.id.rv_settings, 4, R.id.tv_autolock_timer).isShown());
        // Flips row 4's switch; the menu item saves it, and the buzzer setting must then read 1.
        tapInRow(settings, R.id.rv_settings, 4, R.id.sw_linough_device_setting);
        AppSteps.tapMenu(settings, R.id.menu_tv, null);
        assertTrue(Screens.await(() -> Integer.valueOf(1).equals(LinoughLockArea.status(SERIAL).get("buzzer_enabled")), 10_000));
    }
}
