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
 * Binding for R.layout.dialog_social_software. No code reads a view of this layout through the
 * binding, so it holds only the root.
 */
public abstract class DialogSocialSoftwareBinding extends ViewDataBinding {
  protected DialogSocialSoftwareBinding(Object _bindingComponent, View _root, int _localFieldCount)
      {
    super(_bindingComponent, _root, _localFieldCount);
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
    return ViewDataBinding.<DialogSocialSoftwareBinding>inflateInternal(inflater, R.layout.dialog_social_software, null, false, component);
  }

  public static DialogSocialSoftwareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSocialSoftwareBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogSocialSoftwareBinding)bind(component, view, R.layout.dialog_social_software);
  }
}
