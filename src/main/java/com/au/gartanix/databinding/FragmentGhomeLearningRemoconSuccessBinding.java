/*
 * Binds the views of the fragment_ghome_learning_remocon_success layout: a root LinearLayout, add
 * and done buttons, a button image and a name label. inflate() inflates the layout unattached,
 * then hands it to bind(). bind() looks up each child by id and builds the binding only when all
 * four are found. Otherwise it throws NullPointerException naming the first id it could not find.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class FragmentGhomeLearningRemoconSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addBtn;

  @NonNull
  public final ImageView buttonImage;

  @NonNull
  public final TextView buttonName;

  @NonNull
  public final Button doneBtn;

  private FragmentGhomeLearningRemoconSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull Button addBtn, @NonNull ImageView buttonImage, @NonNull TextView buttonName,
      @NonNull Button doneBtn) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.buttonImage = buttonImage;
    this.buttonName = buttonName;
    this.doneBtn = doneBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGhomeLearningRemoconSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGhomeLearningRemoconSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view; parent still supplies layout
    // params. It is attached by hand below, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_ghome_learning_remocon_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGhomeLearningRemoconSuccessBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its lookup, so a break leaves the failing id in place. For
    // example, if add_btn exists but button_image does not, the message names button_image.
    missingId: {
      id = R.id.add_btn;
      Button addBtn = ViewBindings.findChildViewById(rootView, id);
      if (addBtn == null) {
        break missingId;
      }

      id = R.id.button_image;
      ImageView buttonImage = ViewBindings.findChildViewById(rootView, id);
      if (buttonImage == null) {
        break missingId;
      }

      id = R.id.button_name;
      TextView buttonName = ViewBindings.findChildViewById(rootView, id);
      if (buttonName == null) {
        break missingId;
      }

      id = R.id.done_btn;
      Button doneBtn = ViewBindings.findChildViewById(rootView, id);
      if (doneBtn == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentGhomeLearningRemoconSuccessBinding((LinearLayout) rootView, addBtn,
          buttonImage, buttonName, doneBtn);
    }
    // Only a break reaches this line; getResourceName turns the int id into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
