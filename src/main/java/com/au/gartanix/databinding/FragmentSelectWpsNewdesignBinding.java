/*
 * Holds typed references to the ten views that bind requires under the root of
 * fragment_select_wps_newdesign: three buttons, four text views, two nested ConstraintLayouts and
 * an image view, plus the root itself. The static inflate methods create that view tree and route
 * it through bind. bind checks the ten child ids one after another and throws a
 * NullPointerException naming the first one it cannot find, and it calls the private constructor
 * only when all ten are present. The fields are final and public, so callers read them directly
 * after binding and cannot reassign them.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class FragmentSelectWpsNewdesignBinding implements ViewBinding {
  /**
   * The root passed to bind, kept private and exposed through getRoot as a ConstraintLayout so
   * callers can add or attach it without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final ConstraintLayout constraintLayoutLAN;

  @NonNull
  public final ConstraintLayout constraintLayoutSuggestBG;

  @NonNull
  public final ImageView imageViewHr;

  @NonNull
  public final Button lancable;

  @NonNull
  public final Button suggest;

  @NonNull
  public final TextView textViewLANCable;

  @NonNull
  public final TextView textViewSuggest;

  @NonNull
  public final TextView textViewWPS;

  @NonNull
  public final Button wps;

  private FragmentSelectWpsNewdesignBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancel, @NonNull ConstraintLayout constraintLayoutLAN,
      @NonNull ConstraintLayout constraintLayoutSuggestBG, @NonNull ImageView imageViewHr,
      @NonNull Button lancable, @NonNull Button suggest, @NonNull TextView textViewLANCable,
      @NonNull TextView textViewSuggest, @NonNull TextView textViewWPS, @NonNull Button wps) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.constraintLayoutLAN = constraintLayoutLAN;
    this.constraintLayoutSuggestBG = constraintLayoutSuggestBG;
    this.imageViewHr = imageViewHr;
    this.lancable = lancable;
    this.suggest = suggest;
    this.textViewLANCable = textViewLANCable;
    this.textViewSuggest = textViewSuggest;
    this.textViewWPS = textViewWPS;
    this.wps = wps;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectWpsNewdesignBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), so the view tree is built detached and without
    // container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectWpsNewdesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_select_wps_newdesign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectWpsNewdesignBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cancel;
      // The missingId label works as a forward-only jump. Each failed lookup breaks out to the
      // shared error path and skips the constructor call, while id still holds the value that
      // failed.
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.constraintLayoutLAN;
      // Nested ConstraintLayouts are looked up like any other child. Because each child's
      // findViewById searches its own subtree, a match at any depth below the root is found.
      ConstraintLayout constraintLayoutLAN = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutLAN == null) {
        break missingId;
      }

      id = R.id.constraintLayoutSuggestBG;
      ConstraintLayout constraintLayoutSuggestBG = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutSuggestBG == null) {
        break missingId;
      }

      id = R.id.imageViewHr;
      ImageView imageViewHr = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHr == null) {
        break missingId;
      }

      id = R.id.lancable;
      Button lancable = ViewBindings.findChildViewById(rootView, id);
      if (lancable == null) {
        break missingId;
      }

      id = R.id.suggest;
      Button suggest = ViewBindings.findChildViewById(rootView, id);
      if (suggest == null) {
        break missingId;
      }

      id = R.id.textViewLANCable;
      TextView textViewLANCable = ViewBindings.findChildViewById(rootView, id);
      if (textViewLANCable == null) {
        break missingId;
      }

      id = R.id.textViewSuggest;
      TextView textViewSuggest = ViewBindings.findChildViewById(rootView, id);
      if (textViewSuggest == null) {
        break missingId;
      }

      id = R.id.textViewWPS;
      TextView textViewWPS = ViewBindings.findChildViewById(rootView, id);
      if (textViewWPS == null) {
        break missingId;
      }

      id = R.id.wps;
      Button wps = ViewBindings.findChildViewById(rootView, id);
      if (wps == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The arguments must follow the constructor's
      // parameter order, and swapping two of the same type would still compile.
      return new FragmentSelectWpsNewdesignBinding((ConstraintLayout) rootView, cancel,
          constraintLayoutLAN, constraintLayoutSuggestBG, imageViewHr, lancable, suggest,
          textViewLANCable, textViewSuggest, textViewWPS, wps);
    }
    // This path runs only after a break left the block, and it turns the stored id into a readable
    // resource name before throwing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
