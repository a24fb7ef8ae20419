/*
 * Binds the fragment_version_remocon_list layout to three text views, a RecyclerView and a
 * ProgressBar, each held in a final non-null field. Both inflate overloads inflate the layout and
 * pass its root to bind. bind checks the five child IDs in alphabetical order and throws at the
 * first one that is absent. Otherwise it casts the root to ConstraintLayout and builds the
 * instance through the private constructor.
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

public final class FragmentVersionRemoconListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView header;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ProgressBar progress;

  /**
   * Private; bind is its only caller, so no argument can be null.
   */
  private FragmentVersionRemoconListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull TextView emptyText, @NonNull TextView header,
      @NonNull RecyclerView list, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.description = description;
    this.emptyText = emptyText;
    this.header = header;
    this.list = list;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVersionRemoconListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVersionRemoconListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root for bind; the optional parent
    // only shapes layout parameters, and attachToParent true requires it to be non-null.
    View root = inflater.inflate(R.layout.fragment_version_remocon_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVersionRemoconListBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The order decides the error: if description and progress are both absent, description, the
      // first lookup, is reported and progress is never checked.
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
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

      // The root is cast only once all five children are found, so a root of the wrong type throws
      // ClassCastException rather than a missing-view error.
      return new FragmentVersionRemoconListBinding((ConstraintLayout) rootView, description,
          emptyText, header, list, progress);
    }
    // id still holds the ID whose lookup failed, resolved to its package:type/entry name so the
    // message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
