/*
 * Binds the IC card detail layout, R.layout.fragment_iccard_detail, whose root view also serves as
 * the basePanel field. inflate builds the tree and hands the root to bind. bind casts the root
 * first, then looks up sixteen descendants by id in a fixed order and calls the private
 * constructor only after every lookup succeeds. The first lookup that comes back null ends the
 * search, and bind throws a NullPointerException with that id's resource name, so an instance
 * always has every field set.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class FragmentIccardDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id; bind passes the root for both this and rootView, so getRoot() and
   * basePanel refer to one ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout basePanel;

  @NonNull
  public final TextView btnDeleteIC;

  @NonNull
  public final ConstraintLayout cardInfoContainer;

  @NonNull
  public final ConstraintLayout constraintLayout24;

  @NonNull
  public final ConstraintLayout constraintLayout25;

  @NonNull
  public final ConstraintLayout deleteIC;

  @NonNull
  public final EditText edtNameValue;

  @NonNull
  public final Guideline guideline16;

  @NonNull
  public final Guideline guideline17;

  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final ImageView imageView13;

  @NonNull
  public final ImageView imageView17;

  @NonNull
  public final ImageView imageView18;

  @NonNull
  public final ProgressBar progressSaveIC;

  @NonNull
  public final Switch swICAuth;

  @NonNull
  public final TextView tvICAuth;

  @NonNull
  public final TextView tvICNameTitle;

  /**
   * Only stores references; the non-null guarantees come from bind, the sole caller.
   */
  private FragmentIccardDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout basePanel, @NonNull TextView btnDeleteIC,
      @NonNull ConstraintLayout cardInfoContainer, @NonNull ConstraintLayout constraintLayout24,
      @NonNull ConstraintLayout constraintLayout25, @NonNull ConstraintLayout deleteIC,
      @NonNull EditText edtNameValue, @NonNull Guideline guideline16, @NonNull Guideline guideline17,
      @NonNull ImageView imageView12, @NonNull ImageView imageView13, @NonNull ImageView imageView17,
      @NonNull ImageView imageView18, @NonNull ProgressBar progressSaveIC, @NonNull Switch swICAuth,
      @NonNull TextView tvICAuth, @NonNull TextView tvICNameTitle) {
    this.rootView = rootView;
    this.basePanel = basePanel;
    this.btnDeleteIC = btnDeleteIC;
    this.cardInfoContainer = cardInfoContainer;
    this.constraintLayout24 = constraintLayout24;
    this.constraintLayout25 = constraintLayout25;
    this.deleteIC = deleteIC;
    this.edtNameValue = edtNameValue;
    this.guideline16 = guideline16;
    this.guideline17 = guideline17;
    this.imageView12 = imageView12;
    this.imageView13 = imageView13;
    this.imageView17 = imageView17;
    this.imageView18 = imageView18;
    this.progressSaveIC = progressSaveIC;
    this.swICAuth = swICAuth;
    this.tvICAuth = tvICAuth;
    this.tvICNameTitle = tvICNameTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching, so the returned root is detached and the layout
   * parameters from the layout file are not applied to any container.
   */
  @NonNull
  public static FragmentIccardDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIccardDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root itself; the attach step below then adds it by hand,
    // which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_iccard_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast before any lookup, so a root of another type throws ClassCastException before
   * a single id is checked; the other bindings leave this cast for their final return.
   */
  @NonNull
  public static FragmentIccardDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    ConstraintLayout basePanel = (ConstraintLayout) rootView;
    // id is assigned before every lookup so that, after a break out of the labeled block, it still
    // holds the id that was not found.
    int id;
    missingId: {
      // findChildViewById searches below rootView, so the root's own id never satisfies these
      // lookups; basePanel is taken from the cast above instead.
      id = R.id.btnDeleteIC;
      TextView btnDeleteIC = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteIC == null) {
        break missingId;
      }

      id = R.id.cardInfoContainer;
      ConstraintLayout cardInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardInfoContainer == null) {
        break missingId;
      }

      id = R.id.constraintLayout24;
      ConstraintLayout constraintLayout24 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout24 == null) {
        break missingId;
      }

      id = R.id.constraintLayout25;
      ConstraintLayout constraintLayout25 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout25 == null) {
        break missingId;
      }

      id = R.id.deleteIC;
      ConstraintLayout deleteIC = ViewBindings.findChildViewById(rootView, id);
      if (deleteIC == null) {
        break missingId;
      }

      id = R.id.edtNameValue;
      EditText edtNameValue = ViewBindings.findChildViewById(rootView, id);
      if (edtNameValue == null) {
        break missingId;
      }

      // Guidelines are looked up and checked like every other view, so removing either guideline
      // from the layout makes bind throw even though a Guideline only serves to position other
      // views.
      id = R.id.guideline16;
      Guideline guideline16 = ViewBindings.findChildViewById(rootView, id);
      if (guideline16 == null) {
        break missingId;
      }

      id = R.id.guideline17;
      Guideline guideline17 = ViewBindings.findChildViewById(rootView, id);
      if (guideline17 == null) {
        break missingId;
      }

      id = R.id.imageView12;
      ImageView imageView12 = ViewBindings.findChildViewById(rootView, id);
      if (imageView12 == null) {
        break missingId;
      }

      id = R.id.imageView13;
      ImageView imageView13 = ViewBindings.findChildViewById(rootView, id);
      if (imageView13 == null) {
        break missingId;
      }

      id = R.id.imageView17;
      ImageView imageView17 = ViewBindings.findChildViewById(rootView, id);
      if (imageView17 == null) {
        break missingId;
      }

      id = R.id.imageView18;
      ImageView imageView18 = ViewBindings.findChildViewById(rootView, id);
      if (imageView18 == null) {
        break missingId;
      }

      id = R.id.progressSaveIC;
      ProgressBar progressSaveIC = ViewBindings.findChildViewById(rootView, id);
      if (progressSaveIC == null) {
        break missingId;
      }

      id = R.id.swICAuth;
      Switch swICAuth = ViewBindings.findChildViewById(rootView, id);
      if (swICAuth == null) {
        break missingId;
      }

      id = R.id.tvICAuth;
      TextView tvICAuth = ViewBindings.findChildViewById(rootView, id);
      if (tvICAuth == null) {
        break missingId;
      }

      id = R.id.tvICNameTitle;
      TextView tvICNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvICNameTitle == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups returned non-null.
      return new FragmentIccardDetailBinding(basePanel, basePanel,
          btnDeleteIC, cardInfoContainer, constraintLayout24, constraintLayout25, deleteIC,
          edtNameValue, guideline16, guideline17, imageView12, imageView13, imageView17, imageView18,
          progressSaveIC, swICAuth, tvICAuth, tvICNameTitle);
    }
    // Example: if swICAuth is absent, the thirteen lookups before it succeed, id holds
    // R.id.swICAuth, and the message is the prefix followed by that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
