/*
 * Produces a typed ActivityRechargeAlipayBinding for R.layout.activity_recharge_alipay, by
 * inflating the layout or binding to an existing root. Each overload without a component argument
 * fills in DataBindingUtil.getDefaultComponent() and forwards to its deprecated partner. The
 * partner calls ViewDataBinding with the layout id and returns that result typed as this class.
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
 * Binding for R.layout.activity_recharge_alipay. The screen looks its views up by id, so the
 * binding holds only the root.
 */
public abstract class ActivityRechargeAlipayBinding extends ViewDataBinding {
  /**
   * ActivityRechargeAlipayBindingImpl passes 0 here, as it watches no observable fields.
   */
  protected ActivityRechargeAlipayBinding(Object _bindingComponent, View _root, int
      _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityRechargeAlipayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRechargeAlipayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root; false uses root only for layout params.
    return ViewDataBinding.<ActivityRechargeAlipayBinding>inflateInternal(inflater, R.layout.activity_recharge_alipay, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRechargeAlipayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRechargeAlipayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view stays unattached and its root layout_ attributes are not
    // resolved.
    return ViewDataBinding.<ActivityRechargeAlipayBinding>inflateInternal(inflater, R.layout.activity_recharge_alipay, null, false, component);
  }

  public static ActivityRechargeAlipayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRechargeAlipayBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets DataBindingUtil resolve the binding class; the cast relies on view being
    // this layout's root.
    return (ActivityRechargeAlipayBinding)bind(component, view, R.layout.activity_recharge_alipay);
  }
}
