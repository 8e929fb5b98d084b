/*
 * Wraps the dialog_time_select view tree in a binding whose final fields give the calendar and the
 * cancel and play texts. Inflating goes through inflateInternal with R.layout.dialog_time_select,
 * and binding an existing view goes through ViewDataBinding.bind with the same id; both use
 * DataBindingUtil's default component when none is passed. The fields are set once, in the
 * protected constructor, from the views the subclass maps.
 */
package com.zaldalor.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaldalor.mylibrary.R;

import com.haibin.calendarview.CalendarView;

/**
 * Binding for R.layout.dialog_time_select. The date picker dialog: the calendar and its confirm and
 * cancel buttons.
 */
public abstract class DialogTimeSelectBinding extends ViewDataBinding {
  /**
   * This is the CalendarView imported from com.haibin.calendarview, not
   * android.widget.CalendarView.
   */
  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvPlay;

  /**
   * The arguments arrive as calendar, cancel, play; the subclass casts its slots 1 to 3 in that
   * order.
   */
  protected DialogTimeSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CalendarView calendarView, TextView tvCancel, TextView tvPlay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calendarView = calendarView;
    this.tvCancel = tvCancel;
    this.tvPlay = tvPlay;
  }

  @NonNull
  public static DialogTimeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTimeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogTimeSelectBinding>inflateInternal(inflater, R.layout.dialog_time_select, root, attachToRoot, component);
  }

  @NonNull
  public static DialogTimeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTimeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching; the caller adds the root where it needs it.
    return ViewDataBinding.<DialogTimeSelectBinding>inflateInternal(inflater, R.layout.dialog_time_select, null, false, component);
  }

  public static DialogTimeSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTimeSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from dialog_time_select.
    return (DialogTimeSelectBinding)bind(component, view, R.layout.dialog_time_select);
  }
}
