/*
 * Binds the fragment_assurant_send_data_complete layout to typed fields. inflate builds the view
 * tree from that layout resource, optionally adds it to a parent, and passes it to bind. bind
 * looks up eleven child views by id and throws as soon as one is absent. A successful bind gives
 * an immutable holder whose fields are all non-null, so callers can use the buttons, containers,
 * icons and text views without further lookups or null checks.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class FragmentAssurantSendDataCompleteBinding implements ViewBinding {
  /**
   * Root of the inflated tree, typed as ConstraintLayout because bind casts its argument to that
   * class; it is reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button callButton;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final ConstraintLayout completeContainer;

  @NonNull
  public final ConstraintLayout errorContainer;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final TextView errorIconDescription;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView iconDescription;

  @NonNull
  public final TextView note;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final View separator;

  /**
   * Private, so instances come only from bind, and only after every view assigned here has been
   * checked non-null.
   */
  private FragmentAssurantSendDataCompleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button callButton, @NonNull Button cancelButton,
      @NonNull ConstraintLayout completeContainer, @NonNull ConstraintLayout errorContainer,
      @NonNull ImageView errorIcon, @NonNull TextView errorIconDescription,
      @NonNull ImageView icon, @NonNull TextView iconDescription, @NonNull TextView note,
      @NonNull Button retryButton, @NonNull View separator) {
    this.rootView = rootView;
    this.callButton = callButton;
    this.cancelButton = cancelButton;
    this.completeContainer = completeContainer;
    this.errorContainer = errorContainer;
    this.errorIcon = errorIcon;
    this.errorIconDescription = errorIconDescription;
    this.icon = icon;
    this.iconDescription = iconDescription;
    this.note = note;
    this.retryButton = retryButton;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the layout_ attributes on the XML root are not
   * turned into LayoutParams.
   */
  @NonNull
  public static FragmentAssurantSendDataCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so LayoutParams can be built from the root's layout_
   * attributes. Attaching is done afterwards by addView, so attachToParent true needs a non-null
   * parent, or addView is called on null.
   */
  @NonNull
  public static FragmentAssurantSendDataCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_assurant_send_data_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a ConstraintLayout, or the cast at the return throws
   * ClassCastException even when every child is found.
   */
  @NonNull
  public static FragmentAssurantSendDataCompleteBinding bind(@NonNull View rootView) {
    // Leaves the block with id holding the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this fixed order, so the error names the earliest missing view. If both
      // cancel_button and note are absent, the block is left at cancel_button and note is never
      // searched.
      id = R.id.call_button;
      // findChildViewById is generic, so a view with this id but of another class fails with
      // ClassCastException at this assignment instead of being reported as missing.
      Button callButton = ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.complete_container;
      ConstraintLayout completeContainer = ViewBindings.findChildViewById(rootView, id);
      if (completeContainer == null) {
        break missingId;
      }

      id = R.id.error_container;
      ConstraintLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.error_icon;
      ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.error_icon_description;
      TextView errorIconDescription = ViewBindings.findChildViewById(rootView, id);
      if (errorIconDescription == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon_description;
      TextView iconDescription = ViewBindings.findChildViewById(rootView, id);
      if (iconDescription == null) {
        break missingId;
      }

      id = R.id.note;
      TextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.retry_button;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // Reached only after all eleven lookups returned non-null.
      return new FragmentAssurantSendDataCompleteBinding((ConstraintLayout) rootView, callButton,
          cancelButton, completeContainer, errorContainer, errorIcon, errorIconDescription, icon,
          iconDescription, note, retryButton, separator);
    }
    // Converts the numeric id into its resource name, in package:type/entry form ending for
    // example in id/retry_button, so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
