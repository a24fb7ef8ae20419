/*
 * Binds an ownership-information list row, giving typed access to its date and name labels and two
 * icons. inflate creates the view and passes it to bind, which finds the four children in order
 * and builds the binding only if all are present.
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

import com.au.gartanix.R;

public final class LayoutDenkaOwnershipInformationsListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like the other child fields, final and assigned once by the private constructor.
   */
  @NonNull
  public final TextView infoDate;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final ImageView infoIndicator;

  @NonNull
  public final TextView infoName;

  private LayoutDenkaOwnershipInformationsListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView infoDate, @NonNull ImageView infoIcon, @NonNull ImageView infoIndicator,
      @NonNull TextView infoName) {
    this.rootView = rootView;
    this.infoDate = infoDate;
    this.infoIcon = infoIcon;
    this.infoIndicator = infoIndicator;
    this.infoName = infoName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDenkaOwnershipInformationsListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the root gets no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDenkaOwnershipInformationsListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the returned view the row root; attachToParent true with a null
    // parent throws in addView.
    View root = inflater.inflate(R.layout.layout_denka_ownership_informations_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDenkaOwnershipInformationsListItemBinding bind(@NonNull View rootView) {
    // Order is info_date, info_icon, info_indicator, info_name; id holds the identifier being
    // tried so the first absent view is named.
    int id;
    missingId: {
      id = R.id.info_date;
      TextView infoDate = ViewBindings.findChildViewById(rootView, id);
      if (infoDate == null) {
        break missingId;
      }

      id = R.id.info_icon;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.info_indicator;
      ImageView infoIndicator = ViewBindings.findChildViewById(rootView, id);
      if (infoIndicator == null) {
        break missingId;
      }

      id = R.id.info_name;
      TextView infoName = ViewBindings.findChildViewById(rootView, id);
      if (infoName == null) {
        break missingId;
      }

      // The root cast runs after all lookups and throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new LayoutDenkaOwnershipInformationsListItemBinding((ConstraintLayout) rootView,
          infoDate, infoIcon, infoIndicator, infoName);
    }
    // Example: if info_indicator is absent, id is R.id.info_indicator and the message ends with
    // id/info_indicator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
