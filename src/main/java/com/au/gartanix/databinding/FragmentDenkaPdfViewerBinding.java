/*
 * Binds the PDF viewer fragment's layout to typed fields. inflate builds the view tree and passes
 * its root to bind, which finds the message text, progress bar and zoomable recycler by id and
 * throws if any of them is absent.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.meldario.presentation.screen.denka.screen.product.detail.pdf.components.ZoomableRecyclerView;
import com.au.gartanix.R;

public final class FragmentDenkaPdfViewerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView message;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ZoomableRecyclerView recycler;

  private FragmentDenkaPdfViewerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView message, @NonNull ProgressBar progressBar,
      @NonNull ZoomableRecyclerView recycler) {
    this.rootView = rootView;
    this.message = message;
    this.progressBar = progressBar;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDenkaPdfViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDenkaPdfViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added afterwards, so bind always receives the layout's
    // own root. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_denka_pdf_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDenkaPdfViewerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so a missing view breaks out with id still naming it. The
    // error reports the first absent view in lookup order.
    missingId: {
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler;
      ZoomableRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind expects this layout's root view rather than
      // any ancestor.
      return new FragmentDenkaPdfViewerBinding((ConstraintLayout) rootView, message, progressBar,
          recycler);
    }
    // getResourceName turns the missing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
