/*
 * Binds the timeline shortcut item layout to typed view references. The inflate overloads funnel
 * into bind, which finds four required children in order and casts the root to ConstraintLayout.
 * It then returns an immutable holder, or throws a NullPointerException naming the first child
 * that is missing.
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

public final class TimelineShortcutItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView shortcutDeleteIcon;

  @NonNull
  public final ImageView shortcutIcon;

  @NonNull
  public final ConstraintLayout shortcutIconBox;

  @NonNull
  public final TextView shortcutName;

  /**
   * Same object as the root; bind takes it from the cast root rather than from a lookup.
   */
  @NonNull
  public final ConstraintLayout timelineShortcutItemLayout;

  private TimelineShortcutItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView shortcutDeleteIcon, @NonNull ImageView shortcutIcon,
      @NonNull ConstraintLayout shortcutIconBox, @NonNull TextView shortcutName,
      @NonNull ConstraintLayout timelineShortcutItemLayout) {
    this.rootView = rootView;
    this.shortcutDeleteIcon = shortcutDeleteIcon;
    this.shortcutIcon = shortcutIcon;
    this.shortcutIconBox = shortcutIconBox;
    this.shortcutName = shortcutName;
    this.timelineShortcutItemLayout = timelineShortcutItemLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimelineShortcutItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only for the root's layout params. When attachToParent is
   * true, the root is then added with addView, which needs a non-null parent.
   */
  @NonNull
  public static TimelineShortcutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.timeline_shortcut_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimelineShortcutItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      id = R.id.shortcut_delete_icon;
      // A found view whose class differs from the declared type throws ClassCastException here
      // rather than reaching the missing-id path.
      ImageView shortcutDeleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (shortcutDeleteIcon == null) {
        break missingId;
      }

      id = R.id.shortcut_icon;
      ImageView shortcutIcon = ViewBindings.findChildViewById(rootView, id);
      if (shortcutIcon == null) {
        break missingId;
      }

      id = R.id.shortcut_icon_box;
      ConstraintLayout shortcutIconBox = ViewBindings.findChildViewById(rootView, id);
      if (shortcutIconBox == null) {
        break missingId;
      }

      id = R.id.shortcut_name;
      TextView shortcutName = ViewBindings.findChildViewById(rootView, id);
      if (shortcutName == null) {
        break missingId;
      }

      // findChildViewById covers only the root's children, so the root is cast instead; a root
      // other than a ConstraintLayout throws ClassCastException.
      ConstraintLayout timelineShortcutItemLayout = (ConstraintLayout) rootView;

      return new TimelineShortcutItemBinding((ConstraintLayout) rootView, shortcutDeleteIcon,
          shortcutIcon, shortcutIconBox, shortcutName, timelineShortcutItemLayout);
    }
    // id is the lookup that broke out; a missing shortcut_name, for example, produces a message
    // ending in package:id/shortcut_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
