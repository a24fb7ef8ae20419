/*
 * Gives typed access to the fragment_smart_lock_02_setting_name layout: a warning text, an
 * EditText, a register button and a title. Callers either inflate the layout through inflate,
 * which then delegates to bind, or call bind on a root they already have. bind resolves each child
 * ID in turn. It either returns a fully populated binding or throws a NullPointerException
 * carrying the resource name of the first ID it could not find.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class FragmentSmartLock02SettingNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descriptionWarn;

  @NonNull
  public final EditText editText;

  @NonNull
  public final Button registerBtn;

  @NonNull
  public final TextView title;

  /**
   * Reached only from bind, so every argument has already been checked non-null.
   */
  private FragmentSmartLock02SettingNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descriptionWarn, @NonNull EditText editText, @NonNull Button registerBtn,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.descriptionWarn = descriptionWarn;
    this.editText = editText;
    this.registerBtn = registerBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmartLock02SettingNameBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached and has no parent-derived layout params; callers add getRoot() to a
    // container themselves if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmartLock02SettingNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_smart_lock_02_setting_name, parent, false);
    // Attaching here instead of inside inflate keeps root pointing at the layout root that bind
    // needs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmartLock02SettingNameBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with id holding that view's ID.
    int id;
    missingId: {
      id = R.id.description_warn;
      TextView descriptionWarn = ViewBindings.findChildViewById(rootView, id);
      if (descriptionWarn == null) {
        break missingId;
      }

      // Lookup order decides which name the error reports: if description_warn and editText are
      // both absent, description_warn is reported.
      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.register_btn;
      Button registerBtn = ViewBindings.findChildViewById(rootView, id);
      if (registerBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new FragmentSmartLock02SettingNameBinding((ConstraintLayout) rootView, descriptionWarn,
          editText, registerBtn, title);
    }
    // Reached only through a break, so id is the first ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
