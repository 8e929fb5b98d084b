/*
 * Implements the dialer layout's binding: a static table gives each of 46 view ids a slot in the
 * bindings array, and the constructor casts every slot to its view type and passes them to the
 * ActivityDialerBinding constructor as typed fields. With no variables or observed fields, the
 * rebind cycle only raises and clears a dirty flag.
 */
package cn.solreren.hidecall.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.solreren.hidecall.R;

public class ActivityDialerBindingImpl extends ActivityDialerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots follow the alphabetical order of the id names: R.id.Dialer sorts first because
        // capitals precede lowercase and takes 1, v_list falls between v_l (30) and v_m (32) at
        // 31, and v_pound between v_p and v_q at 36. Adding or removing an id shifts every later
        // slot, so this table, the array size and the cast list below must change together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.Dialer, 1);
        sViewsWithIds.put(R.id.btn_add_contact, 2);
        sViewsWithIds.put(R.id.dial_contactlist, 3);
        sViewsWithIds.put(R.id.dialoldcalllist, 4);
        sViewsWithIds.put(R.id.edit_input_number, 5);
        sViewsWithIds.put(R.id.fast_position, 6);
        sViewsWithIds.put(R.id.fast_scroller, 7);
        sViewsWithIds.put(R.id.layout_banner_id, 8);
        sViewsWithIds.put(R.id.layout_calllogs, 9);
        sViewsWithIds.put(R.id.layout_contacts, 10);
        sViewsWithIds.put(R.id.layout_title1, 11);
        sViewsWithIds.put(R.id.layout_title_calllogs, 12);
        sViewsWithIds.put(R.id.layout_title_contacts, 13);
        sViewsWithIds.put(R.id.listView, 14);
        sViewsWithIds.put(R.id.search_del, 15);
        sViewsWithIds.put(R.id.search_icon, 16);
        sViewsWithIds.put(R.id.tv_calllogs, 17);
        sViewsWithIds.put(R.id.tv_contacts, 18);
        sViewsWithIds.put(R.id.v_a, 19);
        sViewsWithIds.put(R.id.v_b, 20);
        sViewsWithIds.put(R.id.v_c, 21);
        sViewsWithIds.put(R.id.v_d, 22);
        sViewsWithIds.put(R.id.v_e, 23);
        sViewsWithIds.put(R.id.v_f, 24);
        sViewsWithIds.put(R.id.v_g, 25);
        sViewsWithIds.put(R.id.v_h, 26);
        sViewsWithIds.put(R.id.v_i, 27);
        sViewsWithIds.put(R.id.v_j, 28);
        sViewsWithIds.put(R.id.v_k, 29);
        sViewsWithIds.put(R.id.v_l, 30);
        sViewsWithIds.put(R.id.v_list, 31);
        sViewsWithIds.put(R.id.v_m, 32);
        sViewsWithIds.put(R.id.v_n, 33);
        sViewsWithIds.put(R.id.v_o, 34);
        sViewsWithIds.put(R.id.v_p, 35);
        sViewsWithIds.put(R.id.v_pound, 36);
        sViewsWithIds.put(R.id.v_q, 37);
        sViewsWithIds.put(R.id.v_r, 38);
        sViewsWithIds.put(R.id.v_s, 39);
        sViewsWithIds.put(R.id.v_t, 40);
        sViewsWithIds.put(R.id.v_u, 41);
        sViewsWithIds.put(R.id.v_v, 42);
        sViewsWithIds.put(R.id.v_w, 43);
        sViewsWithIds.put(R.id.v_x, 44);
        sViewsWithIds.put(R.id.v_y, 45);
        sViewsWithIds.put(R.id.v_z, 46);
    }
    // views
    @NonNull
    private final android.view.View mboundView0;

    public ActivityDialerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 47 is the array length: slot 0 for the root plus the 46 id slots; a slot whose id is
        // absent from the inflated tree stays null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds));
    }
    private ActivityDialerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go to the parent constructor in slot order, each cast to its declared type, so
        // a view of another class under an id, for example something other than a FrameLayout
        // under v_list at slot 31, fails here with ClassCastException.
        super(bindingComponent, root, 0
            , (talvimex.sip.ui.utils.Numpad) bindings[1]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.ListView) bindings[3]
            , (android.widget.ListView) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (talvimex.sip.ui.utils.QuickAlphabeticBar) bindings[7]
            , (android.view.View) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ListView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.FrameLayout) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[46]
            );
        // This class keeps only the root; its tag loses the marker mapBindings read before
        // setRootTag records this binding on it.
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single flag bit; requestRebind schedules executeBindings, which resets it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // True from construction or invalidateAll until the next executeBindings.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // With no layout variables there is nothing to store, and the method reports true for
            // any variableId.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0 in the constructor), so no
        // change can mark anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole binding pass, because no view receives values from
            // expressions.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
