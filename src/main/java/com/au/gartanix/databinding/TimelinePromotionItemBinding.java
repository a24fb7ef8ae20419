/*
 * Exposes the views of the timeline_promotion_item layout through final typed fields. The inflate
 * overloads create the tree and pass its root to bind. bind looks up ten children by ID in a fixed
 * order and casts the root to RelativeLayout. It returns a binding only if every lookup succeeds;
 * otherwise it throws a NullPointerException that names the first missing ID. The root is stored
 * twice, as rootView for getRoot and as the sceneTimerItem field.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

/**
 * Built only by bind through the private constructor, so every field is set once and points at a
 * view that was found.
 */
public final class TimelinePromotionItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView promotionIcon;

  @NonNull
  public final ImageView promotionImage;

  @NonNull
  public final LinearLayout promotionLeftInfo;

  @NonNull
  public final Button promotionMoreBtn;

  @NonNull
  public final TextView promotionText;

  @NonNull
  public final TextView promotionTimestamp;

  @NonNull
  public final TextView promotionTitle;

  @NonNull
  public final CardView sceneTimerEventLayout;

  /**
   * Same object as rootView, because bind takes it by casting the root instead of searching for an
   * ID.
   */
  @NonNull
  public final RelativeLayout sceneTimerItem;

  @NonNull
  public final RelativeLayout sceneTimerLayout;

  @NonNull
  public final RelativeLayout sceneTimerParentView;

  /**
   * Only stores what bind found; callers cannot build a binding from arbitrary views.
   */
  private TimelinePromotionItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView promotionIcon, @NonNull ImageView promotionImage,
      @NonNull LinearLayout promotionLeftInfo, @NonNull Button promotionMoreBtn,
      @NonNull TextView promotionText, @NonNull TextView promotionTimestamp,
      @NonNull TextView promotionTitle, @NonNull CardView sceneTimerEventLayout,
      @NonNull RelativeLayout sceneTimerItem, @NonNull RelativeLayout sceneTimerLayout,
      @NonNull RelativeLayout sceneTimerParentView) {
    this.rootView = rootView;
    this.promotionIcon = promotionIcon;
    this.promotionImage = promotionImage;
    this.promotionLeftInfo = promotionLeftInfo;
    this.promotionMoreBtn = promotionMoreBtn;
    this.promotionText = promotionText;
    this.promotionTimestamp = promotionTimestamp;
    this.promotionTitle = promotionTitle;
    this.sceneTimerEventLayout = sceneTimerEventLayout;
    this.sceneTimerItem = sceneTimerItem;
    this.sceneTimerLayout = sceneTimerLayout;
    this.sceneTimerParentView = sceneTimerParentView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimelinePromotionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent overload leaves the root's layout_ attributes without layout parameters and
    // attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimelinePromotionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout's root. A non-null parent
    // only supplies the root's layout parameters here.
    View root = inflater.inflate(R.layout.timeline_promotion_item, parent, false);
    // Attaching happens explicitly; true with a null parent makes addView throw
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // All validation lives in bind, so inflating and binding an existing view give the same
    // guarantees.
    return bind(root);
  }

  @NonNull
  public static TimelinePromotionItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    // The success path returns inside this block, so the code after it runs only after a break,
    // with id holding the failed ID.
    missingId: {
      id = R.id.promotion_icon;
      ImageView promotionIcon = ViewBindings.findChildViewById(rootView, id);
      if (promotionIcon == null) {
        break missingId;
      }

      id = R.id.promotion_image;
      ImageView promotionImage = ViewBindings.findChildViewById(rootView, id);
      if (promotionImage == null) {
        break missingId;
      }

      id = R.id.promotion_left_info;
      LinearLayout promotionLeftInfo = ViewBindings.findChildViewById(rootView, id);
      if (promotionLeftInfo == null) {
        break missingId;
      }

      id = R.id.promotion_more_btn;
      Button promotionMoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (promotionMoreBtn == null) {
        break missingId;
      }

      id = R.id.promotion_text;
      TextView promotionText = ViewBindings.findChildViewById(rootView, id);
      if (promotionText == null) {
        break missingId;
      }

      id = R.id.promotion_timestamp;
      TextView promotionTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (promotionTimestamp == null) {
        break missingId;
      }

      id = R.id.promotion_title;
      TextView promotionTitle = ViewBindings.findChildViewById(rootView, id);
      if (promotionTitle == null) {
        break missingId;
      }

      id = R.id.scene_timer_event_layout;
      CardView sceneTimerEventLayout = ViewBindings.findChildViewById(rootView, id);
      if (sceneTimerEventLayout == null) {
        break missingId;
      }

      // Cast after eight lookups, so a root that is not a RelativeLayout throws ClassCastException
      // only once those eight children are found.
      RelativeLayout sceneTimerItem = (RelativeLayout) rootView;

      id = R.id.scene_timer_layout;
      RelativeLayout sceneTimerLayout = ViewBindings.findChildViewById(rootView, id);
      if (sceneTimerLayout == null) {
        break missingId;
      }

      id = R.id.scene_timer_parent_view;
      RelativeLayout sceneTimerParentView = ViewBindings.findChildViewById(rootView, id);
      if (sceneTimerParentView == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned views. The rootView and sceneTimerItem
      // arguments are the same object.
      return new TimelinePromotionItemBinding((RelativeLayout) rootView, promotionIcon,
          promotionImage, promotionLeftInfo, promotionMoreBtn, promotionText, promotionTimestamp,
          promotionTitle, sceneTimerEventLayout, sceneTimerItem, sceneTimerLayout,
          sceneTimerParentView);
    }
    // Example: if promotion_more_btn is missing, promotion_icon, promotion_image and
    // promotion_left_info are found first. id then holds R.id.promotion_more_btn, and the message
    // ends with its package-qualified name. The six lookups after it are never made.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
