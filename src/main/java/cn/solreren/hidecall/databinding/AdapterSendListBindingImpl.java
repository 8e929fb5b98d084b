/*
 * Binds one sent-list row to a SendListDto: setDto stores the item and marks it dirty, and the
 * data binding runtime later calls executeBindings, which copies the content, the send time, a
 * recipient count and a state label into four text views. The dirty flags are a bit set guarded by
 * the instance lock. Bit 0x1 means the dto changed and bit 0x2 means invalidateAll asked for a
 * full refresh. executeBindings takes and clears them in one locked step and refreshes the views
 * when either bit was set.
 */
package cn.solreren.hidecall.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.solreren.hidecall.R;

public class AdapterSendListBindingImpl extends AdapterSendListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // R.id.item goes to slot 1, which the private constructor passes to the base class. The
        // root and the four text views take the remaining slots that mapBindings fills.
        sViewsWithIds.put(R.id.item, 1);
    }
    // views
    @NonNull
    private final android.view.View mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;

    public AdapterSendListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the size of the bindings array: the root in slot 0, the item view in 1 and the four
        // text views in 2 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private AdapterSendListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Schedules a first pass even before any dto is set; with a null dto, that pass gives all
        // four text views null text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x2 passes the (dirtyFlags & 0x3) test in
                // executeBindings, so the next pass refreshes every view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 2 is the dto; any other id returns false so the caller learns the variable
        // does not belong to this layout. A value of another type fails the cast with
        // ClassCastException.
        if (2 == variableId) {
            setDto((com.zaldalor.mylibrary.dto.SendListDto) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDto(@Nullable com.zaldalor.mylibrary.dto.SendListDto Dto) {
        // The field is written before the flag is set, so a pass that sees bit 0x1 also reads the
        // new dto.
        this.mDto = Dto;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses property id 2, the same id that setVariable maps to the dto.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing happen under one lock, so a setDto that comes after this point
            // sets its bit again and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zaldalor.mylibrary.dto.SendListDto dto = mDto;
        java.lang.String dtoContent = null;
        java.lang.String dtoSendTime = null;
        java.lang.String dtoNum = null;
        java.lang.String dtoState = null;
        // dto.content, dto.send_time, "共" + dto.num + "人", and the state of dto.is_cancel
        if ((dirtyFlags & 0x3L) != 0) {
            // A null dto leaves all four strings null, so the views are cleared rather than
            // keeping an earlier row's text.
            if (dto != null) {
                dtoContent = dto.getContent();
                dtoSendTime = dto.getSend_time();
                // For example, a count of 3 gives "共3人" (3 people in total).
                dtoNum = "共" + dto.getNum() + "人";
                java.lang.Integer isCancel = dto.is_cancel();
                // A null value gives no text, 1 gives "待发送" (pending), 2 gives "已取消" (cancelled),
                // and any other value, such as 0, gives "已发送" (sent).
                dtoState = isCancel == null ? null : isCancel == 1 ? "待发送" : isCancel == 2 ? "已取消" : "已发送";
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dtoContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, dtoSendTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, dtoNum);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, dtoState);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
