/*
 * Wraps the dialog_social_software view tree in a binding that exposes its cancel text, OK text
 * and number picker as final fields. All inflate overloads reach inflateInternal with
 * R.layout.dialog_social_software, and the bind overloads reach ViewDataBinding.bind with it;
 * those without a component use DataBindingUtil's default. SocialSoftwareDialog reads these fields
 * to fill the picker and to react to the two texts.
 */
package com.zaldalor.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaldalor.mylibrary.R;

/**
 * Binding for R.layout.dialog_social_software. The software picker: the wheel of names, OK and cancel.
 */
public abstract class DialogSocialSoftwareBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvCancel;

  @NonNull
  public final android.widget.TextView tvSure;

  /**
   * Its value is the index that SocialSoftwareDialog uses into the list it was last shown with.
   */
  @NonNull
  public final android.widget.NumberPicker wheelView;

  /**
   * The three views come in the order cancel, OK, picker; the subclass's casts of its mapped slots
   * must keep that order.
   */
  protected DialogSocialSoftwareBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvCancel, android.widget.TextView tvSure, android.widget.NumberPicker wheelView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
    this.wheelView = wheelView;
  }

  @NonNull
  public static DialogSocialSoftwareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSocialSoftwareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSocialSoftwareBinding>inflateInternal(inflater, R.layout.dialog_social_software, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSocialSoftwareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSocialSoftwareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller places the returned root itself.
    return ViewDataBinding.<DialogSocialSoftwareBinding>inflateInternal(inflater, R.layout.dialog_social_software, null, false, component);
  }

  public static DialogSocialSoftwareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSocialSoftwareBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from dialog_social_software.
    return (DialogSocialSoftwareBinding)bind(component, view, R.layout.dialog_social_software);
  }
}
