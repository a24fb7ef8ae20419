package com.au.meldario.presentation.screen.denka;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuView;
import androidx.appcompat.widget.Toolbar;
import com.au.gartanix.R;
import com.au.gartanix.ui.SignInActivity;
import com.au.meldario.presentation.screen.signin.IoTIdSignInActivity;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import standin.start.Screens;
import standin.start.WebSignIn;

/** The user's steps the appliance and lock job tests share: sign in, skip to a screen, tap menus and dialogs. */
public final class AppSteps {
    private AppSteps() {
    }

    /** From the launcher through IoT ID sign-in and the terms to the main screen the plan opens. */
    public static Activity signIn(Screens screens) throws Exception {
        screens.launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SignInActivity.class));
        screens.next().findViewById(R.id.sign_in_button_iotid).performClick();
        Activity page = screens.next();
        assertTrue(page instanceof IoTIdSignInActivity);
        WebSignIn.complete(page);
        screens.next().findViewById(R.id.next_btn).performClick();
        return screens.next();
    }

    /** The next started activity of the type, passing over others the app starts on the way (a tutorial). */
    public static <T extends Activity> T next(Screens screens, Class<T> type) {
        for (Activity a = screens.next(); a != null; a = screens.next()) {
            if (type.isInstance(a)) return type.cast(a);
        }
        throw new AssertionError("not started: " + type.getSimpleName());
    }

    /** Taps the item of the screen's toolbar menu (or one of its sub-menus) with the id or title. */
    public static void tapMenu(Activity activity, int id, String title) {
        Screens.await(() -> find(activity.getWindow().getDecorView(), id, title) != null, 5_000);
        MenuItem item = find(activity.getWindow().getDecorView(), id, title);
        assertTrue("no menu item " + title, item != null && item.isEnabled());
        ((MenuItemImpl) item).invoke();
        Screens.await(() -> true, 0);
    }

    /** The item of the screen's toolbar menu, once the menu has it. */
    public static MenuItem menuItem(Activity activity, int id) {
        Screens.await(() -> find(activity.getWindow().getDecorView(), id, null) != null, 5_000);
        return find(activity.getWindow().getDecorView(), id, null);
    }

    /** The item in the menu of any toolbar under view. */
    private static MenuItem find(View view, int id, String title) {
        MenuItem found = view instanceof Toolbar ? find(((Toolbar) view).getMenu(), id, title) : null;
        for (int i = 0; found == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found = find(((ViewGroup) view).getChildAt(i), id, title);
        }
        return found;
    }

    private static MenuItem find(Menu menu, int id, String title) {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (id != 0 ? item.getItemId() == id : title.contentEquals(String.valueOf(item.getTitle()))) return item;
            MenuItem sub = item.hasSubMenu() ? find(item.getSubMenu(), id, title) : null;
            if (sub != null) return sub;
        }
        return null;
    }

    /** Taps the view of the dialog shown last. */
    public static void tapDialog(int id) {
        assertTrue(Screens.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(id) != null, 5_000));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
        Screens.await(() -> true, 0);
    }

    /** The view of the toolbar's action for the menu item, once the toolbar shows it. */
    public static View actionView(Activity activity, int id) {
        View[] found = new View[1];
        Screens.await(() -> (found[0] = actionView(activity.getWindow().getDecorView(), id)) != null, 5_000);
        return found[0];
    }

    private static View actionView(View view, int id) {
        if (view instanceof MenuView.ItemView && ((MenuView.ItemView) view).getItemData().getItemId() == id) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = actionView(((ViewGroup) view).getChildAt(i), id);
            if (found != null) return found;
        }
        return null;
    }

    /** The word a user reads on the control: it is on the screen, and a shown text lies over its middle. */
    public static String wordOn(View control) {
        Rect area = new Rect();
        int height = control.getResources().getDisplayMetrics().heightPixels;
        assertTrue("not on the screen", control.isShown() && control.getGlobalVisibleRect(area) && area.bottom <= height);
        return textAt(control.getRootView(), area.centerX(), area.centerY());
    }

    private static String textAt(View view, int x, int y) {
        for (int i = view instanceof ViewGroup ? ((ViewGroup) view).getChildCount() - 1 : -1; i >= 0; i--) {
            String text = textAt(((ViewGroup) view).getChildAt(i), x, y);
            if (text != null) return text;
        }
        Rect area = new Rect();
        boolean over = view.isShown() && view.getGlobalVisibleRect(area) && area.contains(x, y);
        return over && view instanceof TextView && ((TextView) view).length() > 0 ? ((TextView) view).getText().toString() : null;
    }
}
