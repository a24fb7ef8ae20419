/*
 * Binds layout fragment_ghome_connect_confirm_learning_remocon, a ConstraintLayout root with eight
 * required children: a Button, two TextViews, a nested ConstraintLayout, a Guideline, two
 * ImageViews and a Space. The inflate overloads create the tree and defer to bind. bind looks up
 * each child by id, throwing a NullPointerException that names the first one absent. With all
 * found, bind passes them to the private constructor, so a returned binding has no null field.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class FragmentGhomeConnectConfirmLearningRemoconBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btn;

    @NonNull
    public final TextView desc1;

    /**
     * The nested container is looked up by id from the root like any leaf. desc1 is found the same
     * way, so bind does not require desc1 to sit inside this container.
     */
    @NonNull
    public final ConstraintLayout descContainer;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final TextView header;

    @NonNull
    public final ImageView image;

    @NonNull
    public final ImageView image2;

    /**
     * A Space carries an id here, so the layout must keep it or bind fails like for any other
     * view.
     */
    @NonNull
    public final Space spacer;

    /**
     * Private; only bind calls it, after rejecting every null lookup.
     */
    private FragmentGhomeConnectConfirmLearningRemoconBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull Button btn,
            @NonNull TextView desc1,
            @NonNull ConstraintLayout descContainer,
            @NonNull Guideline guideline,
            @NonNull TextView header,
            @NonNull ImageView image,
            @NonNull ImageView image2,
            @NonNull Space spacer) {
        this.rootView = rootView;
        this.btn = btn;
        this.desc1 = desc1;
        this.descContainer = descContainer;
        this.guideline = guideline;
        this.header = header;
        this.image = image;
        this.image2 = image2;
        this.spacer = spacer;
    }

    /**
     * Returns the stored root typed as ConstraintLayout, the same instance each time.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGhomeConnectConfirmLearningRemoconBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent, if any, only supplies layout parameters during inflation. Attaching is a
     * separate addView, which throws NullPointerException if attachToParent is true and parent is
     * null.
     */
    @NonNull
    public static FragmentGhomeConnectConfirmLearningRemoconBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_ghome_connect_confirm_learning_remocon,
                parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Succeeds for any ConstraintLayout whose subtree holds views of matching types under all
     * eight ids, regardless of which layout built it.
     */
    @NonNull
    public static FragmentGhomeConnectConfirmLearningRemoconBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, named in the exception if that view is missing.
        int id;
        // Each failed lookup exits this block past the return, leaving id as the missing view's
        // id.
        missingId: {
            // Lookups go from btn to spacer in id-name order. If both image2 and desc1 are
            // missing, the message names desc1, which is checked first.
            id = R.id.btn;
            Button btn = ViewBindings.findChildViewById(rootView, id);
            if (btn == null) {
                break missingId;
            }

            id = R.id.desc1;
            TextView desc1 = ViewBindings.findChildViewById(rootView, id);
            if (desc1 == null) {
                break missingId;
            }

            id = R.id.desc_container;
            ConstraintLayout descContainer = ViewBindings.findChildViewById(rootView, id);
            if (descContainer == null) {
                break missingId;
            }

            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.header;
            TextView header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.image2;
            ImageView image2 = ViewBindings.findChildViewById(rootView, id);
            if (image2 == null) {
                break missingId;
            }

            id = R.id.spacer;
            Space spacer = ViewBindings.findChildViewById(rootView, id);
            if (spacer == null) {
                break missingId;
            }

            // Reached only with all eight views found; the root cast comes after every lookup.
            return new FragmentGhomeConnectConfirmLearningRemoconBinding(
                    (ConstraintLayout) rootView, btn, desc1, descContainer, guideline, header,
                    image, image2, spacer);
        }
        // Resolves the numeric id into its package:type/entry name; an id unknown to the resources
        // throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
