/*
 * Binds the fragment_camera_name_update layout, whose root is a ScrollView, to typed fields for
 * its text views, its edit text and its next button. inflate inflates the layout without attaching
 * it, adds the root to the parent if asked, and then calls bind. bind checks each required child
 * ID in alphabetical order of ID name and either builds the binding or throws an exception naming
 * the first absent ID. The scrollview field is not a looked-up child but the root itself, so it
 * and getRoot refer to the same view.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class FragmentCameraNameUpdateBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView allowedCharactersDescription;

  @NonNull
  public final TextView description;

  @NonNull
  public final EditText editText;

  @NonNull
  public final Button nextBtn;

  /**
   * Holds the same object as rootView; bind sets it from the cast root.
   */
  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView title;

  private FragmentCameraNameUpdateBinding(@NonNull ScrollView rootView,
      @NonNull TextView allowedCharactersDescription, @NonNull TextView description,
      @NonNull EditText editText, @NonNull Button nextBtn, @NonNull ScrollView scrollview,
      @NonNull TextView textView1, @NonNull TextView title) {
    this.rootView = rootView;
    this.allowedCharactersDescription = allowedCharactersDescription;
    this.description = description;
    this.editText = editText;
    this.nextBtn = nextBtn;
    this.scrollview = scrollview;
    this.textView1 = textView1;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCameraNameUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraNameUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root for bind, while a non-null parent
    // still shapes the layout parameters.
    View root = inflater.inflate(R.layout.fragment_camera_name_update, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraNameUpdateBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.allowed_characters_description;
      TextView allowedCharactersDescription = ViewBindings.findChildViewById(rootView, id);
      if (allowedCharactersDescription == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.editText;
      // findChildViewById is generic. If the view with this ID is not an EditText, the assignment
      // fails with ClassCastException instead of breaking to the missing-view message.
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.next_btn;
      Button nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      // The root is cast only after four lookups have succeeded. A root that is not a ScrollView
      // therefore throws ClassCastException only once those four views exist, and before textView1
      // and title are checked.
      ScrollView scrollview = (ScrollView) rootView;

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentCameraNameUpdateBinding((ScrollView) rootView, allowedCharactersDescription,
          description, editText, nextBtn, scrollview, textView1, title);
    }
    // Names the first missing view in check order. For example, if next_btn and title are both
    // absent, the message is "Missing required view with ID: com.au.gartanix:id/next_btn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
