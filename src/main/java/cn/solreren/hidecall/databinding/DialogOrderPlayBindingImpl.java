/*
 * Binds a layout that has no variables and no expressions, so its only job is to collect its
 * views. The constructor maps the inflated tree into a fifteen-slot array, passes fourteen
 * id-bearing views to DialogOrderPlayBinding in parameter order, and schedules one binding pass.
 * That pass clears the dirty mask and does nothing else.
 */
package cn.solreren.hidecall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.solreren.hidecall.R;

public class DialogOrderPlayBindingImpl extends DialogOrderPlayBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each id maps to the array slot that mapBindings fills. Slot 0 is kept for the root
        // layout, so numbering starts at 1 and ends at 14.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
        sViewsWithIds.put(R.id.tv_price, 3);
        sViewsWithIds.put(R.id.tv_time, 4);
        sViewsWithIds.put(R.id.tv_validity, 5);
        sViewsWithIds.put(R.id.item_ali_play, 6);
        sViewsWithIds.put(R.id.iv_zfb, 7);
        sViewsWithIds.put(R.id.tv_zfb_title, 8);
        sViewsWithIds.put(R.id.iv_zfb_select, 9);
        sViewsWithIds.put(R.id.item_wechat, 10);
        sViewsWithIds.put(R.id.iv_wechat, 11);
        sViewsWithIds.put(R.id.tv_wechat_title, 12);
        sViewsWithIds.put(R.id.iv_wechat_select, 13);
        sViewsWithIds.put(R.id.tv_play, 14);
    }
    // views
    @NonNull
    private final com.garrotix.mylibrary.shapeview.ShapeLinearLayout layout0;

    public DialogOrderPlayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 15 covers slot 0 plus the fourteen id slots. Any smaller size would leave index
        // 14 out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private DialogOrderPlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow DialogOrderPlayBinding's constructor parameters, not slot order, so
        // slot 6 comes first and slot 1 appears late. The 0 registers no observable fields, which
        // is why onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (com.garrotix.mylibrary.shapeview.ShapeTextView) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            );
        this.layout0 = (com.garrotix.mylibrary.shapeview.ShapeLinearLayout) bindings[0];
        // Clears the root view's tag once it has been captured in slot 0, so the tag no longer
        // marks it.
        this.layout0.setTag(null);
        // Stores this binding on the root view so the library can find it again from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: 0x1L is the only bit this binding uses, and it
                // replaces the all-ones starting value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed. After the constructor this is 0x1L until the
            // first pass runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable id is recognised. Any value is ignored, yet the method reports true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing under the same lock means a concurrent invalidateAll re-sets the bit
        // and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
