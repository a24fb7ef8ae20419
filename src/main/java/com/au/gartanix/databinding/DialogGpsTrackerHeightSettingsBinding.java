/*
 * Binds the dialog_gps_tracker_height_settings layout. It exposes a change button, a close image,
 * a height edit field, three TextViews and a nested title ConstraintLayout. inflate builds the
 * tree and passes its root to bind, which checks seven IDs one by one and returns a binding only
 * when all are present. Because the constructor is private, every instance has all fields set.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class DialogGpsTrackerHeightSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton changeBtn;

  /**
   * Declared as ImageView rather than ImageButton like changeBtn, so the element with this ID may
   * be any ImageView.
   */
  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final EditText heightEditText;

  @NonNull
  public final TextView heightEndText;

  @NonNull
  public final TextView heightStartText;

  @NonNull
  public final TextView heightTitleText;

  /**
   * This is a nested ConstraintLayout found by ID inside the root. The root itself is reached
   * through getRoot instead.
   */
  @NonNull
  public final ConstraintLayout titleLayout;

  private DialogGpsTrackerHeightSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton changeBtn, @NonNull ImageView closeBtn,
      @NonNull EditText heightEditText, @NonNull TextView heightEndText,
      @NonNull TextView heightStartText, @NonNull TextView heightTitleText,
      @NonNull ConstraintLayout titleLayout) {
    this.rootView = rootView;
    this.changeBtn = changeBtn;
    this.closeBtn = closeBtn;
    this.heightEditText = heightEditText;
    this.heightEndText = heightEndText;
    this.heightStartText = heightStartText;
    this.heightTitleText = heightTitleText;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGpsTrackerHeightSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGpsTrackerHeightSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the layout root. When
    // attachToParent is true the next step adds it, and a null parent at that point fails with
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_gps_tracker_height_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGpsTrackerHeightSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before searching. If height_end_text is absent, change_btn,
    // close_btn and height_edit_text are found first, and the message ends in
    // "com.au.gartanix:id/height_end_text".
    missingId: {
      id = R.id.change_btn;
      ImageButton changeBtn = ViewBindings.findChildViewById(rootView, id);
      if (changeBtn == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.height_edit_text;
      EditText heightEditText = ViewBindings.findChildViewById(rootView, id);
      if (heightEditText == null) {
        break missingId;
      }

      id = R.id.height_end_text;
      TextView heightEndText = ViewBindings.findChildViewById(rootView, id);
      if (heightEndText == null) {
        break missingId;
      }

      id = R.id.height_start_text;
      TextView heightStartText = ViewBindings.findChildViewById(rootView, id);
      if (heightStartText == null) {
        break missingId;
      }

      id = R.id.height_title_text;
      TextView heightTitleText = ViewBindings.findChildViewById(rootView, id);
      if (heightTitleText == null) {
        break missingId;
      }

      id = R.id.title_layout;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // All seven children were found. The root is then cast to ConstraintLayout, which throws
      // ClassCastException when bind is given a view of another type.
      return new DialogGpsTrackerHeightSettingsBinding((ConstraintLayout) rootView, changeBtn,
          closeBtn, heightEditText, heightEndText, heightStartText, heightTitleText, titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
