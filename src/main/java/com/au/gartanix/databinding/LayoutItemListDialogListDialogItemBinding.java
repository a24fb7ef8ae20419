/*
 * Binds a list-dialog item row made of an icon, a text label and the root ConstraintLayout, which
 * is also exposed as itemLayout. inflate feeds the new tree to bind, which looks up the icon and
 * the text and throws naming the first one missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class LayoutItemListDialogListDialogItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconItem;

  /**
   * The same object as the root returned by getRoot, so listeners or styling set here apply to the
   * whole row.
   */
  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final TextView text;

  private LayoutItemListDialogListDialogItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconItem, @NonNull ConstraintLayout itemLayout, @NonNull TextView text) {
    this.rootView = rootView;
    this.iconItem = iconItem;
    this.itemLayout = itemLayout;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemListDialogListDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemListDialogListDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true relies on parent being non-null; otherwise the root only borrows the
    // parent's layout params.
    View root = inflater.inflate(R.layout.layout_item_list_dialog_list_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemListDialogListDialogItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon_item;
      ImageView iconItem = ViewBindings.findChildViewById(rootView, id);
      if (iconItem == null) {
        break missingId;
      }

      // Taken from the root instead of a lookup, so it cannot trigger the missing-ID path. The
      // cast throws ClassCastException if the root is a different type.
      ConstraintLayout itemLayout = (ConstraintLayout) rootView;

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new LayoutItemListDialogListDialogItemBinding((ConstraintLayout) rootView, iconItem,
          itemLayout, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
