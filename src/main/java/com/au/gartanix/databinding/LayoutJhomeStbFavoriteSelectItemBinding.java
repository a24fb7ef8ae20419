/*
 * Wraps the layout_jhome_stb_favorite_select_item layout and keeps final references to its chan,
 * imageView13 and name child views. The inflate overloads build the tree and pass it to bind,
 * which looks up the three children in order and either returns the binding or throws, naming the
 * first ID not found.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class LayoutJhomeStbFavoriteSelectItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView chan;

  @NonNull
  public final ImageView imageView13;

  @NonNull
  public final TextView name;

  /**
   * Private; only bind calls it, after every argument has been checked for null.
   */
  private LayoutJhomeStbFavoriteSelectItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView chan, @NonNull ImageView imageView13, @NonNull TextView name) {
    this.rootView = rootView;
    this.chan = chan;
    this.imageView13 = imageView13;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutJhomeStbFavoriteSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null; the inflater uses parent only to make
   * layout params for the root, and addView attaches it afterward.
   */
  @NonNull
  public static LayoutJhomeStbFavoriteSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_jhome_stb_favorite_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutJhomeStbFavoriteSelectItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so the first missing view can be reported.
    int id;
    // A failed lookup breaks here with id naming the missing view; if name is absent, chan and
    // imageView13 were found and the message names id/name.
    missingId: {
      id = R.id.chan;
      TextView chan = ViewBindings.findChildViewById(rootView, id);
      if (chan == null) {
        break missingId;
      }

      id = R.id.imageView13;
      ImageView imageView13 = ViewBindings.findChildViewById(rootView, id);
      if (imageView13 == null) {
        break missingId;
      }

      // R.id.name is also looked up by another binding; lookups search only under the given
      // rootView, so the same ID in another layout does not interfere.
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout and throws
      // ClassCastException otherwise.
      return new LayoutJhomeStbFavoriteSelectItemBinding((ConstraintLayout) rootView, chan,
          imageView13, name);
    }
    // Turns the numeric ID into its package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
