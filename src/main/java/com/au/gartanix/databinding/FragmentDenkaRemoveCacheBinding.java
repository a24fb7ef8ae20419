/*
 * Gives typed access to the six ID-bearing views of fragment_denka_remove_cache, under a
 * RelativeLayout root: three description texts, an icon, a remove button and a scroll view. The
 * inflate overloads create the tree and delegate to bind, which requires every ID and fails with
 * the name of the first absent one.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class FragmentDenkaRemoveCacheBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView description2;

  @NonNull
  public final TextView description3;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final Button remove;

  @NonNull
  public final ScrollView scrollview;

  /**
   * Private, so only bind calls it, and only after confirming each view exists; every public field
   * is therefore set to a non-null view.
   */
  private FragmentDenkaRemoveCacheBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView description, @NonNull TextView description2, @NonNull TextView description3,
      @NonNull ImageView icon, @NonNull Button remove, @NonNull ScrollView scrollview) {
    this.rootView = rootView;
    this.description = description;
    this.description2 = description2;
    this.description3 = description3;
    this.icon = icon;
    this.remove = remove;
    this.scrollview = scrollview;
  }

  /**
   * The root here is a RelativeLayout, so getRoot returns that type and bind casts the incoming
   * view to it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDenkaRemoveCacheBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDenkaRemoveCacheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; the parent only shapes layout parameters,
    // and addView below attaches when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_denka_remove_cache, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDenkaRemoveCacheBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go description, description2, description3, icon, remove, scrollview; the first null
    // breaks out with id still holding that view's ID.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.description2;
      TextView description2 = ViewBindings.findChildViewById(rootView, id);
      if (description2 == null) {
        break missingId;
      }

      id = R.id.description3;
      TextView description3 = ViewBindings.findChildViewById(rootView, id);
      if (description3 == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.remove;
      Button remove = ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      // A root of any class other than RelativeLayout fails this cast with ClassCastException.
      return new FragmentDenkaRemoveCacheBinding((RelativeLayout) rootView, description,
          description2, description3, icon, remove, scrollview);
    }
    // Resolves the saved ID to its resource name for the message; for example, the name ends in
    // id/remove when the button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
