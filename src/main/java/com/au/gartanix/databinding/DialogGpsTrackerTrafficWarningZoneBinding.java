/*
 * Binds the traffic warning zone dialog layout, exposing a close image, an explanation image, five
 * explanation texts and a message text as typed fields. inflate creates the view tree and always
 * delegates to bind. bind walks eight ids in sequence and stops at the first one that has no
 * matching view. On success the binding only holds references; setting text or images is up to
 * whoever owns it. All eight views are required, so removing one of these ids from the layout, or
 * giving one a view class that doesn't match its field type, fails in bind at runtime, not at
 * compile time.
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

/**
 * View binding for dialog_gps_tracker_traffic_warning_zone: the root ConstraintLayout with 8 views
 * looked up by id.
 */
public final class DialogGpsTrackerTrafficWarningZoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  /**
   * Typed as ImageView, so the layout's explanation_layout view must be an ImageView or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView explanationLayout;

  @NonNull
  public final TextView explanationText11;

  @NonNull
  public final TextView explanationText12;

  @NonNull
  public final TextView explanationText2;

  @NonNull
  public final TextView explanationText22;

  @NonNull
  public final TextView explanationText3;

  @NonNull
  public final TextView messageText;

  /**
   * Private constructor: instances come only from bind, after every lookup has returned non-null.
   */
  private DialogGpsTrackerTrafficWarningZoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeBtn, @NonNull ImageView explanationLayout,
      @NonNull TextView explanationText11, @NonNull TextView explanationText12,
      @NonNull TextView explanationText2, @NonNull TextView explanationText22,
      @NonNull TextView explanationText3, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.explanationLayout = explanationLayout;
    this.explanationText11 = explanationText11;
    this.explanationText12 = explanationText12;
    this.explanationText2 = explanationText2;
    this.explanationText22 = explanationText22;
    this.explanationText3 = explanationText3;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGpsTrackerTrafficWarningZoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGpsTrackerTrafficWarningZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent, which must be non-null when attachToParent is true, gets the
    // view added below.
    View root = inflater.inflate(R.layout.dialog_gps_tracker_traffic_warning_zone, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so attachToParent true with a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGpsTrackerTrafficWarningZoneBinding bind(@NonNull View rootView) {
    // Views are looked up in field order; id names the first missing one for the message.
    int id;
    missingId: {
      // The id is assigned before each lookup so that, on a break, it still names the view that
      // failed.
      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.explanation_layout;
      ImageView explanationLayout = ViewBindings.findChildViewById(rootView, id);
      if (explanationLayout == null) {
        break missingId;
      }

      id = R.id.explanation_text11;
      TextView explanationText11 = ViewBindings.findChildViewById(rootView, id);
      if (explanationText11 == null) {
        break missingId;
      }

      id = R.id.explanation_text12;
      TextView explanationText12 = ViewBindings.findChildViewById(rootView, id);
      if (explanationText12 == null) {
        break missingId;
      }

      id = R.id.explanation_text2;
      TextView explanationText2 = ViewBindings.findChildViewById(rootView, id);
      if (explanationText2 == null) {
        break missingId;
      }

      id = R.id.explanation_text22;
      TextView explanationText22 = ViewBindings.findChildViewById(rootView, id);
      if (explanationText22 == null) {
        break missingId;
      }

      id = R.id.explanation_text3;
      TextView explanationText3 = ViewBindings.findChildViewById(rootView, id);
      if (explanationText3 == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout root; with any other root type this throws
      // ClassCastException rather than the missing-view error.
      return new DialogGpsTrackerTrafficWarningZoneBinding((ConstraintLayout) rootView, closeBtn,
          explanationLayout, explanationText11, explanationText12, explanationText2,
          explanationText22, explanationText3, messageText);
    }
    // Reached only via break missingId; for example, if the first seven views resolve but
    // message_text does not, id is R.id.message_text and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
