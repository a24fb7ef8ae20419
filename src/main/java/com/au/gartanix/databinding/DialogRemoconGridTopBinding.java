/*
 * Gives typed access to the top dialog layout for the remote control grid. Its ConstraintLayout
 * root holds a checkbox, a close image, a description text, a how-to-use button and an image. The
 * inflate overloads inflate the layout detached, optionally add it to a parent, and pass the root
 * to bind. bind resolves the five children in a fixed order and builds the binding only when every
 * one is found; otherwise it throws, naming the first one that failed.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

/**
 * リモコンGRID上部ダイアログレイアウト
 */
public final class DialogRemoconGridTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView description;

  @NonNull
  public final Button howToUseButton;

  @NonNull
  public final ImageView image;

  /**
   * Private and called only from bind, once all five child lookups have succeeded.
   */
  private DialogRemoconGridTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkbox, @NonNull ImageView close, @NonNull TextView description,
      @NonNull Button howToUseButton, @NonNull ImageView image) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.close = close;
    this.description = description;
    this.howToUseButton = howToUseButton;
    this.image = image;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRemoconGridTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRemoconGridTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the ConstraintLayout root, not the parent, comes back for
    // bind. Attaching is done separately below.
    View root = inflater.inflate(R.layout.dialog_remocon_grid_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRemoconGridTopBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // The labeled block lets every failed check share one exit. The break leaves id set to the
    // resource whose lookup returned null.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.how_to_use_button;
      Button howToUseButton = ViewBindings.findChildViewById(rootView, id);
      if (howToUseButton == null) {
        break missingId;
      }

      // image is looked up last, so it is reported only when the other four views were all found.
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; otherwise ClassCastException
      // is thrown.
      return new DialogRemoconGridTopBinding((ConstraintLayout) rootView, checkbox, close,
          description, howToUseButton, image);
    }
    // Reached only via a break. The numeric ID in id is converted to its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
