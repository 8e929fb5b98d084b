package com.garrotix.mylibrary;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrotix.mylibrary.databinding.ActivityWebViewBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * The mapper of this library. It maps its one layout, activity_web_view (WebActivity's), and
 * declares no variable; it is asked before zaldalor's, which maps a layout of the same name.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Any other id gives null, so the next mapper is asked.
    return layoutId == R.layout.activity_web_view ? new ActivityWebViewBindingImpl(component, view) : null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null for every id: no layout of this library is bound from several root views.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // This is the tag data binding puts on the layout's root view. Any other tag gives 0, leaving
    // it to another mapper.
    return "layout/activity_web_view_0".equals(tag) ? R.layout.activity_web_view : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Id 0 is BR._all, the one id every module has.
    return localId == 0 ? "_all" : null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
