/*
 * Binds the fragment_gps_tracker01_complete_registration layout, whose root is a ConstraintLayout,
 * to three typed fields: completeButton, imageView20 and textView9. Both inflate overloads funnel
 * into bind. bind looks the views up in that order and either returns a fully populated instance
 * or throws naming the first id it could not find.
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

public final class FragmentGpsTracker01CompleteRegistrationBinding implements ViewBinding {
  /**
   * Root view handed back by getRoot; bind casts the view it receives to ConstraintLayout, so the
   * layout must use one as its root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button completeButton;

  @NonNull
  public final ImageView imageView20;

  @NonNull
  public final TextView textView9;

  private FragmentGpsTracker01CompleteRegistrationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button completeButton, @NonNull ImageView imageView20, @NonNull TextView textView9) {
    this.rootView = rootView;
    this.completeButton = completeButton;
    this.imageView20 = imageView20;
    this.textView9 = textView9;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGpsTracker01CompleteRegistrationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience form that passes a null parent and no attachment; the root's layout_* attributes
    // are not applied until it is placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGpsTracker01CompleteRegistrationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, and the parent only supplies LayoutParams. When attachToParent
    // is true the view is added just below, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_gps_tracker01_complete_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGpsTracker01CompleteRegistrationBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break leaves the failing view's id behind. If
    // textView9 is missing, completeButton and imageView20 were found, id equals R.id.textView9,
    // and the message ends in id/textView9.
    missingId: {
      id = R.id.complete_button;
      Button completeButton = ViewBindings.findChildViewById(rootView, id);
      if (completeButton == null) {
        break missingId;
      }

      id = R.id.imageView20;
      ImageView imageView20 = ViewBindings.findChildViewById(rootView, id);
      if (imageView20 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      // Reached only after all three lookups returned non-null, so the constructor never receives
      // a null view.
      return new FragmentGpsTracker01CompleteRegistrationBinding((ConstraintLayout) rootView,
          completeButton, imageView20, textView9);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
