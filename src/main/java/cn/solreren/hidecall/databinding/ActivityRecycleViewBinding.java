/*
 * Binds R.layout.activity_recycle_view and exposes its RecyclerView as recycleView. The subclass
 * supplies that view from its mapped tree through the protected constructor. The static inflate
 * and bind overloads either default the component through DataBindingUtil.getDefaultComponent() or
 * take it explicitly, and all of them end in ViewDataBinding with this layout's id.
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
 * Binding for R.layout.activity_recycle_view. A list screen: its list.
 */
public abstract class ActivityRecycleViewBinding extends ViewDataBinding {
  /**
   * Taken from the view with id recycle_view when the tree is mapped.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recycleView;

  protected ActivityRecycleViewBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recycleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycleView = recycleView;
  }

  /**
   * true adds the new tree to root; false uses root only for layout parameters.
   */
  @NonNull
  public static ActivityRecycleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRecycleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRecycleViewBinding>inflateInternal(inflater, R.layout.activity_recycle_view, root, attachToRoot, component);
  }

  /**
   * Inflation with no parent and no attaching, suited to setContentView(binding.getRoot()).
   */
  @NonNull
  public static ActivityRecycleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRecycleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRecycleViewBinding>inflateInternal(inflater, R.layout.activity_recycle_view, null, false, component);
  }

  /**
   * Wraps a tree already inflated from activity_recycle_view; view must be its root.
   */
  public static ActivityRecycleViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRecycleViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityRecycleViewBinding)bind(component, view, R.layout.activity_recycle_view);
  }
}
