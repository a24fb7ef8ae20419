/*
 * Wraps the progress dialog layout R.layout.fragment_progress_dialog: a LinearLayout content area,
 * a ProgressBar and two TextViews for the title and the message. inflate creates the views and
 * forwards the root to bind, which resolves each id before building the binding. The binding keeps
 * these four views and the root for as long as it lives.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class FragmentProgressDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as LinearLayout, unlike the ConstraintLayout root, so the view with id content must
   * be a LinearLayout for the lookup to succeed.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView progressMessage;

  @NonNull
  public final TextView progressTitle;

  private FragmentProgressDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout content, @NonNull ProgressBar progress,
      @NonNull TextView progressMessage, @NonNull TextView progressTitle) {
    this.rootView = rootView;
    this.content = content;
    this.progress = progress;
    this.progressMessage = progressMessage;
    this.progressTitle = progressTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates with no parent and no attachment; the returned root still has to be
    // added to a hierarchy by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // The inflater is told not to attach; attachment happens just below, and only when the flag
    // asks for it.
    View root = inflater.inflate(R.layout.fragment_progress_dialog, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProgressDialogBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so the exception can name whichever view was absent.
    int id;
    missingId: {
      // The content id is looked up first, so if it is missing the error names content even when
      // other views are missing as well.
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_message;
      TextView progressMessage = ViewBindings.findChildViewById(rootView, id);
      if (progressMessage == null) {
        break missingId;
      }

      id = R.id.progress_title;
      TextView progressTitle = ViewBindings.findChildViewById(rootView, id);
      if (progressTitle == null) {
        break missingId;
      }

      // The root is cast only after the four child lookups succeed, so a missing child is reported
      // before a root of the wrong type.
      return new FragmentProgressDialogBinding((ConstraintLayout) rootView, content, progress,
          progressMessage, progressTitle);
    }
    // Example: if progress_title alone is missing, id equals R.id.progress_title and the message
    // ends in id/progress_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
