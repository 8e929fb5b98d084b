/*
 * Resolves layout resource ids and root-view tags to the binding classes of eight layouts.
 * getDataBinder first turns the resource id into a local constant through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then requires the view's tag to equal the expected
 * "layout/<name>_0" string before constructing that layout's binding; unknown layouts yield null.
 * getLayoutId does the reverse lookup from tag to resource id, and convertBrIdToString maps
 * variable ids to names. collectDependencies lists three further mappers.
 */
package com.zaldalor.mylibrary;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zaldalor.mylibrary.databinding.ActivityPermissionBindingImpl;
import com.zaldalor.mylibrary.databinding.ActivityWebViewBindingImpl;
import com.zaldalor.mylibrary.databinding.BannerAdAdapterBindingImpl;
import com.zaldalor.mylibrary.databinding.DialogBannerBindingImpl;
import com.zaldalor.mylibrary.databinding.DialogLoadingBindingImpl;
import com.zaldalor.mylibrary.databinding.DialogSocialSoftwareBindingImpl;
import com.zaldalor.mylibrary.databinding.DialogTimeSelectBindingImpl;
import com.zaldalor.mylibrary.databinding.XAdapterNoMoreDataItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * the id is not one of these layouts.
   */
  private static final int LAYOUT_ACTIVITYPERMISSION = 1;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 2;

  private static final int LAYOUT_BANNERADADAPTER = 3;

  private static final int LAYOUT_DIALOGBANNER = 4;

  private static final int LAYOUT_DIALOGLOADING = 5;

  private static final int LAYOUT_DIALOGSOCIALSOFTWARE = 6;

  private static final int LAYOUT_DIALOGTIMESELECT = 7;

  private static final int LAYOUT_XADAPTERNOMOREDATAITEM = 8;

  /**
   * Capacity 8 matches the eight layouts put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_permission, LAYOUT_ACTIVITYPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_view, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.banner_ad_adapter, LAYOUT_BANNERADADAPTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_banner, LAYOUT_DIALOGBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_loading, LAYOUT_DIALOGLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_social_software, LAYOUT_DIALOGSOCIALSOFTWARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_time_select, LAYOUT_DIALOGTIMESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x_adapter_no_more_data_item, LAYOUT_XADAPTERNOMOREDATAITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Example: an id not put above gives 0 and the method returns null, leaving the layout to
    // other mappers; R.layout.activity_web_view gives 2 and reaches its case.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root carries no tag cannot be matched, so this throws instead of
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYPERMISSION: {
          // The expected tag is the layout name plus the _0 suffix; any other value throws rather
          // than binding views of a different layout.
          if ("layout/activity_permission_0".equals(tag)) {
            return new ActivityPermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_web_view_0".equals(tag)) {
            return new ActivityWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_BANNERADADAPTER: {
          if ("layout/banner_ad_adapter_0".equals(tag)) {
            return new BannerAdAdapterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for banner_ad_adapter is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBANNER: {
          if ("layout/dialog_banner_0".equals(tag)) {
            return new DialogBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLOADING: {
          if ("layout/dialog_loading_0".equals(tag)) {
            return new DialogLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSOCIALSOFTWARE: {
          if ("layout/dialog_social_software_0".equals(tag)) {
            return new DialogSocialSoftwareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_social_software is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTIMESELECT: {
          if ("layout/dialog_time_select_0".equals(tag)) {
            return new DialogTimeSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_time_select is invalid. Received: " + tag);
        }
        case  LAYOUT_XADAPTERNOMOREDATAITEM: {
          if ("layout/x_adapter_no_more_data_item_0".equals(tag)) {
            return new XAdapterNoMoreDataItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for x_adapter_no_more_data_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // None of the eight layouts has a multi-root case, so this path returns null for every input
    // that does not throw.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both map to 0, the value meaning no layout.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/dialog_loading_0" yields R.layout.dialog_loading; unboxing is skipped when
    // the key is absent.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids other than 0 and 1.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Initial capacity 3 matches the three mappers added; each one covers the layouts of its own
    // package.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.garrotix.ad.DataBinderMapperImpl());
    result.add(new com.garrotix.mylibrary.DataBinderMapperImpl());
    return result;
  }

  /**
   * Id 0, "_all", is the id data binding uses to signal that every property changed; id 1 names
   * the "activity" variable.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "activity");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keys are root-view tag strings; values are the matching R.layout ids, the inverse of the tag
     * checks in getDataBinder.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      sKeys.put("layout/activity_permission_0", R.layout.activity_permission);
      sKeys.put("layout/activity_web_view_0", R.layout.activity_web_view);
      sKeys.put("layout/banner_ad_adapter_0", R.layout.banner_ad_adapter);
      sKeys.put("layout/dialog_banner_0", R.layout.dialog_banner);
      sKeys.put("layout/dialog_loading_0", R.layout.dialog_loading);
      sKeys.put("layout/dialog_social_software_0", R.layout.dialog_social_software);
      sKeys.put("layout/dialog_time_select_0", R.layout.dialog_time_select);
      sKeys.put("layout/x_adapter_no_more_data_item_0", R.layout.x_adapter_no_more_data_item);
    }
  }
}
