/*
 * Binds the timeline voice-event item layout to typed view references. Both inflate overloads end
 * in bind, which can also take a root inflated elsewhere. bind looks up eight required children in
 * a fixed order, casts the root to RelativeLayout, and returns an immutable holder. The first
 * child not found aborts binding with a NullPointerException naming its resource id.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class TimelineVoiceEventItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed only as View, so any view class under the border id satisfies the lookup.
   */
  @NonNull
  public final View border;

  /**
   * A child found by lookup, distinct from the root; the root is voiceItem.
   */
  @NonNull
  public final RelativeLayout parentView;

  @NonNull
  public final CardView voiceEventLayout;

  @NonNull
  public final TextView voiceEventTimestamp;

  /**
   * Same object as the root and as getRoot's result, assigned by cast in bind.
   */
  @NonNull
  public final RelativeLayout voiceItem;

  @NonNull
  public final LinearLayout voiceLeftInfo;

  @NonNull
  public final TextView voiceMsg;

  @NonNull
  public final TextView voiceName;

  @NonNull
  public final TextView voiceTitle;

  /**
   * Private so every instance comes from bind with all views already checked non-null.
   */
  private TimelineVoiceEventItemBinding(@NonNull RelativeLayout rootView, @NonNull View border,
      @NonNull RelativeLayout parentView, @NonNull CardView voiceEventLayout,
      @NonNull TextView voiceEventTimestamp, @NonNull RelativeLayout voiceItem,
      @NonNull LinearLayout voiceLeftInfo, @NonNull TextView voiceMsg, @NonNull TextView voiceName,
      @NonNull TextView voiceTitle) {
    this.rootView = rootView;
    this.border = border;
    this.parentView = parentView;
    this.voiceEventLayout = voiceEventLayout;
    this.voiceEventTimestamp = voiceEventTimestamp;
    this.voiceItem = voiceItem;
    this.voiceLeftInfo = voiceLeftInfo;
    this.voiceMsg = voiceMsg;
    this.voiceName = voiceName;
    this.voiceTitle = voiceTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimelineVoiceEventItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach false so the parent only supplies layout params, then attaches
   * separately. If attachToParent is true with a null parent, addView throws a
   * NullPointerException.
   */
  @NonNull
  public static TimelineVoiceEventItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.timeline_voice_event_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimelineVoiceEventItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      id = R.id.border;
      View border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = R.id.parentView;
      RelativeLayout parentView = ViewBindings.findChildViewById(rootView, id);
      if (parentView == null) {
        break missingId;
      }

      id = R.id.voice_event_layout;
      CardView voiceEventLayout = ViewBindings.findChildViewById(rootView, id);
      if (voiceEventLayout == null) {
        break missingId;
      }

      id = R.id.voice_event_timestamp;
      TextView voiceEventTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (voiceEventTimestamp == null) {
        break missingId;
      }

      // The root cannot be found by findChildViewById, which searches only its children, so it is
      // cast instead. A root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout voiceItem = (RelativeLayout) rootView;

      id = R.id.voice_left_info;
      LinearLayout voiceLeftInfo = ViewBindings.findChildViewById(rootView, id);
      if (voiceLeftInfo == null) {
        break missingId;
      }

      id = R.id.voice_msg;
      TextView voiceMsg = ViewBindings.findChildViewById(rootView, id);
      if (voiceMsg == null) {
        break missingId;
      }

      id = R.id.voice_name;
      TextView voiceName = ViewBindings.findChildViewById(rootView, id);
      if (voiceName == null) {
        break missingId;
      }

      id = R.id.voice_title;
      TextView voiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (voiceTitle == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the root fills both rootView and voiceItem.
      return new TimelineVoiceEventItemBinding((RelativeLayout) rootView, border, parentView,
          voiceEventLayout, voiceEventTimestamp, voiceItem, voiceLeftInfo, voiceMsg, voiceName,
          voiceTitle);
    }
    // id holds the first failed lookup, and later ids are never checked. For example, a layout
    // without voice_title produces a message ending in package:id/voice_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
