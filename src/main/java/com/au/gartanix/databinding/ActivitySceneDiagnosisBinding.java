/*
 * Binds the scene-diagnosis screen's views without data binding. inflate loads
 * activity_scene_diagnosis and passes the root to bind, which requires the list and the toolbar
 * child. The toolbar is wrapped in its own LayoutActionbarBinding, and a missing child ends bind
 * with a NullPointerException naming that id.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

/**
 * View binding for activity_scene_diagnosis: the root LinearLayout with the diagnosis list and the
 * included toolbar (LayoutActionbarBinding).
 */
public final class ActivitySceneDiagnosisBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LayoutActionbarBinding toolbar;

  private ActivitySceneDiagnosisBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView list,
      @NonNull LayoutActionbarBinding toolbar) {
    this.rootView = rootView;
    this.list = list;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySceneDiagnosisBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySceneDiagnosisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added below only if attachToParent is true; parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.activity_scene_diagnosis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySceneDiagnosisBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the first missing view;
    // the list is checked before the toolbar.
    int id;
    missingId: {
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar field holds the nested binding built from the found view, not the view itself.
      LayoutActionbarBinding binding_toolbar = LayoutActionbarBinding.bind(toolbar);

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ActivitySceneDiagnosisBinding((LinearLayout) rootView, list, binding_toolbar);
    }
    // getResourceName gives a package:type/name string for the message, such as one ending in
    // id/list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
