/*
 * Holds typed references to the views of the fragment_iccard_register_form layout, so callers need
 * no findViewById calls of their own. The one-argument inflate delegates to the three-argument
 * inflate. That method inflates the layout and passes the root to bind, and bind can also be
 * called on a root that is already inflated. bind resolves every child by id before the private
 * constructor stores them, so a caller never gets a partly filled instance. The root view doubles
 * as basePanel.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class FragmentIccardRegisterFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout basePanel;

  @NonNull
  public final Button btnIcRegister;

  @NonNull
  public final ConstraintLayout containerIcLabel;

  @NonNull
  public final EditText icLabel;

  @NonNull
  public final ProgressBar icRegisterProgress;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView tvIcRegister;

  private FragmentIccardRegisterFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout basePanel, @NonNull Button btnIcRegister,
      @NonNull ConstraintLayout containerIcLabel, @NonNull EditText icLabel,
      @NonNull ProgressBar icRegisterProgress, @NonNull TextView textView17,
      @NonNull TextView tvIcRegister) {
    this.rootView = rootView;
    this.basePanel = basePanel;
    this.btnIcRegister = btnIcRegister;
    this.containerIcLabel = containerIcLabel;
    this.icLabel = icLabel;
    this.icRegisterProgress = icRegisterProgress;
    this.textView17 = textView17;
    this.tvIcRegister = tvIcRegister;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIccardRegisterFormBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching means the root gets no parent layout params and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIccardRegisterFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the inflater build the root's layout
    // params from parent, and the addView below attaches it. When attachToParent is true, parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_iccard_register_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIccardRegisterFormBinding bind(@NonNull View rootView) {
    // id always holds the last id looked up, so leaving the block names the view that came back
    // null. Lookups run top to bottom, so only the first missing view is reported.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException instead of the missing-view error.
      ConstraintLayout basePanel = (ConstraintLayout) rootView;

      id = R.id.btn_ic_register;
      Button btnIcRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnIcRegister == null) {
        break missingId;
      }

      id = R.id.container_ic_label;
      ConstraintLayout containerIcLabel = ViewBindings.findChildViewById(rootView, id);
      if (containerIcLabel == null) {
        break missingId;
      }

      id = R.id.ic_label;
      EditText icLabel = ViewBindings.findChildViewById(rootView, id);
      if (icLabel == null) {
        break missingId;
      }

      id = R.id.ic_register_progress;
      ProgressBar icRegisterProgress = ViewBindings.findChildViewById(rootView, id);
      if (icRegisterProgress == null) {
        break missingId;
      }

      id = R.id.textView17;
      TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      id = R.id.tv_ic_register;
      TextView tvIcRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvIcRegister == null) {
        break missingId;
      }

      return new FragmentIccardRegisterFormBinding((ConstraintLayout) rootView, basePanel,
          btnIcRegister, containerIcLabel, icLabel, icRegisterProgress, textView17, tvIcRegister);
    }
    // For example, if ic_label is absent, btn_ic_register and container_ic_label resolve, id
    // becomes R.id.ic_label, and the break lands here. The message then ends with that id's
    // resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
