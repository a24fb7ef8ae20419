/*
 * Binds the common_blue_button_title layout, a ConstraintLayout with a single required title
 * TextView. Both inflate overloads end in bind, which finds the title by id and either wraps it
 * with the root or throws a NullPointerException naming the missing resource.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class CommonBlueButtonTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  private CommonBlueButtonTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonBlueButtonTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout parameters are not applied and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonBlueButtonTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the addView below does, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.common_blue_button_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonBlueButtonTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast here, after the title is found, so a root that is not a ConstraintLayout
      // yields ClassCastException rather than the missing-view error.
      return new CommonBlueButtonTitleBinding((ConstraintLayout) rootView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
