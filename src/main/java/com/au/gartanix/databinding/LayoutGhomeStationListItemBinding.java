/*
 * Holds direct references to the views of R.layout.layout_ghome_station_list_item: a
 * ConstraintLayout root, a plain View border, the ImageView indicator and the TextViews name and
 * serial. The inflate overloads create the layout and give its root to bind, which checks the four
 * views in a fixed order and either builds the binding or throws a NullPointerException naming the
 * first one it could not find.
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

public final class LayoutGhomeStationListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class with id border is accepted.
   */
  @NonNull
  public final View border;

  @NonNull
  public final ImageView indicator;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView serial;

  private LayoutGhomeStationListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View border, @NonNull ImageView indicator, @NonNull TextView name,
      @NonNull TextView serial) {
    this.rootView = rootView;
    this.border = border;
    this.indicator = indicator;
    this.name = name;
    this.serial = serial;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGhomeStationListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGhomeStationListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; the root is added to parent afterwards only when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_ghome_station_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGhomeStationListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Views are checked in the order border, indicator, name, serial. For example, if border and
      // indicator are found but name is not, the loop breaks with id equal to R.id.name and serial
      // is never looked up.
      id = R.id.border;
      View border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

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

      id = R.id.serial;
      TextView serial = ViewBindings.findChildViewById(rootView, id);
      if (serial == null) {
        break missingId;
      }

      // All four views were found; the root must also be a ConstraintLayout, or the cast throws
      // ClassCastException.
      return new LayoutGhomeStationListItemBinding((ConstraintLayout) rootView, border, indicator,
          name, serial);
    }
    // getResourceName converts the id of the missing view into readable text for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
