/*
 * Declares the nine views of the not-executed scene item as final fields. Static factories either
 * inflate timeline_item_scene_not_execute or bind a view that is already inflated. The factories
 * without a component argument pass DataBindingUtil's default component to their deprecated twins.
 * Those twins hand the layout id and component to the ViewDataBinding helpers and cast the result
 * to this type. Subclasses supply the views through the protected constructor, which passes the
 * component, root and local field count up and stores each view as given.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;

import com.au.gartanix.R;

public abstract class TimelineItemSceneNotExecuteBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final TextView sceneBgMsg;

  @NonNull
  public final CardView sceneEventLayout;

  @NonNull
  public final ImageView sceneHeaderBg;

  /**
   * In the Impl subclass this is the view in slot 0 of the mapped array, the one whose tag it
   * clears.
   */
  @NonNull
  public final RelativeLayout sceneItem;

  @NonNull
  public final RelativeLayout sceneLayout;

  @NonNull
  public final LinearLayout sceneLeftInfo;

  @NonNull
  public final TextView sceneMsg;

  @NonNull
  public final RelativeLayout sceneParentView;

  @NonNull
  public final TextView timestamp;

  protected TimelineItemSceneNotExecuteBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView sceneBgMsg, CardView sceneEventLayout, ImageView sceneHeaderBg,
      RelativeLayout sceneItem, RelativeLayout sceneLayout, LinearLayout sceneLeftInfo,
      TextView sceneMsg, RelativeLayout sceneParentView, TextView timestamp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sceneBgMsg = sceneBgMsg;
    this.sceneEventLayout = sceneEventLayout;
    this.sceneHeaderBg = sceneHeaderBg;
    this.sceneItem = sceneItem;
    this.sceneLayout = sceneLayout;
    this.sceneLeftInfo = sceneLeftInfo;
    this.sceneMsg = sceneMsg;
    this.sceneParentView = sceneParentView;
    this.timestamp = timestamp;
  }

  @NonNull
  public static TimelineItemSceneNotExecuteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TimelineItemSceneNotExecuteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated layout is added to root. With false, root only supplies
    // layout parameters for the item's top view.
    return (TimelineItemSceneNotExecuteBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.timeline_item_scene_not_execute, root, attachToRoot, component);
  }

  @NonNull
  public static TimelineItemSceneNotExecuteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TimelineItemSceneNotExecuteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the layout parameters of the item's top view in XML are not resolved
    // against any container, and nothing is attached.
    return (TimelineItemSceneNotExecuteBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.timeline_item_scene_not_execute, null, false, component);
  }

  public static TimelineItemSceneNotExecuteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TimelineItemSceneNotExecuteBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view already inflated from this layout, passing the component through to the
    // instance.
    return (TimelineItemSceneNotExecuteBinding)bind(component, view, R.layout.timeline_item_scene_not_execute);
  }
}
