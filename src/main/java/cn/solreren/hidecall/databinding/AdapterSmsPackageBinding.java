/*
 * Gives typed access to the name, price and validity text views of the package row and creates or
 * attaches bindings for that layout. The inflate overloads end in ViewDataBinding.inflateInternal
 * with R.layout.adapter_sms_package, and the bind overloads wrap a view that is already inflated.
 * The overloads that take no component pass DataBindingUtil.getDefaultComponent().
 * AdapterSmsPackageBindingImpl finds the three views and passes them to the protected constructor.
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
 * Binding for R.layout.adapter_sms_package. One package on sale: name, price and how long it lasts.
 */
public abstract class AdapterSmsPackageBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvPrice;

  @NonNull
  public final android.widget.TextView tvValidity;

  /**
   * The three TextViews are passed by position, so swapping two arguments still compiles but mixes
   * up the fields. The shown subclass passes 0 observed fields.
   */
  protected AdapterSmsPackageBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvName, android.widget.TextView tvPrice, android.widget.TextView tvValidity) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvValidity = tvValidity;
  }

  @NonNull
  public static AdapterSmsPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies the layout parameters, and the caller adds the
    // row view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterSmsPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterSmsPackageBinding>inflateInternal(inflater, R.layout.adapter_sms_package, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterSmsPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterSmsPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view gets no layout parameters from any parent.
    return ViewDataBinding.<AdapterSmsPackageBinding>inflateInternal(inflater, R.layout.adapter_sms_package, null, false, component);
  }

  public static AdapterSmsPackageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterSmsPackageBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from R.layout.adapter_sms_package for the result to be of
    // this type.
    return (AdapterSmsPackageBinding)bind(component, view, R.layout.adapter_sms_package);
  }
}
