/*
 * View binding for the remove-complete-device fragment layout: inflate creates the view tree and
 * bind resolves the back button and the exp text view, returning a holder whose getRoot gives the
 * ConstraintLayout root.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class FragmentRemoveCompleteDeviceBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button backBtn;

    @NonNull
    public final TextView exp;

    private FragmentRemoveCompleteDeviceBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button backBtn, @NonNull TextView exp) {
        this.rootView = rootView;
        this.backBtn = backBtn;
        this.exp = exp;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRemoveCompleteDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates without attaching and adds the root afterwards, so attachToParent true needs
     * a non-null parent or addView throws a NullPointerException.
     */
    @NonNull
    public static FragmentRemoveCompleteDeviceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_remove_complete_device, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRemoveCompleteDeviceBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, so a failed lookup breaks out with id naming
        // the first missing view; back_btn is checked first and is the one reported when both are
        // missing.
        missingId: {
            id = R.id.back_btn;
            Button backBtn = ViewBindings.findChildViewById(rootView, id);
            if (backBtn == null) {
                break missingId;
            }

            id = R.id.exp;
            TextView exp = ViewBindings.findChildViewById(rootView, id);
            if (exp == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws a ClassCastException.
            return new FragmentRemoveCompleteDeviceBinding((ConstraintLayout) rootView, backBtn,
                    exp);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
