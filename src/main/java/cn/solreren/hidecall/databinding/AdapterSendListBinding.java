/*
 * Wraps adapter_send_list, exposing the view item and holding one SendListDto variable in mDto
 * that setDto writes and getDto reads. inflate builds a new row from the layout, and bind wraps an
 * existing row view. The overloads without a component pass DataBindingUtil's default on to the
 * deprecated ones. Those give R.layout.adapter_send_list to ViewDataBinding and return the
 * concrete subclass it creates.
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

import cn.solreren.hidecall.R;

import com.zaldalor.mylibrary.dto.SendListDto;

/**
 * Binding for R.layout.adapter_send_list. One sent batch row, bound to its SendListDto; the adapter
 * handles taps on item.
 */
public abstract class AdapterSendListBinding extends ViewDataBinding {
  /**
   * Typed as plain View, so listeners can be set directly, but widget-specific calls need a cast.
   */
  @NonNull
  public final View item;

  /**
   * Null until setDto is called; protected so the subclass can assign it.
   */
  @Bindable
  protected SendListDto mDto;

  /**
   * item is assigned here once and the field is final, so it cannot later point at another view.
   */
  protected AdapterSendListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View item) {
    super(_bindingComponent, _root, _localFieldCount);
    this.item = item;
  }

  /**
   * Abstract: the subclass decides what storing a dto does beyond keeping it in mDto.
   */
  public abstract void setDto(@Nullable SendListDto dto);

  @Nullable
  public SendListDto getDto() {
    // Returns whatever was last stored, including null.
    return mDto;
  }

  @NonNull
  public static AdapterSendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterSendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the row under root; false only borrows root's layout params.
    return ViewDataBinding.<AdapterSendListBinding>inflateInternal(inflater, R.layout.adapter_send_list, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterSendListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterSendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdapterSendListBinding>inflateInternal(inflater, R.layout.adapter_send_list, null, false, component);
  }

  public static AdapterSendListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterSendListBinding bind(@NonNull View view, @Nullable Object component) {
    return (AdapterSendListBinding)bind(component, view, R.layout.adapter_send_list);
  }
}
