/*
 * Holds typed references to the layout_jhome_ir02_stb_favorite_channel_item view tree:
 * channelName, favoriteChannel, imageView11 and number beneath a root ConstraintLayout. Both
 * inflate overloads create the views and hand the root to bind. bind locates each child by ID,
 * throws on the first absent one, and otherwise calls the private constructor. Every public field
 * is therefore non-null in any instance.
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

public final class LayoutJhomeIr02StbFavoriteChannelItemBinding implements ViewBinding {
  /**
   * Returned by getRoot without change. It is the view given to bind, after the cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView channelName;

  @NonNull
  public final ConstraintLayout favoriteChannel;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final TextView number;

  private LayoutJhomeIr02StbFavoriteChannelItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView channelName, @NonNull ConstraintLayout favoriteChannel,
      @NonNull ImageView imageView11, @NonNull TextView number) {
    this.rootView = rootView;
    this.channelName = channelName;
    this.favoriteChannel = favoriteChannel;
    this.imageView11 = imageView11;
    this.number = number;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutJhomeIr02StbFavoriteChannelItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false here, so the parent only contributes layout params. When
   * attachToParent is true, the root is added by addView, which requires a non-null parent.
   */
  @NonNull
  public static LayoutJhomeIr02StbFavoriteChannelItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_jhome_ir02_stb_favorite_channel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutJhomeIr02StbFavoriteChannelItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves the ID of the first child not found. For
    // example, if only number is missing, the three earlier lookups succeed, id holds R.id.number,
    // and the message names number.
    missingId: {
      id = R.id.channel_name;
      TextView channelName = ViewBindings.findChildViewById(rootView, id);
      if (channelName == null) {
        break missingId;
      }

      id = R.id.favorite_channel;
      ConstraintLayout favoriteChannel = ViewBindings.findChildViewById(rootView, id);
      if (favoriteChannel == null) {
        break missingId;
      }

      id = R.id.imageView11;
      ImageView imageView11 = ViewBindings.findChildViewById(rootView, id);
      if (imageView11 == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      // Runs only when all four children were found. A root of another type fails this cast with
      // ClassCastException.
      return new LayoutJhomeIr02StbFavoriteChannelItemBinding((ConstraintLayout) rootView,
          channelName, favoriteChannel, imageView11, number);
    }
    // getResourceName converts the failing int ID to package:id/name text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
