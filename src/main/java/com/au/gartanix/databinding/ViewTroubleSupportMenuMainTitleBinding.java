/*
 * Binds the view_trouble_support_menu_main_title layout, rooted at a RelativeLayout, to its one
 * required TextView, maintitle. Both inflate overloads end in bind. bind either returns a binding
 * with the text view set or throws a NullPointerException that names the id it failed to find.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class ViewTroubleSupportMenuMainTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView maintitle;

  private ViewTroubleSupportMenuMainTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView maintitle) {
    this.rootView = rootView;
    this.maintitle = maintitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTroubleSupportMenuMainTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTroubleSupportMenuMainTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflated root, not the parent, is what bind receives, while the
    // parent still supplies layout params. When attachToParent is true, the root is added
    // afterwards and the parent must be non-null.
    View root = inflater.inflate(R.layout.view_trouble_support_menu_main_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTroubleSupportMenuMainTitleBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up, so a miss can name it in the error.
    int id;
    missingId: {
      id = R.id.maintitle;
      TextView maintitle = ViewBindings.findChildViewById(rootView, id);
      if (maintitle == null) {
        break missingId;
      }

      // Reached only after maintitle has been found. The cast requires the layout root to be a
      // RelativeLayout and throws ClassCastException otherwise.
      return new ViewTroubleSupportMenuMainTitleBinding((RelativeLayout) rootView, maintitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
