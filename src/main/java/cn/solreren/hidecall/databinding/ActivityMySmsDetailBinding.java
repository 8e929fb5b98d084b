/*
 * Gives typed access to the SMS detail layout: the cancel button, the RecyclerView and the
 * MySMSDetailActivity variable read by the layout's click expression. Inflate and bind overloads
 * without a component use DataBindingUtil's default component and funnel into ViewDataBinding,
 * which resolves the concrete binding from the layout id. A click only reaches the activity once
 * setActivity has supplied one, because the concrete class skips the call while mActivity is null.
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
import androidx.recyclerview.widget.RecyclerView;

import cn.solreren.hidecall.R;

import talvimex.sip.ui.message.MySMSDetailActivity;

/**
 * Binding for R.layout.activity_my_sms_detail. One sent batch: its numbers list and the cancel
 * button, which calls the activity's cancel().
 */
public abstract class ActivityMySmsDetailBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so only View methods such as setOnClickListener work on it without a
   * cast.
   */
  @NonNull
  public final View btnCancel;

  @NonNull
  public final RecyclerView recycleView;

  /**
   * Written only through setActivity, which also flags a rebind; assigning it directly would skip
   * that notification.
   */
  @Bindable
  protected MySMSDetailActivity mActivity;

  protected ActivityMySmsDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View btnCancel, RecyclerView recycleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.recycleView = recycleView;
  }

  /**
   * Null is allowed; clicks on btnCancel then do nothing.
   */
  public abstract void setActivity(@Nullable MySMSDetailActivity activity);

  @Nullable
  public MySMSDetailActivity getActivity() {
    // Returns whatever setActivity last stored, possibly null.
    return mActivity;
  }

  @NonNull
  public static ActivityMySmsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMySmsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root or only takes layout params
    // from it.
    return ViewDataBinding.<ActivityMySmsDetailBinding>inflateInternal(inflater, R.layout.activity_my_sms_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMySmsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMySmsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns an unattached view tree whose root layout_ attributes are not resolved against a
    // parent.
    return ViewDataBinding.<ActivityMySmsDetailBinding>inflateInternal(inflater, R.layout.activity_my_sms_detail, null, false, component);
  }

  public static ActivityMySmsDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMySmsDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Fails the cast if view's layout id maps to a different binding class.
    return (ActivityMySmsDetailBinding)bind(component, view, R.layout.activity_my_sms_detail);
  }
}
