/*
 * Gives typed access to one menu row: a separator, a Switch, an error text view and a title, under
 * a ConstraintLayout root that is also exposed as the smartLock02MenuRow field. inflate creates
 * the tree from the layout resource and hands it to bind. bind resolves each child by id in a
 * fixed order and throws an exception naming the first one it cannot find.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class LayoutSmartLock02MenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View separator;

  /**
   * Refers to the same object as the private rootView, published under the row's own name.
   */
  @NonNull
  public final ConstraintLayout smartLock02MenuRow;

  @NonNull
  public final Switch switchButton;

  @NonNull
  public final TextView switchErrorText;

  @NonNull
  public final TextView title;

  private LayoutSmartLock02MenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull View separator, @NonNull ConstraintLayout smartLock02MenuRow,
      @NonNull Switch switchButton, @NonNull TextView switchErrorText, @NonNull TextView title) {
    this.rootView = rootView;
    this.separator = separator;
    this.smartLock02MenuRow = smartLock02MenuRow;
    this.switchButton = switchButton;
    this.switchErrorText = switchErrorText;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSmartLock02MenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSmartLock02MenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the view the parent's layout params; the
    // explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.layout_smart_lock_02_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSmartLock02MenuBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so after a break it names the first absent view; if
    // separator exists but switch_button does not, the message names switch_button and
    // switch_error_text and title are not searched.
    missingId: {
      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The row is the root itself, not a child, so it is taken by cast rather than by a child
      // lookup and never changes id.
      ConstraintLayout smartLock02MenuRow = (ConstraintLayout) rootView;

      id = R.id.switch_button;
      Switch switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.switch_error_text;
      TextView switchErrorText = ViewBindings.findChildViewById(rootView, id);
      if (switchErrorText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new LayoutSmartLock02MenuBinding((ConstraintLayout) rootView, separator,
          smartLock02MenuRow, switchButton, switchErrorText, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The full resource name from getResourceName makes the message identify the layout's missing
    // id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
