/*
 * Gives typed access to the two identified views of the activity_call_log_list layout, a TextView
 * and an XListView, and offers static ways to create the binding. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, and each bind overload ends in
 * ViewDataBinding.bind. The shorter overloads only add the default component from DataBindingUtil.
 */
package cn.solreren.hidecall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.solreren.hidecall.R;

import com.external.xlistview.XListView;

public abstract class ActivityCallLogListBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvListviewEmpty;

  @NonNull
  public final XListView xlist;

  /**
   * Views arrive already found, so each field is final and set once. _localFieldCount is the
   * number of observable fields the binding watches, and the subclass passes 0.
   */
  protected ActivityCallLogListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvListviewEmpty, XListView xlist) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvListviewEmpty = tvListviewEmpty;
    this.xlist = xlist;
  }

  @NonNull
  public static ActivityCallLogListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCallLogListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root, when given, supplies layout params for the new root view even if attachToRoot is
    // false. With true, the inflated layout is also added to it.
    return ViewDataBinding.<ActivityCallLogListBinding>inflateInternal(inflater, R.layout.activity_call_log_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCallLogListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCallLogListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and no attaching, so the root view gets no
    // layout params from a parent.
    return ViewDataBinding.<ActivityCallLogListBinding>inflateInternal(inflater, R.layout.activity_call_log_list, null, false, component);
  }

  public static ActivityCallLogListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCallLogListBinding bind(@NonNull View view, @Nullable Object component) {
    // view is expected to be the root of an inflated activity_call_log_list layout. The general
    // ViewDataBinding the library returns is cast to this type.
    return (ActivityCallLogListBinding)bind(component, view, R.layout.activity_call_log_list);
  }
}
