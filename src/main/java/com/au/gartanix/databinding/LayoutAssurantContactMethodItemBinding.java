/*
 * Wraps the contact-method item layout so callers reach its title, description, long description,
 * icon and separator as typed fields instead of repeated lookups. Either inflate overload creates
 * the view tree and hands it to bind. bind resolves each child, fails fast when one is absent, and
 * builds the only instance through the private constructor. The root ConstraintLayout is both
 * getRoot's result and itemContainer, so those two references are the same object.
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

public final class LayoutAssurantContactMethodItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ConstraintLayout itemContainer;

  @NonNull
  public final TextView longDescription;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView title;

  private LayoutAssurantContactMethodItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull ImageView icon,
      @NonNull ConstraintLayout itemContainer, @NonNull TextView longDescription,
      @NonNull View separator, @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.icon = icon;
    this.itemContainer = itemContainer;
    this.longDescription = longDescription;
    this.separator = separator;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAssurantContactMethodItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to derive layout parameters from, and
    // nothing gets attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAssurantContactMethodItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still lets it supply layout parameters, while the
    // returned view stays the item root rather than the parent. attachToParent true with a null
    // parent throws from addView.
    View root = inflater.inflate(R.layout.layout_assurant_contact_method_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAssurantContactMethodItemBinding bind(@NonNull View rootView) {
    // id always holds the identifier last tried, so after a break it names the first view not
    // found. Lookups run in the order description, icon, long_description, separator, title.
    int id;
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // itemContainer is the root itself, not a child lookup, so this cast throws
      // ClassCastException for a non-ConstraintLayout root before the remaining lookups even run.
      ConstraintLayout itemContainer = (ConstraintLayout) rootView;

      id = R.id.long_description;
      TextView longDescription = ViewBindings.findChildViewById(rootView, id);
      if (longDescription == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new LayoutAssurantContactMethodItemBinding((ConstraintLayout) rootView, description,
          icon, itemContainer, longDescription, separator, title);
    }
    // Example: if icon is absent, id is R.id.icon at the break, and the message ends with a
    // resource name of the form package:id/icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
