/*
 * Exposes the views of the layout fragment_gps_tracker01_register_form as final typed fields: an
 * edit text, a rounded image, a button, two text views and three constraint layouts, one of which
 * is the root itself. inflate produces the view tree and bind fills the fields. bind casts the
 * root first, then looks up six child ids in a fixed order and gives up at the first one that is
 * missing.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class FragmentGpsTracker01RegisterFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind fills both from the one root view.
   */
  @NonNull
  public final ConstraintLayout basepanel;

  @NonNull
  public final ConstraintLayout constraintLayout26;

  @NonNull
  public final EditText edtGpsTrackerName;

  @NonNull
  public final RoundedImageView gpsIconSettingImage;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final ConstraintLayout nextButtonLayout;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final TextView textView22;

  private FragmentGpsTracker01RegisterFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout basepanel, @NonNull ConstraintLayout constraintLayout26,
      @NonNull EditText edtGpsTrackerName, @NonNull RoundedImageView gpsIconSettingImage,
      @NonNull Button nextButton, @NonNull ConstraintLayout nextButtonLayout,
      @NonNull TextView textView21, @NonNull TextView textView22) {
    this.rootView = rootView;
    this.basepanel = basepanel;
    this.constraintLayout26 = constraintLayout26;
    this.edtGpsTrackerName = edtGpsTrackerName;
    this.gpsIconSettingImage = gpsIconSettingImage;
    this.nextButton = nextButton;
    this.nextButtonLayout = nextButtonLayout;
    this.textView21 = textView21;
    this.textView22 = textView22;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGpsTracker01RegisterFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGpsTracker01RegisterFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, the root is built with that parent's layout params; it is added to
    // the parent only after inflation, and only if attachToParent is set.
    View root = inflater.inflate(R.layout.fragment_gps_tracker01_register_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGpsTracker01RegisterFormBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException even when child ids are also missing.
      ConstraintLayout basepanel = (ConstraintLayout) rootView;

      id = R.id.constraintLayout26;
      ConstraintLayout constraintLayout26 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout26 == null) {
        break missingId;
      }

      // If this id is missing, the exception names edt_gps_tracker_name and the later lookups
      // never run, so at most one missing id is reported per call.
      id = R.id.edt_gps_tracker_name;
      EditText edtGpsTrackerName = ViewBindings.findChildViewById(rootView, id);
      if (edtGpsTrackerName == null) {
        break missingId;
      }

      id = R.id.gps_icon_setting_image;
      // RoundedImageView comes from the makeramen library; the view under this id must be of that
      // type, or the assignment throws ClassCastException.
      RoundedImageView gpsIconSettingImage = ViewBindings.findChildViewById(rootView, id);
      if (gpsIconSettingImage == null) {
        break missingId;
      }

      id = R.id.next_button;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.next_button_layout;
      ConstraintLayout nextButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (nextButtonLayout == null) {
        break missingId;
      }

      id = R.id.textView21;
      TextView textView21 = ViewBindings.findChildViewById(rootView, id);
      if (textView21 == null) {
        break missingId;
      }

      id = R.id.textView22;
      TextView textView22 = ViewBindings.findChildViewById(rootView, id);
      if (textView22 == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as basepanel.
      return new FragmentGpsTracker01RegisterFormBinding((ConstraintLayout) rootView, basepanel,
          constraintLayout26, edtGpsTrackerName, gpsIconSettingImage, nextButton, nextButtonLayout,
          textView21, textView22);
    }
    // getResourceName gives the full form of the id, e.g. "com.au.gartanix:id/textView22". The
    // message then reads "Missing required view with ID: com.au.gartanix:id/textView22".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
