/*
 * Exposes activity_wx_result through a typed binding. inflate creates the views from the layout,
 * and bind adopts views created elsewhere. The overloads lacking a component use
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads. Those call
 * ViewDataBinding with R.layout.activity_wx_result and return the resulting subclass instance,
 * which holds the root.
 */
package cn.solreren.hidecall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.solreren.hidecall.R;

/**
 * Binding for R.layout.activity_wx_result. No code reads a view of this layout through the binding,
 * so it holds only the root.
 */
public abstract class ActivityWxResultBinding extends ViewDataBinding {
  /**
   * Called by the subclass with its count of observable fields, 0 for ActivityWxResultBindingImpl.
   */
  protected ActivityWxResultBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityWxResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true makes root the parent of the inflated tree; false uses root only for
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWxResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWxResultBinding>inflateInternal(inflater, R.layout.activity_wx_result, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWxResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWxResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach: the returned root is free for the caller to place.
    return ViewDataBinding.<ActivityWxResultBinding>inflateInternal(inflater, R.layout.activity_wx_result, null, false, component);
  }

  public static ActivityWxResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWxResultBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityWxResultBinding)bind(component, view, R.layout.activity_wx_result);
  }
}
