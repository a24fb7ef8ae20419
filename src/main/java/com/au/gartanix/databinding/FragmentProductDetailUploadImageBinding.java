/*
 * Gives typed access to the views of the layout R.layout.fragment_product_detail_upload_image, so
 * callers read fields instead of looking views up by id. Both inflate overloads build the view
 * tree and pass its root to bind. bind finds the five required child views in a fixed order and
 * only then calls the private constructor. The resulting binding is immutable: every field is
 * assigned once, and getRoot returns the root that bind received.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

/**
 * The instance holds references into exactly one view tree, so a new binding is needed for each
 * inflation.
 */
public final class FragmentProductDetailUploadImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout descLayout;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ConstraintLayout progressContainer;

  @NonNull
  public final TextView progressDescription;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * is non-null.
   */
  private FragmentProductDetailUploadImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout descLayout, @NonNull ProgressBar progress,
      @NonNull ConstraintLayout progressContainer, @NonNull TextView progressDescription,
      @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.descLayout = descLayout;
    this.progress = progress;
    this.progressContainer = progressContainer;
    this.progressDescription = progressDescription;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductDetailUploadImageBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build LayoutParams from, so the layout_
    // attributes on the root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductDetailUploadImageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
    // Passing false makes the parent supply only layout parameters; attaching is done by addView
    // below, so parent must be non-null whenever attachToRoot is true.
    View root = inflater.inflate(R.layout.fragment_product_detail_upload_image, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductDetailUploadImageBinding bind(@NonNull View rootView) {
    // Tracks the id of the lookup in progress, so that after a break it still names the view that
    // was not found.
    int id;
    // Any failed lookup breaks out of this labeled block and skips the constructor call, going
    // straight to the exception below.
    missingId: {
      id = R.id.desc_layout;
      ConstraintLayout descLayout = ViewBindings.findChildViewById(rootView, id);
      if (descLayout == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_container;
      ConstraintLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.progress_description;
      TextView progressDescription = ViewBindings.findChildViewById(rootView, id);
      if (progressDescription == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast expects the layout root to be a
      // ConstraintLayout and throws ClassCastException if it is not.
      return new FragmentProductDetailUploadImageBinding((ConstraintLayout) rootView, descLayout,
          progress, progressContainer, progressDescription, recycler);
    }
    // Example: if desc_layout is found but progress is not, id still equals R.id.progress here, so
    // the message ends with that id's name in the package:id/progress form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
