/*
 * Binds the fragment_smart_lock_02_select_widget layout to typed fields for its description text,
 * its RecyclerView and its register button. inflate creates the view tree and forwards its root to
 * bind. bind finds the three children by ID in declaration order and throws a NullPointerException
 * naming the first one missing; it builds the binding only when all three are found.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class FragmentSmartLock02SelectWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final Button registerBtn;

  /**
   * Reached only from bind, so each argument has already been checked non-null.
   */
  private FragmentSmartLock02SelectWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull RecyclerView list, @NonNull Button registerBtn) {
    this.rootView = rootView;
    this.description = description;
    this.list = list;
    this.registerBtn = registerBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmartLock02SelectWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmartLock02SelectWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attaching, when requested, is done by the explicit
    // addView below.
    View root = inflater.inflate(R.layout.fragment_smart_lock_02_select_widget, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmartLock02SelectWidgetBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with id holding that view's ID.
    int id;
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.register_btn;
      Button registerBtn = ViewBindings.findChildViewById(rootView, id);
      if (registerBtn == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentSmartLock02SelectWidgetBinding((ConstraintLayout) rootView, description,
          list, registerBtn);
    }
    // getResourceName turns the numeric ID into its package:type/entry form for the message, for
    // example naming list when the RecyclerView was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
