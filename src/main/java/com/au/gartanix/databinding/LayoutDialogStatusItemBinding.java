/*
 * Gives typed access to the single text view of one status row, so callers skip findViewById. Both
 * inflate overloads create the row layout detached, add it to the parent only on request, and pass
 * it to bind. bind finds the child by id and builds the instance through the private constructor,
 * so an instance exists only once the text view was found. bind also works on a row view that
 * already exists.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

/**
 * Views of one status row in the sensor status dialog.
 */
public final class LayoutDialogStatusItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogStatusItem;

  private LayoutDialogStatusItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogStatusItem) {
    this.rootView = rootView;
    this.dialogStatusItem = dialogStatusItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogStatusItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container, so the caller must add
    // getRoot to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogStatusItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so parent only supplies layout params; parent must not be null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_dialog_status_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogStatusItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump to the shared error path below, with id still
    // set to the id that was being searched.
    missingId: {
      id = R.id.dialog_status_item;
      TextView dialogStatusItem = ViewBindings.findChildViewById(rootView, id);
      if (dialogStatusItem == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new LayoutDialogStatusItemBinding((LinearLayout) rootView, dialogStatusItem);
    }
    // getResourceName returns the full package:type/entry name, so the message names the exact
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
