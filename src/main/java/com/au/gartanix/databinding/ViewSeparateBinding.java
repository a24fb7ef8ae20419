/*
 * Binds the view_separate layout, whose root is a LinearLayout, to its single required child view,
 * borderStep1Top. inflate builds the view tree and passes its root to bind. bind looks the child
 * up by id and either builds the instance or throws an exception that names the absent id.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class ViewSeparateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View borderStep1Top;

  private ViewSeparateBinding(@NonNull LinearLayout rootView, @NonNull View borderStep1Top) {
    this.rootView = rootView;
    this.borderStep1Top = borderStep1Top;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSeparateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSeparateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_separate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSeparateBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up, so a miss can name it in the error.
    int id;
    missingId: {
      id = R.id.border_step1_top;
      // Searches below rootView for this id. A null result means the layout lacks the view, and
      // the break skips the return so that control falls through to the throw.
      View borderStep1Top = ViewBindings.findChildViewById(rootView, id);
      if (borderStep1Top == null) {
        break missingId;
      }

      return new ViewSeparateBinding((LinearLayout) rootView, borderStep1Top);
    }
    // For a missing border_step1_top, the message ends with a resource name of the form
    // package:id/border_step1_top.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
