/*
 * Wraps the inflated hub menu layout so callers reach its two text views and its divider through
 * typed fields instead of repeated lookups. Both inflate overloads end in bind, which finds each
 * required child by ID and stops at the first one that is absent. When all three are found, bind
 * builds the holder around its ScrollView root.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class FragmentSmartLock02HubMenuBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView deleteHub;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView softwareUpdate;

  private FragmentSmartLock02HubMenuBinding(@NonNull ScrollView rootView,
      @NonNull TextView deleteHub, @NonNull View divider, @NonNull TextView softwareUpdate) {
    this.rootView = rootView;
    this.deleteHub = deleteHub;
    this.divider = divider;
    this.softwareUpdate = softwareUpdate;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmartLock02HubMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmartLock02HubMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater use the parent's layout parameters
    // while the explicit addView below does the attaching, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_smart_lock_02_hub_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmartLock02HubMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, and id holds the last ID tried, so a break leaves the missing
    // view's ID for the error below; for example, if delete_hub is found but divider is not, the
    // message names divider.
    missingId: {
      id = R.id.delete_hub;
      TextView deleteHub = ViewBindings.findChildViewById(rootView, id);
      if (deleteHub == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.software_update;
      TextView softwareUpdate = ViewBindings.findChildViewById(rootView, id);
      if (softwareUpdate == null) {
        break missingId;
      }

      // The cast requires the layout's root view to be a ScrollView; a view with any other root
      // type fails here with ClassCastException.
      return new FragmentSmartLock02HubMenuBinding((ScrollView) rootView, deleteHub, divider,
          softwareUpdate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
