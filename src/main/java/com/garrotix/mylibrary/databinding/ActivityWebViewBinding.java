/*
 * Typed binding for the activity_web_view layout, exposing its title bar and progress web view as
 * final fields. Every static inflate and bind method ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.activity_web_view. Each passes either the caller's component
 * or DataBindingUtil's default component. The data-binding mapper picks the concrete instance from
 * the root view's layout tag.
 */
package com.garrotix.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrotix.mylibrary.R;
import com.garrotix.mylibrary.view.ProgressWebView;
import com.garrotix.mylibrary.view.XAppTitleBar;

public abstract class ActivityWebViewBinding extends ViewDataBinding {

    @NonNull
    public final XAppTitleBar titleBar;

    @NonNull
    public final ProgressWebView webBrowser;

    /**
     * Receives child views the subclass has already located; _localFieldCount tells the base class
     * how many observable fields it watches.
     */
    protected ActivityWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
        XAppTitleBar titleBar, ProgressWebView webBrowser) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.webBrowser = webBrowser;
    }

    @NonNull
    public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default component, which is null unless one was set on
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead
     */
    @NonNull
    @Deprecated
    public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The root argument supplies layout params; attachToRoot decides whether the inflated view
        // is added to it.
        return ViewDataBinding.<ActivityWebViewBinding>inflateInternal(inflater, R.layout.activity_web_view, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #inflate(LayoutInflater)} instead
     */
    @NonNull
    @Deprecated
    public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent, the inflated root is never attached and gets no parent layout params.
        return ViewDataBinding.<ActivityWebViewBinding>inflateInternal(inflater, R.layout.activity_web_view, null, false, component);
    }

    public static ActivityWebViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #bind(View)} instead
     */
    @Deprecated
    public static ActivityWebViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind resolves the binding through the mapper using this layout id; the cast
        // relies on the view's tag belonging to this layout.
        return (ActivityWebViewBinding)bind(component, view, R.layout.activity_web_view);
    }
}
