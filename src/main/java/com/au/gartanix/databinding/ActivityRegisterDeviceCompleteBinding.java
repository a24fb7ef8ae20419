/*
 * Binds activity_register_device_complete to typed fields for two images, two text views, a bottom
 * container, a next button and a nested action bar binding. Callers obtain an instance only
 * through inflate or bind. inflate builds the tree and delegates to bind. bind looks up the seven
 * required ids in order, wraps the toolbar view in its own binding, and either returns the
 * finished object or throws naming the first absent id.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class ActivityRegisterDeviceCompleteBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to ConstraintLayout; getRoot returns it so the caller can show
   * or attach the tree.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView border;

  @NonNull
  public final ConstraintLayout deviceCompleteNextBottom;

  @NonNull
  public final TextView deviceCompleteText;

  @NonNull
  public final TextView deviceCompleteTitle;

  @NonNull
  public final ImageView deviceImage;

  @NonNull
  public final Button nextBtn;

  /**
   * Stores the nested LayoutActionbarBinding rather than the toolbar View, so the action bar's
   * children are reached through it.
   */
  @NonNull
  public final LayoutActionbarBinding toolbar;

  /**
   * Private, so every instance passes through bind's null checks first.
   */
  private ActivityRegisterDeviceCompleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView border, @NonNull ConstraintLayout deviceCompleteNextBottom,
      @NonNull TextView deviceCompleteText, @NonNull TextView deviceCompleteTitle,
      @NonNull ImageView deviceImage, @NonNull Button nextBtn, @NonNull LayoutActionbarBinding toolbar) {
    this.rootView = rootView;
    this.border = border;
    this.deviceCompleteNextBottom = deviceCompleteNextBottom;
    this.deviceCompleteText = deviceCompleteText;
    this.deviceCompleteTitle = deviceCompleteTitle;
    this.deviceImage = deviceImage;
    this.nextBtn = nextBtn;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterDeviceCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching. The returned root has no container layout params until the
    // caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterDeviceCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root that bind expects. parent
    // still supplies layout params when it is non-null.
    View root = inflater.inflate(R.layout.activity_register_device_complete, parent, false);
    if (attachToParent) {
      // Attaching happens here, before bind. This path needs a non-null parent whenever
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterDeviceCompleteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each lookup, so when a lookup yields null the break leaves id
    // pointing at that view. For example, if device_image is missing while border through
    // device_complete_title exist, the error names device_image and neither next_btn nor toolbar
    // is searched.
    missingId: {
      id = R.id.border;
      ImageView border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = R.id.device_complete_next_bottom;
      ConstraintLayout deviceCompleteNextBottom = ViewBindings.findChildViewById(rootView, id);
      if (deviceCompleteNextBottom == null) {
        break missingId;
      }

      id = R.id.device_complete_text;
      TextView deviceCompleteText = ViewBindings.findChildViewById(rootView, id);
      if (deviceCompleteText == null) {
        break missingId;
      }

      id = R.id.device_complete_title;
      TextView deviceCompleteTitle = ViewBindings.findChildViewById(rootView, id);
      if (deviceCompleteTitle == null) {
        break missingId;
      }

      id = R.id.device_image;
      ImageView deviceImage = ViewBindings.findChildViewById(rootView, id);
      if (deviceImage == null) {
        break missingId;
      }

      id = R.id.next_btn;
      Button nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Found as a plain View because it is immediately converted into a binding below.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // LayoutActionbarBinding.bind is applied only after the null check has passed, and its
      // result becomes the toolbar field.
      LayoutActionbarBinding binding_toolbar = LayoutActionbarBinding.bind(toolbar);

      // Every required view was found. The cast demands that the root be a ConstraintLayout.
      return new ActivityRegisterDeviceCompleteBinding((ConstraintLayout) rootView, border,
          deviceCompleteNextBottom, deviceCompleteText, deviceCompleteTitle, deviceImage, nextBtn,
          binding_toolbar);
    }
    // Only the first missing id is ever reported, because the block is left on the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
