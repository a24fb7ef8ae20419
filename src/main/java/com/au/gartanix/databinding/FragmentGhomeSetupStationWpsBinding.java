/*
 * Binds the five views of the fragment_ghome_setup_station_wps layout under a ScrollView root:
 * doneBtn, the explain and explainDetail texts, the header and the image. inflate creates the tree
 * and passes it to bind, and bind may also be called directly on a tree inflated elsewhere. bind
 * checks the ids in the order done_btn, explain, explain_detail, header, image. It stops at the
 * first absent one, so every field of a returned binding is non-null.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class FragmentGhomeSetupStationWpsBinding implements ViewBinding {
  /**
   * Root view returned by getRoot; bind casts the incoming view to ScrollView, so a root of any
   * other type throws ClassCastException there.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The only Button in this binding and the first id bind looks up, so a layout without it is
   * reported as missing done_btn even if other views are also absent.
   */
  @NonNull
  public final Button doneBtn;

  @NonNull
  public final TextView explain;

  @NonNull
  public final TextView explainDetail;

  @NonNull
  public final TextView header;

  @NonNull
  public final ImageView image;

  private FragmentGhomeSetupStationWpsBinding(@NonNull ScrollView rootView,
      @NonNull Button doneBtn, @NonNull TextView explain, @NonNull TextView explainDetail,
      @NonNull TextView header, @NonNull ImageView image) {
    this.rootView = rootView;
    this.doneBtn = doneBtn;
    this.explain = explain;
    this.explainDetail = explainDetail;
    this.header = header;
    this.image = image;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGhomeSetupStationWpsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root receives no LayoutParams from a container until the caller
    // adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGhomeSetupStationWpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; when attachToParent is true the next step adds
    // the view to parent itself, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_ghome_setup_station_wps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGhomeSetupStationWpsBinding bind(@NonNull View rootView) {
    int id;
    // On each failed lookup the break leaves id set to that view's id. For example, with
    // explain_detail absent, done_btn and explain are found, id becomes R.id.explain_detail, and
    // the exception names that id.
    missingId: {
      id = R.id.done_btn;
      Button doneBtn = ViewBindings.findChildViewById(rootView, id);
      if (doneBtn == null) {
        break missingId;
      }

      id = R.id.explain;
      TextView explain = ViewBindings.findChildViewById(rootView, id);
      if (explain == null) {
        break missingId;
      }

      id = R.id.explain_detail;
      TextView explainDetail = ViewBindings.findChildViewById(rootView, id);
      if (explainDetail == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Arguments are positional; explain, explainDetail and header are all TextView, so swapping
      // them still compiles but binds the wrong views.
      return new FragmentGhomeSetupStationWpsBinding((ScrollView) rootView, doneBtn, explain,
          explainDetail, header, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
