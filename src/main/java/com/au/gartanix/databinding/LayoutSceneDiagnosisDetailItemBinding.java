/*
 * Wraps a diagnosis detail item: a ConstraintLayout root holding two ImageViews, border and
 * indicator, and a TextView message. Each inflate overload inflates the layout and hands the root
 * to bind. bind finds the three children by id, in that order, and builds the binding only when
 * all are present. Otherwise it throws naming the first missing id.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class LayoutSceneDiagnosisDetailItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView border;

  @NonNull
  public final ImageView indicator;

  @NonNull
  public final TextView message;

  private LayoutSceneDiagnosisDetailItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView border, @NonNull ImageView indicator, @NonNull TextView message) {
    this.rootView = rootView;
    this.border = border;
    this.indicator = indicator;
    this.message = message;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Detached inflate with no parent, so any layout params come only from the layout itself.
   */
  @NonNull
  public static LayoutSceneDiagnosisDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSceneDiagnosisDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the addView call below, which fails on a null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_scene_diagnosis_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSceneDiagnosisDetailItemBinding bind(@NonNull View rootView) {
    // Remember the id being looked up so a missing view can be reported by name.
    int id;
    // id is set before each lookup, so a break leaves it on the missing view. If indicator is
    // absent, message is never searched for.
    missingId: {
      id = R.id.border;
      ImageView border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = R.id.indicator;
      ImageView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout. Another root type throws
      // ClassCastException here rather than the missing-view error.
      return new LayoutSceneDiagnosisDetailItemBinding((ConstraintLayout) rootView, border,
          indicator, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
