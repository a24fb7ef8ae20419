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
 * View binding for fragment_device_attach_prepare_content: one preparation page: header, image,
 * description and button. bind() builds one only when every view is found, so no field is null.
 */
public final class FragmentDeviceAttachPrepareContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView attachExpDescription;

  @NonNull
  public final ImageView attachExpImage;

  @NonNull
  public final Button attachResultBtn;

  @NonNull
  public final TextView header;

  private FragmentDeviceAttachPrepareContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView attachExpDescription, @NonNull ImageView attachExpImage,
      @NonNull Button attachResultBtn, @NonNull TextView header) {
    this.rootView = rootView;
    this.attachExpDescription = attachExpDescription;
    this.attachExpImage = attachExpImage;
    this.attachResultBtn = attachResultBtn;
    this.header = header;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceAttachPrepareContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceAttachPrepareContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent only supplies layout params. It is added by hand below, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_device_attach_prepare_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceAttachPrepareContentBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break reports the first view not found.
    missingId: {
      id = R.id.attach_exp_description;
      TextView attachExpDescription = ViewBindings.findChildViewById(rootView, id);
      if (attachExpDescription == null) {
        break missingId;
      }

      id = R.id.attach_exp_image;
      ImageView attachExpImage = ViewBindings.findChildViewById(rootView, id);
      if (attachExpImage == null) {
        break missingId;
      }

      id = R.id.attach_result_btn;
      Button attachResultBtn = ViewBindings.findChildViewById(rootView, id);
      if (attachResultBtn == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentDeviceAttachPrepareContentBinding((ConstraintLayout) rootView,
          attachExpDescription, attachExpImage, attachResultBtn, header);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
