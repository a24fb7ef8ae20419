/*
 * Holds the views of the layout fragment_gps_tracker01_remove: two text views, a button and an
 * image, reachable through final fields once bind succeeds. Both inflate variants end in bind.
 * bind checks the four ids description, header, remove and staion_image in that order and throws
 * on the first one it cannot find.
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

public final class FragmentGpsTracker01RemoveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView header;

  @NonNull
  public final Button remove;

  @NonNull
  public final ImageView staionImage;

  private FragmentGpsTracker01RemoveBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull TextView header, @NonNull Button remove,
      @NonNull ImageView staionImage) {
    this.rootView = rootView;
    this.description = description;
    this.header = header;
    this.remove = remove;
    this.staionImage = staionImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root reference the layout was inflated or bound from.
    return rootView;
  }

  @NonNull
  public static FragmentGpsTracker01RemoveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGpsTracker01RemoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_gps_tracker01_remove, parent, false);
    // If attachToParent is true and parent is null, addView throws, because nothing checks parent
    // first.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGpsTracker01RemoveBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so after a break it holds the id that failed; a layout
    // lacking only remove yields a message naming remove, not staion_image.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.remove;
      Button remove = ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
        break missingId;
      }

      id = R.id.staion_image;
      ImageView staionImage = ViewBindings.findChildViewById(rootView, id);
      if (staionImage == null) {
        break missingId;
      }

      // All four children were found at this point; the root is cast here, and a root of another
      // type throws ClassCastException.
      return new FragmentGpsTracker01RemoveBinding((ConstraintLayout) rootView, description, header,
          remove, staionImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
