/*
 * Gives final typed fields for the views of the layout fragment_gps_tracker01_serial_check: an
 * edit text, an image, a button, a title text, a plain view, a constraint layout and the root.
 * inflate inflates the layout and passes the root to bind. bind looks up six child ids, casts the
 * root between the fourth and fifth lookups, and returns an instance only when all six are found.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class FragmentGpsTracker01SerialCheckBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText edtSerial;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final Button nextBtn;

  @NonNull
  public final ConstraintLayout nextBtnLayout;

  /**
   * The same object as rootView and as the result of getRoot; it is not looked up by id.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Typed as plain View, so any view class under view_underline is accepted without a cast
   * failure.
   */
  @NonNull
  public final View viewUnderline;

  private FragmentGpsTracker01SerialCheckBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText edtSerial, @NonNull ImageView imageView, @NonNull Button nextBtn,
      @NonNull ConstraintLayout nextBtnLayout, @NonNull ConstraintLayout root,
      @NonNull TextView textViewTitle, @NonNull View viewUnderline) {
    this.rootView = rootView;
    this.edtSerial = edtSerial;
    this.imageView = imageView;
    this.nextBtn = nextBtn;
    this.nextBtnLayout = nextBtnLayout;
    this.root = root;
    this.textViewTitle = textViewTitle;
    this.viewUnderline = viewUnderline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGpsTracker01SerialCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGpsTracker01SerialCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because the layout is inflated with attach false and added afterwards, bind sees the same
    // root whether or not it was attached.
    View root = inflater.inflate(R.layout.fragment_gps_tracker01_serial_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGpsTracker01SerialCheckBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.edt_serial;
      EditText edtSerial = ViewBindings.findChildViewById(rootView, id);
      if (edtSerial == null) {
        break missingId;
      }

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

      id = R.id.next_btn_layout;
      ConstraintLayout nextBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (nextBtnLayout == null) {
        break missingId;
      }

      // The cast comes after next_btn_layout, so a missing id among the first four lookups is
      // reported as a NullPointerException before a wrong root type can surface here as
      // ClassCastException.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.view_underline;
      View viewUnderline = ViewBindings.findChildViewById(rootView, id);
      if (viewUnderline == null) {
        break missingId;
      }

      // rootView goes in twice, as the private root and as the public root field.
      return new FragmentGpsTracker01SerialCheckBinding((ConstraintLayout) rootView, edtSerial,
          imageView, nextBtn, nextBtnLayout, root, textViewTitle, viewUnderline);
    }
    // Only the first missing id is named, since the lookups after it never ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
