/*
 * Gives typed access to a banner layout: an inner banner container, an icon, a label area and
 * title and body text views, all under a ConstraintLayout root. inflate builds the tree from the
 * layout resource and passes it to bind. bind resolves the five children in a fixed order and
 * builds the holder only when all exist. Otherwise it throws an exception that names the first id
 * it could not find.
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

public final class LayoutTimelineCorpBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Resolved by a child lookup, so this is a nested container and not the object returned by
   * getRoot().
   */
  @NonNull
  public final ConstraintLayout banner;

  @NonNull
  public final ImageView bannerIcon;

  @NonNull
  public final ConstraintLayout bannerLabelArea;

  @NonNull
  public final TextView bannerText;

  @NonNull
  public final TextView bannerTitle;

  private LayoutTimelineCorpBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout banner, @NonNull ImageView bannerIcon,
      @NonNull ConstraintLayout bannerLabelArea, @NonNull TextView bannerText,
      @NonNull TextView bannerTitle) {
    this.rootView = rootView;
    this.banner = banner;
    this.bannerIcon = bannerIcon;
    this.bannerLabelArea = bannerLabelArea;
    this.bannerText = bannerText;
    this.bannerTitle = bannerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTimelineCorpBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTimelineCorpBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params here; attaching is done separately below.
    View root = inflater.inflate(R.layout.layout_timeline_corp_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTimelineCorpBannerBinding bind(@NonNull View rootView) {
    int id;
    // The order is banner, bannerIcon, banner_label_area, bannerText, bannerTitle; if only
    // bannerText is absent, the first three are found, id is left at bannerText, and bannerTitle
    // is never searched.
    missingId: {
      id = R.id.banner;
      ConstraintLayout banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.bannerIcon;
      ImageView bannerIcon = ViewBindings.findChildViewById(rootView, id);
      if (bannerIcon == null) {
        break missingId;
      }

      id = R.id.banner_label_area;
      ConstraintLayout bannerLabelArea = ViewBindings.findChildViewById(rootView, id);
      if (bannerLabelArea == null) {
        break missingId;
      }

      id = R.id.bannerText;
      TextView bannerText = ViewBindings.findChildViewById(rootView, id);
      if (bannerText == null) {
        break missingId;
      }

      id = R.id.bannerTitle;
      TextView bannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (bannerTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new LayoutTimelineCorpBannerBinding((ConstraintLayout) rootView, banner, bannerIcon,
          bannerLabelArea, bannerText, bannerTitle);
    }
    // Yields a name such as "com.au.gartanix:id/bannerIcon" for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps every field of a returned holder set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
