/*
 * Entry points that inflate R.layout.activity_recharge_wxpay or wrap an existing tree of it. The
 * public overloads supply DataBindingUtil.getDefaultComponent() and delegate to the deprecated
 * ones. Those pass the layout id to ViewDataBinding.inflateInternal or ViewDataBinding.bind.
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
 * Binding for R.layout.activity_recharge_wxpay. The screen looks its views up by id, so the binding
 * holds only the root.
 */
public abstract class ActivityRechargeWxpayBinding extends ViewDataBinding {
  /**
   * Subclasses pass how many observed fields they track; ActivityRechargeWxpayBindingImpl passes
   * 0.
   */
  protected ActivityRechargeWxpayBinding(Object _bindingComponent, View _root, int _localFieldCount)
      {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * attachToRoot follows LayoutInflater: true adds the tree to root, and false only borrows root's
   * layout parameters.
   */
  @NonNull
  public static ActivityRechargeWxpayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRechargeWxpayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so the returned binding always wraps activity_recharge_wxpay.
    return ViewDataBinding.<ActivityRechargeWxpayBinding>inflateInternal(inflater, R.layout.activity_recharge_wxpay, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and no attaching, so the returned root is not yet in any
   * hierarchy.
   */
  @NonNull
  public static ActivityRechargeWxpayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRechargeWxpayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRechargeWxpayBinding>inflateInternal(inflater, R.layout.activity_recharge_wxpay, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from activity_recharge_wxpay.
   */
  public static ActivityRechargeWxpayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRechargeWxpayBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityRechargeWxpayBinding)bind(component, view, R.layout.activity_recharge_wxpay);
  }
}
