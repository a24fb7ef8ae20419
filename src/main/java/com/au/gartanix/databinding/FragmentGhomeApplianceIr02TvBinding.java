/*
 * Binds the layout R.layout.fragment_ghome_appliance_ir02_tv, rooted in a ConstraintLayout, to
 * three final fields: a TabLayout, a ViewPager and a ProgressBar. Inflation always goes through
 * bind. bind checks the IDs in order and throws with the first missing one's name instead of
 * returning a partial binding.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.au.gartanix.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentGhomeApplianceIr02TvBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout indicator;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final ProgressBar progress;

  private FragmentGhomeApplianceIr02TvBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout indicator, @NonNull ViewPager pager, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.pager = pager;
    this.progress = progress;
  }

  /**
   * Returns the same root instance on every call; the binding never replaces it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGhomeApplianceIr02TvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGhomeApplianceIr02TvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false, as in the one-argument overload, since
    // otherwise addView is called on it.
    View root = inflater.inflate(R.layout.fragment_ghome_appliance_ir02_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGhomeApplianceIr02TvBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID, which is then reported in the exception.
    int id;
    // Example: a layout lacking both pager and progress reports only pager, because the break at
    // the pager check skips the progress lookup.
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

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      return new FragmentGhomeApplianceIr02TvBinding((ConstraintLayout) rootView, indicator, pager,
          progress);
    }
    // Throwing here keeps bind's @NonNull promise: callers either get all three views or an
    // exception naming the absent one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
