/*
 * Holds direct references to the four views of one inflated error layout, so callers skip repeated
 * id lookups. Both inflate overloads build the view tree and pass it to bind, which resolves each
 * required child and creates the instance through the private constructor. bind can also be given
 * a tree inflated elsewhere. The fields are final and set once, so a binding stays tied to the
 * tree it was built from.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

/**
 * Views of the gateway registration error screen: title, error code and the list of
 * explanations.
 */
public final class FragmentRegisterErrorNewdesignBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView errorCode;

  @NonNull
  public final RecyclerView explainList;

  @NonNull
  public final Button okBtn;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, and only after every lookup has returned a non-null view.
   */
  private FragmentRegisterErrorNewdesignBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView errorCode, @NonNull RecyclerView explainList, @NonNull Button okBtn,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.errorCode = errorCode;
    this.explainList = explainList;
    this.okBtn = okBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterErrorNewdesignBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null here, but attachToParent is false, so it is never dereferenced; the root
    // gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterErrorNewdesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so parent only supplies layout params; parent must not be null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_register_error_newdesign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterErrorNewdesignBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    missingId: {
      id = R.id.error_code;
      // Lookups run in a fixed order and stop at the first miss. With error_code present but
      // explain_list absent, id equals R.id.explain_list at the break, ok_btn and title are never
      // searched, and the message names explain_list.
      TextView errorCode = ViewBindings.findChildViewById(rootView, id);
      if (errorCode == null) {
        break missingId;
      }

      id = R.id.explain_list;
      RecyclerView explainList = ViewBindings.findChildViewById(rootView, id);
      if (explainList == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      Button okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentRegisterErrorNewdesignBinding((ConstraintLayout) rootView, errorCode,
          explainList, okBtn, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
