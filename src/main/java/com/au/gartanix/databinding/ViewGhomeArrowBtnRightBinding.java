/*
 * Holds typed references to a LinearLayout root and its single TextView child, so callers reach
 * the label without repeated lookups. Both inflate overloads inflate the layout detached, add it
 * to the parent only when asked, and hand the root to bind. bind looks up the child and either
 * builds the holder or throws a NullPointerException that names the missing id.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

@SuppressWarnings("unchecked")
public final class ViewGhomeArrowBtnRightBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView text;

    private ViewGhomeArrowBtnRightBinding(@NonNull LinearLayout rootView,
            @NonNull TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewGhomeArrowBtnRightBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewGhomeArrowBtnRightBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout's own root rather than the
        // parent. The parent is still passed so the root's layout params can be resolved against
        // it.
        View root = inflater.inflate(R.layout.view_ghome_arrow_btn_right, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, so parent must be non-null in that case or
            // addView throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewGhomeArrowBtnRightBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets a failed lookup jump out with id still holding the missing view's
        // identifier.
        missingId: {
            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // The cast assumes the root is a LinearLayout; any other root type throws
            // ClassCastException here.
            return new ViewGhomeArrowBtnRightBinding((LinearLayout) rootView, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
