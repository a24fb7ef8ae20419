/*
 * Holds typed references to the root ConstraintLayout and fifteen named children of the
 * fragment_register_smartplug03_connect_error layout. These are a cancel and a retry button, three
 * circle images, three step containers with their descriptions, an error container with its icon
 * and icon description, and a scroll view. Callers get an instance from inflate, which builds the
 * view tree from the layout resource and hands it to bind, or from bind directly on a tree that
 * was inflated elsewhere. bind resolves every child by ID and throws a NullPointerException naming
 * the first ID it cannot find, so a returned object has all fields set.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

/**
 * Instances never change after creation, and the private constructor makes bind the only way to
 * build one.
 */
public final class FragmentRegisterSmartplug03ConnectErrorBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; typed as ConstraintLayout because bind casts the
   * root to that type before storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is set once from the view bind found under the matching R.id, with the ID
   * written in camel case, so cancel_button becomes cancelButton and step1_description becomes
   * step1Description.
   */
  @NonNull
  public final Button cancelButton;

  @NonNull
  public final AppCompatImageView circleStep1;

  @NonNull
  public final AppCompatImageView circleStep2;

  @NonNull
  public final AppCompatImageView circleStep3;

  @NonNull
  public final ConstraintLayout errorContainer;

  @NonNull
  public final AppCompatImageView errorIcon;

  @NonNull
  public final TextView errorIconDescription;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ConstraintLayout step1;

  @NonNull
  public final TextView step1Description;

  @NonNull
  public final ConstraintLayout step2;

  @NonNull
  public final TextView step2Description;

  @NonNull
  public final ConstraintLayout step3;

  @NonNull
  public final TextView step3Description;

  /**
   * Only stores the references; every null check has already happened in bind before this runs.
   */
  private FragmentRegisterSmartplug03ConnectErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button cancelButton, @NonNull AppCompatImageView circleStep1,
      @NonNull AppCompatImageView circleStep2, @NonNull AppCompatImageView circleStep3,
      @NonNull ConstraintLayout errorContainer, @NonNull AppCompatImageView errorIcon,
      @NonNull TextView errorIconDescription, @NonNull Button retryButton,
      @NonNull ScrollView scrollView, @NonNull ConstraintLayout step1,
      @NonNull TextView step1Description, @NonNull ConstraintLayout step2,
      @NonNull TextView step2Description, @NonNull ConstraintLayout step3,
      @NonNull TextView step3Description) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.circleStep1 = circleStep1;
    this.circleStep2 = circleStep2;
    this.circleStep3 = circleStep3;
    this.errorContainer = errorContainer;
    this.errorIcon = errorIcon;
    this.errorIconDescription = errorIconDescription;
    this.retryButton = retryButton;
    this.scrollView = scrollView;
    this.step1 = step1;
    this.step1Description = step1Description;
    this.step2 = step2;
    this.step2Description = step2Description;
    this.step3 = step3;
    this.step3Description = step3Description;
  }

  /**
   * Returns the same root view that bind received, as the ViewBinding interface requires.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout parameters on the layout's root element are not
   * resolved against any container and nothing is attached.
   */
  @NonNull
  public static FragmentRegisterSmartplug03ConnectErrorBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because it is used directly to add the
   * new view.
   */
  @NonNull
  public static FragmentRegisterSmartplug03ConnectErrorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater use parent only to build layout parameters and return the
    // layout's own root; if it attached, it would return the parent instead, and bind would search
    // the wrong tree.
    View root = inflater.inflate(R.layout.fragment_register_smartplug03_connect_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout that contains every required ID, or this throws instead of
   * returning.
   */
  @NonNull
  public static FragmentRegisterSmartplug03ConnectErrorBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block with its ID in id.
    int id;
    missingId: {
      // The checks run in this order, so when several views are missing only the first is
      // reported; for example, a tree lacking both retry_button and step2 reports retry_button.
      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.circle_step1;
      AppCompatImageView circleStep1 = ViewBindings.findChildViewById(rootView, id);
      if (circleStep1 == null) {
        break missingId;
      }

      id = R.id.circle_step2;
      AppCompatImageView circleStep2 = ViewBindings.findChildViewById(rootView, id);
      if (circleStep2 == null) {
        break missingId;
      }

      id = R.id.circle_step3;
      AppCompatImageView circleStep3 = ViewBindings.findChildViewById(rootView, id);
      if (circleStep3 == null) {
        break missingId;
      }

      id = R.id.error_container;
      ConstraintLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.error_icon;
      AppCompatImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.error_icon_description;
      TextView errorIconDescription = ViewBindings.findChildViewById(rootView, id);
      if (errorIconDescription == null) {
        break missingId;
      }

      id = R.id.retry_button;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.step1;
      ConstraintLayout step1 = ViewBindings.findChildViewById(rootView, id);
      if (step1 == null) {
        break missingId;
      }

      id = R.id.step1_description;
      TextView step1Description = ViewBindings.findChildViewById(rootView, id);
      if (step1Description == null) {
        break missingId;
      }

      id = R.id.step2;
      ConstraintLayout step2 = ViewBindings.findChildViewById(rootView, id);
      if (step2 == null) {
        break missingId;
      }

      id = R.id.step2_description;
      TextView step2Description = ViewBindings.findChildViewById(rootView, id);
      if (step2Description == null) {
        break missingId;
      }

      id = R.id.step3;
      ConstraintLayout step3 = ViewBindings.findChildViewById(rootView, id);
      if (step3 == null) {
        break missingId;
      }

      id = R.id.step3_description;
      TextView step3Description = ViewBindings.findChildViewById(rootView, id);
      if (step3Description == null) {
        break missingId;
      }

      // By this point all fifteen lookups have returned views; the cast throws ClassCastException
      // if the root is some other view type.
      return new FragmentRegisterSmartplug03ConnectErrorBinding((ConstraintLayout) rootView,
          cancelButton, circleStep1, circleStep2, circleStep3, errorContainer, errorIcon,
          errorIconDescription, retryButton, scrollView, step1, step1Description, step2,
          step2Description, step3, step3Description);
    }
    // id still holds the ID of the failed lookup, and getResourceName turns it into a full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no caller ever receives a partly bound object with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
