/*
 * Declares the abstract binding for the send-message fragment layout. It holds five public view
 * references, a bindable FragmentSendMessage, and static factories for
 * R.layout.fragment_send_message. The factories either inflate a new tree or wrap an existing
 * view, and both paths end in the library's inflateInternal or bind. Those produce the concrete
 * subclass, which implements setFragment and passes the views into the protected constructor.
 */
package cn.solreren.hidecall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.solreren.hidecall.R;

import com.garrotix.mylibrary.shapeview.ShapeEditText;
import com.garrotix.mylibrary.shapeview.ShapeTextView;

import talvimex.sip.ui.message.fragment.FragmentSendMessage;

public abstract class FragmentSendMessageBinding extends ViewDataBinding {
  @NonNull
  public final ShapeTextView btnSend;

  @NonNull
  public final ShapeEditText etContent;

  @NonNull
  public final ShapeEditText etPhone;

  @NonNull
  public final ShapeTextView tvBalance;

  @NonNull
  public final AppCompatTextView tvTextNum;

  /**
   * Holds the fragment that click handlers call into. It is written only by the subclass's
   * setFragment and may be null.
   */
  @Bindable
  protected FragmentSendMessage mFragment;

  /**
   * btnSend, etContent, etPhone, tvBalance and tvTextNum must match the subclass's super call,
   * which passes slots 5, 6, 8, 4 and 7 in that order.
   */
  protected FragmentSendMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeTextView btnSend, ShapeEditText etContent, ShapeEditText etPhone, ShapeTextView tvBalance,
      AppCompatTextView tvTextNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSend = btnSend;
    this.etContent = etContent;
    this.etPhone = etPhone;
    this.tvBalance = tvBalance;
    this.tvTextNum = tvTextNum;
  }

  /**
   * The subclass implementation sets a dirty bit, notifies listeners and schedules a binding pass.
   */
  public abstract void setFragment(@Nullable FragmentSendMessage fragment);

  @Nullable
  public FragmentSendMessage getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentSendMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component, which is null unless one has been installed through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSendMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root provides layout parameters and, when attachToRoot is true, becomes the parent of the
    // inflated tree.
    return ViewDataBinding.<FragmentSendMessageBinding>inflateInternal(inflater, R.layout.fragment_send_message, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSendMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSendMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the tree is not attached and only the layout's own attributes
    // apply.
    return ViewDataBinding.<FragmentSendMessageBinding>inflateInternal(inflater, R.layout.fragment_send_message, null, false, component);
  }

  public static FragmentSendMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSendMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from fragment_send_message, using the layout id to choose this
    // binding type.
    return (FragmentSendMessageBinding)bind(component, view, R.layout.fragment_send_message);
  }
}
