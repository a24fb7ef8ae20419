/*
 * Binds layout_welcom_auhome_actionbar, whose root is a Toolbar, to a holder with a title text
 * view and a RelativeLayout. bind finds those two children by id and reuses the root itself as the
 * toolbar field, so rootView and toolbar refer to the same object.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class LayoutWelcomAuhomeActionbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final TextView actionbarTitle;

  @NonNull
  public final RelativeLayout titleLayout;

  /**
   * The same instance as the private rootView, exposed as a field so callers can use it directly.
   */
  @NonNull
  public final Toolbar toolbar;

  private LayoutWelcomAuhomeActionbarBinding(@NonNull Toolbar rootView,
      @NonNull TextView actionbarTitle, @NonNull RelativeLayout titleLayout,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.actionbarTitle = actionbarTitle;
    this.titleLayout = titleLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWelcomAuhomeActionbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWelcomAuhomeActionbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_welcom_auhome_actionbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWelcomAuhomeActionbarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.actionbar_title;
      TextView actionbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionbarTitle == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // Only two lookups happen, so the error path can name only actionbar_title or title_layout.
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // The root itself serves as the toolbar. Because findChildViewById searches only
      // descendants, the root is taken by a cast instead of a lookup, and a root that is not a
      // Toolbar fails here with a ClassCastException.
      Toolbar toolbar = (Toolbar) rootView;

      return new LayoutWelcomAuhomeActionbarBinding((Toolbar) rootView, actionbarTitle, titleLayout,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
