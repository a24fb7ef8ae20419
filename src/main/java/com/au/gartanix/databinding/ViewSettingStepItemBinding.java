/*
 * Exposes the views of the view_setting_step_item layout, rooted at a RelativeLayout: two
 * ImageViews, a plain View, a LinearLayout and a TextView. The inflate overloads create the
 * hierarchy and delegate to bind. bind looks up each child by id in the order device_img, filter,
 * linear, step_img, text and throws a NullPointerException naming the first one that is absent.
 * Only when all five resolve does it call the private constructor, so every field of an instance
 * is non-null.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class ViewSettingStepItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView deviceImg;

  /**
   * Typed only as View, so widget-specific methods on it need a cast.
   */
  @NonNull
  public final View filter;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final ImageView stepImg;

  @NonNull
  public final TextView text;

  private ViewSettingStepItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView deviceImg, @NonNull View filter, @NonNull LinearLayout linear,
      @NonNull ImageView stepImg, @NonNull TextView text) {
    this.rootView = rootView;
    this.deviceImg = deviceImg;
    this.filter = filter;
    this.linear = linear;
    this.stepImg = stepImg;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): the view is created without a parent and is not
   * attached.
   */
  @NonNull
  public static ViewSettingStepItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSettingStepItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the attachment is done below by addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_setting_step_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSettingStepItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.device_img;
      ImageView deviceImg = ViewBindings.findChildViewById(rootView, id);
      if (deviceImg == null) {
        break missingId;
      }

      id = R.id.filter;
      // Any View subclass with this id is accepted, since the field is declared as a plain View.
      View filter = ViewBindings.findChildViewById(rootView, id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.step_img;
      ImageView stepImg = ViewBindings.findChildViewById(rootView, id);
      if (stepImg == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout, so a root that is neither a RelativeLayout nor a
      // subclass of it throws a ClassCastException here.
      return new ViewSettingStepItemBinding((RelativeLayout) rootView, deviceImg, filter, linear,
          stepImg, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
