/*
 * Exposes the eight identified views of the activity_change_pwd layout as public final fields: one
 * Button, four EditTexts and three ImageViews. The binding can be created by inflating the layout
 * or by binding an existing root view. Every overload without a component argument forwards the
 * default component from DataBindingUtil, and every path ends in the ViewDataBinding helpers with
 * R.layout.activity_change_pwd.
 */
package cn.solreren.hidecall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.solreren.hidecall.R;

public abstract class ActivityChangePwdBinding extends ViewDataBinding {
  @NonNull
  public final Button btnOk;

  @NonNull
  public final EditText etNewPwd;

  @NonNull
  public final EditText etNewPwdCfm;

  @NonNull
  public final EditText etOldPwd;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivClearNewPwd;

  @NonNull
  public final ImageView ivClearNewPwdCfm;

  @NonNull
  public final ImageView ivClearOldPwd;

  /**
   * Arguments come in the sort order of the field names, not in layout order. Several share a
   * type, so a swapped pair of EditTexts or ImageViews would still compile but bind the wrong view
   * to a field.
   */
  protected ActivityChangePwdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnOk, EditText etNewPwd, EditText etNewPwdCfm, EditText etOldPwd, EditText etPhone,
      ImageView ivClearNewPwd, ImageView ivClearNewPwdCfm, ImageView ivClearOldPwd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOk = btnOk;
    this.etNewPwd = etNewPwd;
    this.etNewPwdCfm = etNewPwdCfm;
    this.etOldPwd = etOldPwd;
    this.etPhone = etPhone;
    this.ivClearNewPwd = ivClearNewPwd;
    this.ivClearNewPwdCfm = ivClearNewPwdCfm;
    this.ivClearOldPwd = ivClearOldPwd;
  }

  @NonNull
  public static ActivityChangePwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null. It then gives no layout params, and attachToRoot has no parent to attach
    // to.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangePwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is an untyped Object that passes straight through to inflateInternal, and null
    // is allowed by the annotation.
    return ViewDataBinding.<ActivityChangePwdBinding>inflateInternal(inflater, R.layout.activity_change_pwd, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChangePwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangePwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and never attaches, so the caller places binding.getRoot() into a
    // container itself.
    return ViewDataBinding.<ActivityChangePwdBinding>inflateInternal(inflater, R.layout.activity_change_pwd, null, false, component);
  }

  public static ActivityChangePwdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChangePwdBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that already holds this layout, casting the library's general result to this
    // type.
    return (ActivityChangePwdBinding)bind(component, view, R.layout.activity_change_pwd);
  }
}
