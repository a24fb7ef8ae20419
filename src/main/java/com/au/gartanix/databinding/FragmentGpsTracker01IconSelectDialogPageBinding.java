/*
 * Binds the icon-select dialog page layout to a typed holder that exposes its root
 * ConstraintLayout and the RecyclerView with id icon_grid_list. Callers either call inflate, which
 * builds the layout and then calls bind on the new root, or pass an already inflated root to bind.
 * bind throws before creating a holder if the grid view is absent, so iconGridList is never null
 * on an instance.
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

public final class FragmentGpsTracker01IconSelectDialogPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView iconGridList;

  private FragmentGpsTracker01IconSelectDialogPageBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentGpsTracker01IconSelectDialogPageBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGpsTracker01IconSelectDialogPageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as this layout's own root, which bind needs. Attaching
    // is done by addView below, so a true flag with a null parent throws there.
    View root = inflater.inflate(R.layout.fragment_gps_tracker01_icon_select_dialog_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGpsTracker01IconSelectDialogPageBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it names the view that was not found.
      id = R.id.icon_grid_list;
      RecyclerView iconGridList = ViewBindings.findChildViewById(rootView, id);
      if (iconGridList == null) {
        break missingId;
      }

      return new FragmentGpsTracker01IconSelectDialogPageBinding((ConstraintLayout) rootView,
          iconGridList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
