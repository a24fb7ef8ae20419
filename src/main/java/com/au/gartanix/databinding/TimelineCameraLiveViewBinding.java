/*
 * Binds the timeline camera live view layout, which contains a camera-name area, load and reload
 * areas, a progress bar and a ScreenView widget. inflate creates the layout and hands the
 * LinearLayout root to bind. bind resolves all nine children by ID in a fixed order and only then
 * builds the holder. Each field is final and set only after its null check, so callers get all
 * nine views as non-null fields. Any absent child makes bind throw instead.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;
import com.tutk.kalaymodule.avmodule.feature.ScreenView;

public final class TimelineCameraLiveViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout cameraNameLayout;

  @NonNull
  public final TextView cameraNameText;

  @NonNull
  public final ConstraintLayout loadLayout;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ImageView reload;

  @NonNull
  public final ConstraintLayout reloadLayout;

  @NonNull
  public final TextView reloadText;

  /**
   * This field is typed as the ScreenView class imported from
   * com.tutk.kalaymodule.avmodule.feature. The view with this ID in the layout must be that class
   * or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ScreenView screenView;

  @NonNull
  public final ConstraintLayout viewLayout;

  private TimelineCameraLiveViewBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout cameraNameLayout, @NonNull TextView cameraNameText,
      @NonNull ConstraintLayout loadLayout, @NonNull ProgressBar progress,
      @NonNull ImageView reload, @NonNull ConstraintLayout reloadLayout,
      @NonNull TextView reloadText, @NonNull ScreenView screenView,
      @NonNull ConstraintLayout viewLayout) {
    this.rootView = rootView;
    this.cameraNameLayout = cameraNameLayout;
    this.cameraNameText = cameraNameText;
    this.loadLayout = loadLayout;
    this.progress = progress;
    this.reload = reload;
    this.reloadLayout = reloadLayout;
    this.reloadText = reloadText;
    this.screenView = screenView;
    this.viewLayout = viewLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimelineCameraLiveViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimelineCameraLiveViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build matching layout params, because attachToRoot is false. The view
    // is attached by addView when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.timeline_camera_live_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimelineCameraLiveViewBinding bind(@NonNull View rootView) {
    int id;
    // The nine lookups run in the order below, and the first missing one is reported. For example,
    // if camera_name_layout through reload_text all resolve but screenView does not, id is
    // R.id.screenView at the break. The exception then names it, even if view_layout is also
    // absent.
    missingId: {
      id = R.id.camera_name_layout;
      FrameLayout cameraNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (cameraNameLayout == null) {
        break missingId;
      }

      id = R.id.camera_name_text;
      TextView cameraNameText = ViewBindings.findChildViewById(rootView, id);
      if (cameraNameText == null) {
        break missingId;
      }

      id = R.id.load_layout;
      ConstraintLayout loadLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadLayout == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.reload;
      ImageView reload = ViewBindings.findChildViewById(rootView, id);
      if (reload == null) {
        break missingId;
      }

      id = R.id.reload_layout;
      ConstraintLayout reloadLayout = ViewBindings.findChildViewById(rootView, id);
      if (reloadLayout == null) {
        break missingId;
      }

      id = R.id.reload_text;
      TextView reloadText = ViewBindings.findChildViewById(rootView, id);
      if (reloadText == null) {
        break missingId;
      }

      // Unlike the other IDs, this one is camel-cased, so code or layouts that refer to it must
      // use R.id.screenView exactly.
      id = R.id.screenView;
      ScreenView screenView = ViewBindings.findChildViewById(rootView, id);
      if (screenView == null) {
        break missingId;
      }

      id = R.id.view_layout;
      ConstraintLayout viewLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here. A layout whose root is another type fails at this
      // point only after all nine lookups have succeeded.
      return new TimelineCameraLiveViewBinding((LinearLayout) rootView, cameraNameLayout,
          cameraNameText, loadLayout, progress, reload, reloadLayout, reloadText, screenView,
          viewLayout);
    }
    // getResourceName yields the full form, e.g. "com.au.gartanix:id/reload", so the message
    // identifies the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
