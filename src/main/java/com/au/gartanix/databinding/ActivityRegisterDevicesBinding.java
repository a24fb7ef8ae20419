/*
 * Binds activity_register_devices to typed fields: a loading container, progressBar4, a title
 * text, a RecyclerView and a nested action bar binding. inflate builds the tree without letting
 * the inflater attach it, then passes the root to bind. bind resolves the five ids in order, wraps
 * the toolbar view in its binding, and throws on the first id it cannot find. The root must be a
 * ConstraintLayout, since bind casts it.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class ActivityRegisterDevicesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout loading;

  @NonNull
  public final ProgressBar progressBar4;

  @NonNull
  public final TextView registerDeviceListTitle;

  /**
   * The RecyclerView found under R.id.registerDevicesCategory, whose id uses camel case unlike the
   * others. Its adapter and layout manager are left to the caller.
   */
  @NonNull
  public final RecyclerView registerDevicesCategory;

  /**
   * Nested binding for the included action bar, built by LayoutActionbarBinding.bind inside bind.
   */
  @NonNull
  public final LayoutActionbarBinding toolbar;

  /**
   * Only bind reaches this constructor, after confirming every argument is non-null.
   */
  private ActivityRegisterDevicesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout loading, @NonNull ProgressBar progressBar4,
      @NonNull TextView registerDeviceListTitle, @NonNull RecyclerView registerDevicesCategory,
      @NonNull LayoutActionbarBinding toolbar) {
    this.rootView = rootView;
    this.loading = loading;
    this.progressBar4 = progressBar4;
    this.registerDeviceListTitle = registerDeviceListTitle;
    this.registerDevicesCategory = registerDevicesCategory;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent. The caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root. Passing true would return
    // parent and break the cast in bind.
    View root = inflater.inflate(R.layout.activity_register_devices, parent, false);
    // Manual attach. This requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterDevicesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any null lookup jump straight to the throw, carrying that lookup's
    // id. A tree missing register_device_list_title reports that id, and registerDevicesCategory
    // and toolbar are never searched.
    missingId: {
      id = R.id.loading;
      ConstraintLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.progressBar4;
      ProgressBar progressBar4 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar4 == null) {
        break missingId;
      }

      id = R.id.register_device_list_title;
      TextView registerDeviceListTitle = ViewBindings.findChildViewById(rootView, id);
      if (registerDeviceListTitle == null) {
        break missingId;
      }

      id = R.id.registerDevicesCategory;
      RecyclerView registerDevicesCategory = ViewBindings.findChildViewById(rootView, id);
      if (registerDevicesCategory == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View, then converted into LayoutActionbarBinding below.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      LayoutActionbarBinding binding_toolbar = LayoutActionbarBinding.bind(toolbar);

      // Reached only when all five lookups succeeded.
      return new ActivityRegisterDevicesBinding((ConstraintLayout) rootView, loading, progressBar4,
          registerDeviceListTitle, registerDevicesCategory, binding_toolbar);
    }
    // The message carries the full resource name of the first missing id, so a layout edit that
    // drops a required view is reported by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
