/*
 * Binds the fragment_trouble_support_notes layout to a button, a scroll view and three text views,
 * all non-null. Either inflate overload inflates the layout and passes its root to bind. bind
 * looks up the five children in turn and throws at the first one that is absent. Only when all are
 * found is the root cast to ConstraintLayout and an immutable instance built.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class FragmentTroubleSupportNotesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button agreeButton;

  @NonNull
  public final ScrollView contentView;

  @NonNull
  public final TextView textContent1;

  @NonNull
  public final TextView textContent2;

  @NonNull
  public final TextView textContent3;

  /**
   * Private, so instances come only from bind with every view already checked non-null.
   */
  private FragmentTroubleSupportNotesBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button agreeButton, @NonNull ScrollView contentView,
      @NonNull TextView textContent1, @NonNull TextView textContent2,
      @NonNull TextView textContent3) {
    this.rootView = rootView;
    this.agreeButton = agreeButton;
    this.contentView = contentView;
    this.textContent1 = textContent1;
    this.textContent2 = textContent2;
    this.textContent3 = textContent3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTroubleSupportNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTroubleSupportNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so the inflater returns the layout root, the view bind expects; the parent
    // only supplies layout parameters, and attachToParent true needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.fragment_trouble_support_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTroubleSupportNotesBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // IDs are checked alphabetically: with agree_button and text_content2 both missing,
      // agree_button is named because it is checked first.
      id = R.id.agree_button;
      Button agreeButton = ViewBindings.findChildViewById(rootView, id);
      if (agreeButton == null) {
        break missingId;
      }

      id = R.id.content_view;
      ScrollView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.text_content1;
      TextView textContent1 = ViewBindings.findChildViewById(rootView, id);
      if (textContent1 == null) {
        break missingId;
      }

      id = R.id.text_content2;
      TextView textContent2 = ViewBindings.findChildViewById(rootView, id);
      if (textContent2 == null) {
        break missingId;
      }

      id = R.id.text_content3;
      TextView textContent3 = ViewBindings.findChildViewById(rootView, id);
      if (textContent3 == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens after all five lookups, so a wrong root type surfaces
      // as ClassCastException, not as a missing view.
      return new FragmentTroubleSupportNotesBinding((ConstraintLayout) rootView, agreeButton,
          contentView, textContent1, textContent2, textContent3);
    }
    // Reached only through a break, with id naming the failed lookup, resolved here to its
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
