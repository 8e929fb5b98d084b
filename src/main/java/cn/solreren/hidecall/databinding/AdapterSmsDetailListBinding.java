/*
 * Gives typed access to the four text views of the SMS recipient row and creates or attaches
 * bindings for that layout. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.adapter_sms_detail_list, and the bind overloads wrap a view that is already inflated.
 * The overloads that take no component pass DataBindingUtil.getDefaultComponent().
 * AdapterSmsDetailListBindingImpl finds the views and passes them to the protected constructor.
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
 * Binding for R.layout.adapter_sms_detail_list. One recipient of a sent message: name, number, state and time.
 */
public abstract class AdapterSmsDetailListBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvPhone;

  @NonNull
  public final android.widget.TextView tvStatusName;

  @NonNull
  public final android.widget.TextView tvTime;

  /**
   * The views are passed by position, and all four are TextViews, so swapping two arguments still
   * compiles but mixes up the fields. _localFieldCount is the number of observed fields; the shown
   * subclass passes 0.
   */
  protected AdapterSmsDetailListBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvName, android.widget.TextView tvPhone, android.widget.TextView tvStatusName, android.widget.TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvStatusName = tvStatusName;
    this.tvTime = tvTime;
  }

  @NonNull
  public static AdapterSmsDetailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies the layout parameters, and the caller adds the
    // row view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterSmsDetailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterSmsDetailListBinding>inflateInternal(inflater, R.layout.adapter_sms_detail_list, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterSmsDetailListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterSmsDetailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view gets no layout parameters from any parent.
    return ViewDataBinding.<AdapterSmsDetailListBinding>inflateInternal(inflater, R.layout.adapter_sms_detail_list, null, false, component);
  }

  public static AdapterSmsDetailListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterSmsDetailListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from R.layout.adapter_sms_detail_list for the result to be
    // of this type.
    return (AdapterSmsDetailListBinding)bind(component, view, R.layout.adapter_sms_detail_list);
  }
}
