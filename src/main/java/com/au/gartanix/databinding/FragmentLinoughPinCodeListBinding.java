/*
 * Binds the PIN-code list layout: a RecyclerView for the entries, a text view for the empty state,
 * and a progress bar. inflate builds the tree from its layout resource and passes it to bind,
 * which resolves the three views in order and throws if one is missing. The root must be a
 * ConstraintLayout.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

/**
 * Only bind creates instances, so every field is non-null.
 */
public final class FragmentLinoughPinCodeListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RecyclerView passwords;

  @NonNull
  public final ProgressBar progressPinList;

  private FragmentLinoughPinCodeListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emptyText, @NonNull RecyclerView passwords,
      @NonNull ProgressBar progressPinList) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.passwords = passwords;
    this.progressPinList = progressPinList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLinoughPinCodeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, otherwise addView throws. The parent
   * supplies the root's layout params, but attaching is done by hand so that root is the inflated
   * layout and not the parent.
   */
  @NonNull
  public static FragmentLinoughPinCodeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_linough_pin_code_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLinoughPinCodeListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // id is set before each lookup, so after a break it names the view that was not found.
    missingId: {
      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.passwords;
      RecyclerView passwords = ViewBindings.findChildViewById(rootView, id);
      if (passwords == null) {
        break missingId;
      }

      // The layout id progress_pin_list becomes the field progressPinList, so search the layout
      // XML by the underscored id.
      id = R.id.progress_pin_list;
      ProgressBar progressPinList = ViewBindings.findChildViewById(rootView, id);
      if (progressPinList == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout; any other view type throws
      // ClassCastException here, after all three lookups succeed.
      return new FragmentLinoughPinCodeListBinding((ConstraintLayout) rootView, emptyText, passwords,
          progressPinList);
    }
    // Builds the message from the resource name of the failed id, for example one ending in
    // id/passwords.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
