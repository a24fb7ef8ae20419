/*
 * Declares the abstract data-binding class for the layout_add_scene_action layout, holding two
 * TextViews and two SwitchCompats. Every inflate and bind overload hands this layout id to
 * ViewDataBinding's inflateInternal or bind. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(), and the overloads taking a component are marked
 * deprecated.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.au.gartanix.R;

public abstract class LayoutAddSceneActionBinding extends ViewDataBinding {
  @NonNull
  public final TextView actionTitle;

  @NonNull
  public final TextView actionValue;

  @NonNull
  public final SwitchCompat noticeSwitch;

  @NonNull
  public final SwitchCompat smartSpeakerSwitch;

  /**
   * Receives the views already found. The superclass is initialised first with the component, root
   * and local field count, and only then are the view fields set.
   */
  protected LayoutAddSceneActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView actionTitle, TextView actionValue, SwitchCompat noticeSwitch,
      SwitchCompat smartSpeakerSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionTitle = actionTitle;
    this.actionValue = actionValue;
    this.noticeSwitch = noticeSwitch;
    this.smartSpeakerSwitch = smartSpeakerSwitch;
  }

  @NonNull
  public static LayoutAddSceneActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers need not pass one, then delegates to the
    // deprecated four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAddSceneActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutAddSceneActionBinding>inflateInternal(inflater, R.layout.layout_add_scene_action, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutAddSceneActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAddSceneActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no root and no attachment; the one-argument inflate reaches this with the
    // default component.
    return ViewDataBinding.<LayoutAddSceneActionBinding>inflateInternal(inflater, R.layout.layout_add_scene_action, null, false, component);
  }

  @NonNull
  public static LayoutAddSceneActionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutAddSceneActionBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the general ViewDataBinding returned for this layout id to this type.
    return (LayoutAddSceneActionBinding)bind(component, view, R.layout.layout_add_scene_action);
  }
}
