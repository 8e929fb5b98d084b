/*
 * Gives typed entry points that inflate or bind the activity_set_areacode layout. Each overload
 * that takes no component fills in DataBindingUtil's default component, then falls through to a
 * deprecated overload. The inflate overloads reach ViewDataBinding.inflateInternal with
 * R.layout.activity_set_areacode. The bind overloads reach ViewDataBinding.bind with the same id
 * and cast the result to this type.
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
 * Binding for R.layout.activity_set_areacode. No code reads a view of this layout through the
 * binding, so it holds only the root.
 */
public abstract class ActivitySetAreacodeBinding extends ViewDataBinding {
  /**
   * Passes the component, the root and the count of observed fields unchanged to ViewDataBinding.
   */
  protected ActivitySetAreacodeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * If attachToRoot is true, the inflated layout is added to root. If it is false, root only
   * supplies layout parameters.
   */
  @NonNull
  public static ActivitySetAreacodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * component may be null, and it is handed to inflateInternal unchanged.
   */
  @NonNull
  @Deprecated
  public static ActivitySetAreacodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySetAreacodeBinding>inflateInternal(inflater, R.layout.activity_set_areacode, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, the same as calling inflate(inflater, null, false).
   */
  @NonNull
  public static ActivitySetAreacodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySetAreacodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false here means the new view is left detached for the caller to place.
    return ViewDataBinding.<ActivitySetAreacodeBinding>inflateInternal(inflater, R.layout.activity_set_areacode, null, false, component);
  }

  /**
   * Meant for a view that was already inflated from activity_set_areacode, and it uses the default
   * component.
   */
  public static ActivitySetAreacodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySetAreacodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that the binding returned for this layout id is of this type.
    return (ActivitySetAreacodeBinding)bind(component, view, R.layout.activity_set_areacode);
  }
}
