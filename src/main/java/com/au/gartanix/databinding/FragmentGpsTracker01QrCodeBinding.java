/*
 * Binds the root of the layout fragment_gps_tracker01_qr_code to typed fields for its image, its
 * button and its title text. inflate builds the view tree and passes the root to bind. bind
 * resolves the three ids in order and either returns a complete instance or throws, naming the
 * first id it could not find.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class FragmentGpsTracker01QrCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final Button nextBtn;

  @NonNull
  public final TextView textViewTitle;

  private FragmentGpsTracker01QrCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull Button nextBtn, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.nextBtn = nextBtn;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGpsTracker01QrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from a container, so a caller that adds the
    // view itself must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGpsTracker01QrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_gps_tracker01_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGpsTracker01QrCodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.imageView;
      // findChildViewById returns whatever view has this id; if that view is not an ImageView, the
      // assignment throws ClassCastException rather than breaking to the missing-id path.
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

      // The root is cast only here, after all three lookups have succeeded.
      return new FragmentGpsTracker01QrCodeBinding((ConstraintLayout) rootView, imageView, nextBtn,
          textViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
