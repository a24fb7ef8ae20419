/*
 * Holds references to the root and the four required children of the smart-plug version layout.
 * inflate builds the tree, optionally attaches it to a parent, and passes the root to bind. bind
 * looks up each child by id in a fixed order and either builds the binding or throws with the
 * missing id's resource name.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

/**
 * Immutable once built; the root is kept private and exposed through getRoot.
 */
public final class ActivitySmartplug03VersionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView border;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView versionValue;

  private ActivitySmartplug03VersionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView border, @NonNull ProgressBar progress, @NonNull Toolbar toolbar,
      @NonNull TextView versionValue) {
    this.rootView = rootView;
    this.border = border;
    this.progress = progress;
    this.toolbar = toolbar;
    this.versionValue = versionValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmartplug03VersionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmartplug03VersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here; attaching is done below so bind always
    // receives the layout's own root. attachToParent with a null parent throws on addView.
    View root = inflater.inflate(R.layout.activity_smartplug03_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmartplug03VersionBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name
    int id;
    // Any failed lookup breaks out of this labelled block to the error path, leaving id set to the
    // id that failed.
    missingId: {
      id = R.id.border;
      ImageView border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.version_value;
      TextView versionValue = ViewBindings.findChildViewById(rootView, id);
      if (versionValue == null) {
        break missingId;
      }

      // The root is cast without a check, so binding a view whose root is not a ConstraintLayout
      // throws ClassCastException here, after all four lookups have succeeded.
      return new ActivitySmartplug03VersionBinding((ConstraintLayout) rootView, border, progress,
          toolbar, versionValue);
    }
    // Reached only when a lookup returned null; the failing id is turned into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
