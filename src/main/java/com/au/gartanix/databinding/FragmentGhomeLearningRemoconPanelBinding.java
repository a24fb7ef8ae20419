/*
 * Wraps the inflated learning remocon panel layout and holds direct references to its text view
 * and button children. An instance comes either from inflate(), which inflates the layout and
 * passes the root to bind(), or from bind() called on a root view that is already inflated. bind()
 * looks up each child by id in a fixed order and throws at the first one that is absent. getRoot()
 * hands back that same root, so a fragment can return it as its view.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

/**
 * View binding for fragment_ghome_learning_remocon_panel: the learning remocon panel: the
 * explanation and the five slot buttons. bind() builds one only when every view is found, so no
 * field is null.
 */
public final class FragmentGhomeLearningRemoconPanelBinding implements ViewBinding {
  /**
   * Returned by getRoot(); typed as ConstraintLayout because bind() casts the view it is given to
   * that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView explain;

  @NonNull
  public final Button name2btn;

  @NonNull
  public final Button name3btn;

  @NonNull
  public final Button name4btn;

  @NonNull
  public final Button name5btn;

  @NonNull
  public final Button on1Btn;

  /**
   * Private, so the only way to get an instance is through bind(), which has already checked every
   * argument for null.
   */
  private FragmentGhomeLearningRemoconPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView explain, @NonNull Button name2btn, @NonNull Button name3btn,
      @NonNull Button name4btn, @NonNull Button name5btn, @NonNull Button on1Btn) {
    this.rootView = rootView;
    this.explain = explain;
    this.name2btn = name2btn;
    this.name3btn = name3btn;
    this.name4btn = name4btn;
    this.name5btn = name5btn;
    this.on1Btn = on1Btn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root gets no container layout
   * params and is not attached.
   */
  @NonNull
  public static FragmentGhomeLearningRemoconPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGhomeLearningRemoconPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent only supplies layout params. It is added by hand below, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ghome_learning_remocon_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind() runs on the root whether it was attached or not; a layout that lacks any child makes
    // it throw here.
    return bind(root);
  }

  @NonNull
  public static FragmentGhomeLearningRemoconPanelBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break reports the first view not found.
    missingId: {
      id = R.id.explain;
      TextView explain = ViewBindings.findChildViewById(rootView, id);
      if (explain == null) {
        break missingId;
      }

      id = R.id.name2btn;
      Button name2btn = ViewBindings.findChildViewById(rootView, id);
      if (name2btn == null) {
        break missingId;
      }

      id = R.id.name3btn;
      Button name3btn = ViewBindings.findChildViewById(rootView, id);
      if (name3btn == null) {
        break missingId;
      }

      id = R.id.name4btn;
      Button name4btn = ViewBindings.findChildViewById(rootView, id);
      if (name4btn == null) {
        break missingId;
      }

      id = R.id.name5btn;
      Button name5btn = ViewBindings.findChildViewById(rootView, id);
      if (name5btn == null) {
        break missingId;
      }

      id = R.id.on1_btn;
      Button on1Btn = ViewBindings.findChildViewById(rootView, id);
      if (on1Btn == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast throws ClassCastException if the root
      // passed to bind() is not a ConstraintLayout.
      return new FragmentGhomeLearningRemoconPanelBinding((ConstraintLayout) rootView, explain,
          name2btn, name3btn, name4btn, name5btn, on1Btn);
    }
    // Reached only through a break, so id holds the lookup that failed; for example, a missing
    // name3btn leaves id at R.id.name3btn and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
