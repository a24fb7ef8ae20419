/*
 * Gives typed access to the fragment_timeline layout: its root ConstraintLayout, exposed both
 * through getRoot and as activityMain, plus sixteen child views made up of image buttons, a label
 * and checkbox, several layout containers, a SwipeRefreshLayout and two RecyclerViews. inflate
 * builds the tree and passes its root to bind. bind fetches every child by ID in a fixed order and
 * stops at the first one that is absent, so a holder is only created when all sixteen children are
 * found.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class FragmentTimelineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView; bind takes it from the root itself rather than looking it
   * up by ID.
   */
  @NonNull
  public final ConstraintLayout activityMain;

  @NonNull
  public final ImageView border;

  @NonNull
  public final ConstraintLayout gpsTrackerSpotTip;

  @NonNull
  public final ImageButton ivEntrance;

  @NonNull
  public final ImageButton ivLockHome;

  @NonNull
  public final ImageButton ivUnlockHome;

  @NonNull
  public final ConstraintLayout linoughOperationArea;

  @NonNull
  public final ConstraintLayout notificationArea;

  @NonNull
  public final TextView notificationLabel;

  @NonNull
  public final CheckBox notificationSwitch;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final ConstraintLayout shortcutArea;

  @NonNull
  public final ConstraintLayout shortcutEditMask;

  @NonNull
  public final ImageButton spotTipButton;

  @NonNull
  public final TextView spotTipText;

  @NonNull
  public final RecyclerView timelineShortcutList;

  /**
   * Every argument is stored as given. This private constructor is reached only from bind, which
   * has already null-checked each looked-up view.
   */
  private FragmentTimelineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityMain, @NonNull ImageView border,
      @NonNull ConstraintLayout gpsTrackerSpotTip, @NonNull ImageButton ivEntrance,
      @NonNull ImageButton ivLockHome, @NonNull ImageButton ivUnlockHome,
      @NonNull ConstraintLayout linoughOperationArea,
      @NonNull ConstraintLayout notificationArea, @NonNull TextView notificationLabel,
      @NonNull CheckBox notificationSwitch, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull ConstraintLayout shortcutArea,
      @NonNull ConstraintLayout shortcutEditMask, @NonNull ImageButton spotTipButton,
      @NonNull TextView spotTipText, @NonNull RecyclerView timelineShortcutList) {
    this.rootView = rootView;
    this.activityMain = activityMain;
    this.border = border;
    this.gpsTrackerSpotTip = gpsTrackerSpotTip;
    this.ivEntrance = ivEntrance;
    this.ivLockHome = ivLockHome;
    this.ivUnlockHome = ivUnlockHome;
    this.linoughOperationArea = linoughOperationArea;
    this.notificationArea = notificationArea;
    this.notificationLabel = notificationLabel;
    this.notificationSwitch = notificationSwitch;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.shortcutArea = shortcutArea;
    this.shortcutEditMask = shortcutEditMask;
    this.spotTipButton = spotTipButton;
    this.spotTipText = spotTipText;
    this.timelineShortcutList = timelineShortcutList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent: the root gets no container layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the call returns the inflated root. With true
    // it would return parent, and bind would search for children under the wrong view.
    View root = inflater.inflate(R.layout.fragment_timeline, parent, false);
    if (attachToParent) {
      // Attaching only after inflation keeps the returned root the layout's own root; parent must
      // be non-null on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimelineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // activityMain is the root itself, not a child, and findChildViewById searches only below
      // the root, so it is obtained by cast. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout activityMain = (ConstraintLayout) rootView;

      // Each lookup first stores its ID in id, so a break leaves id naming the view that failed.
      // The order of these lookups decides which ID is reported when several are absent.
      id = R.id.border;
      ImageView border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = R.id.gps_tracker_spot_tip;
      ConstraintLayout gpsTrackerSpotTip = ViewBindings.findChildViewById(rootView, id);
      if (gpsTrackerSpotTip == null) {
        break missingId;
      }

      id = R.id.iv_entrance;
      ImageButton ivEntrance = ViewBindings.findChildViewById(rootView, id);
      if (ivEntrance == null) {
        break missingId;
      }

      id = R.id.iv_lock_home;
      ImageButton ivLockHome = ViewBindings.findChildViewById(rootView, id);
      if (ivLockHome == null) {
        break missingId;
      }

      id = R.id.iv_unlock_home;
      ImageButton ivUnlockHome = ViewBindings.findChildViewById(rootView, id);
      if (ivUnlockHome == null) {
        break missingId;
      }

      id = R.id.linough_operation_area;
      ConstraintLayout linoughOperationArea = ViewBindings.findChildViewById(rootView, id);
      if (linoughOperationArea == null) {
        break missingId;
      }

      id = R.id.notification_area;
      ConstraintLayout notificationArea = ViewBindings.findChildViewById(rootView, id);
      if (notificationArea == null) {
        break missingId;
      }

      id = R.id.notification_label;
      TextView notificationLabel = ViewBindings.findChildViewById(rootView, id);
      if (notificationLabel == null) {
        break missingId;
      }

      id = R.id.notification_switch;
      CheckBox notificationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (notificationSwitch == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // refresh_layout is searched independently of recycler_view, so each must exist somewhere
      // under the root, however they are nested.
      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.shortcut_area;
      ConstraintLayout shortcutArea = ViewBindings.findChildViewById(rootView, id);
      if (shortcutArea == null) {
        break missingId;
      }

      id = R.id.shortcut_edit_mask;
      ConstraintLayout shortcutEditMask = ViewBindings.findChildViewById(rootView, id);
      if (shortcutEditMask == null) {
        break missingId;
      }

      id = R.id.spot_tip_button;
      ImageButton spotTipButton = ViewBindings.findChildViewById(rootView, id);
      if (spotTipButton == null) {
        break missingId;
      }

      id = R.id.spot_tip_text;
      TextView spotTipText = ViewBindings.findChildViewById(rootView, id);
      if (spotTipText == null) {
        break missingId;
      }

      id = R.id.timeline_shortcut_list;
      RecyclerView timelineShortcutList = ViewBindings.findChildViewById(rootView, id);
      if (timelineShortcutList == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded, so every @NonNull field receives a real
      // view.
      return new FragmentTimelineBinding((ConstraintLayout) rootView, activityMain, border,
          gpsTrackerSpotTip, ivEntrance, ivLockHome, ivUnlockHome, linoughOperationArea,
          notificationArea, notificationLabel, notificationSwitch, recyclerView, refreshLayout,
          shortcutArea, shortcutEditMask, spotTipButton, spotTipText, timelineShortcutList);
    }
    // Example: if border through notification_switch resolve but recycler_view does not, id still
    // holds R.id.recycler_view and the message ends with its resource name, ending in
    // :id/recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
