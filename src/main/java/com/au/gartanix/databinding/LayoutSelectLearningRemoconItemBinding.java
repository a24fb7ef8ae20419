/*
 * Binds the layout_select_learning_remocon_item layout, whose root view is itself a
 * SelectSceneOperationLearningRemoconItem. inflate builds the layout and passes its root to bind,
 * which stores that single view as both rootView and learningRemoconItem without any child lookup.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.au.gartanix.R;

public final class LayoutSelectLearningRemoconItemBinding implements ViewBinding {
  @NonNull
  private final com.au.meldario.presentation.view.SelectSceneOperationLearningRemoconItem rootView;

  @NonNull
  public final com.au.meldario.presentation.view.SelectSceneOperationLearningRemoconItem learningRemoconItem;

  private LayoutSelectLearningRemoconItemBinding(
      @NonNull com.au.meldario.presentation.view.SelectSceneOperationLearningRemoconItem rootView,
      @NonNull com.au.meldario.presentation.view.SelectSceneOperationLearningRemoconItem learningRemoconItem) {
    this.rootView = rootView;
    this.learningRemoconItem = learningRemoconItem;
  }

  @Override
  @NonNull
  public com.au.meldario.presentation.view.SelectSceneOperationLearningRemoconItem getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectLearningRemoconItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectLearningRemoconItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, so the returned root is the layout's own view, and it is
    // added to parent only when asked. That path needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_select_learning_remocon_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectLearningRemoconItemBinding bind(@NonNull View rootView) {
    // Without child lookups, this check is the only rejection of a null view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast to the item type, so a layout root of any other class throws
    // ClassCastException here. Both fields then reference this one object.
    com.au.meldario.presentation.view.SelectSceneOperationLearningRemoconItem learningRemoconItem = 
        (com.au.meldario.presentation.view.SelectSceneOperationLearningRemoconItem) rootView;

    return new LayoutSelectLearningRemoconItemBinding((com.au.meldario.presentation.view.SelectSceneOperationLearningRemoconItem) rootView, learningRemoconItem);
  }
}
