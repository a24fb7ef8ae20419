/*
 * Binds fragment_denka_trouble_top_menu, whose root ConstraintLayout is also exposed as the
 * container field, and whose single child lookup is the RecyclerView menulist. bind casts the
 * root, finds menulist, and throws naming it if it is absent.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class FragmentDenkaTroubleTopMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RecyclerView menulist;

  private FragmentDenkaTroubleTopMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull RecyclerView menulist) {
    this.rootView = rootView;
    this.container = container;
    this.menulist = menulist;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDenkaTroubleTopMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment, so the caller must add the returned root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDenkaTroubleTopMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_denka_trouble_top_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDenkaTroubleTopMenuBinding bind(@NonNull View rootView) {
    // container is the root view itself, not a child, so getRoot and container return the same
    // object; this cast also makes a root of another class fail before any lookup.
    ConstraintLayout container = (ConstraintLayout) rootView;
    int id;
    // Only menulist is looked up, so a failure here always reports that ID, with a message ending
    // in id/menulist.
    missingId: {
      id = R.id.menulist;
      RecyclerView menulist = ViewBindings.findChildViewById(rootView, id);
      if (menulist == null) {
        break missingId;
      }

      return new FragmentDenkaTroubleTopMenuBinding((ConstraintLayout) rootView, container,
          menulist);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
