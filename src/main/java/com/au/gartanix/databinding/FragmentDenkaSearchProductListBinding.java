/*
 * Maps the views of fragment_denka_search_product_list to typed fields under a ConstraintLayout
 * root. The fields are a ListView, an IncrementalSearchEmptyView, a progress bar, a ScrollView
 * called notFoundView, a not-found header, two not-found descriptions, and text views named send,
 * sendProductType, showProducts and warning. Both inflate paths finish in bind, which resolves
 * eleven IDs in a fixed order and throws on the first one it cannot find. Because all fields are
 * final and non-null on any built instance, code using them needs no null checks. A layout variant
 * that lacks any of these views cannot be bound.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.meldario.presentation.view.denka.IncrementalSearchEmptyView;
import com.au.gartanix.R;

public final class FragmentDenkaSearchProductListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IncrementalSearchEmptyView emptyView;

  @NonNull
  public final ListView list;

  @NonNull
  public final TextView notFoundDescription;

  @NonNull
  public final TextView notFoundDescription2;

  @NonNull
  public final TextView notFoundHeader;

  @NonNull
  public final ScrollView notFoundView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView send;

  @NonNull
  public final TextView sendProductType;

  @NonNull
  public final TextView showProducts;

  @NonNull
  public final TextView warning;

  /**
   * Takes the root plus eleven views in the same order bind finds them, and stores them without
   * checking.
   */
  private FragmentDenkaSearchProductListBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncrementalSearchEmptyView emptyView, @NonNull ListView list,
      @NonNull TextView notFoundDescription, @NonNull TextView notFoundDescription2,
      @NonNull TextView notFoundHeader, @NonNull ScrollView notFoundView,
      @NonNull ProgressBar progress, @NonNull TextView send, @NonNull TextView sendProductType,
      @NonNull TextView showProducts, @NonNull TextView warning) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.list = list;
    this.notFoundDescription = notFoundDescription;
    this.notFoundDescription2 = notFoundDescription2;
    this.notFoundHeader = notFoundHeader;
    this.notFoundView = notFoundView;
    this.progress = progress;
    this.send = send;
    this.sendProductType = sendProductType;
    this.showProducts = showProducts;
    this.warning = warning;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDenkaSearchProductListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the caller must add the returned
    // root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDenkaSearchProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is given to the inflater only for layout parameters; attachment waits
    // for the check below, so the inflated root, not the parent, is what gets bound.
    View root = inflater.inflate(R.layout.fragment_denka_search_product_list, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDenkaSearchProductListBinding bind(@NonNull View rootView) {
    int id;
    // On the first null lookup control leaves this block with id naming that view; without a list
    // view, for instance, the error names id/list even if later views are also missing.
    missingId: {
      id = R.id.emptyView;
      // A view with this ID that is not an IncrementalSearchEmptyView fails this assignment with
      // ClassCastException rather than producing the missing-view error.
      IncrementalSearchEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.notFoundDescription;
      TextView notFoundDescription = ViewBindings.findChildViewById(rootView, id);
      if (notFoundDescription == null) {
        break missingId;
      }

      id = R.id.notFoundDescription2;
      TextView notFoundDescription2 = ViewBindings.findChildViewById(rootView, id);
      if (notFoundDescription2 == null) {
        break missingId;
      }

      id = R.id.notFoundHeader;
      TextView notFoundHeader = ViewBindings.findChildViewById(rootView, id);
      if (notFoundHeader == null) {
        break missingId;
      }

      id = R.id.notFoundView;
      ScrollView notFoundView = ViewBindings.findChildViewById(rootView, id);
      if (notFoundView == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.send;
      TextView send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.sendProductType;
      TextView sendProductType = ViewBindings.findChildViewById(rootView, id);
      if (sendProductType == null) {
        break missingId;
      }

      id = R.id.showProducts;
      TextView showProducts = ViewBindings.findChildViewById(rootView, id);
      if (showProducts == null) {
        break missingId;
      }

      id = R.id.warning;
      TextView warning = ViewBindings.findChildViewById(rootView, id);
      if (warning == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the root's cast to ConstraintLayout happens
      // here, not earlier.
      return new FragmentDenkaSearchProductListBinding((ConstraintLayout) rootView, emptyView, list,
          notFoundDescription, notFoundDescription2, notFoundHeader, notFoundView, progress, send,
          sendProductType, showProducts, warning);
    }
    // Converts the stored ID to its resource name, so the exception text identifies the layout
    // entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
