/*
 * Provides the typed binding for activity_wx_bind_phone. inflate creates the layout's view tree
 * and wraps it, while bind wraps an existing tree. Each overload that takes no component reads
 * DataBindingUtil's default and passes it on to the matching deprecated overload. That overload
 * gives the layout id to ViewDataBinding, whose returned binding is this type's concrete subclass.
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
 * Binding for R.layout.activity_wx_bind_phone. The screen looks its views up by id, so the binding
 * holds only the root.
 */
public abstract class ActivityWxBindPhoneBinding extends ViewDataBinding {
  /**
   * The subclass passes its observable-field count here; for ActivityWxBindPhoneBindingImpl it is
   * 0.
   */
  protected ActivityWxBindPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityWxBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the tree is added under root; when false, root only shapes the
    // layout params and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWxBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWxBindPhoneBinding>inflateInternal(inflater, R.layout.activity_wx_bind_phone, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWxBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWxBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false inflates a tree with no parent, which the caller attaches later.
    return ViewDataBinding.<ActivityWxBindPhoneBinding>inflateInternal(inflater, R.layout.activity_wx_bind_phone, null, false, component);
  }

  public static ActivityWxBindPhoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWxBindPhoneBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding registered for this layout id is an ActivityWxBindPhoneBinding.
    return (ActivityWxBindPhoneBinding)bind(component, view, R.layout.activity_wx_bind_phone);
  }
}
