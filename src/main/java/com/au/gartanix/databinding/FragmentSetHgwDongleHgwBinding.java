/*
 * Binds fragment_set_hgw_dongle_hgw to a holder with a description text view, an image, an
 * ArrowBtnRight and a second text view under a ConstraintLayout root. inflate creates the tree,
 * and bind checks the four child ids in order. bind then returns the holder or throws a
 * NullPointerException that names the first missing id.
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

import com.au.meldario.presentation.view.ArrowBtnRight;
import com.au.gartanix.R;

public final class FragmentSetHgwDongleHgwBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ArrowBtnRight nextBtn;

  @NonNull
  public final TextView textView1;

  private FragmentSetHgwDongleHgwBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull ImageView image, @NonNull ArrowBtnRight nextBtn,
      @NonNull TextView textView1) {
    this.rootView = rootView;
    this.description = description;
    this.image = image;
    this.nextBtn = nextBtn;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetHgwDongleHgwBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached view tree, and attaching getRoot wherever it is needed is left to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetHgwDongleHgwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource id fixes which XML this holder reads. The ids checked in bind must all
    // exist in that layout, or every bind through inflate fails.
    View root = inflater.inflate(R.layout.fragment_set_hgw_dongle_hgw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetHgwDongleHgwBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.next_btn;
      // The lookup is typed as ArrowBtnRight. If the view with this id is of another class, the
      // assignment fails with a ClassCastException rather than the missing-view error.
      ArrowBtnRight nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      // The cast requires the root element to be a ConstraintLayout.
      return new FragmentSetHgwDongleHgwBinding((ConstraintLayout) rootView, description, image,
          nextBtn, textView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
