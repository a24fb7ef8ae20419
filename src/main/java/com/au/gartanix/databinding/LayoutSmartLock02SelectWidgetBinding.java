/*
 * Binds a selectable widget row: an indicator image, a separator and a title, under a
 * ConstraintLayout root that also fills the smartLock02MenuRow field. inflate builds the tree from
 * the layout resource and passes it to bind. bind resolves the children in a fixed order and
 * throws, naming the first missing id.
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

public final class LayoutSmartLock02SelectWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView indicator;

  @NonNull
  public final View separator;

  /**
   * Holds the same object as the private rootView.
   */
  @NonNull
  public final ConstraintLayout smartLock02MenuRow;

  @NonNull
  public final TextView title;

  private LayoutSmartLock02SelectWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView indicator, @NonNull View separator,
      @NonNull ConstraintLayout smartLock02MenuRow, @NonNull TextView title) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.separator = separator;
    this.smartLock02MenuRow = smartLock02MenuRow;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSmartLock02SelectWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSmartLock02SelectWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params here; it is added to only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_smart_lock_02_select_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSmartLock02SelectWidgetBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run indicator, separator, then title; the root cast between them does not change id,
    // so after a break id always names a child that is absent.
    missingId: {
      id = R.id.indicator;
      ImageView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The root is cast here, before the title lookup, so a root of another type fails with a
      // ClassCastException even when title is present.
      ConstraintLayout smartLock02MenuRow = (ConstraintLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new LayoutSmartLock02SelectWidgetBinding((ConstraintLayout) rootView, indicator,
          separator, smartLock02MenuRow, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the full package, type and entry name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
