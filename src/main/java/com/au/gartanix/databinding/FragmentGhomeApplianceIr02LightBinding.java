/*
 * Binds the layout R.layout.fragment_ghome_appliance_ir02_light, whose root must be a
 * ConstraintLayout, exposing its tab layout, view pager and progress bar as final fields. inflate
 * builds the tree and passes it to bind. bind resolves the three IDs in order and constructs the
 * binding only when all are present; otherwise it throws with the first missing name.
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

public final class FragmentGhomeApplianceIr02LightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nothing in this class links the TabLayout to the ViewPager; both are only looked up and
   * stored.
   */
  @NonNull
  public final TabLayout indicator;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final ProgressBar progress;

  private FragmentGhomeApplianceIr02LightBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout indicator, @NonNull ViewPager pager, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.pager = pager;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGhomeApplianceIr02LightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGhomeApplianceIr02LightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout's own root is returned. The parent, when given, only
    // supplies layout parameters until the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_ghome_appliance_ir02_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGhomeApplianceIr02LightBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID, which is then reported in the exception.
    int id;
    // Example: with indicator present but pager absent, id ends as R.id.pager, progress is never
    // looked up, and the message names pager's resource.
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

      // The cast throws ClassCastException if the inflated or supplied root is some other view
      // type.
      return new FragmentGhomeApplianceIr02LightBinding((ConstraintLayout) rootView, indicator,
          pager, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
