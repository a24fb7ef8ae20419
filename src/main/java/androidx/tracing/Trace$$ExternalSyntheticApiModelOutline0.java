/*
 * Static helpers that each wrap one platform or view call: three build a
 * SurfaceControl.Transaction, a SurfaceSyncGroup or a DelegateLastClassLoader, one reads a
 * snackbar layout's root window insets, and two apply gesture-exclusion or keyboard-cluster
 * settings to views.
 */
package androidx.tracing;

import android.view.SurfaceControl;
import android.view.WindowInsets;
import android.window.SurfaceSyncGroup;

import androidx.media3.ui.DefaultTimeBar;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.BaseTransientBottomBar;

import dalvik.system.DelegateLastClassLoader;

import java.util.List;

public final class Trace$$ExternalSyntheticApiModelOutline0 {
    public static SurfaceControl.Transaction m() {
        return new SurfaceControl.Transaction();
    }

    public static WindowInsets m(BaseTransientBottomBar.SnackbarBaseLayout snackbarBaseLayout) {
        return snackbarBaseLayout.getRootWindowInsets();
    }

    public static SurfaceSyncGroup m(String str) {
        return new SurfaceSyncGroup(str);
    }

    /**
     * str is passed as the dex path and classLoader as the parent loader.
     */
    public static DelegateLastClassLoader m(String str, ClassLoader classLoader) {
        return new DelegateLastClassLoader(str, classLoader);
    }

    /**
     * Has an empty body, so calling it has no effect.
     */
    public static void noOp() {
    }

    /**
     * list is raw and is passed straight through; the platform expects Rect entries in the time
     * bar's own coordinates.
     */
    public static void m(DefaultTimeBar defaultTimeBar, List list) {
        defaultTimeBar.setSystemGestureExclusionRects(list);
    }

    public static void m(AppBarLayout appBarLayout, boolean z) {
        appBarLayout.setKeyboardNavigationCluster(z);
    }
}
