/*
 * Wraps the register-complete screen. inflate builds fragment_smart_lock_02_register_complete, and
 * bind collects eight views from it (three buttons, three text views, an image and a scroll view)
 * into final fields of one instance whose root is a ConstraintLayout. Instances come only through
 * the static inflate or bind methods, and bind checks each view in a fixed order and throws on the
 * first one missing.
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

public final class FragmentSmartLock02RegisterCompleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button finish;

  @NonNull
  public final TextView hub02RegisterText;

  @NonNull
  public final ImageView imageSmartLock02;

  @NonNull
  public final Button next;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView title;

  /**
   * Bound from R.id.twoLockRegister, a camel-case id, unlike the snake-case id behind
   * twoLockRegisterText.
   */
  @NonNull
  public final Button twoLockRegister;

  @NonNull
  public final TextView twoLockRegisterText;

  /**
   * Takes the views in the order bind looks them up; each field is set once here.
   */
  private FragmentSmartLock02RegisterCompleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button finish, @NonNull TextView hub02RegisterText,
      @NonNull ImageView imageSmartLock02, @NonNull Button next, @NonNull ScrollView scrollView,
      @NonNull TextView title, @NonNull Button twoLockRegister,
      @NonNull TextView twoLockRegisterText) {
    this.rootView = rootView;
    this.finish = finish;
    this.hub02RegisterText = hub02RegisterText;
    this.imageSmartLock02 = imageSmartLock02;
    this.next = next;
    this.scrollView = scrollView;
    this.title = title;
    this.twoLockRegister = twoLockRegister;
    this.twoLockRegisterText = twoLockRegisterText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmartLock02RegisterCompleteBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to derive layout params from, so layout_
    // attributes on the root element are not applied until a caller adds the root to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmartLock02RegisterCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, so bind receives the layout's own root and not parent,
    // which inflate would return with attachToRoot true; the manual addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.fragment_smart_lock_02_register_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmartLock02RegisterCompleteBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    // Eight lookups run in the listed order. If the first four succeed and scroll_view is absent,
    // id is left at R.id.scroll_view, the exception names it, and the last three views are never
    // searched.
    missingId: {
      id = R.id.finish;
      Button finish = ViewBindings.findChildViewById(rootView, id);
      if (finish == null) {
        break missingId;
      }

      id = R.id.hub02_register_text;
      TextView hub02RegisterText = ViewBindings.findChildViewById(rootView, id);
      if (hub02RegisterText == null) {
        break missingId;
      }

      id = R.id.image_smart_lock_02;
      ImageView imageSmartLock02 = ViewBindings.findChildViewById(rootView, id);
      if (imageSmartLock02 == null) {
        break missingId;
      }

      id = R.id.next;
      Button next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.twoLockRegister;
      Button twoLockRegister = ViewBindings.findChildViewById(rootView, id);
      if (twoLockRegister == null) {
        break missingId;
      }

      id = R.id.two_lock_register_text;
      TextView twoLockRegisterText = ViewBindings.findChildViewById(rootView, id);
      if (twoLockRegisterText == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null; the cast then requires the root to
      // be a ConstraintLayout.
      return new FragmentSmartLock02RegisterCompleteBinding((ConstraintLayout) rootView, finish,
          hub02RegisterText, imageSmartLock02, next, scrollView, title, twoLockRegister,
          twoLockRegisterText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
