/*
 * Binds the fragment_camera_viewer_list layout, rooted in a ConstraintLayout, to typed fields: a
 * RecyclerView, a ProgressBar, a Button, a CheckBox, a second ConstraintLayout and an included
 * toolbar. inflate creates the view tree and delegates to bind, which looks up each id under the
 * root and constructs the binding only once all are found. The toolbar field is the one exception,
 * because it holds a binding rather than a view. bind passes the found toolbar container to
 * LayoutActionbarBinding.bind, so code reaches the toolbar's contents through layoutToolbar.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class FragmentCameraViewerListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the object returned by LayoutActionbarBinding.bind for the toolbar view, not the View
   * itself.
   */
  @NonNull
  public final LayoutActionbarBinding layoutToolbar;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final Button searchDateButton;

  @NonNull
  public final CheckBox thumbnailSwitch;

  @NonNull
  public final ConstraintLayout thumbnailSwitchLayout;

  private FragmentCameraViewerListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutActionbarBinding layoutToolbar, @NonNull RecyclerView list,
      @NonNull ProgressBar progress, @NonNull Button searchDateButton,
      @NonNull CheckBox thumbnailSwitch,
      @NonNull ConstraintLayout thumbnailSwitchLayout) {
    this.rootView = rootView;
    this.layoutToolbar = layoutToolbar;
    this.list = list;
    this.progress = progress;
    this.searchDateButton = searchDateButton;
    this.thumbnailSwitch = thumbnailSwitch;
    this.thumbnailSwitchLayout = thumbnailSwitchLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCameraViewerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraViewerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root, not parent, comes back; parent only supplies layout
    // params here.
    View root = inflater.inflate(R.layout.fragment_camera_viewer_list, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraViewerListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.layout_toolbar;
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // The toolbar is bound before the remaining lookups, so if a later id is missing this object
      // is discarded and the exception names that later id.
      LayoutActionbarBinding binding_layoutToolbar = LayoutActionbarBinding.bind(layoutToolbar);

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.search_date_button;
      Button searchDateButton = ViewBindings.findChildViewById(rootView, id);
      if (searchDateButton == null) {
        break missingId;
      }

      id = R.id.thumbnail_switch;
      CheckBox thumbnailSwitch = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailSwitch == null) {
        break missingId;
      }

      id = R.id.thumbnail_switch_layout;
      ConstraintLayout thumbnailSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailSwitchLayout == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, or it throws ClassCastException.
      return new FragmentCameraViewerListBinding((ConstraintLayout) rootView,
          binding_layoutToolbar, list, progress, searchDateButton, thumbnailSwitch,
          thumbnailSwitchLayout);
    }
    // Ids come from R, so getResourceName resolves them to a full name such as
    // com.au.gartanix:id/list for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
