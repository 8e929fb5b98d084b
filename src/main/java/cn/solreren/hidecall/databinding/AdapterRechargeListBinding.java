/*
 * Wraps adapter_recharge_list and carries one RechargeDto variable in mDto. The subclass writes
 * mDto through setDto, and getDto reads it back. The inflate and bind overloads create or adopt a
 * row view in the same way as the other bindings here: forms without a component pass
 * DataBindingUtil's default on to the deprecated forms, which give R.layout.adapter_recharge_list
 * to ViewDataBinding. The row exposes no view fields, so callers reach its views only through the
 * root.
 */
package cn.solreren.hidecall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.solreren.hidecall.R;

import com.zaldalor.mylibrary.dto.RechargeDto;

/**
 * Binding for R.layout.adapter_recharge_list. One bought package row, bound to its RechargeDto.
 */
public abstract class AdapterRechargeListBinding extends ViewDataBinding {
  /**
   * Null until setDto is first called. Declared protected so AdapterRechargeListBindingImpl can
   * assign it directly.
   */
  @Bindable
  protected RechargeDto mDto;

  protected AdapterRechargeListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * AdapterRechargeListBindingImpl implements this by storing the reference; setVariable with id 2
   * also ends up here.
   */
  public abstract void setDto(@Nullable RechargeDto dto);

  @Nullable
  public RechargeDto getDto() {
    // Returns the last stored value, including null; this class never copies it.
    return mDto;
  }

  @NonNull
  public static AdapterRechargeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterRechargeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true places the row under root; false lets root only shape layout params, as a
    // list adapter needs.
    return ViewDataBinding.<AdapterRechargeListBinding>inflateInternal(inflater, R.layout.adapter_recharge_list, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterRechargeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterRechargeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdapterRechargeListBinding>inflateInternal(inflater, R.layout.adapter_recharge_list, null, false, component);
  }

  public static AdapterRechargeListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterRechargeListBinding bind(@NonNull View view, @Nullable Object component) {
    return (AdapterRechargeListBinding)bind(component, view, R.layout.adapter_recharge_list);
  }
}
