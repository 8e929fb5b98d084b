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
 * Binding for R.layout.adapter_sms_package. No code reads a view of this layout through the
 * binding, so it holds only the root.
 */
public abstract class AdapterSmsPackageBinding extends ViewDataBinding {
  protected AdapterSmsPackageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static AdapterSmsPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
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
    return ViewDataBinding.<AdapterSmsPackageBinding>inflateInternal(inflater, R.layout.adapter_sms_package, null, false, component);
  }

  public static AdapterSmsPackageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterSmsPackageBinding bind(@NonNull View view, @Nullable Object component) {
    return (AdapterSmsPackageBinding)bind(component, view, R.layout.adapter_sms_package);
  }
}
