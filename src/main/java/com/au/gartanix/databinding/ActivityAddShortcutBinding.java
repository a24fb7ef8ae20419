/*
 * Holds typed references to the add-shortcut screen: a toolbar wrapped as LayoutActionbarBinding,
 * a ConstraintLayout container, a RecyclerView list, an empty-state TextView and a ProgressBar.
 * inflate creates the tree from R.layout.activity_add_shortcut, and bind resolves each child in
 * turn, failing on the first one that is missing. The root view must be a ConstraintLayout because
 * bind casts it.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class ActivityAddShortcutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutActionbarBinding actionBar;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ProgressBar progress;

  private ActivityAddShortcutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutActionbarBinding actionBar, @NonNull ConstraintLayout container,
      @NonNull TextView emptyText, @NonNull RecyclerView list, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.container = container;
    this.emptyText = emptyText;
    this.list = list;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddShortcutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddShortcutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that bind sees the new root; when attachToParent is true, parent must
    // be non-null for the manual addView.
    View root = inflater.inflate(R.layout.activity_add_shortcut, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddShortcutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order actionBar, container, empty_text, list, progress, and id is updated
    // before each one. The error path therefore names the first missing view; for example, a
    // layout lacking both list and progress reports list.
    missingId: {
      id = R.id.actionBar;
      View actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }
      // Bound straight after its lookup, so a failure inside the nested bind surfaces before the
      // remaining children are checked.
      LayoutActionbarBinding binding_actionBar = LayoutActionbarBinding.bind(actionBar);

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; the nested action-bar binding is stored in
      // place of the raw view.
      return new ActivityAddShortcutBinding((ConstraintLayout) rootView, binding_actionBar,
          container, emptyText, list, progress);
    }
    // Reached only through break; it resolves the failing id to its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
