/*
 * Binds the scene-action screen's views without data binding. inflate loads activity_scene_action
 * and hands the root to bind. bind finds each required child by id, wraps the toolbar child in its
 * own LayoutActionbarBinding, and builds the holder. A missing child stops bind with a
 * NullPointerException that names that id's resource, so a caller gets either a binding with every
 * field set or no binding at all.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

/**
 * View binding for activity_scene_action: the root LinearLayout with 4 views looked up by id and
 * the included toolbar (LayoutActionbarBinding).
 */
public final class ActivitySceneActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout noOperation;

  @NonNull
  public final RadioButton noOperationRadioBtn;

  @NonNull
  public final LinearLayout operationAppliance;

  @NonNull
  public final RadioButton operationApplianceRadioBtn;

  @NonNull
  public final LayoutActionbarBinding toolbar;

  /**
   * Private, so instances come only from bind, and only after every lookup has succeeded.
   */
  private ActivitySceneActionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout noOperation, @NonNull RadioButton noOperationRadioBtn,
      @NonNull LinearLayout operationAppliance, @NonNull RadioButton operationApplianceRadioBtn,
      @NonNull LayoutActionbarBinding toolbar) {
    this.rootView = rootView;
    this.noOperation = noOperation;
    this.noOperationRadioBtn = noOperationRadioBtn;
    this.operationAppliance = operationAppliance;
    this.operationApplianceRadioBtn = operationApplianceRadioBtn;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySceneActionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySceneActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent, which must be non-null when attachToParent is true, gets the
    // view added below.
    View root = inflater.inflate(R.layout.activity_scene_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The views are looked up again from the root, so inflating and binding an existing view share
    // one path.
    return bind(root);
  }

  @NonNull
  public static ActivitySceneActionBinding bind(@NonNull View rootView) {
    // Views are looked up in field order; id names the first missing one for the message.
    int id;
    missingId: {
      id = R.id.no_operation;
      LinearLayout noOperation = ViewBindings.findChildViewById(rootView, id);
      if (noOperation == null) {
        break missingId;
      }

      id = R.id.no_operation_radio_btn;
      RadioButton noOperationRadioBtn = ViewBindings.findChildViewById(rootView, id);
      if (noOperationRadioBtn == null) {
        break missingId;
      }

      id = R.id.operation_appliance;
      LinearLayout operationAppliance = ViewBindings.findChildViewById(rootView, id);
      if (operationAppliance == null) {
        break missingId;
      }

      id = R.id.operation_appliance_radio_btn;
      RadioButton operationApplianceRadioBtn = ViewBindings.findChildViewById(rootView, id);
      if (operationApplianceRadioBtn == null) {
        break missingId;
      }

      // Fetched as a plain View and passed to LayoutActionbarBinding.bind, so the toolbar field
      // holds that nested binding rather than the view.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      LayoutActionbarBinding binding_toolbar = LayoutActionbarBinding.bind(toolbar);

      // The cast needs the root to be a LinearLayout; any other root type throws
      // ClassCastException even after all lookups pass.
      return new ActivitySceneActionBinding((LinearLayout) rootView, noOperation,
          noOperationRadioBtn, operationAppliance, operationApplianceRadioBtn, binding_toolbar);
    }
    // Reached only through break missingId. getResourceName turns the id into its
    // package:type/name form, such as a name ending in id/operation_appliance when that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no binding with a null required field is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
