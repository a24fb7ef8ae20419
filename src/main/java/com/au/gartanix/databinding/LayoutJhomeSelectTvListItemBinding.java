/*
 * Wraps the layout_jhome_select_tv_list_item layout and keeps final references to its indicator,
 * name and tvIcon child views. The inflate overloads create the view tree and pass it to bind,
 * which finds the three children in order and either builds the binding or throws, naming the
 * first view that is absent.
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

public final class LayoutJhomeSelectTvListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView indicator;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView tvIcon;

  /**
   * Private; only bind calls it, after checking all three views for null.
   */
  private LayoutJhomeSelectTvListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView indicator, @NonNull TextView name, @NonNull ImageView tvIcon) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.name = name;
    this.tvIcon = tvIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutJhomeSelectTvListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null; the inflater receives parent only to
   * give the root matching layout params, and addView attaches it afterward.
   */
  @NonNull
  public static LayoutJhomeSelectTvListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_jhome_select_tv_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutJhomeSelectTvListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so the first missing view can be reported.
    int id;
    // A missing view breaks out of this block with id still naming it; for example, if tvIcon is
    // absent, indicator and name were already found and the error names id/tvIcon.
    missingId: {
      id = R.id.indicator;
      ImageView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tvIcon;
      ImageView tvIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvIcon == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout.
      return new LayoutJhomeSelectTvListItemBinding((ConstraintLayout) rootView, indicator, name,
          tvIcon);
    }
    // Converts the numeric ID into its package:id/entry name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
