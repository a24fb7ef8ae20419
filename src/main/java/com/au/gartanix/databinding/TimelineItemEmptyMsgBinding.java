/*
 * Binds the timeline empty-message layout, which has no required children. bind only casts the
 * LinearLayout root and stores it twice, once as the root and once as emptyMsgLayout.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.au.gartanix.R;

public final class TimelineItemEmptyMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout emptyMsgLayout;

  private TimelineItemEmptyMsgBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emptyMsgLayout) {
    this.rootView = rootView;
    this.emptyMsgLayout = emptyMsgLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimelineItemEmptyMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimelineItemEmptyMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. attachToParent true requires a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.timeline_item_empty_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimelineItemEmptyMsgBinding bind(@NonNull View rootView) {
    // With no lookups there is no missing-ID path. A null root throws here with the message
    // "rootView", and a non-null root of another type throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout emptyMsgLayout = (LinearLayout) rootView;

    return new TimelineItemEmptyMsgBinding((LinearLayout) rootView, emptyMsgLayout);
  }
}
