/*
 * Wraps the remocon signal layout: a LinearLayout root with a radio group and five signal radio
 * buttons, signal01 to signal05. Both inflate overloads inflate the layout and pass the root to
 * bind, which resolves the group and then each button by id. A binding is built only when all six
 * are found. Otherwise bind throws a NullPointerException naming the first id it failed to find,
 * and no partial binding is returned.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class LayoutRemoconSignalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup remoconRadioGroup;

  @NonNull
  public final RadioButton signal01;

  @NonNull
  public final RadioButton signal02;

  @NonNull
  public final RadioButton signal03;

  @NonNull
  public final RadioButton signal04;

  @NonNull
  public final RadioButton signal05;

  private LayoutRemoconSignalBinding(@NonNull LinearLayout rootView,
      @NonNull RadioGroup remoconRadioGroup, @NonNull RadioButton signal01,
      @NonNull RadioButton signal02, @NonNull RadioButton signal03, @NonNull RadioButton signal04,
      @NonNull RadioButton signal05) {
    this.rootView = rootView;
    this.remoconRadioGroup = remoconRadioGroup;
    this.signal01 = signal01;
    this.signal02 = signal02;
    this.signal03 = signal03;
    this.signal04 = signal04;
    this.signal05 = signal05;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRemoconSignalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRemoconSignalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so attaching happens only through the explicit addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_remocon_signal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRemoconSignalBinding bind(@NonNull View rootView) {
    // Remember the id being looked up so a missing view can be reported by name.
    int id;
    // Checks run in the order remocon_radio_group, signal01 to signal05, and id is updated before
    // each search. For example, if signal03 and signal05 are both missing, the loop breaks at
    // signal03 and the message names signal03.
    missingId: {
      id = R.id.remocon_radio_group;
      RadioGroup remoconRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (remoconRadioGroup == null) {
        break missingId;
      }

      id = R.id.signal01;
      RadioButton signal01 = ViewBindings.findChildViewById(rootView, id);
      if (signal01 == null) {
        break missingId;
      }

      id = R.id.signal02;
      RadioButton signal02 = ViewBindings.findChildViewById(rootView, id);
      if (signal02 == null) {
        break missingId;
      }

      id = R.id.signal03;
      RadioButton signal03 = ViewBindings.findChildViewById(rootView, id);
      if (signal03 == null) {
        break missingId;
      }

      id = R.id.signal04;
      RadioButton signal04 = ViewBindings.findChildViewById(rootView, id);
      if (signal04 == null) {
        break missingId;
      }

      id = R.id.signal05;
      RadioButton signal05 = ViewBindings.findChildViewById(rootView, id);
      if (signal05 == null) {
        break missingId;
      }

      // The buttons are passed in the same order they were found, matching the constructor's
      // parameter order. The cast requires the layout root to be a LinearLayout.
      return new LayoutRemoconSignalBinding((LinearLayout) rootView, remoconRadioGroup, signal01,
          signal02, signal03, signal04, signal05);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The text joins the fixed prefix with the full resource name from getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
