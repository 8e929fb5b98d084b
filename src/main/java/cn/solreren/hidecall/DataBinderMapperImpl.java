/*
 * Turns Android layout resource ids and view tag strings into concrete ViewDataBinding objects for
 * this module's layouts. A layout id first passes through INTERNAL_LAYOUT_ID_LOOKUP, which maps it
 * to a dense local number from 1 to 53. getDataBinder switches on that number and checks the root
 * view's tag before it constructs the matching binding class. getLayoutId runs the other way, from
 * a tag string back to a layout id through InnerLayoutIdLookup, and convertBrIdToString turns a
 * small variable id into its name. All tables are static, filled once when their class is
 * initialized and only read afterwards, so instances hold no state of their own.
 */
package cn.solreren.hidecall;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.solreren.hidecall.databinding.ActivityAboutBindingImpl;
import cn.solreren.hidecall.databinding.ActivityAccountInfoBindingImpl;
import cn.solreren.hidecall.databinding.ActivityCallBindingImpl;
import cn.solreren.hidecall.databinding.ActivityCallLogListBindingImpl;
import cn.solreren.hidecall.databinding.ActivityChangePwdBindingImpl;
import cn.solreren.hidecall.databinding.ActivityContentAdBindingImpl;
import cn.solreren.hidecall.databinding.ActivityDialerBindingImpl;
import cn.solreren.hidecall.databinding.ActivityDialogBindingImpl;
import cn.solreren.hidecall.databinding.ActivityFindBindingImpl;
import cn.solreren.hidecall.databinding.ActivityFindPwdBindingImpl;
import cn.solreren.hidecall.databinding.ActivityHelpBindingImpl;
import cn.solreren.hidecall.databinding.ActivityKefu2BindingImpl;
import cn.solreren.hidecall.databinding.ActivityKefuBindingImpl;
import cn.solreren.hidecall.databinding.ActivityLauncherBindingImpl;
import cn.solreren.hidecall.databinding.ActivityLoginBindingImpl;
import cn.solreren.hidecall.databinding.ActivityMainBindingImpl;
import cn.solreren.hidecall.databinding.ActivityMessageBindingImpl;
import cn.solreren.hidecall.databinding.ActivityMoreSettingsBindingImpl;
import cn.solreren.hidecall.databinding.ActivityMySmsDetailBindingImpl;
import cn.solreren.hidecall.databinding.ActivityNewKefuBindingImpl;
import cn.solreren.hidecall.databinding.ActivityNewsBindingImpl;
import cn.solreren.hidecall.databinding.ActivityPhonebookBindingImpl;
import cn.solreren.hidecall.databinding.ActivityProvicyBindingImpl;
import cn.solreren.hidecall.databinding.ActivityRechargeAlipayBindingImpl;
import cn.solreren.hidecall.databinding.ActivityRechargeBindingImpl;
import cn.solreren.hidecall.databinding.ActivityRechargeLogListBindingImpl;
import cn.solreren.hidecall.databinding.ActivityRechargeWxpayBindingImpl;
import cn.solreren.hidecall.databinding.ActivityRechargesBindingImpl;
import cn.solreren.hidecall.databinding.ActivityRecycleViewBindingImpl;
import cn.solreren.hidecall.databinding.ActivityRegisterBindingImpl;
import cn.solreren.hidecall.databinding.ActivitySelectContactBindingImpl;
import cn.solreren.hidecall.databinding.ActivitySetAnswerBindingImpl;
import cn.solreren.hidecall.databinding.ActivitySetAreacodeBindingImpl;
import cn.solreren.hidecall.databinding.ActivitySetBootBindingImpl;
import cn.solreren.hidecall.databinding.ActivitySetToneBindingImpl;
import cn.solreren.hidecall.databinding.ActivitySettingsBindingImpl;
import cn.solreren.hidecall.databinding.ActivitySystemNewsBindingImpl;
import cn.solreren.hidecall.databinding.ActivityUnregisterBindingImpl;
import cn.solreren.hidecall.databinding.ActivityVideoPlayBindingImpl;
import cn.solreren.hidecall.databinding.ActivityWebBindingImpl;
import cn.solreren.hidecall.databinding.ActivityWebviewBindingImpl;
import cn.solreren.hidecall.databinding.ActivityWxBindPhoneBindingImpl;
import cn.solreren.hidecall.databinding.ActivityWxResultBindingImpl;
import cn.solreren.hidecall.databinding.AdapterCircleImageBindingImpl;
import cn.solreren.hidecall.databinding.AdapterRechargeListBindingImpl;
import cn.solreren.hidecall.databinding.AdapterSelectContactBindingImpl;
import cn.solreren.hidecall.databinding.AdapterSendListBindingImpl;
import cn.solreren.hidecall.databinding.AdapterSmsDetailListBindingImpl;
import cn.solreren.hidecall.databinding.AdapterSmsPackageBindingImpl;
import cn.solreren.hidecall.databinding.AdapterSocialListBindingImpl;
import cn.solreren.hidecall.databinding.DialogOrderPlayBindingImpl;
import cn.solreren.hidecall.databinding.FragmentPassMessageBindingImpl;
import cn.solreren.hidecall.databinding.FragmentSendMessageBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A mapper for this module only: layout ids it does not know give null or 0, and
 * collectDependencies supplies the mappers of other modules. The LAYOUT_ constants below are
 * private local ids. They must be distinct and greater than zero, because SparseIntArray.get
 * returns 0 for a missing key and getDataBinder reads 0 as "not ours".
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 53 with no gaps. Each one is a key of the switch in getDataBinder, so
   * two constants with the same value would not compile there as duplicate case labels.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  private static final int LAYOUT_ACTIVITYACCOUNTINFO = 2;

  private static final int LAYOUT_ACTIVITYCALL = 3;

  private static final int LAYOUT_ACTIVITYCALLLOGLIST = 4;

  private static final int LAYOUT_ACTIVITYCHANGEPWD = 5;

  private static final int LAYOUT_ACTIVITYCONTENTAD = 6;

  private static final int LAYOUT_ACTIVITYDIALER = 7;

  private static final int LAYOUT_ACTIVITYDIALOG = 8;

  private static final int LAYOUT_ACTIVITYFIND = 9;

  private static final int LAYOUT_ACTIVITYFINDPWD = 10;

  private static final int LAYOUT_ACTIVITYHELP = 11;

  private static final int LAYOUT_ACTIVITYKEFU = 12;

  private static final int LAYOUT_ACTIVITYKEFU2 = 13;

  private static final int LAYOUT_ACTIVITYLAUNCHER = 14;

  private static final int LAYOUT_ACTIVITYLOGIN = 15;

  private static final int LAYOUT_ACTIVITYMAIN = 16;

  private static final int LAYOUT_ACTIVITYMESSAGE = 17;

  private static final int LAYOUT_ACTIVITYMORESETTINGS = 18;

  private static final int LAYOUT_ACTIVITYMYSMSDETAIL = 19;

  private static final int LAYOUT_ACTIVITYNEWKEFU = 20;

  private static final int LAYOUT_ACTIVITYNEWS = 21;

  private static final int LAYOUT_ACTIVITYPHONEBOOK = 22;

  private static final int LAYOUT_ACTIVITYPROVICY = 23;

  private static final int LAYOUT_ACTIVITYRECHARGE = 24;

  private static final int LAYOUT_ACTIVITYRECHARGEALIPAY = 25;

  private static final int LAYOUT_ACTIVITYRECHARGELOGLIST = 26;

  private static final int LAYOUT_ACTIVITYRECHARGEWXPAY = 27;

  private static final int LAYOUT_ACTIVITYRECHARGES = 28;

  private static final int LAYOUT_ACTIVITYRECYCLEVIEW = 29;

  private static final int LAYOUT_ACTIVITYREGISTER = 30;

  private static final int LAYOUT_ACTIVITYSELECTCONTACT = 31;

  private static final int LAYOUT_ACTIVITYSETANSWER = 32;

  private static final int LAYOUT_ACTIVITYSETAREACODE = 33;

  private static final int LAYOUT_ACTIVITYSETBOOT = 34;

  /**
   * This constant is declared before LAYOUT_ACTIVITYSETTONE but holds the larger value. Only the
   * values matter to the lookup and the switch, not where a constant is declared.
   */
  private static final int LAYOUT_ACTIVITYSETTINGS = 36;

  /**
   * Holds 35, one below LAYOUT_ACTIVITYSETTINGS; the lookup entries and switch cases for these two
   * appear in numeric order, tone before settings.
   */
  private static final int LAYOUT_ACTIVITYSETTONE = 35;

  private static final int LAYOUT_ACTIVITYSYSTEMNEWS = 37;

  private static final int LAYOUT_ACTIVITYUNREGISTER = 38;

  private static final int LAYOUT_ACTIVITYVIDEOPLAY = 39;

  private static final int LAYOUT_ACTIVITYWEB = 40;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 41;

  private static final int LAYOUT_ACTIVITYWXBINDPHONE = 42;

  private static final int LAYOUT_ACTIVITYWXRESULT = 43;

  private static final int LAYOUT_ADAPTERCIRCLEIMAGE = 44;

  private static final int LAYOUT_ADAPTERRECHARGELIST = 45;

  private static final int LAYOUT_ADAPTERSELECTCONTACT = 46;

  private static final int LAYOUT_ADAPTERSENDLIST = 47;

  private static final int LAYOUT_ADAPTERSMSDETAILLIST = 48;

  private static final int LAYOUT_ADAPTERSMSPACKAGE = 49;

  private static final int LAYOUT_ADAPTERSOCIALLIST = 50;

  private static final int LAYOUT_DIALOGORDERPLAY = 51;

  private static final int LAYOUT_FRAGMENTPASSMESSAGE = 52;

  /**
   * The largest local id; it equals the initial capacity given to INTERNAL_LAYOUT_ID_LOOKUP below,
   * one slot per layout.
   */
  private static final int LAYOUT_FRAGMENTSENDMESSAGE = 53;

  /**
   * Keys are R.layout resource ids and values are the local constants above. Its get(int) gives 0
   * for an id that was never put, which getDataBinder uses as the "layout belongs to another
   * module" signal.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(53);

  static {
    // This static block runs once when DataBinderMapperImpl is initialized, before any
    // getDataBinder call can read the table. Each put pairs one layout resource with its local
    // constant, for example R.layout.activity_about with 1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_info, LAYOUT_ACTIVITYACCOUNTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_call, LAYOUT_ACTIVITYCALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_call_log_list, LAYOUT_ACTIVITYCALLLOGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_pwd, LAYOUT_ACTIVITYCHANGEPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_content_ad, LAYOUT_ACTIVITYCONTENTAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dialer, LAYOUT_ACTIVITYDIALER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dialog, LAYOUT_ACTIVITYDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_find, LAYOUT_ACTIVITYFIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_find_pwd, LAYOUT_ACTIVITYFINDPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_help, LAYOUT_ACTIVITYHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_kefu, LAYOUT_ACTIVITYKEFU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_kefu2, LAYOUT_ACTIVITYKEFU2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_launcher, LAYOUT_ACTIVITYLAUNCHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message, LAYOUT_ACTIVITYMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_more_settings, LAYOUT_ACTIVITYMORESETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_sms_detail, LAYOUT_ACTIVITYMYSMSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_kefu, LAYOUT_ACTIVITYNEWKEFU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_news, LAYOUT_ACTIVITYNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_phonebook, LAYOUT_ACTIVITYPHONEBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_provicy, LAYOUT_ACTIVITYPROVICY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recharge, LAYOUT_ACTIVITYRECHARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recharge_alipay, LAYOUT_ACTIVITYRECHARGEALIPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recharge_log_list, LAYOUT_ACTIVITYRECHARGELOGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recharge_wxpay, LAYOUT_ACTIVITYRECHARGEWXPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recharges, LAYOUT_ACTIVITYRECHARGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recycle_view, LAYOUT_ACTIVITYRECYCLEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_contact, LAYOUT_ACTIVITYSELECTCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_set_answer, LAYOUT_ACTIVITYSETANSWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_set_areacode, LAYOUT_ACTIVITYSETAREACODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_set_boot, LAYOUT_ACTIVITYSETBOOT);
    // activity_set_tone is put before activity_settings, matching their local values 35 and 36.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_set_tone, LAYOUT_ACTIVITYSETTONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_system_news, LAYOUT_ACTIVITYSYSTEMNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_unregister, LAYOUT_ACTIVITYUNREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_play, LAYOUT_ACTIVITYVIDEOPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web, LAYOUT_ACTIVITYWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wx_bind_phone, LAYOUT_ACTIVITYWXBINDPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wx_result, LAYOUT_ACTIVITYWXRESULT);
    // Entries from here on cover the item, dialog and fragment layouts; they are looked up exactly
    // like the activity layouts above.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_circle_image, LAYOUT_ADAPTERCIRCLEIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_recharge_list, LAYOUT_ADAPTERRECHARGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_select_contact, LAYOUT_ADAPTERSELECTCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_send_list, LAYOUT_ADAPTERSENDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_sms_detail_list, LAYOUT_ADAPTERSMSDETAILLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_sms_package, LAYOUT_ADAPTERSMSPACKAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_social_list, LAYOUT_ADAPTERSOCIALLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_order_play, LAYOUT_DIALOGORDERPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pass_message, LAYOUT_FRAGMENTPASSMESSAGE);
    // This is the last of the 53 entries. To support a new layout, the constant, this entry, the
    // switch case, the import and the InnerLayoutIdLookup key must all be added together, or one
    // of the lookups will miss it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_send_message, LAYOUT_FRAGMENTSENDMESSAGE);
  }

  /**
   * Resolves one root view to its binding. Example: layoutId = R.layout.activity_about gives local
   * id 1; if the view's tag equals "layout/activity_about_0", an ActivityAboutBindingImpl is built
   * from component and view. A layout id this module does not know gives null. A known id with a
   * wrong or missing tag throws instead of returning.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Converts the resource id to the local switch key; unknown ids come back as 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive local ids are handled here; 0 skips the whole block and reaches the final
    // return null.
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, so views of other modules are never required to
      // carry a tag by this method.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root has no tag cannot be checked, so this fails before the switch
        // is entered. The same check guards all 53 layouts.
        throw new RuntimeException("view must have a tag");
      }
      // Each of the 53 local ids stored in the lookup has a case here, and each case either
      // returns a new binding or throws, so control leaves this switch only for values never
      // stored.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUT: {
          // The literal is the receiver of equals, so a tag that is not a String, or a String for
          // another layout, just compares false and falls through to the throw.
          if ("layout/activity_about_0".equals(tag)) {
            return new ActivityAboutBindingImpl(component, view);
          }
          // Reached when the layout id and the tag disagree, for example a view tagged
          // "layout/activity_call_0" passed with R.layout.activity_about; the message includes the
          // received tag's string form.
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYACCOUNTINFO: {
          if ("layout/activity_account_info_0".equals(tag)) {
            return new ActivityAccountInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_account_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCALL: {
          if ("layout/activity_call_0".equals(tag)) {
            return new ActivityCallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_call is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCALLLOGLIST: {
          if ("layout/activity_call_log_list_0".equals(tag)) {
            return new ActivityCallLogListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_call_log_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHANGEPWD: {
          if ("layout/activity_change_pwd_0".equals(tag)) {
            return new ActivityChangePwdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_pwd is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTENTAD: {
          if ("layout/activity_content_ad_0".equals(tag)) {
            return new ActivityContentAdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_content_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDIALER: {
          if ("layout/activity_dialer_0".equals(tag)) {
            return new ActivityDialerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dialer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDIALOG: {
          if ("layout/activity_dialog_0".equals(tag)) {
            return new ActivityDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFIND: {
          if ("layout/activity_find_0".equals(tag)) {
            return new ActivityFindBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_find is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFINDPWD: {
          if ("layout/activity_find_pwd_0".equals(tag)) {
            return new ActivityFindPwdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_find_pwd is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHELP: {
          if ("layout/activity_help_0".equals(tag)) {
            return new ActivityHelpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_help is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYKEFU: {
          if ("layout/activity_kefu_0".equals(tag)) {
            return new ActivityKefuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_kefu is invalid. Received: " + tag);
        }
        // A separate case from activity_kefu: the tag differs by the "2" before "_0", so each tag
        // matches only its own layout here.
        case  LAYOUT_ACTIVITYKEFU2: {
          if ("layout/activity_kefu2_0".equals(tag)) {
            return new ActivityKefu2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_kefu2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLAUNCHER: {
          if ("layout/activity_launcher_0".equals(tag)) {
            return new ActivityLauncherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_launcher is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        // Cases follow the numeric order of the local ids, so this one is local id 17 and the one
        // above it is 16.
        case  LAYOUT_ACTIVITYMESSAGE: {
          if ("layout/activity_message_0".equals(tag)) {
            return new ActivityMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMORESETTINGS: {
          if ("layout/activity_more_settings_0".equals(tag)) {
            return new ActivityMoreSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_more_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYSMSDETAIL: {
          if ("layout/activity_my_sms_detail_0".equals(tag)) {
            return new ActivityMySmsDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_sms_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWKEFU: {
          if ("layout/activity_new_kefu_0".equals(tag)) {
            return new ActivityNewKefuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_kefu is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWS: {
          if ("layout/activity_news_0".equals(tag)) {
            return new ActivityNewsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_news is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPHONEBOOK: {
          if ("layout/activity_phonebook_0".equals(tag)) {
            return new ActivityPhonebookBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_phonebook is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROVICY: {
          if ("layout/activity_provicy_0".equals(tag)) {
            return new ActivityProvicyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_provicy is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECHARGE: {
          if ("layout/activity_recharge_0".equals(tag)) {
            return new ActivityRechargeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recharge is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECHARGEALIPAY: {
          if ("layout/activity_recharge_alipay_0".equals(tag)) {
            return new ActivityRechargeAlipayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recharge_alipay is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECHARGELOGLIST: {
          if ("layout/activity_recharge_log_list_0".equals(tag)) {
            return new ActivityRechargeLogListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recharge_log_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECHARGEWXPAY: {
          if ("layout/activity_recharge_wxpay_0".equals(tag)) {
            return new ActivityRechargeWxpayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recharge_wxpay is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECHARGES: {
          if ("layout/activity_recharges_0".equals(tag)) {
            return new ActivityRechargesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recharges is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECYCLEVIEW: {
          if ("layout/activity_recycle_view_0".equals(tag)) {
            return new ActivityRecycleViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recycle_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTER: {
          if ("layout/activity_register_0".equals(tag)) {
            return new ActivityRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTCONTACT: {
          if ("layout/activity_select_contact_0".equals(tag)) {
            return new ActivitySelectContactBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_contact is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETANSWER: {
          if ("layout/activity_set_answer_0".equals(tag)) {
            return new ActivitySetAnswerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_set_answer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETAREACODE: {
          if ("layout/activity_set_areacode_0".equals(tag)) {
            return new ActivitySetAreacodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_set_areacode is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETBOOT: {
          if ("layout/activity_set_boot_0".equals(tag)) {
            return new ActivitySetBootBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_set_boot is invalid. Received: " + tag);
        }
        // Local id 35 is handled before 36, following the values rather than the order in which
        // the constants are declared.
        case  LAYOUT_ACTIVITYSETTONE: {
          if ("layout/activity_set_tone_0".equals(tag)) {
            return new ActivitySetToneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_set_tone is invalid. Received: " + tag);
        }
        // Local id 36; its tag "layout/activity_settings_0" is not a prefix match for
        // activity_set_tone or any other tag, because equals compares the whole string.
        case  LAYOUT_ACTIVITYSETTINGS: {
          if ("layout/activity_settings_0".equals(tag)) {
            return new ActivitySettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSYSTEMNEWS: {
          if ("layout/activity_system_news_0".equals(tag)) {
            return new ActivitySystemNewsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_system_news is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUNREGISTER: {
          if ("layout/activity_unregister_0".equals(tag)) {
            return new ActivityUnregisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_unregister is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOPLAY: {
          if ("layout/activity_video_play_0".equals(tag)) {
            return new ActivityVideoPlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_play is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEB: {
          if ("layout/activity_web_0".equals(tag)) {
            return new ActivityWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_webview_0".equals(tag)) {
            return new ActivityWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWXBINDPHONE: {
          if ("layout/activity_wx_bind_phone_0".equals(tag)) {
            return new ActivityWxBindPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wx_bind_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWXRESULT: {
          if ("layout/activity_wx_result_0".equals(tag)) {
            return new ActivityWxResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wx_result is invalid. Received: " + tag);
        }
        // The adapter layouts from here on are checked and built in the same way as the activity
        // layouts; the method treats all of them alike.
        case  LAYOUT_ADAPTERCIRCLEIMAGE: {
          if ("layout/adapter_circle_image_0".equals(tag)) {
            return new AdapterCircleImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_circle_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERRECHARGELIST: {
          if ("layout/adapter_recharge_list_0".equals(tag)) {
            return new AdapterRechargeListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_recharge_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERSELECTCONTACT: {
          if ("layout/adapter_select_contact_0".equals(tag)) {
            return new AdapterSelectContactBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_select_contact is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERSENDLIST: {
          if ("layout/adapter_send_list_0".equals(tag)) {
            return new AdapterSendListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_send_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERSMSDETAILLIST: {
          if ("layout/adapter_sms_detail_list_0".equals(tag)) {
            return new AdapterSmsDetailListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_sms_detail_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERSMSPACKAGE: {
          if ("layout/adapter_sms_package_0".equals(tag)) {
            return new AdapterSmsPackageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_sms_package is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERSOCIALLIST: {
          if ("layout/adapter_social_list_0".equals(tag)) {
            return new AdapterSocialListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_social_list is invalid. Received: " + tag);
        }
        // Local id 51, the one dialog layout in this table; same tag check as the others.
        case  LAYOUT_DIALOGORDERPLAY: {
          if ("layout/dialog_order_play_0".equals(tag)) {
            return new DialogOrderPlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_order_play is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPASSMESSAGE: {
          if ("layout/fragment_pass_message_0".equals(tag)) {
            return new FragmentPassMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pass_message is invalid. Received: " + tag);
        }
        // The highest local id, 53, and the last case; there is no default branch.
        case  LAYOUT_FRAGMENTSENDMESSAGE: {
          if ("layout/fragment_send_message_0".equals(tag)) {
            return new FragmentSendMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_send_message is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, which tells the caller
    // that this mapper has no binding for it.
    return null;
  }

  /**
   * Variant for a layout inflated as several root views. It returns null for a null or empty
   * array. For a known layout it reads only the first view's tag and throws if that tag is null;
   * otherwise, with no cases in the switch, it still returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked before anything else, so an empty array never reaches views[0] and gives null even
    // for a known layout id.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same conversion as in the single-view method: 0 means the layout is not one of this
    // module's.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first element is inspected; it must be non-null, or calling getTag on it throws a
      // NullPointerException.
      final Object tag = views[0].getTag();
      // A known layout with an untagged first view fails here even though the switch below would
      // not build anything.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Has no cases, so none of the 53 layouts produces a binding through the multi-view path;
      // every call that gets this far falls through to return null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Inverse of the tag check in getDataBinder: a tag string goes back to its layout resource id.
   * Example: "layout/activity_main_0" gives R.layout.activity_main. A null tag or a tag not in the
   * map gives 0, so 0 is the "not found" result here as well.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The map is a HashMap, so the lookup needs an exact, case-sensitive match of the whole tag
    // string, including the "_0" suffix.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check must come before unboxing; unboxing a null Integer would throw a
    // NullPointerException for any unknown tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a numeric variable id into its name through InnerBrLookup. Ids 0 to 3 resolve, for
   * example 2 gives "dto"; any other id gives null because SparseArray.get returns null for an
   * absent key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list of four mapper instances on every call; the initial capacity 4 matches the
   * number of add calls, so the list does not grow. Each returned mapper covers layouts this class
   * answers with null or 0.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    // The base adapters mapper from the androidx data binding library comes first in the list.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The next three mappers come from other modules of the program; they are added in this fixed
    // order.
    result.add(new com.garrotix.ad.DataBinderMapperImpl());
    result.add(new com.garrotix.mylibrary.DataBinderMapperImpl());
    result.add(new com.zaldalor.mylibrary.DataBinderMapperImpl());
    return result;
  }

  /**
   * A nested holder whose static block runs on first access to sKeys, not when the outer class
   * loads, so the table is built only if convertBrIdToString is called.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 4 equals the number of entries put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      // Keys are contiguous from 0 to 3; convertBrIdToString returns these strings unchanged.
      sKeys.put(0, "_all");
      sKeys.put(1, "activity");
      sKeys.put(2, "dto");
      sKeys.put(3, "fragment");
    }
  }

  /**
   * Holds the reverse of the tag strings tested in getDataBinder; each key here must match the
   * literal in the matching case exactly, or getLayoutId and getDataBinder will disagree about a
   * layout.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Maps 53 tag strings to layout resource ids, one per local constant, in the same order as the
     * lookup in the outer class.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(53);

    static {
      // Every key has the form "layout/<layout name>_0", the same string getDataBinder expects as
      // the root view's tag.
      sKeys.put("layout/activity_about_0", R.layout.activity_about);
      sKeys.put("layout/activity_account_info_0", R.layout.activity_account_info);
      sKeys.put("layout/activity_call_0", R.layout.activity_call);
      sKeys.put("layout/activity_call_log_list_0", R.layout.activity_call_log_list);
      sKeys.put("layout/activity_change_pwd_0", R.layout.activity_change_pwd);
      sKeys.put("layout/activity_content_ad_0", R.layout.activity_content_ad);
      sKeys.put("layout/activity_dialer_0", R.layout.activity_dialer);
      sKeys.put("layout/activity_dialog_0", R.layout.activity_dialog);
      sKeys.put("layout/activity_find_0", R.layout.activity_find);
      sKeys.put("layout/activity_find_pwd_0", R.layout.activity_find_pwd);
      sKeys.put("layout/activity_help_0", R.layout.activity_help);
      sKeys.put("layout/activity_kefu_0", R.layout.activity_kefu);
      sKeys.put("layout/activity_kefu2_0", R.layout.activity_kefu2);
      sKeys.put("layout/activity_launcher_0", R.layout.activity_launcher);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_message_0", R.layout.activity_message);
      sKeys.put("layout/activity_more_settings_0", R.layout.activity_more_settings);
      sKeys.put("layout/activity_my_sms_detail_0", R.layout.activity_my_sms_detail);
      sKeys.put("layout/activity_new_kefu_0", R.layout.activity_new_kefu);
      sKeys.put("layout/activity_news_0", R.layout.activity_news);
      sKeys.put("layout/activity_phonebook_0", R.layout.activity_phonebook);
      sKeys.put("layout/activity_provicy_0", R.layout.activity_provicy);
      sKeys.put("layout/activity_recharge_0", R.layout.activity_recharge);
      sKeys.put("layout/activity_recharge_alipay_0", R.layout.activity_recharge_alipay);
      sKeys.put("layout/activity_recharge_log_list_0", R.layout.activity_recharge_log_list);
      sKeys.put("layout/activity_recharge_wxpay_0", R.layout.activity_recharge_wxpay);
      sKeys.put("layout/activity_recharges_0", R.layout.activity_recharges);
      sKeys.put("layout/activity_recycle_view_0", R.layout.activity_recycle_view);
      sKeys.put("layout/activity_register_0", R.layout.activity_register);
      sKeys.put("layout/activity_select_contact_0", R.layout.activity_select_contact);
      sKeys.put("layout/activity_set_answer_0", R.layout.activity_set_answer);
      sKeys.put("layout/activity_set_areacode_0", R.layout.activity_set_areacode);
      sKeys.put("layout/activity_set_boot_0", R.layout.activity_set_boot);
      // The tone and settings entries follow the same order as the outer lookup; in a HashMap that
      // order does not affect lookups.
      sKeys.put("layout/activity_set_tone_0", R.layout.activity_set_tone);
      sKeys.put("layout/activity_settings_0", R.layout.activity_settings);
      sKeys.put("layout/activity_system_news_0", R.layout.activity_system_news);
      sKeys.put("layout/activity_unregister_0", R.layout.activity_unregister);
      sKeys.put("layout/activity_video_play_0", R.layout.activity_video_play);
      sKeys.put("layout/activity_web_0", R.layout.activity_web);
      sKeys.put("layout/activity_webview_0", R.layout.activity_webview);
      sKeys.put("layout/activity_wx_bind_phone_0", R.layout.activity_wx_bind_phone);
      sKeys.put("layout/activity_wx_result_0", R.layout.activity_wx_result);
      sKeys.put("layout/adapter_circle_image_0", R.layout.adapter_circle_image);
      sKeys.put("layout/adapter_recharge_list_0", R.layout.adapter_recharge_list);
      sKeys.put("layout/adapter_select_contact_0", R.layout.adapter_select_contact);
      sKeys.put("layout/adapter_send_list_0", R.layout.adapter_send_list);
      sKeys.put("layout/adapter_sms_detail_list_0", R.layout.adapter_sms_detail_list);
      sKeys.put("layout/adapter_sms_package_0", R.layout.adapter_sms_package);
      sKeys.put("layout/adapter_social_list_0", R.layout.adapter_social_list);
      sKeys.put("layout/dialog_order_play_0", R.layout.dialog_order_play);
      sKeys.put("layout/fragment_pass_message_0", R.layout.fragment_pass_message);
      // The last of the 53 keys; a layout added to the outer lookup needs its tag added here too,
      // or getLayoutId will return 0 for it.
      sKeys.put("layout/fragment_send_message_0", R.layout.fragment_send_message);
    }
  }
}
