/*
 * Binds the fragment_trouble_support_detail layout to 23 typed, non-null view fields, so callers
 * reach its children without findViewById calls or casts. Both inflate overloads inflate the
 * layout and pass its root to bind. bind looks up each child ID in a fixed order and throws at the
 * first one that is absent. Otherwise it casts the root to ConstraintLayout and hands every view
 * to the private constructor. An instance holds nothing but these final references, and bind or
 * inflate is the only way to get one.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class FragmentTroubleSupportDetailBinding implements ViewBinding {
  /**
   * Same object that was passed to bind, cast to ConstraintLayout; kept private and exposed only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Must be a ConstraintLayout in the layout; a view of another class under another_case makes the
   * lookup in bind throw ClassCastException.
   */
  @NonNull
  public final ConstraintLayout anotherCase;

  @NonNull
  public final LinearLayout anotherCaseContent;

  @NonNull
  public final TextView anotherCaseDescription;

  @NonNull
  public final ImageView anotherCaseIcon;

  @NonNull
  public final TextView anotherCaseTitle;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout detailContent;

  @NonNull
  public final LinearLayout exampleContent;

  @NonNull
  public final LinearLayout introduceServiceContent;

  @NonNull
  public final TextView introduceServiceList;

  @NonNull
  public final TextView receptionTime;

  @NonNull
  public final LinearLayout receptionTimeContent;

  /**
   * Typed as plain View, so any view class under the separator ID binds, but only View methods are
   * available without a cast.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final TextView serviceDescriptionTitle;

  @NonNull
  public final Space spacer;

  /**
   * Non-null like every field here; the layout must declare a Button under support_request_button
   * or bind fails.
   */
  @NonNull
  public final Button supportRequestButton;

  @NonNull
  public final ImageView topImage;

  @NonNull
  public final TextView warranty;

  @NonNull
  public final LinearLayout warrantyApplianceContent;

  @NonNull
  public final LinearLayout warrantyDeviceContent;

  @NonNull
  public final TextView warrantyDeviceList;

  @NonNull
  public final TextView warrantyServiceList;

  /**
   * Private so that every instance comes from bind, which guarantees all 24 arguments are
   * non-null; the parameter order must match the constructor call at the end of bind.
   */
  private FragmentTroubleSupportDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout anotherCase, @NonNull LinearLayout anotherCaseContent,
      @NonNull TextView anotherCaseDescription, @NonNull ImageView anotherCaseIcon,
      @NonNull TextView anotherCaseTitle, @NonNull ImageView arrowIcon,
      @NonNull TextView description, @NonNull LinearLayout detailContent,
      @NonNull LinearLayout exampleContent, @NonNull LinearLayout introduceServiceContent,
      @NonNull TextView introduceServiceList, @NonNull TextView receptionTime,
      @NonNull LinearLayout receptionTimeContent, @NonNull View separator,
      @NonNull TextView serviceDescriptionTitle, @NonNull Space spacer,
      @NonNull Button supportRequestButton, @NonNull ImageView topImage, @NonNull TextView warranty,
      @NonNull LinearLayout warrantyApplianceContent, @NonNull LinearLayout warrantyDeviceContent,
      @NonNull TextView warrantyDeviceList, @NonNull TextView warrantyServiceList) {
    this.rootView = rootView;
    this.anotherCase = anotherCase;
    this.anotherCaseContent = anotherCaseContent;
    this.anotherCaseDescription = anotherCaseDescription;
    this.anotherCaseIcon = anotherCaseIcon;
    this.anotherCaseTitle = anotherCaseTitle;
    this.arrowIcon = arrowIcon;
    this.description = description;
    this.detailContent = detailContent;
    this.exampleContent = exampleContent;
    this.introduceServiceContent = introduceServiceContent;
    this.introduceServiceList = introduceServiceList;
    this.receptionTime = receptionTime;
    this.receptionTimeContent = receptionTimeContent;
    this.separator = separator;
    this.serviceDescriptionTitle = serviceDescriptionTitle;
    this.spacer = spacer;
    this.supportRequestButton = supportRequestButton;
    this.topImage = topImage;
    this.warranty = warranty;
    this.warrantyApplianceContent = warrantyApplianceContent;
    this.warrantyDeviceContent = warrantyDeviceContent;
    this.warrantyDeviceList = warrantyDeviceList;
    this.warrantyServiceList = warrantyServiceList;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout so callers can use its API on the root
   * without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build the layout root's layout parameters
   * for, and the caller attaches the returned root itself.
   */
  @NonNull
  public static FragmentTroubleSupportDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A parent, when given, only lets the inflater build layout parameters suited to it; passing
   * attachToParent true requires a non-null parent, since addView is then called on it.
   */
  @NonNull
  public static FragmentTroubleSupportDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false so the inflater returns the layout's own root rather than the parent, which is
    // the view bind needs; attaching happens separately below.
    View root = inflater.inflate(R.layout.fragment_trouble_support_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the root of an inflated fragment_trouble_support_detail layout; any other view fails
   * either a child lookup or the ConstraintLayout cast in the return statement.
   */
  @NonNull
  public static FragmentTroubleSupportDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Each failed check breaks out of this labeled block, skipping the return and landing on the
    // error code after it; id still holds the ID of the lookup that failed, which is why it is set
    // before every call.
    missingId: {
      id = R.id.another_case;
      ConstraintLayout anotherCase = ViewBindings.findChildViewById(rootView, id);
      if (anotherCase == null) {
        break missingId;
      }

      id = R.id.another_case_content;
      LinearLayout anotherCaseContent = ViewBindings.findChildViewById(rootView, id);
      if (anotherCaseContent == null) {
        break missingId;
      }

      id = R.id.another_case_description;
      TextView anotherCaseDescription = ViewBindings.findChildViewById(rootView, id);
      if (anotherCaseDescription == null) {
        break missingId;
      }

      id = R.id.another_case_icon;
      ImageView anotherCaseIcon = ViewBindings.findChildViewById(rootView, id);
      if (anotherCaseIcon == null) {
        break missingId;
      }

      id = R.id.another_case_title;
      TextView anotherCaseTitle = ViewBindings.findChildViewById(rootView, id);
      if (anotherCaseTitle == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of ID name, and that order decides which view the error
      // names: if arrow_icon and top_image are both absent, arrow_icon, the sixth lookup, is
      // reported and top_image, the eighteenth, is never reached.
      id = R.id.arrow_icon;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.detail_content;
      LinearLayout detailContent = ViewBindings.findChildViewById(rootView, id);
      if (detailContent == null) {
        break missingId;
      }

      id = R.id.example_content;
      LinearLayout exampleContent = ViewBindings.findChildViewById(rootView, id);
      if (exampleContent == null) {
        break missingId;
      }

      id = R.id.introduce_service_content;
      LinearLayout introduceServiceContent = ViewBindings.findChildViewById(rootView, id);
      if (introduceServiceContent == null) {
        break missingId;
      }

      id = R.id.introduce_service_list;
      TextView introduceServiceList = ViewBindings.findChildViewById(rootView, id);
      if (introduceServiceList == null) {
        break missingId;
      }

      id = R.id.reception_time;
      TextView receptionTime = ViewBindings.findChildViewById(rootView, id);
      if (receptionTime == null) {
        break missingId;
      }

      id = R.id.reception_time_content;
      LinearLayout receptionTimeContent = ViewBindings.findChildViewById(rootView, id);
      if (receptionTimeContent == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.service_description_title;
      TextView serviceDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceDescriptionTitle == null) {
        break missingId;
      }

      id = R.id.spacer;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.support_request_button;
      Button supportRequestButton = ViewBindings.findChildViewById(rootView, id);
      if (supportRequestButton == null) {
        break missingId;
      }

      id = R.id.top_image;
      ImageView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.warranty;
      TextView warranty = ViewBindings.findChildViewById(rootView, id);
      if (warranty == null) {
        break missingId;
      }

      id = R.id.warranty_appliance_content;
      LinearLayout warrantyApplianceContent = ViewBindings.findChildViewById(rootView, id);
      if (warrantyApplianceContent == null) {
        break missingId;
      }

      id = R.id.warranty_device_content;
      LinearLayout warrantyDeviceContent = ViewBindings.findChildViewById(rootView, id);
      if (warrantyDeviceContent == null) {
        break missingId;
      }

      id = R.id.warranty_device_list;
      TextView warrantyDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (warrantyDeviceList == null) {
        break missingId;
      }

      id = R.id.warranty_service_list;
      TextView warrantyServiceList = ViewBindings.findChildViewById(rootView, id);
      if (warrantyServiceList == null) {
        break missingId;
      }

      // The root is cast only after all 23 children are found, so a root that is not a
      // ConstraintLayout throws ClassCastException rather than a missing-view error.
      return new FragmentTroubleSupportDetailBinding((ConstraintLayout) rootView, anotherCase,
          anotherCaseContent, anotherCaseDescription, anotherCaseIcon, anotherCaseTitle, arrowIcon,
          description, detailContent, exampleContent, introduceServiceContent, introduceServiceList,
          receptionTime, receptionTimeContent, separator, serviceDescriptionTitle, spacer,
          supportRequestButton, topImage, warranty, warrantyApplianceContent, warrantyDeviceContent,
          warrantyDeviceList, warrantyServiceList);
    }
    // Converts the numeric ID into its package:type/entry form, so a missing warranty view gives a
    // message ending in id/warranty.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no partly bound instance ever reaches a caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
