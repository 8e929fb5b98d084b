/*
 * Gives typed access to the banner_ad_adapter layout. The image field holds its ImageView with id
 * image, set once in the constructor. Overloads without a component pass DataBindingUtil's default
 * component to those that take one. Those overloads inflate R.layout.banner_ad_adapter, or bind an
 * existing view of it, through ViewDataBinding.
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
 * Binding for R.layout.banner_ad_adapter. One page of the ad banner: its picture.
 */
public abstract class BannerAdAdapterBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView image;

  /**
   * Subclasses pass in the ImageView they found by id; the implementation passes 0 for
   * _localFieldCount.
   */
  protected BannerAdAdapterBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
  }

  @NonNull
  public static BannerAdAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BannerAdAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates a new view of banner_ad_adapter into root, attaching it only when attachToRoot is
    // true.
    return ViewDataBinding.<BannerAdAdapterBinding>inflateInternal(inflater, R.layout.banner_ad_adapter, root, attachToRoot, component);
  }

  @NonNull
  public static BannerAdAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the inflated root keeps no layout
    // parameters from a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BannerAdAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BannerAdAdapterBinding>inflateInternal(inflater, R.layout.banner_ad_adapter, null, false, component);
  }

  public static BannerAdAdapterBinding bind(@NonNull View view) {
    // Wraps a view already inflated from banner_ad_adapter instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BannerAdAdapterBinding bind(@NonNull View view, @Nullable Object component) {
    return (BannerAdAdapterBinding)bind(component, view, R.layout.banner_ad_adapter);
  }
}
