/*
 * Gives typed access to the views of the layout fragment_smart_lock_02_menu, so callers do not
 * have to look them up by ID. Either inflate overload builds the view tree from that layout and
 * passes its root to bind. bind finds each required child by ID, checks that none is null, and
 * hands them all to the private constructor. bind can also be called on a root view that was
 * inflated elsewhere. A binding exists only when every lookup succeeds; otherwise bind throws a
 * NullPointerException naming the first missing ID, so a layout edit that drops or renames one of
 * these IDs fails at bind time rather than at a later use.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class FragmentSmartLock02MenuBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed only through getRoot; it is typed
   * ConstraintLayout because bind casts the passed root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is final and assigned once in the constructor from a lookup that bind has
   * already checked for null, so callers can use it without null checks for the life of the
   * binding.
   */
  @NonNull
  public final ConstraintLayout autoLockSettingItem;

  @NonNull
  public final ConstraintLayout batteryCapacitySettingItem;

  @NonNull
  public final ConstraintLayout batterySettingGroupArea;

  /**
   * The line views are held as plain View, so anything beyond View methods needs a cast by the
   * caller.
   */
  @NonNull
  public final View batterySettingGroupLine1;

  @NonNull
  public final View batterySettingGroupLine2;

  /**
   * Group titles are looked up as TextView, so a view with this ID that is not a TextView fails
   * inside bind.
   */
  @NonNull
  public final TextView batterySettingGroupTitle;

  @NonNull
  public final ConstraintLayout handsFreeSettingItem;

  @NonNull
  public final ConstraintLayout hubSettingItem;

  @NonNull
  public final ConstraintLayout lockSettingGroupArea;

  @NonNull
  public final View lockSettingGroupLine1;

  @NonNull
  public final View lockSettingGroupLine2;

  @NonNull
  public final View lockSettingGroupLine3;

  @NonNull
  public final TextView lockSettingGroupTitle;

  @NonNull
  public final ConstraintLayout lockSettingItem;

  @NonNull
  public final ConstraintLayout lockoutSupportSettingItem;

  @NonNull
  public final ConstraintLayout lowPowerModeSettingItem;

  @NonNull
  public final ConstraintLayout optionSettingGroupArea;

  @NonNull
  public final View optionSettingGroupLine1;

  @NonNull
  public final View optionSettingGroupLine2;

  @NonNull
  public final View optionSettingGroupLine3;

  @NonNull
  public final TextView optionSettingGroupTitle;

  @NonNull
  public final ConstraintLayout otherSettingGroupArea;

  @NonNull
  public final View otherSettingGroupLine1;

  @NonNull
  public final View otherSettingGroupLine2;

  @NonNull
  public final View otherSettingGroupLine3;

  @NonNull
  public final TextView otherSettingGroupTitle;

  @NonNull
  public final ConstraintLayout privacyPolicySettingItem;

  /**
   * Found by the ID named progress under this binding's own root; the operation binding uses the
   * same ID name, but each binding searches only its own tree.
   */
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ConstraintLayout remoteAutoLockSettingItem;

  /**
   * Not found by ID: bind fills it with the root view itself, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout tosSettingItem;

  @NonNull
  public final ConstraintLayout twoLockSettingItem;

  /**
   * Private, so instances come only from bind, which guarantees every argument was found. The
   * arguments are positional and many share the type ConstraintLayout or View, so a reordered call
   * would still compile yet wire the wrong views to the fields.
   */
  private FragmentSmartLock02MenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout autoLockSettingItem,
      @NonNull ConstraintLayout batteryCapacitySettingItem,
      @NonNull ConstraintLayout batterySettingGroupArea, @NonNull View batterySettingGroupLine1,
      @NonNull View batterySettingGroupLine2, @NonNull TextView batterySettingGroupTitle,
      @NonNull ConstraintLayout handsFreeSettingItem, @NonNull ConstraintLayout hubSettingItem,
      @NonNull ConstraintLayout lockSettingGroupArea, @NonNull View lockSettingGroupLine1,
      @NonNull View lockSettingGroupLine2, @NonNull View lockSettingGroupLine3,
      @NonNull TextView lockSettingGroupTitle, @NonNull ConstraintLayout lockSettingItem,
      @NonNull ConstraintLayout lockoutSupportSettingItem,
      @NonNull ConstraintLayout lowPowerModeSettingItem,
      @NonNull ConstraintLayout optionSettingGroupArea, @NonNull View optionSettingGroupLine1,
      @NonNull View optionSettingGroupLine2, @NonNull View optionSettingGroupLine3,
      @NonNull TextView optionSettingGroupTitle, @NonNull ConstraintLayout otherSettingGroupArea,
      @NonNull View otherSettingGroupLine1, @NonNull View otherSettingGroupLine2,
      @NonNull View otherSettingGroupLine3, @NonNull TextView otherSettingGroupTitle,
      @NonNull ConstraintLayout privacyPolicySettingItem, @NonNull ProgressBar progress,
      @NonNull ConstraintLayout remoteAutoLockSettingItem, @NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout tosSettingItem, @NonNull ConstraintLayout twoLockSettingItem) {
    // Plain field stores; no view is read or changed here.
    this.rootView = rootView;
    this.autoLockSettingItem = autoLockSettingItem;
    this.batteryCapacitySettingItem = batteryCapacitySettingItem;
    this.batterySettingGroupArea = batterySettingGroupArea;
    this.batterySettingGroupLine1 = batterySettingGroupLine1;
    this.batterySettingGroupLine2 = batterySettingGroupLine2;
    this.batterySettingGroupTitle = batterySettingGroupTitle;
    this.handsFreeSettingItem = handsFreeSettingItem;
    this.hubSettingItem = hubSettingItem;
    this.lockSettingGroupArea = lockSettingGroupArea;
    this.lockSettingGroupLine1 = lockSettingGroupLine1;
    this.lockSettingGroupLine2 = lockSettingGroupLine2;
    this.lockSettingGroupLine3 = lockSettingGroupLine3;
    this.lockSettingGroupTitle = lockSettingGroupTitle;
    this.lockSettingItem = lockSettingItem;
    this.lockoutSupportSettingItem = lockoutSupportSettingItem;
    this.lowPowerModeSettingItem = lowPowerModeSettingItem;
    this.optionSettingGroupArea = optionSettingGroupArea;
    this.optionSettingGroupLine1 = optionSettingGroupLine1;
    this.optionSettingGroupLine2 = optionSettingGroupLine2;
    this.optionSettingGroupLine3 = optionSettingGroupLine3;
    this.optionSettingGroupTitle = optionSettingGroupTitle;
    this.otherSettingGroupArea = otherSettingGroupArea;
    this.otherSettingGroupLine1 = otherSettingGroupLine1;
    this.otherSettingGroupLine2 = otherSettingGroupLine2;
    this.otherSettingGroupLine3 = otherSettingGroupLine3;
    this.otherSettingGroupTitle = otherSettingGroupTitle;
    this.privacyPolicySettingItem = privacyPolicySettingItem;
    this.progress = progress;
    this.remoteAutoLockSettingItem = remoteAutoLockSettingItem;
    this.rootLayout = rootLayout;
    this.tosSettingItem = tosSettingItem;
    this.twoLockSettingItem = twoLockSettingItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root on every call: for a binding made by inflate it is the top view of the
    // inflated layout, for bind it is the view that was passed in.
    return rootView;
  }

  @NonNull
  public static FragmentSmartLock02MenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no layout params from a container;
    // the caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmartLock02MenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attachToRoot
    // is always false. With true, inflate would return the parent instead of the layout's own top
    // view, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_smart_lock_02_menu, parent, false);
    // Requires a non-null parent when attachToParent is true; with a null parent, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so a missing ID still throws even though the root may
    // already sit inside the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentSmartLock02MenuBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing ID is reported below.
    int id;
    // Every failed lookup breaks out of this labeled block straight past the return; leaving the
    // block by break is the only way to reach the error path after it.
    missingId: {
      // id is reassigned before every lookup, so at a break it still holds the ID that failed. If
      // both auto_lock_setting_item and tos_setting_item are absent, auto_lock_setting_item is the
      // one reported, because it is checked first.
      id = R.id.auto_lock_setting_item;
      // The result is cast to the declared local type, so a view with this ID but of another class
      // throws ClassCastException here instead of the missing-ID error.
      ConstraintLayout autoLockSettingItem = ViewBindings.findChildViewById(rootView, id);
      if (autoLockSettingItem == null) {
        break missingId;
      }

      id = R.id.battery_capacity_setting_item;
      ConstraintLayout batteryCapacitySettingItem = ViewBindings.findChildViewById(rootView, id);
      if (batteryCapacitySettingItem == null) {
        break missingId;
      }

      id = R.id.battery_setting_group_area;
      ConstraintLayout batterySettingGroupArea = ViewBindings.findChildViewById(rootView, id);
      if (batterySettingGroupArea == null) {
        break missingId;
      }

      id = R.id.battery_setting_group_line_1;
      View batterySettingGroupLine1 = ViewBindings.findChildViewById(rootView, id);
      if (batterySettingGroupLine1 == null) {
        break missingId;
      }

      id = R.id.battery_setting_group_line_2;
      View batterySettingGroupLine2 = ViewBindings.findChildViewById(rootView, id);
      if (batterySettingGroupLine2 == null) {
        break missingId;
      }

      id = R.id.battery_setting_group_title;
      // The TextView type comes only from this declaration; a non-text view under this ID throws
      // ClassCastException on assignment.
      TextView batterySettingGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (batterySettingGroupTitle == null) {
        break missingId;
      }

      id = R.id.hands_free_setting_item;
      ConstraintLayout handsFreeSettingItem = ViewBindings.findChildViewById(rootView, id);
      if (handsFreeSettingItem == null) {
        break missingId;
      }

      id = R.id.hub_setting_item;
      ConstraintLayout hubSettingItem = ViewBindings.findChildViewById(rootView, id);
      if (hubSettingItem == null) {
        break missingId;
      }

      // Each group repeats the same pattern of area, lines and title; removing a view from the
      // layout shifts which ID is reported only if an earlier one is also gone.
      id = R.id.lock_setting_group_area;
      ConstraintLayout lockSettingGroupArea = ViewBindings.findChildViewById(rootView, id);
      if (lockSettingGroupArea == null) {
        break missingId;
      }

      id = R.id.lock_setting_group_line_1;
      View lockSettingGroupLine1 = ViewBindings.findChildViewById(rootView, id);
      if (lockSettingGroupLine1 == null) {
        break missingId;
      }

      id = R.id.lock_setting_group_line_2;
      View lockSettingGroupLine2 = ViewBindings.findChildViewById(rootView, id);
      if (lockSettingGroupLine2 == null) {
        break missingId;
      }

      id = R.id.lock_setting_group_line_3;
      View lockSettingGroupLine3 = ViewBindings.findChildViewById(rootView, id);
      if (lockSettingGroupLine3 == null) {
        break missingId;
      }

      id = R.id.lock_setting_group_title;
      TextView lockSettingGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (lockSettingGroupTitle == null) {
        break missingId;
      }

      id = R.id.lock_setting_item;
      ConstraintLayout lockSettingItem = ViewBindings.findChildViewById(rootView, id);
      if (lockSettingItem == null) {
        break missingId;
      }

      id = R.id.lockout_support_setting_item;
      ConstraintLayout lockoutSupportSettingItem = ViewBindings.findChildViewById(rootView, id);
      if (lockoutSupportSettingItem == null) {
        break missingId;
      }

      id = R.id.low_power_mode_setting_item;
      ConstraintLayout lowPowerModeSettingItem = ViewBindings.findChildViewById(rootView, id);
      if (lowPowerModeSettingItem == null) {
        break missingId;
      }

      id = R.id.option_setting_group_area;
      ConstraintLayout optionSettingGroupArea = ViewBindings.findChildViewById(rootView, id);
      if (optionSettingGroupArea == null) {
        break missingId;
      }

      id = R.id.option_setting_group_line_1;
      View optionSettingGroupLine1 = ViewBindings.findChildViewById(rootView, id);
      if (optionSettingGroupLine1 == null) {
        break missingId;
      }

      id = R.id.option_setting_group_line_2;
      View optionSettingGroupLine2 = ViewBindings.findChildViewById(rootView, id);
      if (optionSettingGroupLine2 == null) {
        break missingId;
      }

      id = R.id.option_setting_group_line_3;
      View optionSettingGroupLine3 = ViewBindings.findChildViewById(rootView, id);
      if (optionSettingGroupLine3 == null) {
        break missingId;
      }

      id = R.id.option_setting_group_title;
      TextView optionSettingGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (optionSettingGroupTitle == null) {
        break missingId;
      }

      id = R.id.other_setting_group_area;
      ConstraintLayout otherSettingGroupArea = ViewBindings.findChildViewById(rootView, id);
      if (otherSettingGroupArea == null) {
        break missingId;
      }

      id = R.id.other_setting_group_line_1;
      View otherSettingGroupLine1 = ViewBindings.findChildViewById(rootView, id);
      if (otherSettingGroupLine1 == null) {
        break missingId;
      }

      id = R.id.other_setting_group_line_2;
      View otherSettingGroupLine2 = ViewBindings.findChildViewById(rootView, id);
      if (otherSettingGroupLine2 == null) {
        break missingId;
      }

      id = R.id.other_setting_group_line_3;
      View otherSettingGroupLine3 = ViewBindings.findChildViewById(rootView, id);
      if (otherSettingGroupLine3 == null) {
        break missingId;
      }

      id = R.id.other_setting_group_title;
      TextView otherSettingGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (otherSettingGroupTitle == null) {
        break missingId;
      }

      id = R.id.privacy_policy_setting_item;
      ConstraintLayout privacyPolicySettingItem = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicySettingItem == null) {
        break missingId;
      }

      // A missing progress view is reported as the progress ID even though every ID before it was
      // found.
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.remote_auto_lock_setting_item;
      ConstraintLayout remoteAutoLockSettingItem = ViewBindings.findChildViewById(rootView, id);
      if (remoteAutoLockSettingItem == null) {
        break missingId;
      }

      // The root is used for rootLayout without a lookup, so this step cannot break to the error
      // path. The cast throws ClassCastException if the layout's top view is not a
      // ConstraintLayout, and that happens before the tos and two-lock lookups run.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tos_setting_item;
      ConstraintLayout tosSettingItem = ViewBindings.findChildViewById(rootView, id);
      if (tosSettingItem == null) {
        break missingId;
      }

      // Last lookup; only when it also succeeds does control reach the constructor call.
      id = R.id.two_lock_setting_item;
      ConstraintLayout twoLockSettingItem = ViewBindings.findChildViewById(rootView, id);
      if (twoLockSettingItem == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view. The arguments must follow the
      // constructor's parameter order exactly, with rootLayout and the cast root both being the
      // root view.
      return new FragmentSmartLock02MenuBinding((ConstraintLayout) rootView, autoLockSettingItem,
          batteryCapacitySettingItem, batterySettingGroupArea, batterySettingGroupLine1,
          batterySettingGroupLine2, batterySettingGroupTitle, handsFreeSettingItem,
          hubSettingItem, lockSettingGroupArea, lockSettingGroupLine1, lockSettingGroupLine2,
          lockSettingGroupLine3, lockSettingGroupTitle, lockSettingItem, lockoutSupportSettingItem,
          lowPowerModeSettingItem, optionSettingGroupArea, optionSettingGroupLine1,
          optionSettingGroupLine2, optionSettingGroupLine3, optionSettingGroupTitle,
          otherSettingGroupArea, otherSettingGroupLine1, otherSettingGroupLine2,
          otherSettingGroupLine3, otherSettingGroupTitle, privacyPolicySettingItem, progress,
          remoteAutoLockSettingItem, rootLayout, tosSettingItem, twoLockSettingItem);
    }
    // Turns the numeric ID left in id into its resource name for the message. For example,
    // "com.au.gartanix:id/hub_setting_item" is reported when that item is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull return of bind true for every caller,
    // so no partly filled binding is ever handed out.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
