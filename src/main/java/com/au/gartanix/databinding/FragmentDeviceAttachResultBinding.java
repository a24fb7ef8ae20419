package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

/**
 * View binding for fragment_device_attach_result: the attach result dialog: title, image,
 * description and button. bind() builds one only when every view is found, so no field is null.
 */
public final class FragmentDeviceAttachResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button attachResultBtn;

  @NonNull
  public final TextView attachResultDescription;

  @NonNull
  public final ImageView attachResultImage;

  @NonNull
  public final TextView attachResultTitle;

  private FragmentDeviceAttachResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button attachResultBtn, @NonNull TextView attachResultDescription,
      @NonNull ImageView attachResultImage, @NonNull TextView attachResultTitle) {
    this.rootView = rootView;
    this.attachResultBtn = attachResultBtn;
    this.attachResultDescription = attachResultDescription;
    this.attachResultImage = attachResultImage;
    this.attachResultTitle = attachResultTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceAttachResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceAttachResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent only supplies layout params. It is added by hand below, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_device_attach_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceAttachResultBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break reports the first view not found.
    missingId: {
      id = R.id.attach_result_btn;
      Button attachResultBtn = ViewBindings.findChildViewById(rootView, id);
      if (attachResultBtn == null) {
        break missingId;
      }

      id = R.id.attach_result_description;
      TextView attachResultDescription = ViewBindings.findChildViewById(rootView, id);
      if (attachResultDescription == null) {
        break missingId;
      }

      id = R.id.attach_result_image;
      ImageView attachResultImage = ViewBindings.findChildViewById(rootView, id);
      if (attachResultImage == null) {
        break missingId;
      }

      id = R.id.attach_result_title;
      TextView attachResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (attachResultTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentDeviceAttachResultBinding((ConstraintLayout) rootView, attachResultBtn,
          attachResultDescription, attachResultImage, attachResultTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
