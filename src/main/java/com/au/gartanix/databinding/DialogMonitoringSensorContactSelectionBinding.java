/*
 * Binds the contact selection dialog layout. It has a LinearLayout root, two text views bound as
 * closeBtn and okBtn, and two radio buttons, each with its own LinearLayout area. Either inflate
 * path ends in bind, which resolves all six ids in order and constructs the binding only when none
 * is missing. The class does not link the two radio buttons or their areas to each other; any
 * exclusive checking or click handling is left to the code that owns the binding.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

/**
 * View binding for dialog_monitoring_sensor_contact_selection: the root LinearLayout with 6 views
 * looked up by id.
 */
public final class DialogMonitoringSensorContactSelectionBinding implements ViewBinding {
  /**
   * The root is a LinearLayout here, so getRoot returns that type and bind casts to it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView; binding succeeds only if the layout's close_btn view is a TextView or a
   * subclass.
   */
  @NonNull
  public final TextView closeBtn;

  @NonNull
  public final TextView okBtn;

  @NonNull
  public final RadioButton selectionContactRadio;

  @NonNull
  public final LinearLayout selectionContactRadioArea;

  @NonNull
  public final RadioButton selectionInputRadio;

  @NonNull
  public final LinearLayout selectionInputRadioArea;

  /**
   * Called only by bind, after all six lookups succeed.
   */
  private DialogMonitoringSensorContactSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView closeBtn, @NonNull TextView okBtn,
      @NonNull RadioButton selectionContactRadio, @NonNull LinearLayout selectionContactRadioArea,
      @NonNull RadioButton selectionInputRadio, @NonNull LinearLayout selectionInputRadioArea) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.okBtn = okBtn;
    this.selectionContactRadio = selectionContactRadio;
    this.selectionContactRadioArea = selectionContactRadioArea;
    this.selectionInputRadio = selectionInputRadio;
    this.selectionInputRadioArea = selectionInputRadioArea;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMonitoringSensorContactSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMonitoringSensorContactSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent, which must be non-null when attachToParent is true, gets the
    // view added below.
    View root = inflater.inflate(R.layout.dialog_monitoring_sensor_contact_selection, parent, false);
    if (attachToParent) {
      // parent is dereferenced without a check, so attachToParent true with a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMonitoringSensorContactSelectionBinding bind(@NonNull View rootView) {
    // Views are looked up in field order; id names the first missing one for the message.
    int id;
    missingId: {
      id = R.id.close_btn;
      TextView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      TextView okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      // Each radio button and its surrounding area have separate ids, and both must exist in the
      // layout for bind to succeed.
      id = R.id.selection_contact_radio;
      RadioButton selectionContactRadio = ViewBindings.findChildViewById(rootView, id);
      if (selectionContactRadio == null) {
        break missingId;
      }

      id = R.id.selection_contact_radio_area;
      LinearLayout selectionContactRadioArea = ViewBindings.findChildViewById(rootView, id);
      if (selectionContactRadioArea == null) {
        break missingId;
      }

      id = R.id.selection_input_radio;
      RadioButton selectionInputRadio = ViewBindings.findChildViewById(rootView, id);
      if (selectionInputRadio == null) {
        break missingId;
      }

      id = R.id.selection_input_radio_area;
      LinearLayout selectionInputRadioArea = ViewBindings.findChildViewById(rootView, id);
      if (selectionInputRadioArea == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new DialogMonitoringSensorContactSelectionBinding((LinearLayout) rootView, closeBtn,
          okBtn, selectionContactRadio, selectionContactRadioArea, selectionInputRadio,
          selectionInputRadioArea);
    }
    // For example, with close_btn and ok_btn found but selection_contact_radio missing, id is
    // R.id.selection_contact_radio, and the exception message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
