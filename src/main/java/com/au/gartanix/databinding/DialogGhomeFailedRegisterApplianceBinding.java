/*
 * Binds the dialog_ghome_failed_register_appliance layout, a LinearLayout with an explanation text
 * and two buttons, finish and OK. Either inflate overload builds the tree and hands the root to
 * bind. bind resolves the three children by ID in a fixed order and either returns an immutable
 * holder or throws for the first ID it cannot find.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

/**
 * A view binding for the layout named dialog_ghome_failed_register_appliance, which derives from LinearLayout.
 */
public final class DialogGhomeFailedRegisterApplianceBinding implements ViewBinding {
  /**
   * Root returned by getRoot. The view given to bind must be a LinearLayout, or the cast at
   * construction fails.
   */
  @NonNull
  private final LinearLayout rootView;

  /** Identifies the "explain" view, which has a TextView type. */
  @NonNull
  public final TextView explain;

  /** Identifies the "finish_btn" view, which has a Button type. */
  @NonNull
  public final Button finishBtn;

  /** Identifies the "ok_btn" view, which has a Button type. */
  @NonNull
  public final Button okBtn;

  private DialogGhomeFailedRegisterApplianceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView explain, @NonNull Button finishBtn, @NonNull Button okBtn) {
    this.rootView = rootView;
    this.explain = explain;
    this.finishBtn = finishBtn;
    this.okBtn = okBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGhomeFailedRegisterApplianceBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent layout params, no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGhomeFailedRegisterApplianceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching. The manual addView below does it instead, and it
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_ghome_failed_register_appliance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGhomeFailedRegisterApplianceBinding bind(@NonNull View rootView) {
    int id;
    // Order is explain, finish_btn, ok_btn. With finish_btn and ok_btn both missing, only
    // finish_btn is reported, because the first null breaks out of the block with id still set.
    missingId: {
      id = R.id.explain;
      TextView explain = ViewBindings.findChildViewById(rootView, id);
      if (explain == null) {
        break missingId;
      }

      id = R.id.finish_btn;
      Button finishBtn = ViewBindings.findChildViewById(rootView, id);
      if (finishBtn == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      Button okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      // All three lookups returned a view. The root cast assumes the layout's top element is a
      // LinearLayout.
      return new DialogGhomeFailedRegisterApplianceBinding((LinearLayout) rootView, explain,
          finishBtn, okBtn);
    }
    // Builds the error text from the resource name of the first missing ID and throws it as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
