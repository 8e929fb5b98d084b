/*
 * Gives typed access to the content, contact, app name and time text views of a social-message row
 * and creates or attaches bindings for that layout. The inflate overloads end in
 * ViewDataBinding.inflateInternal with R.layout.adapter_social_list, and the bind overloads wrap a
 * view that is already inflated. The overloads that take no component pass
 * DataBindingUtil.getDefaultComponent(). AdapterSocialListBindingImpl finds the views and passes
 * them to the protected constructor.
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
 * Binding for R.layout.adapter_social_list. One sent pass message: software, contact, text and time.
 */
public abstract class AdapterSocialListBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvContent;

  @NonNull
  public final android.widget.TextView tvSocialAccount;

  @NonNull
  public final android.widget.TextView tvSocialAppName;

  @NonNull
  public final android.widget.TextView tvTime;

  /**
   * The four TextViews are passed by position, so swapping two arguments still compiles but mixes
   * up the fields. The shown subclass passes 0 observed fields.
   */
  protected AdapterSocialListBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvContent, android.widget.TextView tvSocialAccount, android.widget.TextView tvSocialAppName, android.widget.TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
    this.tvSocialAccount = tvSocialAccount;
    this.tvSocialAppName = tvSocialAppName;
    this.tvTime = tvTime;
  }

  @NonNull
  public static AdapterSocialListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies the layout parameters, and the caller adds the
    // row view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterSocialListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterSocialListBinding>inflateInternal(inflater, R.layout.adapter_social_list, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterSocialListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterSocialListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view gets no layout parameters from any parent.
    return ViewDataBinding.<AdapterSocialListBinding>inflateInternal(inflater, R.layout.adapter_social_list, null, false, component);
  }

  public static AdapterSocialListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterSocialListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from R.layout.adapter_social_list for the result to be of
    // this type.
    return (AdapterSocialListBinding)bind(component, view, R.layout.adapter_social_list);
  }
}
