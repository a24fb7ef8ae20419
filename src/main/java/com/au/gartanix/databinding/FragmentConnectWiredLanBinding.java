/*
 * Maps the fragment_connect_wired_lan layout, rooted in a ConstraintLayout, to five typed views: a
 * Button, a ProgressBar, an ImageView and two TextViews. inflate builds the view tree and passes
 * it to bind, which looks the five ids up in order. bind returns a binding only if all five exist.
 * Otherwise it throws a NullPointerException carrying the resource name of the first missing id.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class FragmentConnectWiredLanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button connectedButton;

  @NonNull
  public final TextView describeTitle;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView warningText;

  @NonNull
  public final ImageView wiredLanImage;

  private FragmentConnectWiredLanBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button connectedButton, @NonNull TextView describeTitle,
      @NonNull ProgressBar progress, @NonNull TextView warningText,
      @NonNull ImageView wiredLanImage) {
    this.rootView = rootView;
    this.connectedButton = connectedButton;
    this.describeTitle = describeTitle;
    this.progress = progress;
    this.warningText = warningText;
    this.wiredLanImage = wiredLanImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConnectWiredLanBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not applied against any container until the
    // caller adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConnectWiredLanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the returned view is the layout root rather than parent.
    View root = inflater.inflate(R.layout.fragment_connect_wired_lan, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConnectWiredLanBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookup order is connectedButton, describe_title, progress, warning_text, wired_lan_image;
      // if both progress and warning_text are missing, the message names progress.
      id = R.id.connectedButton;
      Button connectedButton = ViewBindings.findChildViewById(rootView, id);
      if (connectedButton == null) {
        break missingId;
      }

      id = R.id.describe_title;
      TextView describeTitle = ViewBindings.findChildViewById(rootView, id);
      if (describeTitle == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.warning_text;
      TextView warningText = ViewBindings.findChildViewById(rootView, id);
      if (warningText == null) {
        break missingId;
      }

      id = R.id.wired_lan_image;
      ImageView wiredLanImage = ViewBindings.findChildViewById(rootView, id);
      if (wiredLanImage == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, or it throws ClassCastException.
      return new FragmentConnectWiredLanBinding((ConstraintLayout) rootView, connectedButton,
          describeTitle, progress, warningText, wiredLanImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
