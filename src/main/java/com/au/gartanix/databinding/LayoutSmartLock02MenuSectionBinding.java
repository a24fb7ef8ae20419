/*
 * Binds a menu section layout whose ConstraintLayout root holds a section title and a spacer view.
 * inflate builds the tree from the layout resource and passes it to bind. bind requires both
 * children and throws when either one is absent.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.meldario.presentation.view.denka.VisibilityChangingTextView;
import com.au.gartanix.R;

public final class LayoutSmartLock02MenuSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field type fixes what section_title must be in the layout: the lookup result is assigned
   * to this type, so a view of another class would fail with a ClassCastException.
   */
  @NonNull
  public final VisibilityChangingTextView sectionTitle;

  @NonNull
  public final View spacer;

  private LayoutSmartLock02MenuSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull VisibilityChangingTextView sectionTitle, @NonNull View spacer) {
    this.rootView = rootView;
    this.sectionTitle = sectionTitle;
    this.spacer = spacer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSmartLock02MenuSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSmartLock02MenuSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the addView below rather than by the inflater, and parent is
    // used only there.
    View root = inflater.inflate(R.layout.layout_smart_lock_02_menu_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSmartLock02MenuSectionBinding bind(@NonNull View rootView) {
    int id;
    // section_title is checked before spacer; if both are missing, the message names section_title
    // because the block exits at the first failure.
    missingId: {
      id = R.id.section_title;
      VisibilityChangingTextView sectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      id = R.id.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout.
      return new LayoutSmartLock02MenuSectionBinding((ConstraintLayout) rootView, sectionTitle,
          spacer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
