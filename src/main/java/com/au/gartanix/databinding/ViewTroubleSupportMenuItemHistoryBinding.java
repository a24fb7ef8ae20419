/*
 * Binds the view_trouble_support_menu_item_history layout to its required ImageButton,
 * historyButton, which sits beneath a ConstraintLayout root. Both inflate overloads route through
 * bind. bind either returns a binding with the button set or throws a NullPointerException that
 * names the id it could not find.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class ViewTroubleSupportMenuItemHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton historyButton;

  private ViewTroubleSupportMenuItemHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton historyButton) {
    this.rootView = rootView;
    this.historyButton = historyButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTroubleSupportMenuItemHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no parent-specific layout params, and the
    // caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTroubleSupportMenuItemHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so the returned view is the layout root, not the parent, while the
    // parent still supplies layout params. When attachToParent is true, the root is added
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_trouble_support_menu_item_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTroubleSupportMenuItemHistoryBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up, so a miss can name it in the error.
    int id;
    missingId: {
      id = R.id.history_button;
      ImageButton historyButton = ViewBindings.findChildViewById(rootView, id);
      if (historyButton == null) {
        break missingId;
      }

      // Reached only after the lookup has succeeded. The cast requires the root to be a
      // ConstraintLayout.
      return new ViewTroubleSupportMenuItemHistoryBinding((ConstraintLayout) rootView,
          historyButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
