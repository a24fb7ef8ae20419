/*
 * Binds the dialog_fragment_sdcard_format layout, exposing cancel and OK buttons, a title and a
 * warning label. inflate creates the view tree and may attach it to a parent, then passes the root
 * to bind. bind checks four ids in sequence and either builds the binding with every view or
 * throws NullPointerException naming the first absent id.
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

import com.au.gartanix.R;

/**
 * View binding for dialog_fragment_sdcard_format: the root ConstraintLayout with 4 views looked up
 * by id.
 */
public final class DialogFragmentSdcardFormatBinding implements ViewBinding {
  /**
   * Private root; outside code reaches it through getRoot and the views through the public fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final Button okBtn;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView warningLabel;

  /**
   * Receives the four views in lookup order. Being private, it cannot be called with unchecked
   * nulls.
   */
  private DialogFragmentSdcardFormatBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button cancelBtn, @NonNull Button okBtn, @NonNull TextView title,
      @NonNull TextView warningLabel) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.okBtn = okBtn;
    this.title = title;
    this.warningLabel = warningLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentSdcardFormatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates standalone: null parent, no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentSdcardFormatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent, which must be non-null when attachToParent is true, gets the
    // view added below.
    View root = inflater.inflate(R.layout.dialog_fragment_sdcard_format, parent, false);
    // With attachToParent true, the parent must be non-null; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentSdcardFormatBinding bind(@NonNull View rootView) {
    // Views are looked up in field order; id names the first missing one for the message.
    int id;
    // Lookups go cancel_btn, ok_btn, title, warning_label. If cancel_btn and ok_btn exist but
    // title does not, id is left at R.id.title and warning_label is never searched.
    missingId: {
      id = R.id.cancel_btn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      Button okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.warning_label;
      TextView warningLabel = ViewBindings.findChildViewById(rootView, id);
      if (warningLabel == null) {
        break missingId;
      }

      // Runs only if all four lookups succeeded. The root cast throws ClassCastException when the
      // layout root is not a ConstraintLayout.
      return new DialogFragmentSdcardFormatBinding((ConstraintLayout) rootView, cancelBtn, okBtn,
          title, warningLabel);
    }
    // Resolves the id left by the break into a resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
