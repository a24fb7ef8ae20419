/*
 * Declares the four views of a scene list layout, a web view, a recycler view, a swipe refresh
 * layout and its root layout, as public final fields shared with a subclass that carries the
 * binding logic. Each inflate and bind overload goes through ViewDataBinding with this layout's
 * resource id. The overloads without a component argument pass DataBindingUtil's default
 * component.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.au.gartanix.R;

public abstract class FragmentSceneListBinding extends ViewDataBinding {
  @NonNull
  public final WebView emptyWebView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rootLayout;

  protected FragmentSceneListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView emptyWebView, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout,
      RelativeLayout rootLayout) {
    // _localFieldCount sets how many observable fields the binding can track; the subclass passes
    // its own count.
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyWebView = emptyWebView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static FragmentSceneListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSceneListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for it, attaching to
    // root only when attachToRoot is true.
    return ViewDataBinding.<FragmentSceneListBinding>inflateInternal(inflater, R.layout.fragment_scene_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSceneListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSceneListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return ViewDataBinding.<FragmentSceneListBinding>inflateInternal(inflater, R.layout.fragment_scene_list, null, false, component);
  }

  public static FragmentSceneListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSceneListBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to an already inflated view; the cast assumes the view was inflated from this layout's
    // resource.
    return (FragmentSceneListBinding)bind(component, view, R.layout.fragment_scene_list);
  }
}
