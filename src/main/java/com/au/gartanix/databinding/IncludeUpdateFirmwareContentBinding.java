/*
 * Binds the include_update_firmware_content layout to four typed fields: a position text, an
 * update button, an update text and a version text. inflate creates the view tree and routes its
 * root through bind. bind finds each required child by id, in the order position, update_btn,
 * update_text, version, and builds the binding only when all four exist. A missing one ends the
 * lookup and produces a NullPointerException carrying its resource name.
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

public final class IncludeUpdateFirmwareContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView position;

  @NonNull
  public final Button updateBtn;

  @NonNull
  public final TextView updateText;

  @NonNull
  public final TextView version;

  private IncludeUpdateFirmwareContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView position, @NonNull Button updateBtn, @NonNull TextView updateText,
      @NonNull TextView version) {
    this.rootView = rootView;
    this.position = position;
    this.updateBtn = updateBtn;
    this.updateText = updateText;
    this.version = version;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeUpdateFirmwareContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeUpdateFirmwareContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params during inflation; attaching waits for addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.include_update_firmware_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeUpdateFirmwareContentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.position;
      TextView position = ViewBindings.findChildViewById(rootView, id);
      if (position == null) {
        break missingId;
      }

      id = R.id.update_btn;
      Button updateBtn = ViewBindings.findChildViewById(rootView, id);
      if (updateBtn == null) {
        break missingId;
      }

      id = R.id.update_text;
      TextView updateText = ViewBindings.findChildViewById(rootView, id);
      if (updateText == null) {
        break missingId;
      }

      // R.id.version is also used by the versions layout; the lookup is limited to this root's
      // subtree, so only this layout's view is found.
      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      return new IncludeUpdateFirmwareContentBinding((ConstraintLayout) rootView, position,
          updateBtn, updateText, version);
    }
    // id holds whichever lookup failed; e.g. with position present but update_btn absent, the
    // message names update_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
