/*
 * Gives the x_adapter_no_more_data_item view tree as a binding object, by inflating the layout or
 * by wrapping a view made from it. Each inflate overload ends in inflateInternal with
 * R.layout.x_adapter_no_more_data_item, and each bind overload ends in ViewDataBinding.bind with
 * the same id. Overloads without a component pass DataBindingUtil.getDefaultComponent().
 */
package com.zaldalor.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaldalor.mylibrary.R;

/**
 * Binding for R.layout.x_adapter_no_more_data_item. No code reads a view of this layout through the
 * binding, so it holds only the root.
 */
public abstract class XAdapterNoMoreDataItemBinding extends ViewDataBinding {
  /**
   * The subclass passes 0 for _localFieldCount, so this binding observes no fields.
   */
  protected XAdapterNoMoreDataItemBinding(Object _bindingComponent, View _root, int
      _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static XAdapterNoMoreDataItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the new view is added to root; in either case root may supply
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static XAdapterNoMoreDataItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<XAdapterNoMoreDataItemBinding>inflateInternal(inflater, R.layout.x_adapter_no_more_data_item, root, attachToRoot, component);
  }

  @NonNull
  public static XAdapterNoMoreDataItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static XAdapterNoMoreDataItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller adds the returned root itself, as an adapter's
    // holder might.
    return ViewDataBinding.<XAdapterNoMoreDataItemBinding>inflateInternal(inflater, R.layout.x_adapter_no_more_data_item, null, false, component);
  }

  public static XAdapterNoMoreDataItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XAdapterNoMoreDataItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from x_adapter_no_more_data_item.
    return (XAdapterNoMoreDataItemBinding)bind(component, view, R.layout.x_adapter_no_more_data_item);
  }
}
