/*
 * Binds the icon-selection page layout: a ConstraintLayout root holding a RecyclerView with the ID
 * icon_grid_list. inflate creates the tree and hands it to bind. bind returns a binding when the
 * list is found and otherwise throws a NullPointerException naming the missing ID.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class FragmentMonitoringSensorIconSelectDialogPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the reference is held; this class attaches no adapter or layout manager to the list.
   */
  @NonNull
  public final RecyclerView iconGridList;

  private FragmentMonitoringSensorIconSelectDialogPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView iconGridList) {
    this.rootView = rootView;
    this.iconGridList = iconGridList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMonitoringSensorIconSelectDialogPageBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMonitoringSensorIconSelectDialogPageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the returned view is the page root that bind casts; if the caller
    // asks to attach, addView does it next and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_monitoring_sensor_icon_select_dialog_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMonitoringSensorIconSelectDialogPageBinding bind(@NonNull View rootView) {
    // Holds the ID being checked so the code after the block can name it; with a single lookup it
    // can only be R.id.icon_grid_list.
    int id;
    missingId: {
      id = R.id.icon_grid_list;
      RecyclerView iconGridList = ViewBindings.findChildViewById(rootView, id);
      if (iconGridList == null) {
        break missingId;
      }

      // The page root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentMonitoringSensorIconSelectDialogPageBinding((ConstraintLayout) rootView,
          iconGridList);
    }
    // Reached only when icon_grid_list is missing; the full resource name of that ID goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
