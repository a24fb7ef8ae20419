/*
 * Finds each named child of a scene detail dialog layout by resource id and holds them as final
 * fields, with no data binding or observers. inflate builds the view tree from the layout and
 * hands it to bind, which looks up 17 children in order and builds the object only when every one
 * exists. If any lookup fails, bind throws an exception naming the first missing view's resource.
 * getRoot returns the root ConstraintLayout that all lookups searched under.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class FragmentSceneDetailDialogBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView actionDescription;

  @NonNull
  public final TextView actionTitle;

  @NonNull
  public final ImageView actionUnderLine;

  /**
   * The views below are public and final so callers use them directly; every one is checked for
   * presence in bind, so none is null after construction.
   */
  @NonNull
  public final ConstraintLayout buttons;

  @NonNull
  public final ConstraintLayout conditionAndStatus;

  @NonNull
  public final TextView conditionDescription;

  @NonNull
  public final ConstraintLayout conditionGroup;

  @NonNull
  public final TextView conditionTitle;

  @NonNull
  public final ImageView conditionUnderLine;

  @NonNull
  public final ConstraintLayout detailContent;

  @NonNull
  public final ImageView sceneBtnLine;

  @NonNull
  public final ImageButton sceneEditBtn;

  @NonNull
  public final ImageView sceneIcon;

  @NonNull
  public final ImageButton sceneRunBtn;

  @NonNull
  public final CheckBox sceneStatusSwitch;

  @NonNull
  public final TextView sceneTitle;

  @NonNull
  public final ConstraintLayout titleAndIcon;

  /**
   * Private, so instances come only from bind, which has already checked that all 17 views exist.
   */
  private FragmentSceneDetailDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actionDescription, @NonNull TextView actionTitle,
      @NonNull ImageView actionUnderLine, @NonNull ConstraintLayout buttons,
      @NonNull ConstraintLayout conditionAndStatus, @NonNull TextView conditionDescription,
      @NonNull ConstraintLayout conditionGroup, @NonNull TextView conditionTitle,
      @NonNull ImageView conditionUnderLine, @NonNull ConstraintLayout detailContent,
      @NonNull ImageView sceneBtnLine, @NonNull ImageButton sceneEditBtn,
      @NonNull ImageView sceneIcon, @NonNull ImageButton sceneRunBtn,
      @NonNull CheckBox sceneStatusSwitch, @NonNull TextView sceneTitle,
      @NonNull ConstraintLayout titleAndIcon) {
    this.rootView = rootView;
    this.actionDescription = actionDescription;
    this.actionTitle = actionTitle;
    this.actionUnderLine = actionUnderLine;
    this.buttons = buttons;
    this.conditionAndStatus = conditionAndStatus;
    this.conditionDescription = conditionDescription;
    this.conditionGroup = conditionGroup;
    this.conditionTitle = conditionTitle;
    this.conditionUnderLine = conditionUnderLine;
    this.detailContent = detailContent;
    this.sceneBtnLine = sceneBtnLine;
    this.sceneEditBtn = sceneEditBtn;
    this.sceneIcon = sceneIcon;
    this.sceneRunBtn = sceneRunBtn;
    this.sceneStatusSwitch = sceneStatusSwitch;
    this.sceneTitle = sceneTitle;
    this.titleAndIcon = titleAndIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSceneDetailDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSceneDetailDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view by hand lets the parent still supply
    // layout params while bind always receives the layout root, not the parent; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_scene_detail_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSceneDetailDialogBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it still names the view that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the rest of the lookups and
    // the constructor call.
    missingId: {
      id = R.id.action_description;
      TextView actionDescription = ViewBindings.findChildViewById(rootView, id);
      if (actionDescription == null) {
        break missingId;
      }

      id = R.id.action_title;
      TextView actionTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionTitle == null) {
        break missingId;
      }

      id = R.id.action_under_line;
      ImageView actionUnderLine = ViewBindings.findChildViewById(rootView, id);
      if (actionUnderLine == null) {
        break missingId;
      }

      id = R.id.buttons;
      ConstraintLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.condition_and_status;
      ConstraintLayout conditionAndStatus = ViewBindings.findChildViewById(rootView, id);
      if (conditionAndStatus == null) {
        break missingId;
      }

      id = R.id.condition_description;
      TextView conditionDescription = ViewBindings.findChildViewById(rootView, id);
      if (conditionDescription == null) {
        break missingId;
      }

      id = R.id.condition_group;
      ConstraintLayout conditionGroup = ViewBindings.findChildViewById(rootView, id);
      if (conditionGroup == null) {
        break missingId;
      }

      id = R.id.condition_title;
      TextView conditionTitle = ViewBindings.findChildViewById(rootView, id);
      if (conditionTitle == null) {
        break missingId;
      }

      id = R.id.condition_under_line;
      ImageView conditionUnderLine = ViewBindings.findChildViewById(rootView, id);
      if (conditionUnderLine == null) {
        break missingId;
      }

      id = R.id.detail_content;
      ConstraintLayout detailContent = ViewBindings.findChildViewById(rootView, id);
      if (detailContent == null) {
        break missingId;
      }

      id = R.id.scene_btn_line;
      ImageView sceneBtnLine = ViewBindings.findChildViewById(rootView, id);
      if (sceneBtnLine == null) {
        break missingId;
      }

      id = R.id.scene_edit_btn;
      ImageButton sceneEditBtn = ViewBindings.findChildViewById(rootView, id);
      if (sceneEditBtn == null) {
        break missingId;
      }

      id = R.id.scene_icon;
      ImageView sceneIcon = ViewBindings.findChildViewById(rootView, id);
      if (sceneIcon == null) {
        break missingId;
      }

      id = R.id.scene_run_btn;
      ImageButton sceneRunBtn = ViewBindings.findChildViewById(rootView, id);
      if (sceneRunBtn == null) {
        break missingId;
      }

      id = R.id.scene_status_switch;
      CheckBox sceneStatusSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sceneStatusSwitch == null) {
        break missingId;
      }

      id = R.id.scene_title;
      TextView sceneTitle = ViewBindings.findChildViewById(rootView, id);
      if (sceneTitle == null) {
        break missingId;
      }

      id = R.id.title_and_icon;
      ConstraintLayout titleAndIcon = ViewBindings.findChildViewById(rootView, id);
      if (titleAndIcon == null) {
        break missingId;
      }

      // The cast requires the layout's root view to be a ConstraintLayout; any other type throws
      // ClassCastException here.
      return new FragmentSceneDetailDialogBinding((ConstraintLayout) rootView, actionDescription,
          actionTitle, actionUnderLine, buttons, conditionAndStatus, conditionDescription,
          conditionGroup, conditionTitle, conditionUnderLine, detailContent, sceneBtnLine,
          sceneEditBtn, sceneIcon, sceneRunBtn, sceneStatusSwitch, sceneTitle, titleAndIcon);
    }
    // getResourceName turns the numeric id into its full resource name so the exception message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
