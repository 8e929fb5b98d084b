/*
 * Gives code typed access to three views of R.layout.activity_recharges, plus the usual inflate
 * and bind entry points. The subclass finds ivXy, layoutXy and tvXy while mapping the tree and
 * passes them up through the protected constructor, which stores them in final fields. The public
 * overloads fill in the default component and forward to deprecated ones that call into
 * ViewDataBinding with the layout id.
 */
package cn.solreren.hidecall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.solreren.hidecall.R;

/**
 * Binding for R.layout.activity_recharges. The recharge plans screen; it looks most views up by id
 * and reads the agreement row through the binding.
 */
public abstract class ActivityRechargesBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivXy;

  /**
   * Typed only as View, so code that needs its concrete class must cast it.
   */
  @NonNull
  public final View layoutXy;

  @NonNull
  public final TextView tvXy;

  /**
   * The argument order must match the subclass's slots: ivXy, layoutXy and tvXy come from slots 1,
   * 2 and 3.
   */
  protected ActivityRechargesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivXy, View layoutXy, TextView tvXy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivXy = ivXy;
    this.layoutXy = layoutXy;
    this.tvXy = tvXy;
  }

  @NonNull
  public static ActivityRechargesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRechargesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRechargesBinding>inflateInternal(inflater, R.layout.activity_recharges, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRechargesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRechargesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attaching, so the result is not yet in any hierarchy.
    return ViewDataBinding.<ActivityRechargesBinding>inflateInternal(inflater, R.layout.activity_recharges, null, false, component);
  }

  public static ActivityRechargesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRechargesBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityRechargesBinding)bind(component, view, R.layout.activity_recharges);
  }
}
