/*
 * Binds the timeline date header layout, a LinearLayout root holding one required date label.
 * inflate creates the layout and delegates to bind, which finds the label by ID and builds the
 * holder. The root is exposed both through getRoot() and through the dateLayout field.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class TimelineItemDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateLabel;

  @NonNull
  public final LinearLayout dateLayout;

  private TimelineItemDateBinding(@NonNull LinearLayout rootView, @NonNull TextView dateLabel,
      @NonNull LinearLayout dateLayout) {
    this.rootView = rootView;
    this.dateLabel = dateLabel;
    this.dateLayout = dateLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimelineItemDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimelineItemDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only shapes the layout params. attachToParent true then adds
    // the view through addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.timeline_item_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimelineItemDateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.date_label;
      TextView dateLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateLabel == null) {
        break missingId;
      }

      // findChildViewById searches only beneath rootView, so the root's own view is taken by a
      // cast. dateLayout therefore equals getRoot().
      LinearLayout dateLayout = (LinearLayout) rootView;

      return new TimelineItemDateBinding((LinearLayout) rootView, dateLabel, dateLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
