/*
 * Holds typed references to the WebView and to the LinearLayout named layoutWebWaiting from the
 * activity_content_ad layout. The inflate and bind overloads funnel into
 * ViewDataBinding.inflateInternal and ViewDataBinding.bind with that layout id. Forms without a
 * component supply DataBindingUtil's default.
 */
package cn.solreren.hidecall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.solreren.hidecall.R;

public abstract class ActivityContentAdBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutWebWaiting;

  @NonNull
  public final WebView webview;

  /**
   * layoutWebWaiting comes before webview here because parameters follow field-name order, while
   * the subclass's array slots follow layout order.
   */
  protected ActivityContentAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutWebWaiting, WebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutWebWaiting = layoutWebWaiting;
    this.webview = webview;
  }

  @NonNull
  public static ActivityContentAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A null root is allowed, and then no layout params are derived from a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityContentAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated form that takes the component as an untyped Object and passes it through
    // unchanged.
    return ViewDataBinding.<ActivityContentAdBinding>inflateInternal(inflater, R.layout.activity_content_ad, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityContentAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityContentAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attaching, so the returned root stands alone until the
    // caller adds it.
    return ViewDataBinding.<ActivityContentAdBinding>inflateInternal(inflater, R.layout.activity_content_ad, null, false, component);
  }

  public static ActivityContentAdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityContentAdBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be a root inflated from activity_content_ad, and the general result is cast to
    // this type.
    return (ActivityContentAdBinding)bind(component, view, R.layout.activity_content_ad);
  }
}
