/*
 * Gives typed access to the views of the layout fragment_gps_tracker01_power_on: one image, one
 * button and three text views, each held in a final field. Callers get an instance only through
 * inflate, which inflates the layout and hands its root to bind, or through bind on a root they
 * already have. bind looks up every child id before it builds the object, so any instance it
 * returns holds all five views.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class FragmentGpsTracker01PowerOnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView20;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final TextView textChargeDescription;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView textView9;

  /**
   * Private, so every instance comes from bind, which passes it only views it has already checked
   * for null.
   */
  private FragmentGpsTracker01PowerOnBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView20, @NonNull Button nextButton,
      @NonNull TextView textChargeDescription, @NonNull TextView textView20,
      @NonNull TextView textView9) {
    this.rootView = rootView;
    this.imageView20 = imageView20;
    this.nextButton = nextButton;
    this.textChargeDescription = textChargeDescription;
    this.textView20 = textView20;
    this.textView9 = textView9;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGpsTracker01PowerOnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGpsTracker01PowerOnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToParent false so the inflater can still use its layout
    // params; attaching is done by hand below, which throws if attachToParent is true and parent
    // is null.
    View root = inflater.inflate(R.layout.fragment_gps_tracker01_power_on, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGpsTracker01PowerOnBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out with id still set to the id that failed, and the code after the
    // block turns that id into the error; if textView20 and textView9 were both missing, the
    // message names textView20, since it is checked first.
    missingId: {
      id = R.id.imageView20;
      ImageView imageView20 = ViewBindings.findChildViewById(rootView, id);
      if (imageView20 == null) {
        break missingId;
      }

      id = R.id.next_button;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.text_charge_description;
      TextView textChargeDescription = ViewBindings.findChildViewById(rootView, id);
      if (textChargeDescription == null) {
        break missingId;
      }

      id = R.id.textView20;
      TextView textView20 = ViewBindings.findChildViewById(rootView, id);
      if (textView20 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      return new FragmentGpsTracker01PowerOnBinding((ConstraintLayout) rootView, imageView20,
          nextButton, textChargeDescription, textView20, textView9);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
