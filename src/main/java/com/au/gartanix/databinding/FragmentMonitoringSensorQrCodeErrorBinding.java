/*
 * Inflates the fragment_monitoring_sensor_qr_code_error layout and binds its root and nine child
 * views into final fields, among them a LinearLayout button area, a retry Button, a quit TextView,
 * an error icon, a title and a ScrollView. inflate creates the view tree and passes it to bind,
 * which finds the nine ids one by one and builds the binding only if all are present. If any one
 * view is absent, bind throws and names that view, so the layout must keep every one of these ids.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class FragmentMonitoringSensorQrCodeErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout buttonArea;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final ImageView monitoringSensorSimActivateErrorDescription6Image;

  @NonNull
  public final LinearLayout monitoringSensorSimActivateErrorDescriptionArea11;

  @NonNull
  public final TextView monitoringSensorSimActivateErrorPhoneNumber;

  /**
   * quitButton is typed TextView while retryButton is a Button, so the quit view in the layout
   * need not be a Button but the retry view must be.
   */
  @NonNull
  public final TextView quitButton;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final ScrollView viewArea;

  private FragmentMonitoringSensorQrCodeErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonArea, @NonNull ImageView errorIcon,
      @NonNull ImageView monitoringSensorSimActivateErrorDescription6Image,
      @NonNull LinearLayout monitoringSensorSimActivateErrorDescriptionArea11,
      @NonNull TextView monitoringSensorSimActivateErrorPhoneNumber, @NonNull TextView quitButton,
      @NonNull Button retryButton, @NonNull TextView title, @NonNull ScrollView viewArea) {
    this.rootView = rootView;
    this.buttonArea = buttonArea;
    this.errorIcon = errorIcon;
    this.monitoringSensorSimActivateErrorDescription6Image = monitoringSensorSimActivateErrorDescription6Image;
    this.monitoringSensorSimActivateErrorDescriptionArea11 = monitoringSensorSimActivateErrorDescriptionArea11;
    this.monitoringSensorSimActivateErrorPhoneNumber = monitoringSensorSimActivateErrorPhoneNumber;
    this.quitButton = quitButton;
    this.retryButton = retryButton;
    this.title = title;
    this.viewArea = viewArea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root stored at construction, the same view bind received.
    return rootView;
  }

  @NonNull
  public static FragmentMonitoringSensorQrCodeErrorBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root takes no layout parameters from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMonitoringSensorQrCodeErrorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. When attachToParent is true the root is added below with
    // addView, which needs a non-null parent; when it is false the caller adds the root later.
    View root = inflater.inflate(R.layout.fragment_monitoring_sensor_qr_code_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMonitoringSensorQrCodeErrorBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      // Nine lookups follow in a fixed order, from button_area to view_area; each failure jumps
      // past the return to the throw below.
      id = R.id.button_area;
      LinearLayout buttonArea = ViewBindings.findChildViewById(rootView, id);
      if (buttonArea == null) {
        break missingId;
      }

      id = R.id.error_icon;
      ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.monitoring_sensor_sim_activate_error_description6_image;
      ImageView monitoringSensorSimActivateErrorDescription6Image = ViewBindings.findChildViewById(rootView, id);
      if (monitoringSensorSimActivateErrorDescription6Image == null) {
        break missingId;
      }

      id = R.id.monitoring_sensor_sim_activate_error_description_area_11;
      LinearLayout monitoringSensorSimActivateErrorDescriptionArea11 = ViewBindings.findChildViewById(rootView, id);
      if (monitoringSensorSimActivateErrorDescriptionArea11 == null) {
        break missingId;
      }

      id = R.id.monitoring_sensor_sim_activate_error_phone_number;
      TextView monitoringSensorSimActivateErrorPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (monitoringSensorSimActivateErrorPhoneNumber == null) {
        break missingId;
      }

      id = R.id.quit_button;
      TextView quitButton = ViewBindings.findChildViewById(rootView, id);
      if (quitButton == null) {
        break missingId;
      }

      id = R.id.retry_button;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_area;
      ScrollView viewArea = ViewBindings.findChildViewById(rootView, id);
      if (viewArea == null) {
        break missingId;
      }

      // Runs only after all nine lookups returned non-null; the root cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new FragmentMonitoringSensorQrCodeErrorBinding((ConstraintLayout) rootView, buttonArea,
          errorIcon, monitoringSensorSimActivateErrorDescription6Image,
          monitoringSensorSimActivateErrorDescriptionArea11,
          monitoringSensorSimActivateErrorPhoneNumber, quitButton, retryButton, title, viewArea);
    }
    // id holds the id of the first lookup that failed: with both error_icon and title absent, the
    // message names error_icon, checked second, rather than title, checked eighth.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
