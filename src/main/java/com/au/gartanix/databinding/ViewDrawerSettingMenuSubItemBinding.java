/*
 * Wraps the view_drawer_setting_menu_sub_item layout and exposes its single subTitle text view.
 * The inflate overloads create the view and hand it to bind, which resolves subTitle by id and
 * throws if it is absent. A returned binding therefore always has a non-null subTitle.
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

/**
 * Views of one sub item row of an expandable drawer menu.
 */
public final class ViewDrawerSettingMenuSubItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView subTitle;

  private ViewDrawerSettingMenuSubItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView subTitle) {
    this.rootView = rootView;
    this.subTitle = subTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDrawerSettingMenuSubItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDrawerSettingMenuSubItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so parent only supplies layout params; parent must not be null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_drawer_setting_menu_sub_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With one required child, the labelled block has a single exit: either subTitle is found and
   * the binding is returned, or control falls through to the error path.
   */
  @NonNull
  public static ViewDrawerSettingMenuSubItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new ViewDrawerSettingMenuSubItemBinding((ConstraintLayout) rootView, subTitle);
    }
    // Reached only when the lookup failed, so id still holds R.id.sub_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
