/*
 * Holds typed references to the root ConstraintLayout and five views of the
 * fragment_smart_lock_02_history layout: a RecyclerView, two TextViews, a Button and a nested
 * ConstraintLayout. Both inflate overloads feed bind, which fills the fields by id and throws if
 * any view is absent.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class FragmentSmartLock02HistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyMessage;

  /**
   * Only the RecyclerView itself is bound; no adapter or layout manager is set on it by this
   * class.
   */
  @NonNull
  public final RecyclerView historyList;

  @NonNull
  public final Button hubPurchase;

  @NonNull
  public final ConstraintLayout noHubLayout;

  @NonNull
  public final TextView noHubText;

  /**
   * Called only from bind, with views that bind has already checked for null.
   */
  private FragmentSmartLock02HistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emptyMessage, @NonNull RecyclerView historyList,
      @NonNull Button hubPurchase, @NonNull ConstraintLayout noHubLayout,
      @NonNull TextView noHubText) {
    this.rootView = rootView;
    this.emptyMessage = emptyMessage;
    this.historyList = historyList;
    this.hubPurchase = hubPurchase;
    this.noHubLayout = noHubLayout;
    this.noHubText = noHubText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmartLock02HistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): detached root, no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmartLock02HistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attaching happens only via the explicit addView below
    // so that bind receives the layout root; attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_smart_lock_02_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmartLock02HistoryBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      // Checked in alphabetical order of id name, so empty_message is tested first and no_hub_text
      // last.
      id = R.id.empty_message;
      TextView emptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyMessage == null) {
        break missingId;
      }

      id = R.id.history_list;
      RecyclerView historyList = ViewBindings.findChildViewById(rootView, id);
      if (historyList == null) {
        break missingId;
      }

      id = R.id.hub_purchase;
      Button hubPurchase = ViewBindings.findChildViewById(rootView, id);
      if (hubPurchase == null) {
        break missingId;
      }

      id = R.id.no_hub_layout;
      ConstraintLayout noHubLayout = ViewBindings.findChildViewById(rootView, id);
      if (noHubLayout == null) {
        break missingId;
      }

      id = R.id.no_hub_text;
      TextView noHubText = ViewBindings.findChildViewById(rootView, id);
      if (noHubText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; otherwise ClassCastException
      // is thrown even though every child was found.
      return new FragmentSmartLock02HistoryBinding((ConstraintLayout) rootView, emptyMessage,
          historyList, hubPurchase, noHubLayout, noHubText);
    }
    // The message becomes "Missing required view with ID: " plus the resource name, for example
    // com.au.gartanix:id/no_hub_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
