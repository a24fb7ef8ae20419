/*
 * Finds the views of one layout by resource id and keeps them as typed, final fields, so a screen
 * can reach its power, volume, channel and broadcast buttons, their labels and their row
 * containers without searching the view tree again. A caller either uses inflate, which builds the
 * tree from the layout resource and hands its root to bind, or calls bind on a tree it already
 * has. bind looks up each of the 32 child views in a fixed order and calls the private constructor
 * only after all of them are found, so an instance never holds a null view. If any lookup fails,
 * bind throws a NullPointerException naming the first missing id instead of returning a binding.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.meldario.view.ControlApplianceButton;
import com.au.meldario.view.CornerRadiusButton;
import com.au.gartanix.R;

/**
 * Instances are immutable: every field is final and set once in the constructor, and getRoot
 * exposes the root under its concrete ConstraintLayout type.
 */
public final class FragmentGhomeApplianceIr02TvPresetPrimaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is non-null by construction, since bind checks every lookup for null before
   * the constructor runs.
   */
  @NonNull
  public final ConstraintLayout broadcastBtns;

  @NonNull
  public final Button btnBsBroadcast;

  /**
   * Fields are ordered by name, not by number, so btnChannel10 to btnChannel12 sit between
   * btnChannel1 and btnChannel2; the constructor and bind follow the same order.
   */
  @NonNull
  public final Button btnChannel1;

  @NonNull
  public final Button btnChannel10;

  @NonNull
  public final Button btnChannel11;

  @NonNull
  public final Button btnChannel12;

  @NonNull
  public final Button btnChannel2;

  @NonNull
  public final Button btnChannel3;

  @NonNull
  public final Button btnChannel4;

  @NonNull
  public final Button btnChannel5;

  @NonNull
  public final Button btnChannel6;

  @NonNull
  public final Button btnChannel7;

  @NonNull
  public final Button btnChannel8;

  @NonNull
  public final Button btnChannel9;

  @NonNull
  public final ControlApplianceButton btnChannelBack;

  @NonNull
  public final ControlApplianceButton btnChannelNext;

  @NonNull
  public final ConstraintLayout btnChannelRow1;

  @NonNull
  public final ConstraintLayout btnChannelRow2;

  @NonNull
  public final ConstraintLayout btnChannelRow3;

  @NonNull
  public final ConstraintLayout btnChannelRow4;

  @NonNull
  public final Button btnCsBroadcast;

  @NonNull
  public final Button btnDataBroadcast;

  @NonNull
  public final Button btnDigitalBroadcast;

  @NonNull
  public final ControlApplianceButton btnPowerOn;

  @NonNull
  public final CornerRadiusButton btnVolumeDown;

  @NonNull
  public final CornerRadiusButton btnVolumeMute;

  @NonNull
  public final CornerRadiusButton btnVolumeUp;

  @NonNull
  public final ConstraintLayout channelBtns;

  @NonNull
  public final TextView labelChannel;

  @NonNull
  public final TextView labelVolume;

  @NonNull
  public final ConstraintLayout powerVolulemChannelBtns;

  @NonNull
  public final ConstraintLayout volumeBtns;

  /**
   * Parameters are positional and many share a type, so swapping two of them, for example
   * btnChannel1 and btnChannel10, still compiles but wires each field to the other button; keep
   * this list, the field order and the call in bind in step.
   */
  private FragmentGhomeApplianceIr02TvPresetPrimaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout broadcastBtns, @NonNull Button btnBsBroadcast,
      @NonNull Button btnChannel1, @NonNull Button btnChannel10, @NonNull Button btnChannel11,
      @NonNull Button btnChannel12, @NonNull Button btnChannel2, @NonNull Button btnChannel3,
      @NonNull Button btnChannel4, @NonNull Button btnChannel5, @NonNull Button btnChannel6,
      @NonNull Button btnChannel7, @NonNull Button btnChannel8, @NonNull Button btnChannel9,
      @NonNull ControlApplianceButton btnChannelBack,
      @NonNull ControlApplianceButton btnChannelNext,
      @NonNull ConstraintLayout btnChannelRow1, @NonNull ConstraintLayout btnChannelRow2,
      @NonNull ConstraintLayout btnChannelRow3, @NonNull ConstraintLayout btnChannelRow4,
      @NonNull Button btnCsBroadcast, @NonNull Button btnDataBroadcast,
      @NonNull Button btnDigitalBroadcast, @NonNull ControlApplianceButton btnPowerOn,
      @NonNull CornerRadiusButton btnVolumeDown, @NonNull CornerRadiusButton btnVolumeMute,
      @NonNull CornerRadiusButton btnVolumeUp, @NonNull ConstraintLayout channelBtns,
      @NonNull TextView labelChannel, @NonNull TextView labelVolume,
      @NonNull ConstraintLayout powerVolulemChannelBtns, @NonNull ConstraintLayout volumeBtns) {
    this.rootView = rootView;
    this.broadcastBtns = broadcastBtns;
    this.btnBsBroadcast = btnBsBroadcast;
    this.btnChannel1 = btnChannel1;
    this.btnChannel10 = btnChannel10;
    this.btnChannel11 = btnChannel11;
    this.btnChannel12 = btnChannel12;
    this.btnChannel2 = btnChannel2;
    this.btnChannel3 = btnChannel3;
    this.btnChannel4 = btnChannel4;
    this.btnChannel5 = btnChannel5;
    this.btnChannel6 = btnChannel6;
    this.btnChannel7 = btnChannel7;
    this.btnChannel8 = btnChannel8;
    this.btnChannel9 = btnChannel9;
    this.btnChannelBack = btnChannelBack;
    this.btnChannelNext = btnChannelNext;
    this.btnChannelRow1 = btnChannelRow1;
    this.btnChannelRow2 = btnChannelRow2;
    this.btnChannelRow3 = btnChannelRow3;
    this.btnChannelRow4 = btnChannelRow4;
    this.btnCsBroadcast = btnCsBroadcast;
    this.btnDataBroadcast = btnDataBroadcast;
    this.btnDigitalBroadcast = btnDigitalBroadcast;
    this.btnPowerOn = btnPowerOn;
    this.btnVolumeDown = btnVolumeDown;
    this.btnVolumeMute = btnVolumeMute;
    this.btnVolumeUp = btnVolumeUp;
    this.channelBtns = channelBtns;
    this.labelChannel = labelChannel;
    this.labelVolume = labelVolume;
    this.powerVolulemChannelBtns = powerVolulemChannelBtns;
    this.volumeBtns = volumeBtns;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to ConstraintLayout, so callers get the
   * root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Builds the tree with no parent and no attaching, for a caller that adds the root itself or
   * uses it as a fragment view.
   */
  @NonNull
  public static FragmentGhomeApplianceIr02TvPresetPrimaryBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGhomeApplianceIr02TvPresetPrimaryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here even when attachToParent is true, because inflating with attach set
    // to true returns the parent rather than the layout's own root, and bind must receive that
    // root to cast it to ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_ghome_appliance_ir02_tv_preset_primary, parent, false);
    // A true attachToParent requires a non-null parent; with null, addView is called on null and
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate path ends in bind, so a layout missing any required id fails here too.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout holding all 32 ids below; the lookups search under
   * rootView, and the cast in the final step throws ClassCastException for any other root type.
   */
  @NonNull
  public static FragmentGhomeApplianceIr02TvPresetPrimaryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // A labeled block lets each failed lookup jump straight to the error code after it while
    // keeping the found views as locals scoped to the success path.
    missingId: {
      // The lookup order decides which id is reported when several are absent: if both
      // broadcast_btns and volume_btns are missing, the exception names broadcast_btns because
      // that check comes first.
      id = R.id.broadcast_btns;
      ConstraintLayout broadcastBtns = ViewBindings.findChildViewById(rootView, id);
      if (broadcastBtns == null) {
        break missingId;
      }

      id = R.id.btn_bs_broadcast;
      Button btnBsBroadcast = ViewBindings.findChildViewById(rootView, id);
      if (btnBsBroadcast == null) {
        break missingId;
      }

      // Channel buttons are looked up as 1, 10, 11, 12, then 2 to 9, matching the field order, so
      // a layout missing both btn_channel_2 and btn_channel_11 reports btn_channel_11.
      id = R.id.btn_channel_1;
      Button btnChannel1 = ViewBindings.findChildViewById(rootView, id);
      if (btnChannel1 == null) {
        break missingId;
      }

      id = R.id.btn_channel_10;
      Button btnChannel10 = ViewBindings.findChildViewById(rootView, id);
      if (btnChannel10 == null) {
        break missingId;
      }

      id = R.id.btn_channel_11;
      Button btnChannel11 = ViewBindings.findChildViewById(rootView, id);
      if (btnChannel11 == null) {
        break missingId;
      }

      id = R.id.btn_channel_12;
      Button btnChannel12 = ViewBindings.findChildViewById(rootView, id);
      if (btnChannel12 == null) {
        break missingId;
      }

      id = R.id.btn_channel_2;
      Button btnChannel2 = ViewBindings.findChildViewById(rootView, id);
      if (btnChannel2 == null) {
        break missingId;
      }

      id = R.id.btn_channel_3;
      Button btnChannel3 = ViewBindings.findChildViewById(rootView, id);
      if (btnChannel3 == null) {
        break missingId;
      }

      id = R.id.btn_channel_4;
      Button btnChannel4 = ViewBindings.findChildViewById(rootView, id);
      if (btnChannel4 == null) {
        break missingId;
      }

      id = R.id.btn_channel_5;
      Button btnChannel5 = ViewBindings.findChildViewById(rootView, id);
      if (btnChannel5 == null) {
        break missingId;
      }

      id = R.id.btn_channel_6;
      Button btnChannel6 = ViewBindings.findChildViewById(rootView, id);
      if (btnChannel6 == null) {
        break missingId;
      }

      id = R.id.btn_channel_7;
      Button btnChannel7 = ViewBindings.findChildViewById(rootView, id);
      if (btnChannel7 == null) {
        break missingId;
      }

      id = R.id.btn_channel_8;
      Button btnChannel8 = ViewBindings.findChildViewById(rootView, id);
      if (btnChannel8 == null) {
        break missingId;
      }

      id = R.id.btn_channel_9;
      Button btnChannel9 = ViewBindings.findChildViewById(rootView, id);
      if (btnChannel9 == null) {
        break missingId;
      }

      id = R.id.btn_channel_back;
      // The found view is assigned to a ControlApplianceButton local, so an id that exists but
      // belongs to a view of another class fails with a ClassCastException rather than a
      // missing-view error.
      ControlApplianceButton btnChannelBack = ViewBindings.findChildViewById(rootView, id);
      if (btnChannelBack == null) {
        break missingId;
      }

      id = R.id.btn_channel_next;
      ControlApplianceButton btnChannelNext = ViewBindings.findChildViewById(rootView, id);
      if (btnChannelNext == null) {
        break missingId;
      }

      id = R.id.btn_channel_row1;
      ConstraintLayout btnChannelRow1 = ViewBindings.findChildViewById(rootView, id);
      if (btnChannelRow1 == null) {
        break missingId;
      }

      id = R.id.btn_channel_row2;
      ConstraintLayout btnChannelRow2 = ViewBindings.findChildViewById(rootView, id);
      if (btnChannelRow2 == null) {
        break missingId;
      }

      id = R.id.btn_channel_row3;
      ConstraintLayout btnChannelRow3 = ViewBindings.findChildViewById(rootView, id);
      if (btnChannelRow3 == null) {
        break missingId;
      }

      id = R.id.btn_channel_row4;
      ConstraintLayout btnChannelRow4 = ViewBindings.findChildViewById(rootView, id);
      if (btnChannelRow4 == null) {
        break missingId;
      }

      id = R.id.btn_cs_broadcast;
      Button btnCsBroadcast = ViewBindings.findChildViewById(rootView, id);
      if (btnCsBroadcast == null) {
        break missingId;
      }

      id = R.id.btn_data_broadcast;
      Button btnDataBroadcast = ViewBindings.findChildViewById(rootView, id);
      if (btnDataBroadcast == null) {
        break missingId;
      }

      id = R.id.btn_digital_broadcast;
      Button btnDigitalBroadcast = ViewBindings.findChildViewById(rootView, id);
      if (btnDigitalBroadcast == null) {
        break missingId;
      }

      id = R.id.btn_power_on;
      ControlApplianceButton btnPowerOn = ViewBindings.findChildViewById(rootView, id);
      if (btnPowerOn == null) {
        break missingId;
      }

      id = R.id.btn_volume_down;
      // The three volume buttons are typed CornerRadiusButton, unlike the power and channel step
      // buttons, so they need different handling when accessed through these fields.
      CornerRadiusButton btnVolumeDown = ViewBindings.findChildViewById(rootView, id);
      if (btnVolumeDown == null) {
        break missingId;
      }

      id = R.id.btn_volume_mute;
      CornerRadiusButton btnVolumeMute = ViewBindings.findChildViewById(rootView, id);
      if (btnVolumeMute == null) {
        break missingId;
      }

      id = R.id.btn_volume_up;
      CornerRadiusButton btnVolumeUp = ViewBindings.findChildViewById(rootView, id);
      if (btnVolumeUp == null) {
        break missingId;
      }

      id = R.id.channel_btns;
      ConstraintLayout channelBtns = ViewBindings.findChildViewById(rootView, id);
      if (channelBtns == null) {
        break missingId;
      }

      id = R.id.label_channel;
      TextView labelChannel = ViewBindings.findChildViewById(rootView, id);
      if (labelChannel == null) {
        break missingId;
      }

      id = R.id.label_volume;
      TextView labelVolume = ViewBindings.findChildViewById(rootView, id);
      if (labelVolume == null) {
        break missingId;
      }

      // The id name is kept exactly as it appears in the layout resource, and the field name
      // follows it.
      id = R.id.power_volulem_channel_btns;
      ConstraintLayout powerVolulemChannelBtns = ViewBindings.findChildViewById(rootView, id);
      if (powerVolulemChannelBtns == null) {
        break missingId;
      }

      id = R.id.volume_btns;
      ConstraintLayout volumeBtns = ViewBindings.findChildViewById(rootView, id);
      if (volumeBtns == null) {
        break missingId;
      }

      // Reached only when all 32 lookups returned non-null; the arguments must follow the
      // constructor's parameter order one for one.
      return new FragmentGhomeApplianceIr02TvPresetPrimaryBinding((ConstraintLayout) rootView,
          broadcastBtns, btnBsBroadcast, btnChannel1, btnChannel10, btnChannel11, btnChannel12,
          btnChannel2, btnChannel3, btnChannel4, btnChannel5, btnChannel6, btnChannel7, btnChannel8,
          btnChannel9, btnChannelBack, btnChannelNext, btnChannelRow1, btnChannelRow2,
          btnChannelRow3, btnChannelRow4, btnCsBroadcast, btnDataBroadcast, btnDigitalBroadcast,
          btnPowerOn, btnVolumeDown, btnVolumeMute, btnVolumeUp, channelBtns, labelChannel,
          labelVolume, powerVolulemChannelBtns, volumeBtns);
    }
    // id still holds the value assigned just before the failed check, so the name resolved here is
    // the missing view's; getResourceName returns the full package, type and entry form of that
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of bind and inflate are not forced to catch it; a layout
    // without every required view stops the screen at binding time rather than later at a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
