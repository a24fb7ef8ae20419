/*
 * Binds the fragment_ghome_appliance_tv layout, exposing its five image buttons, seven guidelines,
 * two header text views, a TabLayout and a ViewPager as final fields. Either inflate overload
 * builds the tree and calls bind, which looks up all sixteen views beneath the root in a fixed
 * order and throws at the first absent one. Only when all sixteen are found does the private
 * constructor store them. This class does not connect the TabLayout to the ViewPager or attach any
 * listeners; it only holds the references.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.au.gartanix.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentGhomeApplianceTvBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnChannelBack;

  @NonNull
  public final ImageButton btnChannelNext;

  @NonNull
  public final ImageButton btnPower;

  @NonNull
  public final ImageButton btnVolumeDown;

  @NonNull
  public final ImageButton btnVolumeUp;

  /**
   * Seven guidelines are bound, four vertical numbered 1 to 4 and three horizontal numbered 2 to
   * 4; there is no guideline_1_horizontal in this binding.
   */
  @NonNull
  public final Guideline guideline1Vertical;

  @NonNull
  public final Guideline guideline2Horizontal;

  @NonNull
  public final Guideline guideline2Vertical;

  @NonNull
  public final Guideline guideline3Horizontal;

  @NonNull
  public final Guideline guideline3Vertical;

  @NonNull
  public final Guideline guideline4Horizontal;

  @NonNull
  public final Guideline guideline4Vertical;

  @NonNull
  public final TextView headerChannel;

  @NonNull
  public final TextView headerVolume;

  /**
   * indicator is a Material TabLayout and pager an androidx ViewPager. Each lookup is cast to its
   * field's type, so a layout that declares a different class under either id makes bind fail with
   * a ClassCastException instead of returning.
   */
  @NonNull
  public final TabLayout indicator;

  @NonNull
  public final ViewPager pager;

  /**
   * Private; reached only from bind, after all sixteen lookups have returned non-null views.
   */
  private FragmentGhomeApplianceTvBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnChannelBack, @NonNull ImageButton btnChannelNext,
      @NonNull ImageButton btnPower, @NonNull ImageButton btnVolumeDown,
      @NonNull ImageButton btnVolumeUp, @NonNull Guideline guideline1Vertical,
      @NonNull Guideline guideline2Horizontal, @NonNull Guideline guideline2Vertical,
      @NonNull Guideline guideline3Horizontal, @NonNull Guideline guideline3Vertical,
      @NonNull Guideline guideline4Horizontal, @NonNull Guideline guideline4Vertical,
      @NonNull TextView headerChannel, @NonNull TextView headerVolume,
      @NonNull TabLayout indicator, @NonNull ViewPager pager) {
    this.rootView = rootView;
    this.btnChannelBack = btnChannelBack;
    this.btnChannelNext = btnChannelNext;
    this.btnPower = btnPower;
    this.btnVolumeDown = btnVolumeDown;
    this.btnVolumeUp = btnVolumeUp;
    this.guideline1Vertical = guideline1Vertical;
    this.guideline2Horizontal = guideline2Horizontal;
    this.guideline2Vertical = guideline2Vertical;
    this.guideline3Horizontal = guideline3Horizontal;
    this.guideline3Vertical = guideline3Vertical;
    this.guideline4Horizontal = guideline4Horizontal;
    this.guideline4Vertical = guideline4Vertical;
    this.headerChannel = headerChannel;
    this.headerVolume = headerVolume;
    this.indicator = indicator;
    this.pager = pager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is left detached and its layout attributes become no
   * LayoutParams for any container.
   */
  @NonNull
  public static FragmentGhomeApplianceTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only to build the root's LayoutParams. Attaching happens by hand when
   * attachToParent is true, which needs a non-null parent. bind runs after that, so a missing view
   * throws after the root is already in parent.
   */
  @NonNull
  public static FragmentGhomeApplianceTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ghome_appliance_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGhomeApplianceTvBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup, so after a break it holds exactly the id that came
    // back null, and the error path after the block names that one.
    missingId: {
      id = R.id.btn_channel_back;
      ImageButton btnChannelBack = ViewBindings.findChildViewById(rootView, id);
      if (btnChannelBack == null) {
        break missingId;
      }

      id = R.id.btn_channel_next;
      ImageButton btnChannelNext = ViewBindings.findChildViewById(rootView, id);
      if (btnChannelNext == null) {
        break missingId;
      }

      id = R.id.btn_power;
      ImageButton btnPower = ViewBindings.findChildViewById(rootView, id);
      if (btnPower == null) {
        break missingId;
      }

      id = R.id.btn_volume_down;
      ImageButton btnVolumeDown = ViewBindings.findChildViewById(rootView, id);
      if (btnVolumeDown == null) {
        break missingId;
      }

      id = R.id.btn_volume_up;
      ImageButton btnVolumeUp = ViewBindings.findChildViewById(rootView, id);
      if (btnVolumeUp == null) {
        break missingId;
      }

      id = R.id.guideline_1_vertical;
      Guideline guideline1Vertical = ViewBindings.findChildViewById(rootView, id);
      if (guideline1Vertical == null) {
        break missingId;
      }

      id = R.id.guideline_2_horizontal;
      Guideline guideline2Horizontal = ViewBindings.findChildViewById(rootView, id);
      if (guideline2Horizontal == null) {
        break missingId;
      }

      id = R.id.guideline_2_vertical;
      Guideline guideline2Vertical = ViewBindings.findChildViewById(rootView, id);
      if (guideline2Vertical == null) {
        break missingId;
      }

      id = R.id.guideline_3_horizontal;
      Guideline guideline3Horizontal = ViewBindings.findChildViewById(rootView, id);
      if (guideline3Horizontal == null) {
        break missingId;
      }

      id = R.id.guideline_3_vertical;
      Guideline guideline3Vertical = ViewBindings.findChildViewById(rootView, id);
      if (guideline3Vertical == null) {
        break missingId;
      }

      id = R.id.guideline_4_horizontal;
      Guideline guideline4Horizontal = ViewBindings.findChildViewById(rootView, id);
      if (guideline4Horizontal == null) {
        break missingId;
      }

      id = R.id.guideline_4_vertical;
      Guideline guideline4Vertical = ViewBindings.findChildViewById(rootView, id);
      if (guideline4Vertical == null) {
        break missingId;
      }

      id = R.id.header_channel;
      TextView headerChannel = ViewBindings.findChildViewById(rootView, id);
      if (headerChannel == null) {
        break missingId;
      }

      id = R.id.header_volume;
      TextView headerVolume = ViewBindings.findChildViewById(rootView, id);
      if (headerVolume == null) {
        break missingId;
      }

      // The TabLayout and the ViewPager are looked up last; if either is missing, every earlier
      // view has been found, yet nothing is returned.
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

      // The cast requires the layout's root to be a ConstraintLayout.
      return new FragmentGhomeApplianceTvBinding((ConstraintLayout) rootView, btnChannelBack,
          btnChannelNext, btnPower, btnVolumeDown, btnVolumeUp, guideline1Vertical,
          guideline2Horizontal, guideline2Vertical, guideline3Horizontal, guideline3Vertical,
          guideline4Horizontal, guideline4Vertical, headerChannel, headerVolume, indicator, pager);
    }
    // getResourceName gives the package:type/entry form; for example, a missing pager yields a
    // message ending in :id/pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
