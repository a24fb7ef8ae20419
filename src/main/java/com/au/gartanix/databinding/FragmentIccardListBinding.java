/*
 * Binds the IC card list layout, R.layout.fragment_iccard_list: inflate builds the tree and passes
 * its root to bind. bind finds the progress bar, the RecyclerView and the tvICNothing text by id
 * and constructs the binding only when all three exist. The first missing view makes bind throw a
 * NullPointerException naming that id.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class FragmentIccardListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressGetCardsInfo;

  @NonNull
  public final RecyclerView rvCardsList;

  @NonNull
  public final TextView tvICNothing;

  private FragmentIccardListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressGetCardsInfo, @NonNull RecyclerView rvCardsList,
      @NonNull TextView tvICNothing) {
    this.rootView = rootView;
    this.progressGetCardsInfo = progressGetCardsInfo;
    this.rvCardsList = rvCardsList;
    this.tvICNothing = tvICNothing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIccardListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIccardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns this layout's root; a true attachToParent
    // then needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.fragment_iccard_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIccardListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Example: if rvCardsList is absent, progressGetCardsInfo is found, the break leaves id at
    // R.id.rvCardsList, tvICNothing is never looked up, and the exception names the rvCardsList
    // resource.
    missingId: {
      id = R.id.progressGetCardsInfo;
      ProgressBar progressGetCardsInfo = ViewBindings.findChildViewById(rootView, id);
      if (progressGetCardsInfo == null) {
        break missingId;
      }

      id = R.id.rvCardsList;
      RecyclerView rvCardsList = ViewBindings.findChildViewById(rootView, id);
      if (rvCardsList == null) {
        break missingId;
      }

      id = R.id.tvICNothing;
      TextView tvICNothing = ViewBindings.findChildViewById(rootView, id);
      if (tvICNothing == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout happens only after all three lookups, so a root of
      // another type fails here with ClassCastException.
      return new FragmentIccardListBinding((ConstraintLayout) rootView, progressGetCardsInfo,
          rvCardsList, tvICNothing);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
