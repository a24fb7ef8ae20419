/*
 * Wraps the fragment_select_gwa_ssid_newdesign layout in a holder of typed view references: a
 * password field with its TextInputLayout, a next button, a LinkTextView, a spinner and three text
 * views. inflate creates the views without attaching them, optionally adds the root to a parent,
 * and hands it to bind. bind must find all eight children under the root or it throws, so a
 * returned instance never holds a null field. Callers reach the whole tree through getRoot.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.meldario.view.LinkTextView;
import com.au.gartanix.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentSelectGwaSsidNewdesignBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText editTextPassword;

  @NonNull
  public final TextInputLayout etPasswordLayout;

  @NonNull
  public final Button nextBtn;

  @NonNull
  public final LinkTextView noSsidLink;

  @NonNull
  public final Spinner spinnerSsid;

  @NonNull
  public final TextView textViewPassword;

  @NonNull
  public final TextView textViewSSID;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Private so that every instance passes through bind, which has already checked each argument
   * for null.
   */
  private FragmentSelectGwaSsidNewdesignBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText editTextPassword, @NonNull TextInputLayout etPasswordLayout,
      @NonNull Button nextBtn, @NonNull LinkTextView noSsidLink, @NonNull Spinner spinnerSsid,
      @NonNull TextView textViewPassword, @NonNull TextView textViewSSID,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.editTextPassword = editTextPassword;
    this.etPasswordLayout = etPasswordLayout;
    this.nextBtn = nextBtn;
    this.noSsidLink = noSsidLink;
    this.spinnerSsid = spinnerSsid;
    this.textViewPassword = textViewPassword;
    this.textViewSSID = textViewSSID;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectGwaSsidNewdesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectGwaSsidNewdesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here while still passing parent lets the inflater compute layout parameters
    // from the container without adding the view twice when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_select_gwa_ssid_newdesign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectGwaSsidNewdesignBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.editTextPassword;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // the view as the expected type. The id is stored before each lookup so that the failure
      // path below knows which one missed.
      TextInputEditText editTextPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextPassword == null) {
        break missingId;
      }

      id = R.id.etPasswordLayout;
      TextInputLayout etPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordLayout == null) {
        break missingId;
      }

      id = R.id.next_btn;
      Button nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.no_ssid_link;
      LinkTextView noSsidLink = ViewBindings.findChildViewById(rootView, id);
      if (noSsidLink == null) {
        break missingId;
      }

      id = R.id.spinnerSsid;
      Spinner spinnerSsid = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSsid == null) {
        break missingId;
      }

      id = R.id.textViewPassword;
      TextView textViewPassword = ViewBindings.findChildViewById(rootView, id);
      if (textViewPassword == null) {
        break missingId;
      }

      id = R.id.textViewSSID;
      TextView textViewSSID = ViewBindings.findChildViewById(rootView, id);
      if (textViewSSID == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout, so a different root
      // fails here with a ClassCastException even though every child was found.
      return new FragmentSelectGwaSsidNewdesignBinding((ConstraintLayout) rootView,
          editTextPassword, etPasswordLayout, nextBtn, noSsidLink, spinnerSsid, textViewPassword,
          textViewSSID, textViewTitle);
    }
    // getResourceName yields the full package:type/name form of the id for the message. An id
    // unknown to the resources would make it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
