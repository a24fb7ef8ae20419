/*
 * Binds the fragment_jhome_select_tv layout's header text, list, notRegister button and progress
 * bar to fields. Both inflate methods hand the new root to bind, which looks up the four views in
 * the order header, list, notRegister, progress and throws naming the first missing one; the
 * private constructor runs only after all four are found.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class FragmentJhomeSelectTvBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView header;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final Button notRegister;

  @NonNull
  public final ProgressBar progress;

  private FragmentJhomeSelectTvBinding(@NonNull ConstraintLayout rootView, @NonNull TextView header,
      @NonNull RecyclerView list, @NonNull Button notRegister, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.header = header;
    this.list = list;
    this.notRegister = notRegister;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJhomeSelectTvBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes of the root element are not applied, so the caller
    // sets layout params when adding the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJhomeSelectTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the inflated root, so bind searches and casts the
    // right tree; attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_jhome_select_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJhomeSelectTvBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    // If both list and progress are missing, the error names list, since list is looked up first
    // and the break skips every later lookup.
    missingId: {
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

      id = R.id.notRegister;
      Button notRegister = ViewBindings.findChildViewById(rootView, id);
      if (notRegister == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws a ClassCastException even though
      // all four children were found.
      return new FragmentJhomeSelectTvBinding((ConstraintLayout) rootView, header, list,
          notRegister, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
