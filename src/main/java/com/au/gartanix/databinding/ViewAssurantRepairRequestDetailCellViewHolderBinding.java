/*
 * Gives typed access to a tappable repair request detail cell: the root as cell, plus its icon,
 * note and title. inflate creates the layout detached and passes it to bind. bind casts the root
 * first, then resolves icon, note and title in that order. It calls the private constructor only
 * when all three are found and otherwise throws, naming the first absent id.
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

/**
 * Views of one tappable cell of the repair request detail. cell is the root itself.
 */
public final class ViewAssurantRepairRequestDetailCellViewHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * cell and the private root field are the same object, so a click listener or padding set
   * through cell applies to the whole row that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout cell;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView note;

  @NonNull
  public final TextView title;

  private ViewAssurantRepairRequestDetailCellViewHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cell, @NonNull ImageView icon, @NonNull TextView note,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cell = cell;
    this.icon = icon;
    this.note = note;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAssurantRepairRequestDetailCellViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAssurantRepairRequestDetailCellViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so parent only supplies layout params; parent must not be null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_assurant_repair_request_detail_cell_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAssurantRepairRequestDetailCellViewHolderBinding bind(@NonNull View rootView) {
    int id;
    // Unlike the lookups below, the cast for cell runs before any search. A root of the wrong type
    // therefore throws ClassCastException even if icon, note or title are also missing.
    missingId: {
      // cell is the root itself, so it needs no lookup.
      ConstraintLayout cell = (ConstraintLayout) rootView;

      // The lookup searches below the root, which is why cell is taken from rootView directly
      // rather than found by id.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.note;
      TextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView is cast a second time here; both casts act on the same reference, so the root
      // field and cell hold one view.
      return new ViewAssurantRepairRequestDetailCellViewHolderBinding((ConstraintLayout) rootView,
          cell, icon, note, title);
    }
    // id holds whichever of icon, note or title was absent first, as set just before that lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
