/*
 * Wraps the dialog_ghome_setup_station layout so callers reach its TabLayout indicator and
 * ViewPager through typed fields. Both inflate overloads build the view tree and then call bind,
 * which checks that both children exist and casts the root to ConstraintLayout before building the
 * object.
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
import androidx.viewpager.widget.ViewPager;

import com.au.gartanix.R;
import com.google.android.material.tabs.TabLayout;

public final class DialogGhomeSetupStationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout indicator;

  @NonNull
  public final ViewPager pager;

  private DialogGhomeSetupStationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout indicator, @NonNull ViewPager pager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.pager = pager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGhomeSetupStationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout attributes are not turned into layout parameters,
    // so whoever adds this view later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGhomeSetupStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned view is the layout root rather than parent. The
    // next step attaches it, and that step needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_ghome_setup_station, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGhomeSetupStationBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it naming the view that was not found.
    missingId: {
      id = R.id.indicator;
      TabLayout indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      return new DialogGhomeSetupStationBinding((ConstraintLayout) rootView, indicator, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
