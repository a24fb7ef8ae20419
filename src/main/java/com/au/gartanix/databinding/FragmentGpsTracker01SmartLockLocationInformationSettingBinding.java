/*
 * Binds a layout with a ConstraintLayout root to its two buttons and two text views. Both inflate
 * overloads create the tree and delegate to bind. bind searches for btn_register, btn_retry,
 * description and info_header in that order and builds the object only when all four exist.
 * Otherwise it throws with the resource name of the first one it could not find.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class FragmentGpsTracker01SmartLockLocationInformationSettingBinding
    implements ViewBinding {
  /**
   * bind casts the given view to this type, so a root of any other class makes bind throw
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView infoHeader;

  /**
   * Private, so every instance comes from bind with all four views already found.
   */
  private FragmentGpsTracker01SmartLockLocationInformationSettingBinding(
      @NonNull ConstraintLayout rootView, @NonNull Button btnRegister, @NonNull Button btnRetry,
      @NonNull TextView description, @NonNull TextView infoHeader) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.btnRetry = btnRetry;
    this.description = description;
    this.infoHeader = infoHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGpsTracker01SmartLockLocationInformationSettingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated detached and attached afterwards only when asked; with attachToParent
   * true, parent must not be null.
   */
  @NonNull
  public static FragmentGpsTracker01SmartLockLocationInformationSettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_gps_tracker01_smart_lock_location_information_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in declaration order and stop at the first failure. For example, if only btn_retry
   * is missing, btn_register is found and id becomes R.id.btn_retry, so the second check breaks
   * out. The message is then "Missing required view with ID: " followed by a name of the form
   * package:id/btn_retry.
   */
  @NonNull
  public static FragmentGpsTracker01SmartLockLocationInformationSettingBinding bind(
      @NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_register;
      Button btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.btn_retry;
      Button btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.info_header;
      TextView infoHeader = ViewBindings.findChildViewById(rootView, id);
      if (infoHeader == null) {
        break missingId;
      }

      return new FragmentGpsTracker01SmartLockLocationInformationSettingBinding(
          (ConstraintLayout) rootView, btnRegister, btnRetry, description, infoHeader);
    }
    // Reached only via a break, so id is the lookup that returned null, and its full resource name
    // goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
