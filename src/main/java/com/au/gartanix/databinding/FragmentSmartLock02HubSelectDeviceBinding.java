/*
 * Binds the hub device-selection layout, exposing ten named children of a ConstraintLayout root as
 * final public fields, including two buttons, several text views, a nested ScrollView and header
 * and button containers. Callers either inflate through one of the two overloads, which both
 * finish in bind, or pass an already inflated view to bind directly. bind checks all ten IDs in a
 * fixed order and either returns a complete holder or throws, so a returned instance never has a
 * null field.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class FragmentSmartLock02HubSelectDeviceBinding implements ViewBinding {
  /**
   * The root is private and reached only through getRoot, which returns the exact view passed to
   * bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout buttonLayout;

  @NonNull
  public final TextView description;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final View line;

  @NonNull
  public final Button nextBtn;

  @NonNull
  public final TextView registerHub;

  /**
   * This ScrollView is nested inside the layout and is distinct from the root, which for this
   * layout is a ConstraintLayout.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Button searchAgainBtn;

  @NonNull
  public final TextView serialNumberLabel;

  @NonNull
  public final TextView title;

  private FragmentSmartLock02HubSelectDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout buttonLayout, @NonNull TextView description,
      @NonNull ConstraintLayout header, @NonNull View line, @NonNull Button nextBtn,
      @NonNull TextView registerHub, @NonNull ScrollView scrollView,
      @NonNull Button searchAgainBtn, @NonNull TextView serialNumberLabel,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.description = description;
    this.header = header;
    this.line = line;
    this.nextBtn = nextBtn;
    this.registerHub = registerHub;
    this.scrollView = scrollView;
    this.searchAgainBtn = searchAgainBtn;
    this.serialNumberLabel = serialNumberLabel;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmartLock02HubSelectDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent layout parameters to apply to the root, and the
    // result stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmartLock02HubSelectDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only to build the root's layout parameters, and attaching happens in
    // the next step, so a call with attachToParent true and a null parent is not valid.
    View root = inflater.inflate(R.layout.fragment_smart_lock_02_hub_select_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmartLock02HubSelectDeviceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block straight to the error lines and skips every
    // later lookup; for example, a layout lacking both next_btn and title reports only next_btn,
    // because next_btn is tried first.
    missingId: {
      id = R.id.button_layout;
      ConstraintLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.header;
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.next_btn;
      Button nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.register_hub;
      TextView registerHub = ViewBindings.findChildViewById(rootView, id);
      if (registerHub == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.search_again_btn;
      Button searchAgainBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchAgainBtn == null) {
        break missingId;
      }

      id = R.id.serial_number_label;
      TextView serialNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (serialNumberLabel == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentSmartLock02HubSelectDeviceBinding((ConstraintLayout) rootView,
          buttonLayout, description, header, line, nextBtn, registerHub, scrollView, searchAgainBtn,
          serialNumberLabel, title);
    }
    // This line is reached only after a break; getResourceName turns the numeric ID into its full
    // resource name, of the form package:id/entry, so the thrown message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
