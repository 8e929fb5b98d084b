/*
 * Wraps adapter_circle_image and exposes its one ImageView as ivImage, so an adapter can reach the
 * image without findViewById. inflate builds a new cell from the layout, and bind wraps a cell
 * view that already exists. The overloads without a component pass DataBindingUtil's default
 * component to the deprecated overloads, which give the layout id to ViewDataBinding.
 */
package cn.solreren.hidecall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.solreren.hidecall.R;

/**
 * Binding for R.layout.adapter_circle_image. One image cell.
 */
public abstract class AdapterCircleImageBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from mapping slot 1 and never reassigned.
   */
  @NonNull
  public final ImageView ivImage;

  /**
   * The subclass supplies ivImage after mapBindings has found it by id, so the field is filled
   * before any caller sees the binding.
   */
  protected AdapterCircleImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage = ivImage;
  }

  @NonNull
  public static AdapterCircleImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the cell under root; a RecyclerView adapter would normally pass false
    // and let the list attach it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterCircleImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterCircleImageBinding>inflateInternal(inflater, R.layout.adapter_circle_image, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterCircleImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterCircleImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Builds the cell with no parent, so it gets no layout params from one.
    return ViewDataBinding.<AdapterCircleImageBinding>inflateInternal(inflater, R.layout.adapter_circle_image, null, false, component);
  }

  public static AdapterCircleImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterCircleImageBinding bind(@NonNull View view, @Nullable Object component) {
    return (AdapterCircleImageBinding)bind(component, view, R.layout.adapter_circle_image);
  }
}
