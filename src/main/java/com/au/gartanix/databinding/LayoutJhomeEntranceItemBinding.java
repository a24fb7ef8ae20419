/*
 * Holds typed, non-null references to the layout_jhome_entrance_item view tree: its root
 * ConstraintLayout plus entranceItem, guideline18, icUnlock and tvEntranceName. Both inflate
 * overloads build the views and pass the root to bind. bind checks that every required child
 * exists and only then calls the private constructor. Callers may also call bind directly on a
 * view they inflated elsewhere.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class LayoutJhomeEntranceItemBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot. bind casts the view it receives to ConstraintLayout,
   * so a layout with a different root type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout entranceItem;

  @NonNull
  public final Guideline guideline18;

  @NonNull
  public final ImageView icUnlock;

  @NonNull
  public final TextView tvEntranceName;

  private LayoutJhomeEntranceItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout entranceItem, @NonNull Guideline guideline18,
      @NonNull ImageView icUnlock, @NonNull TextView tvEntranceName) {
    this.rootView = rootView;
    this.entranceItem = entranceItem;
    this.guideline18 = guideline18;
    this.icUnlock = icUnlock;
    this.tvEntranceName = tvEntranceName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutJhomeEntranceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is inflated with attachToRoot false, so parent only supplies layout params; the view
   * is then added by hand when attachToParent is true. A true flag with a null parent fails at
   * parent.addView.
   */
  @NonNull
  public static LayoutJhomeEntranceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_jhome_entrance_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutJhomeEntranceItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves the first missing
    // child's ID for the message below. For example, if entrance_item is found but guideline18 is
    // not, the exception names guideline18 and ic_unlock is never looked up.
    missingId: {
      id = R.id.entrance_item;
      ConstraintLayout entranceItem = ViewBindings.findChildViewById(rootView, id);
      if (entranceItem == null) {
        break missingId;
      }

      id = R.id.guideline18;
      Guideline guideline18 = ViewBindings.findChildViewById(rootView, id);
      if (guideline18 == null) {
        break missingId;
      }

      id = R.id.ic_unlock;
      ImageView icUnlock = ViewBindings.findChildViewById(rootView, id);
      if (icUnlock == null) {
        break missingId;
      }

      id = R.id.tv_entrance_name;
      TextView tvEntranceName = ViewBindings.findChildViewById(rootView, id);
      if (tvEntranceName == null) {
        break missingId;
      }

      return new LayoutJhomeEntranceItemBinding((ConstraintLayout) rootView, entranceItem,
          guideline18, icUnlock, tvEntranceName);
    }
    // Reached only through a break. getResourceName turns the int ID into its package:id/name form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
