/*
 * Declares the abstract binding for the pass-message fragment layout. It holds public final
 * references to nine views, a bindable FragmentPassMessage, and static factories for
 * R.layout.fragment_pass_message. Every factory either inflates a new tree or wraps an existing
 * view, and ends in the library's inflateInternal or bind, which build the concrete subclass. That
 * subclass implements setFragment and fills the view fields through the protected constructor.
 */
package cn.solreren.hidecall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.solreren.hidecall.R;

import com.garrotix.mylibrary.shapeview.ShapeEditText;
import com.garrotix.mylibrary.shapeview.ShapeTextView;
import com.garrotix.mylibrary.view.RatioImageView;

import talvimex.sip.ui.message.fragment.FragmentPassMessage;

public abstract class FragmentPassMessageBinding extends ViewDataBinding {
  @NonNull
  public final ShapeEditText etContactInformation;

  @NonNull
  public final ShapeEditText etContent;

  @NonNull
  public final RatioImageView ivVideo;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShapeTextView tvBalance;

  @NonNull
  public final ShapeTextView tvCreate;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvSocialSoftware;

  @NonNull
  public final TextView tvTime;

  /**
   * Holds the fragment whose methods the click handlers call. Only the subclass's setFragment
   * writes it, and getFragment returns it as is, possibly null.
   */
  @Bindable
  protected FragmentPassMessage mFragment;

  /**
   * The parameter order is a contract with FragmentPassMessageBindingImpl, which passes mapped
   * views in exactly this order. Reordering one side without the other assigns views to the wrong
   * fields or stops it compiling.
   */
  protected FragmentPassMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeEditText etContactInformation, ShapeEditText etContent, RatioImageView ivVideo,
      RecyclerView recyclerView, ShapeTextView tvBalance, ShapeTextView tvCreate, TextView tvNumber,
      TextView tvSocialSoftware, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etContactInformation = etContactInformation;
    this.etContent = etContent;
    this.ivVideo = ivVideo;
    this.recyclerView = recyclerView;
    this.tvBalance = tvBalance;
    this.tvCreate = tvCreate;
    this.tvNumber = tvNumber;
    this.tvSocialSoftware = tvSocialSoftware;
    this.tvTime = tvTime;
  }

  /**
   * The subclass implementation also sets a dirty bit, notifies property listeners and schedules a
   * binding pass.
   */
  public abstract void setFragment(@Nullable FragmentPassMessage fragment);

  @Nullable
  public FragmentPassMessage getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentPassMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, which stays null unless one has been set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPassMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters and, when attachToRoot is true, also receives the inflated
    // tree as a child.
    return ViewDataBinding.<FragmentPassMessageBinding>inflateInternal(inflater, R.layout.fragment_pass_message, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPassMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPassMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so only the layout's own attributes apply and nothing is attached.
    return ViewDataBinding.<FragmentPassMessageBinding>inflateInternal(inflater, R.layout.fragment_pass_message, null, false, component);
  }

  public static FragmentPassMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPassMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that was already inflated from fragment_pass_message, using the layout id to
    // select this binding type.
    return (FragmentPassMessageBinding)bind(component, view, R.layout.fragment_pass_message);
  }
}
