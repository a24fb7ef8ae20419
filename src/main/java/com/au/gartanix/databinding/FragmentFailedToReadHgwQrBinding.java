/*
 * Binds a screen with a back button and code, description and title text views inside a
 * ConstraintLayout root. The layout is inflated by either inflate overload and handed to bind,
 * which also serves as the entry point for a view tree inflated elsewhere. bind resolves back,
 * code, description and title in that order and stops at the first id it cannot find. A returned
 * binding therefore has no null field.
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

public final class FragmentFailedToReadHgwQrBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button back;

  @NonNull
  public final TextView code;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView title;

  private FragmentFailedToReadHgwQrBinding(@NonNull ConstraintLayout rootView, @NonNull Button back,
      @NonNull TextView code, @NonNull TextView description, @NonNull TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.code = code;
    this.description = description;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFailedToReadHgwQrBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, the only combination that is valid
    // without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFailedToReadHgwQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, a given parent only shapes layout params and root stays this
    // layout's top view; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_failed_to_read_hgw_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFailedToReadHgwQrBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; on a break, id holds the missing one.
    int id;
    missingId: {
      id = R.id.back;
      Button back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.code;
      TextView code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new FragmentFailedToReadHgwQrBinding((ConstraintLayout) rootView, back, code,
          description, title);
    }
    // Example: a layout lacking code breaks out with id set to the code id. The exception text is
    // "Missing required view with ID: " followed by <package>:id/code, and description and title
    // are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
