/*
 * Inflates the fragment_monitoring_sensor_qr_code layout and binds its root and four children to
 * final fields: an ImageView, a Button, a title TextView and a ScrollView. inflate creates the
 * tree and forwards it to bind, which resolves each id within the given root. The private
 * constructor runs only when every lookup succeeds.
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

public final class FragmentMonitoringSensorQrCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * Its id is next_btn, not the next_button used by the other bindings here, so the layout must
   * use exactly that name.
   */
  @NonNull
  public final Button nextBtn;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final ScrollView viewArea;

  private FragmentMonitoringSensorQrCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull Button nextBtn, @NonNull TextView textViewTitle,
      @NonNull ScrollView viewArea) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.nextBtn = nextBtn;
    this.textViewTitle = textViewTitle;
    this.viewArea = viewArea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMonitoringSensorQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Unparented inflate: the root gets no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMonitoringSensorQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here; the root is added to parent by addView only when attachToParent
    // is true, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_monitoring_sensor_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMonitoringSensorQrCodeBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      // ids are looked up in declared order; the first null leaves the block with id set to that
      // view's id.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.next_btn;
      Button nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.view_area;
      ScrollView viewArea = ViewBindings.findChildViewById(rootView, id);
      if (viewArea == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a ConstraintLayout.
      return new FragmentMonitoringSensorQrCodeBinding((ConstraintLayout) rootView, imageView,
          nextBtn, textViewTitle, viewArea);
    }
    // For example, a root without next_btn but with imageView gives a message naming next_btn,
    // since imageView passed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
