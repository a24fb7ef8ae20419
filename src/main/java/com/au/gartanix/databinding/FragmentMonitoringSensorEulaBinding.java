/*
 * Gives typed access to the monitoring-sensor EULA layout. It holds fields for an agree area and
 * its button, a caution block, a separate EULA button, and contract and EULA checkboxes, layouts,
 * titles and messages. inflate builds the tree and delegates to bind, which resolves all fourteen
 * child views one after another. The private constructor runs only after every one of them is
 * found. A missing ID stops binding with a NullPointerException that carries that ID's resource
 * name, so callers never see a half-filled instance.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class FragmentMonitoringSensorEulaBinding implements ViewBinding {
  /**
   * This is a ConstraintLayout like agreeLayout, cautionArea and the two section layouts, but it
   * is the inflated root itself and is reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout agreeLayout;

  /**
   * This field and buttonMonitoringSensorEula are two separate Button fields, each looked up by
   * its own ID, so the layout must define both.
   */
  @NonNull
  public final Button btnAgree;

  @NonNull
  public final Button buttonMonitoringSensorEula;

  @NonNull
  public final ConstraintLayout cautionArea;

  @NonNull
  public final TextView cautionDescription;

  @NonNull
  public final TextView cautionTitle;

  /**
   * Both checkboxes are only held here; this class sets no listener or checked state on them.
   */
  @NonNull
  public final CheckBox checkboxMonitoringSensorContract;

  @NonNull
  public final CheckBox checkboxMonitoringSensorEula;

  @NonNull
  public final ConstraintLayout monitoringSensorContractLayout;

  @NonNull
  public final TextView monitoringSensorContractMessage;

  @NonNull
  public final TextView monitoringSensorContractTitle;

  @NonNull
  public final ConstraintLayout monitoringSensorEulaLayout;

  @NonNull
  public final TextView monitoringSensorEulaMessage;

  @NonNull
  public final TextView monitoringSensorEulaTitle;

  /**
   * The parameter order matches the order of the lookups in bind. Several parameters share a type,
   * so swapping two in the call would still compile but would bind the wrong views to the fields.
   */
  private FragmentMonitoringSensorEulaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout agreeLayout, @NonNull Button btnAgree,
      @NonNull Button buttonMonitoringSensorEula, @NonNull ConstraintLayout cautionArea,
      @NonNull TextView cautionDescription, @NonNull TextView cautionTitle,
      @NonNull CheckBox checkboxMonitoringSensorContract,
      @NonNull CheckBox checkboxMonitoringSensorEula,
      @NonNull ConstraintLayout monitoringSensorContractLayout,
      @NonNull TextView monitoringSensorContractMessage,
      @NonNull TextView monitoringSensorContractTitle,
      @NonNull ConstraintLayout monitoringSensorEulaLayout,
      @NonNull TextView monitoringSensorEulaMessage,
      @NonNull TextView monitoringSensorEulaTitle) {
    this.rootView = rootView;
    this.agreeLayout = agreeLayout;
    this.btnAgree = btnAgree;
    this.buttonMonitoringSensorEula = buttonMonitoringSensorEula;
    this.cautionArea = cautionArea;
    this.cautionDescription = cautionDescription;
    this.cautionTitle = cautionTitle;
    this.checkboxMonitoringSensorContract = checkboxMonitoringSensorContract;
    this.checkboxMonitoringSensorEula = checkboxMonitoringSensorEula;
    this.monitoringSensorContractLayout = monitoringSensorContractLayout;
    this.monitoringSensorContractMessage = monitoringSensorContractMessage;
    this.monitoringSensorContractTitle = monitoringSensorContractTitle;
    this.monitoringSensorEulaLayout = monitoringSensorEulaLayout;
    this.monitoringSensorEulaMessage = monitoringSensorEulaMessage;
    this.monitoringSensorEulaTitle = monitoringSensorEulaTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMonitoringSensorEulaBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflate with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMonitoringSensorEulaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root itself, which is the view bind
    // casts; any attaching is done afterwards with addView.
    View root = inflater.inflate(R.layout.fragment_monitoring_sensor_eula, parent, false);
    // A true flag needs a non-null parent, or the addView call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMonitoringSensorEulaBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // id is reassigned before every lookup, so the error path after the block can report exactly
      // which ID was not found.
      id = R.id.agree_layout;
      ConstraintLayout agreeLayout = ViewBindings.findChildViewById(rootView, id);
      if (agreeLayout == null) {
        break missingId;
      }

      id = R.id.btn_agree;
      Button btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.button_monitoring_sensor_eula;
      Button buttonMonitoringSensorEula = ViewBindings.findChildViewById(rootView, id);
      if (buttonMonitoringSensorEula == null) {
        break missingId;
      }

      id = R.id.caution_area;
      ConstraintLayout cautionArea = ViewBindings.findChildViewById(rootView, id);
      if (cautionArea == null) {
        break missingId;
      }

      id = R.id.caution_description;
      TextView cautionDescription = ViewBindings.findChildViewById(rootView, id);
      if (cautionDescription == null) {
        break missingId;
      }

      id = R.id.caution_title;
      TextView cautionTitle = ViewBindings.findChildViewById(rootView, id);
      if (cautionTitle == null) {
        break missingId;
      }

      id = R.id.checkbox_monitoring_sensor_contract;
      // A view under this ID that is not a CheckBox throws ClassCastException at this assignment,
      // before the null check can report it as missing.
      CheckBox checkboxMonitoringSensorContract = ViewBindings.findChildViewById(rootView, id);
      if (checkboxMonitoringSensorContract == null) {
        break missingId;
      }

      id = R.id.checkbox_monitoring_sensor_eula;
      CheckBox checkboxMonitoringSensorEula = ViewBindings.findChildViewById(rootView, id);
      if (checkboxMonitoringSensorEula == null) {
        break missingId;
      }

      id = R.id.monitoring_sensor_contract_layout;
      // The contract views and the EULA views are each looked up on their own. A layout that keeps
      // a section's title but drops its message still fails binding at that message's ID.
      ConstraintLayout monitoringSensorContractLayout = ViewBindings.findChildViewById(rootView, id);
      if (monitoringSensorContractLayout == null) {
        break missingId;
      }

      id = R.id.monitoring_sensor_contract_message;
      TextView monitoringSensorContractMessage = ViewBindings.findChildViewById(rootView, id);
      if (monitoringSensorContractMessage == null) {
        break missingId;
      }

      id = R.id.monitoring_sensor_contract_title;
      TextView monitoringSensorContractTitle = ViewBindings.findChildViewById(rootView, id);
      if (monitoringSensorContractTitle == null) {
        break missingId;
      }

      id = R.id.monitoring_sensor_eula_layout;
      ConstraintLayout monitoringSensorEulaLayout = ViewBindings.findChildViewById(rootView, id);
      if (monitoringSensorEulaLayout == null) {
        break missingId;
      }

      id = R.id.monitoring_sensor_eula_message;
      TextView monitoringSensorEulaMessage = ViewBindings.findChildViewById(rootView, id);
      if (monitoringSensorEulaMessage == null) {
        break missingId;
      }

      id = R.id.monitoring_sensor_eula_title;
      TextView monitoringSensorEulaTitle = ViewBindings.findChildViewById(rootView, id);
      if (monitoringSensorEulaTitle == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout for this cast, and the arguments must stay in
      // the constructor's order.
      return new FragmentMonitoringSensorEulaBinding((ConstraintLayout) rootView, agreeLayout,
          btnAgree, buttonMonitoringSensorEula, cautionArea, cautionDescription, cautionTitle,
          checkboxMonitoringSensorContract, checkboxMonitoringSensorEula,
          monitoringSensorContractLayout, monitoringSensorContractMessage,
          monitoringSensorContractTitle, monitoringSensorEulaLayout, monitoringSensorEulaMessage,
          monitoringSensorEulaTitle);
    }
    // For example, if only monitoring_sensor_eula_title is missing, the thirteen earlier lookups
    // succeed, and this line receives that last ID.
    String missingId = rootView.getResources().getResourceName(id);
    // String.concat appends the resource name to the fixed prefix, and the result is thrown as a
    // NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
