/*
 * Gives typed access to the fourteen views of the pay dialog and creates or attaches bindings for
 * R.layout.dialog_order_play. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * that layout, and the bind overloads wrap a view that is already inflated. The overloads that
 * take no component pass DataBindingUtil.getDefaultComponent(). The binding only holds references.
 * Which payment choice is selected, and what the texts say, is left to the code that uses these
 * fields.
 */
package cn.solreren.hidecall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.solreren.hidecall.R;

import com.garrotix.mylibrary.shapeview.ShapeTextView;

/**
 * Binding for R.layout.dialog_order_play. The pay dialog for an SMS package: the package details,
 * the Alipay and WeChat choices and the pay button.
 */
public abstract class DialogOrderPlayBinding extends ViewDataBinding {
  /**
   * The tappable row for the Alipay choice; ivZfb, ivZfbSelect and tvZfbTitle belong with it.
   */
  @NonNull
  public final ConstraintLayout itemAliPlay;

  /**
   * The tappable row for the WeChat choice; ivWechat, ivWechatSelect and tvWechatTitle belong with
   * it.
   */
  @NonNull
  public final ConstraintLayout itemWechat;

  @NonNull
  public final ImageView ivWechat;

  /**
   * A marker that can be shown or swapped to indicate that WeChat is the chosen method;
   * ivZfbSelect plays the same part for Alipay.
   */
  @NonNull
  public final ImageView ivWechatSelect;

  @NonNull
  public final ImageView ivZfb;

  @NonNull
  public final ImageView ivZfbSelect;

  @NonNull
  public final TextView tvName;

  /**
   * The pay button, which is a ShapeTextView rather than a plain TextView, so a subclass must pass
   * a view of that type.
   */
  @NonNull
  public final ShapeTextView tvPlay;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValidity;

  @NonNull
  public final TextView tvWechatTitle;

  @NonNull
  public final TextView tvZfbTitle;

  /**
   * The fourteen views are passed by position in this fixed order, and most of them are TextViews
   * or ImageViews, so swapping two of the same type still compiles but binds the wrong view to a
   * field.
   */
  protected DialogOrderPlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout itemAliPlay, ConstraintLayout itemWechat, ImageView ivWechat,
      ImageView ivWechatSelect, ImageView ivZfb, ImageView ivZfbSelect, TextView tvName,
      ShapeTextView tvPlay, TextView tvPrice, TextView tvTime, TextView tvTitle,
      TextView tvValidity, TextView tvWechatTitle, TextView tvZfbTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemAliPlay = itemAliPlay;
    this.itemWechat = itemWechat;
    this.ivWechat = ivWechat;
    this.ivWechatSelect = ivWechatSelect;
    this.ivZfb = ivZfb;
    this.ivZfbSelect = ivZfbSelect;
    this.tvName = tvName;
    this.tvPlay = tvPlay;
    this.tvPrice = tvPrice;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvValidity = tvValidity;
    this.tvWechatTitle = tvWechatTitle;
    this.tvZfbTitle = tvZfbTitle;
  }

  @NonNull
  public static DialogOrderPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies the layout parameters, and the caller adds the
    // dialog view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogOrderPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogOrderPlayBinding>inflateInternal(inflater, R.layout.dialog_order_play, root, attachToRoot, component);
  }

  @NonNull
  public static DialogOrderPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogOrderPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view gets no layout parameters from any parent.
    return ViewDataBinding.<DialogOrderPlayBinding>inflateInternal(inflater, R.layout.dialog_order_play, null, false, component);
  }

  public static DialogOrderPlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogOrderPlayBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from R.layout.dialog_order_play for the result to be of
    // this type.
    return (DialogOrderPlayBinding)bind(component, view, R.layout.dialog_order_play);
  }
}
