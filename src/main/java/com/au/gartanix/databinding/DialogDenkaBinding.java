/*
 * Turns the dialog_denka layout into a binding with an explanation TextView, a LinkTextView and an
 * OK button. inflate creates the LinearLayout tree and can add it to a given parent, then hands
 * the root to bind. bind looks up the three views in order, builds the binding when all exist, and
 * otherwise throws with the first missing id's resource name.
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
import com.au.meldario.view.LinkTextView;

/**
 * View binding for dialog_denka: the root LinearLayout with 3 views looked up by id.
 */
public final class DialogDenkaBinding implements ViewBinding {
  /**
   * Unlike the ConstraintLayout-rooted bindings here, this root is a LinearLayout, and getRoot
   * returns that narrower type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView explain;

  @NonNull
  public final LinkTextView linkText;

  @NonNull
  public final Button okBtn;

  /**
   * Takes views in bind's lookup order; bind has already checked that none is null.
   */
  private DialogDenkaBinding(@NonNull LinearLayout rootView, @NonNull TextView explain,
      @NonNull LinkTextView linkText, @NonNull Button okBtn) {
    this.rootView = rootView;
    this.explain = explain;
    this.linkText = linkText;
    this.okBtn = okBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDenkaBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller must add getRoot to a container or dialog itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDenkaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent, which must be non-null when attachToParent is true, gets the
    // view added below.
    View root = inflater.inflate(R.layout.dialog_denka, parent, false);
    // Attaching with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDenkaBinding bind(@NonNull View rootView) {
    // Views are looked up in field order; id names the first missing one for the message.
    int id;
    // explain is tried first, then link_text, then ok_btn. With explain present and link_text
    // absent, the break leaves id at R.id.link_text and ok_btn is skipped.
    missingId: {
      id = R.id.explain;
      TextView explain = ViewBindings.findChildViewById(rootView, id);
      if (explain == null) {
        break missingId;
      }

      id = R.id.link_text;
      // Assignment casts the generic result to LinkTextView, so an id match of another class
      // throws ClassCastException.
      LinkTextView linkText = ViewBindings.findChildViewById(rootView, id);
      if (linkText == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      Button okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      // Reached only if no break fired. A root that is not a LinearLayout throws
      // ClassCastException at this cast.
      return new DialogDenkaBinding((LinearLayout) rootView, explain, linkText, okBtn);
    }
    // The resource name of the failed id goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
