/*
 * Binds the dialog_gps_tracker_icon_select_grid_item layout: a ConstraintLayout root holding a
 * single RoundedImageView. Callers either inflate a new tree or bind an existing view. Both paths
 * end in bind, which finds the icon or throws with its resource name.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class DialogGpsTrackerIconSelectGridItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A RoundedImageView from the imported image library, so the layout element with ID icon must be
   * that class or a subclass.
   */
  @NonNull
  public final RoundedImageView icon;

  private DialogGpsTrackerIconSelectGridItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView icon) {
    this.rootView = rootView;
    this.icon = icon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGpsTrackerIconSelectGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGpsTrackerIconSelectGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The three-argument form lets parent supply layout parameters, while attachToRoot false keeps
    // the returned view the item root. Attaching is left to attachToParent.
    View root = inflater.inflate(R.layout.dialog_gps_tracker_icon_select_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGpsTrackerIconSelectGridItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      RoundedImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      return new DialogGpsTrackerIconSelectGridItemBinding((ConstraintLayout) rootView, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
