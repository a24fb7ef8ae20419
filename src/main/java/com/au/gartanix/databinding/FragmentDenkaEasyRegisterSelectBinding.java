/*
 * Binds the fragment_denka_easy_register_select layout: a list view and a warning block, which has
 * a header, an icon and a text, under a ConstraintLayout root. inflate builds the view tree and
 * passes its root to bind. bind resolves each of the five child IDs in turn and either returns a
 * binding that holds them all or throws with the resource name of the first one that is missing.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class FragmentDenkaEasyRegisterSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout infoWarning;

  @NonNull
  public final ListView registeSelectList;

  @NonNull
  public final TextView warningHeader;

  @NonNull
  public final ImageView warningIcon;

  @NonNull
  public final TextView warningText;

  private FragmentDenkaEasyRegisterSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout infoWarning, @NonNull ListView registeSelectList,
      @NonNull TextView warningHeader, @NonNull ImageView warningIcon,
      @NonNull TextView warningText) {
    this.rootView = rootView;
    this.infoWarning = infoWarning;
    this.registeSelectList = registeSelectList;
    this.warningHeader = warningHeader;
    this.warningIcon = warningIcon;
    this.warningText = warningText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDenkaEasyRegisterSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDenkaEasyRegisterSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params to the inflater; the root is added to parent only when
    // attachToParent is true, in which case parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_denka_easy_register_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDenkaEasyRegisterSelectBinding bind(@NonNull View rootView) {
    // On a missing view, id still holds its resource ID for the error message.
    int id;
    missingId: {
      // Layout IDs are snake_case while fields are camelCase. R.id.info_warning is stored in
      // infoWarning, and if it is missing, the error names the resource info_warning, not the
      // field.
      id = R.id.info_warning;
      ConstraintLayout infoWarning = ViewBindings.findChildViewById(rootView, id);
      if (infoWarning == null) {
        break missingId;
      }

      // A null here ends the block before the three warning views are searched, so only this ID
      // appears in the message.
      id = R.id.registe_select_list;
      ListView registeSelectList = ViewBindings.findChildViewById(rootView, id);
      if (registeSelectList == null) {
        break missingId;
      }

      id = R.id.warning_header;
      TextView warningHeader = ViewBindings.findChildViewById(rootView, id);
      if (warningHeader == null) {
        break missingId;
      }

      id = R.id.warning_icon;
      ImageView warningIcon = ViewBindings.findChildViewById(rootView, id);
      if (warningIcon == null) {
        break missingId;
      }

      id = R.id.warning_text;
      TextView warningText = ViewBindings.findChildViewById(rootView, id);
      if (warningText == null) {
        break missingId;
      }

      // The root itself is not looked up; it is cast, so any root type other than ConstraintLayout
      // throws ClassCastException only after all five lookups have succeeded.
      return new FragmentDenkaEasyRegisterSelectBinding((ConstraintLayout) rootView, infoWarning,
          registeSelectList, warningHeader, warningIcon, warningText);
    }
    // The message is built from the resource name, so it reads like "Missing required view with
    // ID: ...:id/warning_text" when warning_text is the first view missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
