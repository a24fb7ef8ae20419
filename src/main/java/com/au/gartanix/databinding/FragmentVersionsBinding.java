/*
 * Holds typed references to the views of the fragment_versions layout: a back button plus two
 * header, text and border groups. inflate builds the view tree from the layout resource and hands
 * its root to bind. bind looks up each required child by id in a fixed order, and either returns a
 * binding wrapping all of them or throws naming the first absent id. The fields are final, so
 * callers reuse the same view references for the life of the binding.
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

public final class FragmentVersionsBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the passed view to ConstraintLayout, so a layout with
   * another root type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button backBtn;

  @NonNull
  public final TextView openSourceLicense;

  @NonNull
  public final View openSourceLicenseBorder;

  @NonNull
  public final TextView openSourceLicenseHeader;

  @NonNull
  public final TextView version;

  @NonNull
  public final View versionBorder;

  @NonNull
  public final TextView versionHedaer;

  private FragmentVersionsBinding(@NonNull ConstraintLayout rootView, @NonNull Button backBtn,
      @NonNull TextView openSourceLicense, @NonNull View openSourceLicenseBorder,
      @NonNull TextView openSourceLicenseHeader, @NonNull TextView version,
      @NonNull View versionBorder, @NonNull TextView versionHedaer) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.openSourceLicense = openSourceLicense;
    this.openSourceLicenseBorder = openSourceLicenseBorder;
    this.openSourceLicenseHeader = openSourceLicenseHeader;
    this.version = version;
    this.versionBorder = versionBorder;
    this.versionHedaer = versionHedaer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVersionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVersionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, so the parent only supplies layout params and attaching
    // is done by addView below. A null parent with attachToParent true throws NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.fragment_versions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVersionsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.back_btn;
      // findChildViewById searches below rootView, so the root itself cannot satisfy a lookup.
      Button backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.open_source_license;
      TextView openSourceLicense = ViewBindings.findChildViewById(rootView, id);
      if (openSourceLicense == null) {
        break missingId;
      }

      id = R.id.open_source_license_border;
      View openSourceLicenseBorder = ViewBindings.findChildViewById(rootView, id);
      if (openSourceLicenseBorder == null) {
        break missingId;
      }

      id = R.id.open_source_license_header;
      TextView openSourceLicenseHeader = ViewBindings.findChildViewById(rootView, id);
      if (openSourceLicenseHeader == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      id = R.id.version_border;
      View versionBorder = ViewBindings.findChildViewById(rootView, id);
      if (versionBorder == null) {
        break missingId;
      }

      id = R.id.version_hedaer;
      TextView versionHedaer = ViewBindings.findChildViewById(rootView, id);
      if (versionHedaer == null) {
        break missingId;
      }

      return new FragmentVersionsBinding((ConstraintLayout) rootView, backBtn, openSourceLicense,
          openSourceLicenseBorder, openSourceLicenseHeader, version, versionBorder, versionHedaer);
    }
    // Reached only through a break, with id still holding the id that failed. For example, if
    // back_btn is found but open_source_license is not, the message names open_source_license and
    // later ids are never checked. getResourceName returns the full package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
