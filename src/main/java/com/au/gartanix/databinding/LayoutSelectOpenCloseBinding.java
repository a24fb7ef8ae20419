/*
 * Gives typed access to the views of the layout_select_open_close layout, whose root is a
 * LinearLayout. inflate builds that layout and passes its root to bind. bind finds select_close,
 * select_open and select_radio_group among the root's descendants and stores them, or throws a
 * NullPointerException naming the first ID it could not find.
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

public final class LayoutSelectOpenCloseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton selectClose;

  @NonNull
  public final RadioButton selectOpen;

  @NonNull
  public final RadioGroup selectRadioGroup;

  private LayoutSelectOpenCloseBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton selectClose, @NonNull RadioButton selectOpen,
      @NonNull RadioGroup selectRadioGroup) {
    this.rootView = rootView;
    this.selectClose = selectClose;
    this.selectOpen = selectOpen;
    this.selectRadioGroup = selectRadioGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectOpenCloseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectOpenCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding afterwards keeps the returned view the layout root.
    // attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.layout_select_open_close, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectOpenCloseBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    // Lookups search every descendant of the root, so the radio buttons are found even when nested
    // inside the radio group. If select_open and select_radio_group are both absent, the break at
    // select_open decides the reported ID.
    missingId: {
      id = R.id.select_close;
      RadioButton selectClose = ViewBindings.findChildViewById(rootView, id);
      if (selectClose == null) {
        break missingId;
      }

      id = R.id.select_open;
      RadioButton selectOpen = ViewBindings.findChildViewById(rootView, id);
      if (selectOpen == null) {
        break missingId;
      }

      id = R.id.select_radio_group;
      RadioGroup selectRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (selectRadioGroup == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, otherwise it throws
      // ClassCastException.
      return new LayoutSelectOpenCloseBinding((LinearLayout) rootView, selectClose, selectOpen,
          selectRadioGroup);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
