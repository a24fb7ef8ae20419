/*
 * Binds the fragment_ir02_register_connect_error layout to sixteen typed fields. They cover three
 * step containers with their description texts and step images, an error container with its icon
 * and description, three buttons and a scroll view. inflate creates the view tree and defers to
 * bind. bind looks up all sixteen children in a fixed order and builds the instance only when
 * every one is found, so no public field is ever null. The first missing child ends bind with an
 * exception naming its id.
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

public final class FragmentIr02RegisterConnectErrorBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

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
  public final Button retryManualBtn;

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

  private FragmentIr02RegisterConnectErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button cancelButton, @NonNull AppCompatImageView circleStep1,
      @NonNull AppCompatImageView circleStep2, @NonNull AppCompatImageView circleStep3,
      @NonNull ConstraintLayout errorContainer, @NonNull AppCompatImageView errorIcon,
      @NonNull TextView errorIconDescription, @NonNull Button retryButton,
      @NonNull Button retryManualBtn, @NonNull ScrollView scrollView,
      @NonNull ConstraintLayout step1, @NonNull TextView step1Description,
      @NonNull ConstraintLayout step2, @NonNull TextView step2Description,
      @NonNull ConstraintLayout step3, @NonNull TextView step3Description) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.circleStep1 = circleStep1;
    this.circleStep2 = circleStep2;
    this.circleStep3 = circleStep3;
    this.errorContainer = errorContainer;
    this.errorIcon = errorIcon;
    this.errorIconDescription = errorIconDescription;
    this.retryButton = retryButton;
    this.retryManualBtn = retryManualBtn;
    this.scrollView = scrollView;
    this.step1 = step1;
    this.step1Description = step1Description;
    this.step2 = step2;
    this.step2Description = step2Description;
    this.step3 = step3;
    this.step3Description = step3Description;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIr02RegisterConnectErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent layout params, so the root must be added to a container by
    // the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIr02RegisterConnectErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. When attachToParent is true, addView attaches
    // the root and parent must not be null.
    View root = inflater.inflate(R.layout.fragment_ir02_register_connect_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIr02RegisterConnectErrorBinding bind(@NonNull View rootView) {
    // id is overwritten before each of the sixteen lookups, so at any break it names the view that
    // was just found missing. Checking stops at the first null, so later views are not tested and
    // a layout missing several views reports only the earliest one in this order.
    int id;
    missingId: {
      id = R.id.cancel_button;
      // Lookups search the views below the root, so children nested inside other containers are
      // found too, and each result is cast to the declared type on assignment.
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.circle_step1;
      // A view with this id that is not an AppCompatImageView fails here with ClassCastException,
      // not with the missing-view exception below.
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

      id = R.id.retry_manual_btn;
      Button retryManualBtn = ViewBindings.findChildViewById(rootView, id);
      if (retryManualBtn == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.step1;
      // step1, step2 and step3 are looked up and checked separately, each with its own description
      // text. Removing any one of them from the layout makes bind throw.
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

      // The arguments must follow the constructor's parameter order exactly. Several parameters
      // share a type: three AppCompatImageView circles, three Buttons, four TextViews, and
      // errorContainer plus the three step ConstraintLayouts. A swapped pair would compile and
      // silently bind the wrong view. The root is cast only here, after all lookups pass.
      return new FragmentIr02RegisterConnectErrorBinding((ConstraintLayout) rootView, cancelButton,
          circleStep1, circleStep2, circleStep3, errorContainer, errorIcon, errorIconDescription,
          retryButton, retryManualBtn, scrollView, step1, step1Description, step2,
          step2Description, step3, step3Description);
    }
    // For example, if step2 is missing, the first twelve lookups (cancel_button through
    // step1_description) succeed, id becomes R.id.step2, and the break lands here. The message
    // then ends with step2's resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
