/*
 * Binds the fragment_jhome_stb_favorite_select layout's list, search field and tv_not_matched text
 * to fields. Both inflate methods create the root and call bind, which looks them up in the order
 * list, search_text, tv_not_matched and throws naming the first missing one. Only a root holding
 * all three yields a binding, so each field of an instance refers to a view from that root's tree.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class FragmentJhomeStbFavoriteSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView list;

  /**
   * Typed as EditText, so a plain TextView placed under search_text would fail in bind with a
   * ClassCastException even though the ID exists.
   */
  @NonNull
  public final EditText searchText;

  @NonNull
  public final TextView tvNotMatched;

  private FragmentJhomeStbFavoriteSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView list, @NonNull EditText searchText,
      @NonNull TextView tvNotMatched) {
    this.rootView = rootView;
    this.list = list;
    this.searchText = searchText;
    this.tvNotMatched = tvNotMatched;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJhomeStbFavoriteSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJhomeStbFavoriteSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root instead of the parent, so bind looks for the three
    // IDs under the right view; attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_jhome_stb_favorite_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJhomeStbFavoriteSelectBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    // If search_text and tv_not_matched are both absent, the error names search_text, since it
    // comes second in the order and its break skips the third lookup.
    missingId: {
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.search_text;
      EditText searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      id = R.id.tv_not_matched;
      TextView tvNotMatched = ViewBindings.findChildViewById(rootView, id);
      if (tvNotMatched == null) {
        break missingId;
      }

      // All three children exist here; the root must still be a ConstraintLayout, or this cast
      // throws a ClassCastException.
      return new FragmentJhomeStbFavoriteSelectBinding((ConstraintLayout) rootView, list, searchText,
          tvNotMatched);
    }
    // getResourceName turns the failing id into its package:type/entry name, which becomes the end
    // of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
