/*
 * Holds typed references to the views of the register-wifi help layout, whose root is a
 * ConstraintLayout that contains a separate ScrollView child. The inflate overloads build the view
 * tree and pass it to bind. bind resolves twenty required children by id in a fixed order and
 * hands them to the private constructor; a missing id stops the lookups and raises a
 * NullPointerException naming it. The five numbered groups (content title, help content and red
 * icon, 1 through 5) are held as separate fields rather than an array, so code that walks them
 * must address each one by name.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class FragmentRegisterWifiHelpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contentTitle1;

  @NonNull
  public final TextView contentTitle2;

  @NonNull
  public final TextView contentTitle3;

  @NonNull
  public final TextView contentTitle4;

  @NonNull
  public final TextView contentTitle5;

  @NonNull
  public final TextView describeTitle;

  /**
   * Each help_content container is looked up on its own, apart from the titles and icons. The
   * binding therefore does not record which title or icon sits inside which container.
   */
  @NonNull
  public final ConstraintLayout helpContent1;

  @NonNull
  public final ConstraintLayout helpContent2;

  @NonNull
  public final ConstraintLayout helpContent3;

  @NonNull
  public final ConstraintLayout helpContent4;

  @NonNull
  public final ConstraintLayout helpContent5;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  @NonNull
  public final ImageView redIcon1;

  @NonNull
  public final ImageView redIcon2;

  @NonNull
  public final ImageView redIcon3;

  @NonNull
  public final ImageView redIcon4;

  @NonNull
  public final ImageView redIcon5;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Private: instances come only from bind, after every lookup has returned a non-null view.
   */
  private FragmentRegisterWifiHelpBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contentTitle1, @NonNull TextView contentTitle2,
      @NonNull TextView contentTitle3, @NonNull TextView contentTitle4,
      @NonNull TextView contentTitle5, @NonNull TextView describeTitle,
      @NonNull ConstraintLayout helpContent1, @NonNull ConstraintLayout helpContent2,
      @NonNull ConstraintLayout helpContent3, @NonNull ConstraintLayout helpContent4,
      @NonNull ConstraintLayout helpContent5, @NonNull ImageView icon, @NonNull TextView label,
      @NonNull ImageView redIcon1, @NonNull ImageView redIcon2, @NonNull ImageView redIcon3,
      @NonNull ImageView redIcon4, @NonNull ImageView redIcon5, @NonNull Button retryButton,
      @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.contentTitle1 = contentTitle1;
    this.contentTitle2 = contentTitle2;
    this.contentTitle3 = contentTitle3;
    this.contentTitle4 = contentTitle4;
    this.contentTitle5 = contentTitle5;
    this.describeTitle = describeTitle;
    this.helpContent1 = helpContent1;
    this.helpContent2 = helpContent2;
    this.helpContent3 = helpContent3;
    this.helpContent4 = helpContent4;
    this.helpContent5 = helpContent5;
    this.icon = icon;
    this.label = label;
    this.redIcon1 = redIcon1;
    this.redIcon2 = redIcon2;
    this.redIcon3 = redIcon3;
    this.redIcon4 = redIcon4;
    this.redIcon5 = redIcon5;
    this.retryButton = retryButton;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout root, narrowing ViewBinding.getRoot so callers get the concrete
    // type without a cast.
    return rootView;
  }

  @NonNull
  public static FragmentRegisterWifiHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is the same as the three-argument overload with no parent and no attachment, so
    // the root has no layout parameters from a container until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterWifiHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false here so that inflate returns the layout root itself, which
    // bind requires. The parent, when given, only shapes the layout parameters the inflater
    // creates.
    View root = inflater.inflate(R.layout.fragment_register_wifi_help, parent, false);
    // Attaching is done by hand after inflation. A true flag with a null parent fails in addView
    // with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterWifiHelpBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    // The id variable is set before each lookup, so a break leaves it holding the failing id.
    // Lookups run in the listed order and stop at the first miss. If content_title_1 through
    // content_title_3 exist but content_title_4 does not, the remaining sixteen lookups never run
    // and the message reports content_title_4.
    missingId: {
      id = R.id.content_title_1;
      TextView contentTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (contentTitle1 == null) {
        break missingId;
      }

      id = R.id.content_title_2;
      TextView contentTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (contentTitle2 == null) {
        break missingId;
      }

      id = R.id.content_title_3;
      TextView contentTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (contentTitle3 == null) {
        break missingId;
      }

      id = R.id.content_title_4;
      TextView contentTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (contentTitle4 == null) {
        break missingId;
      }

      id = R.id.content_title_5;
      TextView contentTitle5 = ViewBindings.findChildViewById(rootView, id);
      if (contentTitle5 == null) {
        break missingId;
      }

      id = R.id.describe_title;
      TextView describeTitle = ViewBindings.findChildViewById(rootView, id);
      if (describeTitle == null) {
        break missingId;
      }

      id = R.id.help_content_1;
      ConstraintLayout helpContent1 = ViewBindings.findChildViewById(rootView, id);
      if (helpContent1 == null) {
        break missingId;
      }

      id = R.id.help_content_2;
      ConstraintLayout helpContent2 = ViewBindings.findChildViewById(rootView, id);
      if (helpContent2 == null) {
        break missingId;
      }

      id = R.id.help_content_3;
      ConstraintLayout helpContent3 = ViewBindings.findChildViewById(rootView, id);
      if (helpContent3 == null) {
        break missingId;
      }

      id = R.id.help_content_4;
      ConstraintLayout helpContent4 = ViewBindings.findChildViewById(rootView, id);
      if (helpContent4 == null) {
        break missingId;
      }

      id = R.id.help_content_5;
      ConstraintLayout helpContent5 = ViewBindings.findChildViewById(rootView, id);
      if (helpContent5 == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.red_icon_1;
      ImageView redIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (redIcon1 == null) {
        break missingId;
      }

      id = R.id.red_icon_2;
      ImageView redIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (redIcon2 == null) {
        break missingId;
      }

      id = R.id.red_icon_3;
      ImageView redIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (redIcon3 == null) {
        break missingId;
      }

      id = R.id.red_icon_4;
      ImageView redIcon4 = ViewBindings.findChildViewById(rootView, id);
      if (redIcon4 == null) {
        break missingId;
      }

      id = R.id.red_icon_5;
      ImageView redIcon5 = ViewBindings.findChildViewById(rootView, id);
      if (redIcon5 == null) {
        break missingId;
      }

      id = R.id.retry_button;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. Any other root view gets through
      // every lookup and then throws ClassCastException here instead of the missing-view error.
      return new FragmentRegisterWifiHelpBinding((ConstraintLayout) rootView, contentTitle1,
          contentTitle2, contentTitle3, contentTitle4, contentTitle5, describeTitle, helpContent1,
          helpContent2, helpContent3, helpContent4, helpContent5, icon, label, redIcon1, redIcon2,
          redIcon3, redIcon4, redIcon5, retryButton, scrollView);
    }
    // Only reached through break missingId. The resource name makes the exception identify the
    // view by its layout name rather than by a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
