/*
 * Binds a layout holding one RecyclerView under a ConstraintLayout root. With a single required
 * view, bind checks the lookup inline rather than breaking out of a labeled block. It throws a
 * NullPointerException named after the missing id. Both inflate overloads end in bind.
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

public final class FragmentGhomeApplianceCustomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView btnList;

  private FragmentGhomeApplianceCustomBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView btnList) {
    this.rootView = rootView;
    this.btnList = btnList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGhomeApplianceCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGhomeApplianceCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as this layout's root; attaching is a separate
    // addView that needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ghome_appliance_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGhomeApplianceCustomBinding bind(@NonNull View rootView) {
    // If btn_list is not found, the message reads "Missing required view with ID: " plus
    // <package>:id/btn_list.
    int id = R.id.btn_list;
    RecyclerView btnList = ViewBindings.findChildViewById(rootView, id);
    if (btnList == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the layout's root to be a ConstraintLayout.
    return new FragmentGhomeApplianceCustomBinding((ConstraintLayout) rootView, btnList);
  }
}
