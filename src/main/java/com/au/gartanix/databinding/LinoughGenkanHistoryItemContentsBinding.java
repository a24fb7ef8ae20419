/*
 * Holds the views of the genkan history item contents layout, including a GenkanHistoryBarView
 * named tatebar. inflate builds the tree from that layout and passes its root to bind. bind finds
 * seven children in a fixed order and builds an immutable holder, or throws naming the first one
 * it could not find.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.meldario.presentation.screen.device.linough.history.GenkanHistoryBarView;
import com.au.gartanix.R;

public final class LinoughGenkanHistoryItemContentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView actionTime;

  /**
   * A ConstraintLayout found by ID inside the root, so it is a different view from the one getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView op;

  @NonNull
  public final TextView opDetail;

  /**
   * Typed as GenkanHistoryBarView, so callers get it without casting.
   */
  @NonNull
  public final GenkanHistoryBarView tatebar;

  private LinoughGenkanHistoryItemContentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actionTime, @NonNull ConstraintLayout constraintLayout,
      @NonNull FrameLayout frameLayout, @NonNull ImageView icon, @NonNull TextView op,
      @NonNull TextView opDetail, @NonNull GenkanHistoryBarView tatebar) {
    this.rootView = rootView;
    this.actionTime = actionTime;
    this.constraintLayout = constraintLayout;
    this.frameLayout = frameLayout;
    this.icon = icon;
    this.op = op;
    this.opDetail = opDetail;
    this.tatebar = tatebar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinoughGenkanHistoryItemContentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinoughGenkanHistoryItemContentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the layout root, not parent, reaches bind; it is added to parent only
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.linough_genkan_history_item_contents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinoughGenkanHistoryItemContentsBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it names the view that was missing.
    int id;
    missingId: {
      id = R.id.action_time;
      TextView actionTime = ViewBindings.findChildViewById(rootView, id);
      if (actionTime == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.op;
      TextView op = ViewBindings.findChildViewById(rootView, id);
      if (op == null) {
        break missingId;
      }

      id = R.id.op_detail;
      TextView opDetail = ViewBindings.findChildViewById(rootView, id);
      if (opDetail == null) {
        break missingId;
      }

      id = R.id.tatebar;
      // The match is cast to GenkanHistoryBarView without a check, so a tatebar of another view
      // type throws ClassCastException here rather than the missing-view exception.
      GenkanHistoryBarView tatebar = ViewBindings.findChildViewById(rootView, id);
      if (tatebar == null) {
        break missingId;
      }

      return new LinoughGenkanHistoryItemContentsBinding((ConstraintLayout) rootView, actionTime,
          constraintLayout, frameLayout, icon, op, opDetail, tatebar);
    }
    // For example, a layout lacking op_detail but having all five views looked up before it yields
    // a message ending id/op_detail; tatebar is then never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
