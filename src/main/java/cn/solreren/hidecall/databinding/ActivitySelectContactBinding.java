/*
 * Binds R.layout.activity_select_contact and holds one bindable variable, a SelectContactActivity.
 * The subclass maps etSearch and recycleView from the tree and passes them up through the
 * protected constructor. It also implements setActivity to fill mActivity, which getActivity
 * returns. The static inflate and bind overloads default the component or take it explicitly, and
 * they end in ViewDataBinding with this layout's id.
 */
package cn.solreren.hidecall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.solreren.hidecall.R;

import talvimex.sip.ui.message.SelectContactActivity;

/**
 * Binding for R.layout.activity_select_contact. The contact picker: the search field and the
 * contacts list.
 */
public abstract class ActivitySelectContactBinding extends ViewDataBinding {
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final RecyclerView recycleView;

  /**
   * Written only by the subclass's setActivity; null until it is set.
   */
  @Bindable
  protected SelectContactActivity mActivity;

  /**
   * The views arrive in slot order: etSearch from slot 1 and recycleView from slot 2.
   */
  protected ActivitySelectContactBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etSearch, RecyclerView recycleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.recycleView = recycleView;
  }

  /**
   * The subclass also reaches this through setVariable with id 1.
   */
  public abstract void setActivity(@Nullable SelectContactActivity activity);

  /**
   * Returns whatever setActivity stored last, or null.
   */
  @Nullable
  public SelectContactActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static ActivitySelectContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySelectContactBinding>inflateInternal(inflater, R.layout.activity_select_contact, root, attachToRoot, component);
  }

  /**
   * No parent and no attaching.
   */
  @NonNull
  public static ActivitySelectContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySelectContactBinding>inflateInternal(inflater, R.layout.activity_select_contact, null, false, component);
  }

  /**
   * view must be the root of an inflated activity_select_contact tree.
   */
  public static ActivitySelectContactBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelectContactBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySelectContactBinding)bind(component, view, R.layout.activity_select_contact);
  }
}
