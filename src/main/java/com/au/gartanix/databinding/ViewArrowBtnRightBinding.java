/*
 * Wraps the right arrow button layout: a linear-layout root, an arrow view and a text view. bind
 * looks up both children by ID in order, stops at the first one missing and reports it by resource
 * name. Both inflate overloads pass the root to bind, attaching it to the parent first only when
 * asked.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class ViewArrowBtnRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View arrow;

  @NonNull
  public final TextView text;

  private ViewArrowBtnRightBinding(@NonNull LinearLayout rootView, @NonNull View arrow,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewArrowBtnRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewArrowBtnRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same attach rule as the other bindings: parent must be non-null when attachToParent is true,
    // since addView is called on it directly.
    View root = inflater.inflate(R.layout.view_arrow_btn_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewArrowBtnRightBinding bind(@NonNull View rootView) {
    int id;
    // The arrow is checked before the text, so if both are absent the exception names the arrow
    // ID.
    missingId: {
      id = R.id.arrow;
      // Looked up as a plain View, so any view type with this ID satisfies the binding.
      View arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ViewArrowBtnRightBinding((LinearLayout) rootView, arrow, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
