/*
 * Gives typed access to the date text view of the smart lock history's date header row. inflate
 * creates the layout detached and hands it to bind. bind finds date by id and calls the private
 * constructor only when it exists, so date is never null on an instance. If it is absent, bind
 * throws and names the date id.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

/**
 * Views of the date header row of the smart lock history.
 */
public final class LayoutSmartLock02HistoryDateItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView date;

  private LayoutSmartLock02HistoryDateItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView date) {
    this.rootView = rootView;
    this.date = date;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSmartLock02HistoryDateItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the caller decides where the header goes; the root carries no
    // container layout params until it is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSmartLock02HistoryDateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so parent only supplies layout params; parent must not be null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_smart_lock_02_history_date_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSmartLock02HistoryDateItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The labeled block gives a single exit to the error path, with id already set before the
      // lookup that may fail.
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      // The cast comes after the lookup, so a non-ConstraintLayout root with a date child fails
      // here with a ClassCastException.
      return new LayoutSmartLock02HistoryDateItemBinding((ConstraintLayout) rootView, date);
    }
    // getResourceName turns the numeric id into its readable package:id/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
