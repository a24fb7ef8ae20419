/*
 * Wraps the layout_array_adapter layout, whose root is itself a TextView with no child views
 * bound, so getRoot() is the only accessor. Both inflate overloads end in bind, which rejects null
 * and casts.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.au.gartanix.R;

public final class LayoutArrayAdapterBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private LayoutArrayAdapterBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutArrayAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutArrayAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent informs layout params only, and addView below does the attaching. addView needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_array_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutArrayAdapterBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    return new LayoutArrayAdapterBinding((TextView) rootView);
  }
}
