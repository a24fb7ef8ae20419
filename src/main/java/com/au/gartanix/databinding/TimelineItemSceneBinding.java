/*
 * Declares the data-binding holder for the scene timeline item. It exposes nine views: three
 * texts, a header image, a card, four RelativeLayouts and a LinearLayout. Every inflate and bind
 * overload passes the timeline_item_scene layout id to ViewDataBinding and casts the result.
 * Overloads without a component argument fill in DataBindingUtil.getDefaultComponent(), so they
 * end up on the same path as the deprecated overloads that take one explicitly.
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
import androidx.databinding.ViewDataBinding;

import com.au.gartanix.R;

/**
 * Abstract: the static factories return instances built by the data-binding library, not by this
 * class.
 */
public abstract class TimelineItemSceneBinding extends ViewDataBinding {
  @NonNull
  public final TextView sceneBgMsg;

  @NonNull
  public final CardView sceneEventLayout;

  @NonNull
  public final ImageView sceneHeaderBg;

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

  /**
   * The first three arguments go straight to ViewDataBinding; _localFieldCount sizes its tracking
   * of observed variables.
   */
  protected TimelineItemSceneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView sceneBgMsg, CardView sceneEventLayout, ImageView sceneHeaderBg, RelativeLayout sceneItem,
      RelativeLayout sceneLayout, LinearLayout sceneLeftInfo, TextView sceneMsg,
      RelativeLayout sceneParentView, TextView timestamp) {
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

  /**
   * Delegates with the default binding component; root and attachToRoot keep their usual
   * LayoutInflater meaning.
   */
  @NonNull
  public static TimelineItemSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TimelineItemSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects which binding the library creates, and the result is typed to this
    // class.
    return ViewDataBinding.<TimelineItemSceneBinding>inflateInternal(inflater, R.layout.timeline_item_scene, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, using the default component.
   */
  @NonNull
  public static TimelineItemSceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TimelineItemSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the inflated view is detached and has no parent-derived
    // layout params.
    return ViewDataBinding.<TimelineItemSceneBinding>inflateInternal(inflater, R.layout.timeline_item_scene, null, false, component);
  }

  @NonNull
  public static TimelineItemSceneBinding bind(@NonNull View view) {
    // Binds an already inflated view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TimelineItemSceneBinding bind(@NonNull View view, @Nullable Object component) {
    // The static bind from ViewDataBinding is checked against the layout id, and its result is
    // cast to this type.
    return (TimelineItemSceneBinding)bind(component, view, R.layout.timeline_item_scene);
  }
}
