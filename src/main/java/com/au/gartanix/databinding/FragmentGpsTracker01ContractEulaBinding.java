/*
 * Binds the fragment_gps_tracker01_contract_eula layout, a ConstraintLayout root holding two
 * ConstraintLayout items, each paired in the field names with a TextView title. inflate hands the
 * new tree to bind. bind looks up the four ids in the order gps_tracker_contract_item,
 * gps_tracker_contract_title, gps_tracker_tos_item, gps_tracker_tos_title. It returns a binding
 * only when all four exist and otherwise throws naming the first missing one.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class FragmentGpsTracker01ContractEulaBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the incoming view to ConstraintLayout, so the layout's root
   * must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up below the root, so this is a distinct view from rootView despite sharing its type.
   */
  @NonNull
  public final ConstraintLayout gpsTrackerContractItem;

  @NonNull
  public final TextView gpsTrackerContractTitle;

  @NonNull
  public final ConstraintLayout gpsTrackerTosItem;

  @NonNull
  public final TextView gpsTrackerTosTitle;

  private FragmentGpsTracker01ContractEulaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout gpsTrackerContractItem,
      @NonNull TextView gpsTrackerContractTitle,
      @NonNull ConstraintLayout gpsTrackerTosItem, @NonNull TextView gpsTrackerTosTitle) {
    this.rootView = rootView;
    this.gpsTrackerContractItem = gpsTrackerContractItem;
    this.gpsTrackerContractTitle = gpsTrackerContractTitle;
    this.gpsTrackerTosItem = gpsTrackerTosItem;
    this.gpsTrackerTosTitle = gpsTrackerTosTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGpsTracker01ContractEulaBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the root's layout_* attributes take effect only
    // once the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGpsTracker01ContractEulaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach; a supplied parent only provides LayoutParams, and
    // attaching is done by hand just below.
    View root = inflater.inflate(R.layout.fragment_gps_tracker01_contract_eula, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, in which case parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGpsTracker01ContractEulaBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so breaking out leaves it on the failing view. If only
    // gps_tracker_tos_item is absent, the two contract views are found first, id is
    // R.id.gps_tracker_tos_item, and the exception reports that id rather than the title lookup
    // that would follow.
    missingId: {
      id = R.id.gps_tracker_contract_item;
      ConstraintLayout gpsTrackerContractItem = ViewBindings.findChildViewById(rootView, id);
      if (gpsTrackerContractItem == null) {
        break missingId;
      }

      id = R.id.gps_tracker_contract_title;
      TextView gpsTrackerContractTitle = ViewBindings.findChildViewById(rootView, id);
      if (gpsTrackerContractTitle == null) {
        break missingId;
      }

      id = R.id.gps_tracker_tos_item;
      ConstraintLayout gpsTrackerTosItem = ViewBindings.findChildViewById(rootView, id);
      if (gpsTrackerTosItem == null) {
        break missingId;
      }

      id = R.id.gps_tracker_tos_title;
      TextView gpsTrackerTosTitle = ViewBindings.findChildViewById(rootView, id);
      if (gpsTrackerTosTitle == null) {
        break missingId;
      }

      // The two ConstraintLayout arguments and the two TextView arguments share types and are
      // passed by position, so swapping either pair still compiles but binds the wrong views.
      return new FragmentGpsTracker01ContractEulaBinding((ConstraintLayout) rootView,
          gpsTrackerContractItem, gpsTrackerContractTitle, gpsTrackerTosItem, gpsTrackerTosTitle);
    }
    // getResourceName gives the package:type/entry form of the id, which is appended to the fixed
    // prefix for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
