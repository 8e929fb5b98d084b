/*
 * Gives typed access to every identified view of the activity_dialer layout. These run from a
 * Numpad and an input EditText to three ListViews, several LinearLayout sections, a
 * QuickAlphabeticBar, and a run of TextView fields from vA to vZ plus vPound. The constructor only
 * stores the views it is given. Creation goes through the inflate overloads, which end in
 * ViewDataBinding.inflateInternal with R.layout.activity_dialer, or through the bind overloads,
 * which wrap an existing root. Overloads lacking a component argument pass DataBindingUtil's
 * default component.
 */
package cn.solreren.hidecall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.solreren.hidecall.R;

import talvimex.sip.ui.utils.Numpad;
import talvimex.sip.ui.utils.QuickAlphabeticBar;

public abstract class ActivityDialerBinding extends ViewDataBinding {
  /**
   * Only a Numpad instance can be passed for this field, so the layout must declare that view with
   * this class or a subclass of it.
   */
  @NonNull
  public final Numpad Dialer;

  @NonNull
  public final ImageButton btnAddContact;

  @NonNull
  public final ListView dialContactlist;

  @NonNull
  public final ListView dialoldcalllist;

  /**
   * This binding writes no text into it; any content comes from code holding the binding.
   */
  @NonNull
  public final EditText editInputNumber;

  @NonNull
  public final TextView fastPosition;

  /**
   * A QuickAlphabeticBar rather than a platform widget, so its behaviour is set by that class, not
   * by this binding.
   */
  @NonNull
  public final QuickAlphabeticBar fastScroller;

  /**
   * Declared as plain View, so callers must cast before using any subtype method.
   */
  @NonNull
  public final View layoutBannerId;

  /**
   * layoutCalllogs, layoutContacts and the three title layouts are all LinearLayouts, told apart
   * only by name.
   */
  @NonNull
  public final LinearLayout layoutCalllogs;

  @NonNull
  public final LinearLayout layoutContacts;

  @NonNull
  public final LinearLayout layoutTitle1;

  @NonNull
  public final LinearLayout layoutTitleCalllogs;

  @NonNull
  public final LinearLayout layoutTitleContacts;

  /**
   * One of three ListView fields along with dialContactlist and dialoldcalllist. Each refers to a
   * distinct view, so pick by name.
   */
  @NonNull
  public final ListView listView;

  /**
   * Neither this ImageView nor searchIcon gets a click handler here; behaviour is attached by
   * whoever holds the binding.
   */
  @NonNull
  public final ImageView searchDel;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final TextView tvCalllogs;

  @NonNull
  public final TextView tvContacts;

  @NonNull
  public final TextView vA;

  @NonNull
  public final TextView vB;

  @NonNull
  public final TextView vC;

  @NonNull
  public final TextView vD;

  @NonNull
  public final TextView vE;

  @NonNull
  public final TextView vF;

  @NonNull
  public final TextView vG;

  @NonNull
  public final TextView vH;

  @NonNull
  public final TextView vI;

  @NonNull
  public final TextView vJ;

  @NonNull
  public final TextView vK;

  @NonNull
  public final TextView vL;

  /**
   * The only FrameLayout field. It sorts between vL and vM, which fixes its place in the
   * constructor's parameter list.
   */
  @NonNull
  public final FrameLayout vList;

  @NonNull
  public final TextView vM;

  @NonNull
  public final TextView vN;

  @NonNull
  public final TextView vO;

  @NonNull
  public final TextView vP;

  /**
   * Sorts right after vP, so it sits between vP and vQ among the constructor parameters.
   */
  @NonNull
  public final TextView vPound;

  @NonNull
  public final TextView vQ;

  @NonNull
  public final TextView vR;

  @NonNull
  public final TextView vS;

  @NonNull
  public final TextView vT;

  @NonNull
  public final TextView vU;

  @NonNull
  public final TextView vV;

  @NonNull
  public final TextView vW;

  @NonNull
  public final TextView vX;

  @NonNull
  public final TextView vY;

  @NonNull
  public final TextView vZ;

  /**
   * Forty-six views arrive in the sort order of field names, with vList after vL and vPound after
   * vP. Most neighbours share the TextView type, so a misplaced argument still compiles but binds
   * the wrong view.
   */
  protected ActivityDialerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Numpad Dialer, ImageButton btnAddContact, ListView dialContactlist, ListView dialoldcalllist,
      EditText editInputNumber, TextView fastPosition, QuickAlphabeticBar fastScroller,
      View layoutBannerId, LinearLayout layoutCalllogs, LinearLayout layoutContacts,
      LinearLayout layoutTitle1, LinearLayout layoutTitleCalllogs, LinearLayout layoutTitleContacts,
      ListView listView, ImageView searchDel, ImageView searchIcon, TextView tvCalllogs,
      TextView tvContacts, TextView vA, TextView vB, TextView vC, TextView vD, TextView vE,
      TextView vF, TextView vG, TextView vH, TextView vI, TextView vJ, TextView vK, TextView vL,
      FrameLayout vList, TextView vM, TextView vN, TextView vO, TextView vP, TextView vPound,
      TextView vQ, TextView vR, TextView vS, TextView vT, TextView vU, TextView vV, TextView vW,
      TextView vX, TextView vY, TextView vZ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.Dialer = Dialer;
    this.btnAddContact = btnAddContact;
    this.dialContactlist = dialContactlist;
    this.dialoldcalllist = dialoldcalllist;
    this.editInputNumber = editInputNumber;
    this.fastPosition = fastPosition;
    this.fastScroller = fastScroller;
    this.layoutBannerId = layoutBannerId;
    this.layoutCalllogs = layoutCalllogs;
    this.layoutContacts = layoutContacts;
    this.layoutTitle1 = layoutTitle1;
    this.layoutTitleCalllogs = layoutTitleCalllogs;
    this.layoutTitleContacts = layoutTitleContacts;
    this.listView = listView;
    this.searchDel = searchDel;
    this.searchIcon = searchIcon;
    this.tvCalllogs = tvCalllogs;
    this.tvContacts = tvContacts;
    this.vA = vA;
    this.vB = vB;
    this.vC = vC;
    this.vD = vD;
    this.vE = vE;
    this.vF = vF;
    this.vG = vG;
    this.vH = vH;
    this.vI = vI;
    this.vJ = vJ;
    this.vK = vK;
    this.vL = vL;
    this.vList = vList;
    this.vM = vM;
    this.vN = vN;
    this.vO = vO;
    this.vP = vP;
    this.vPound = vPound;
    this.vQ = vQ;
    this.vR = vR;
    this.vS = vS;
    this.vT = vT;
    this.vU = vU;
    this.vV = vV;
    this.vW = vW;
    this.vX = vX;
    this.vY = vY;
    this.vZ = vZ;
  }

  @NonNull
  public static ActivityDialerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null. When given, it supplies layout params, and with attachToRoot true it also
    // becomes the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDialerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflating path ends here with the activity_dialer layout id and the chosen component.
    return ViewDataBinding.<ActivityDialerBinding>inflateInternal(inflater, R.layout.activity_dialer, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDialerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDialerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent params, so the caller must add the root to a container
    // itself.
    return ViewDataBinding.<ActivityDialerBinding>inflateInternal(inflater, R.layout.activity_dialer, null, false, component);
  }

  public static ActivityDialerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDialerBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of an activity_dialer layout. The library's general binding is cast
    // to this type.
    return (ActivityDialerBinding)bind(component, view, R.layout.activity_dialer);
  }
}
