/*
 * Binds the lite-plan home layout, whose only required child is a RecyclerView. The inflate
 * methods build the tree from its layout resource and pass it to bind. bind either returns a
 * binding holding that list or throws naming the missing id.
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

public final class FragmentLitePlanHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvLiteHome;

  private FragmentLitePlanHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvLiteHome) {
    this.rootView = rootView;
    this.rvLiteHome = rvLiteHome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLitePlanHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. The root is added by hand so that the
   * value passed to bind is the layout's own root.
   */
  @NonNull
  public static FragmentLitePlanHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_lite_plan_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLitePlanHomeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // There is one lookup, so the error id can only ever be rvLiteHome.
    missingId: {
      id = R.id.rvLiteHome;
      RecyclerView rvLiteHome = ViewBindings.findChildViewById(rootView, id);
      if (rvLiteHome == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentLitePlanHomeBinding((ConstraintLayout) rootView, rvLiteHome);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
