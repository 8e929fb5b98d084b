/*
 * Wraps adapter_select_contact and exposes three TextViews, tvName, tvPhone and tvSurname, for a
 * contact row. inflate creates a row from the layout, and bind adopts an existing one. Forms
 * without a component pass DataBindingUtil's default on to the deprecated forms. The constructor
 * takes the three views in name, phone, surname order. All three share one type, so a caller that
 * swapped them would still compile but fill the wrong views.
 */
package cn.solreren.hidecall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.solreren.hidecall.R;

/**
 * Binding for R.layout.adapter_select_contact. One contact row: the surname badge, the name and the
 * number.
 */
public abstract class AdapterSelectContactBinding extends ViewDataBinding {
  /**
   * Set once from mapping slot 1 (id tv_name).
   */
  @NonNull
  public final TextView tvName;

  /**
   * Set once from mapping slot 2 (id tv_phone).
   */
  @NonNull
  public final TextView tvPhone;

  /**
   * Set once from mapping slot 3 (id tv_surname).
   */
  @NonNull
  public final TextView tvSurname;

  /**
   * The parameter order must match the order in which AdapterSelectContactBindingImpl passes slots
   * 1, 2 and 3.
   */
  protected AdapterSelectContactBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvName, TextView tvPhone, TextView tvSurname) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvSurname = tvSurname;
  }

  @NonNull
  public static AdapterSelectContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot false is the usual choice for list rows, so the list can attach the view
    // itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterSelectContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterSelectContactBinding>inflateInternal(inflater, R.layout.adapter_select_contact, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterSelectContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterSelectContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent; the caller supplies any layout params later.
    return ViewDataBinding.<AdapterSelectContactBinding>inflateInternal(inflater, R.layout.adapter_select_contact, null, false, component);
  }

  public static AdapterSelectContactBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterSelectContactBinding bind(@NonNull View view, @Nullable Object component) {
    return (AdapterSelectContactBinding)bind(component, view, R.layout.adapter_select_contact);
  }
}
