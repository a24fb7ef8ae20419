/*
 * Binds a grid area selection screen whose root is a ConstraintLayout: a GridLayout, a
 * ConstraintLayout for touch input, a ScreenView and an included toolbar. Both inflate overloads
 * end in bind, which checks the four ids in order. The toolbar child is wrapped in its own
 * LayoutActionbarBinding rather than held as a plain view. A missing id stops bind with a
 * NullPointerException naming it, so no field of a finished binding is null.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;
import com.tutk.kalaymodule.avmodule.feature.ScreenView;

public final class FragmentOutdoorCameraDetectionGridAreaSelectionBinding implements ViewBinding {
    @NonNull
    public final GridLayout gridLayout;
    @NonNull
    public final ConstraintLayout gridTouchLayout;
    @NonNull
    public final ScreenView screenView;
    /**
     * Holds a nested binding for the included toolbar layout, not the toolbar view itself; reach
     * the inner views through this object.
     */
    @NonNull
    public final LayoutActionbarBinding toolbar;
    private final ConstraintLayout rootView;

    private FragmentOutdoorCameraDetectionGridAreaSelectionBinding(@NonNull ConstraintLayout rootView,
            @NonNull GridLayout gridLayout, @NonNull ConstraintLayout gridTouchLayout,
            @NonNull ScreenView screenView, @NonNull LayoutActionbarBinding toolbar) {
        this.rootView = rootView;
        this.gridLayout = gridLayout;
        this.gridTouchLayout = gridTouchLayout;
        this.screenView = screenView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOutdoorCameraDetectionGridAreaSelectionBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOutdoorCameraDetectionGridAreaSelectionBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach the root; addView below does so only when attachToParent is
        // true, and that needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_outdoor_camera_detection_grid_area_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOutdoorCameraDetectionGridAreaSelectionBinding bind(@NonNull View rootView) {
        // Any missing view breaks out with its id, which is then reported in the exception.
        int id;
        missingId: {
            id = R.id.grid_layout;
            GridLayout gridLayout = ViewBindings.findChildViewById(rootView, id);
            if (gridLayout == null) {
                break missingId;
            }

            id = R.id.grid_touch_layout;
            ConstraintLayout gridTouchLayout = ViewBindings.findChildViewById(rootView, id);
            if (gridTouchLayout == null) {
                break missingId;
            }

            id = R.id.screen_view;
            ScreenView screenView = ViewBindings.findChildViewById(rootView, id);
            if (screenView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // Looked up as a plain View because only its presence is checked here; its inner views
            // are resolved by the nested bind call below.
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // Any exception thrown inside LayoutActionbarBinding.bind propagates out of this
            // method directly, skipping the missing-id message built below.
            LayoutActionbarBinding binding_toolbar = LayoutActionbarBinding.bind(toolbar);

            return new FragmentOutdoorCameraDetectionGridAreaSelectionBinding((ConstraintLayout) rootView,
                    gridLayout, gridTouchLayout, screenView, binding_toolbar);
        }
        // Reached only when one of the four lookups returned null; id names that view, for example
        // grid_touch_layout if it alone was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
