/*
 * Gives typed access to one cell of the icon picker grid: a ConstraintLayout root wrapping a
 * single RoundedImageView. The inflate overloads inflate the cell detached and pass the root to
 * bind, which checks for the one required child and builds the binding.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * センサーアイコン選択 グリッド項目
 */
public final class DialogMonitoringSensorIconSelectGridItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView icon;

  private DialogMonitoringSensorIconSelectGridItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView icon) {
    this.rootView = rootView;
    this.icon = icon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMonitoringSensorIconSelectGridItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMonitoringSensorIconSelectGridItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the cell's own root is returned for bind. When a parent is
    // given, it is used only for layout params unless attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_monitoring_sensor_icon_select_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMonitoringSensorIconSelectGridItemBinding bind(@NonNull View rootView) {
    // With only one child to resolve, the check is inline rather than inside a labeled block.
    int id = R.id.icon;
    RoundedImageView icon = ViewBindings.findChildViewById(rootView, id);
    // A null result means the inflated view has no icon child. The error message uses the ID's
    // resource name instead of its number.
    if (icon == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the root to be a ConstraintLayout, or ClassCastException is thrown.
    return new DialogMonitoringSensorIconSelectGridItemBinding((ConstraintLayout) rootView, icon);
  }
}
