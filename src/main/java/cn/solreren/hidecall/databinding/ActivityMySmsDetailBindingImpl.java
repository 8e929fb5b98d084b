/*
 * Wires the SMS detail layout. The constructor pulls the root, the tagged cancel button and the
 * RecyclerView into three slots, creates one click listener and requests a first pass. mDirtyFlags
 * uses two bits, 0x1 for a new activity and 0x2 for a full invalidate. executeBindings snapshots
 * and clears them under the lock, and attaches the listener only when 0x2 is set. A click goes
 * through _internalCallbackOnClick, which reads mActivity when the click happens.
 */
package cn.solreren.hidecall.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.solreren.hidecall.R;

/**
 * btnCancel (android:tag "binding_1" in the layout) calls activity.cancel() when clicked.
 */
public class ActivityMySmsDetailBindingImpl extends ActivityMySmsDetailBinding implements cn.solreren.hidecall.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The RecyclerView has an id but no binding tag, so it is registered here to land in slot
        // 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycle_view, 2);
    }
    // views
    @NonNull
    private final android.view.View mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback13;

    public ActivityMySmsDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root, 1 is btnCancel and 2 is recycleView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityMySmsDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // The button's binding tag has been read by mapBindings and is cleared so it is not
        // mistaken for app data.
        this.btnCancel.setTag(null);
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback13 = new cn.solreren.hidecall.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x2, the full-rebind bit; any pending 0x1 is dropped because a full
                // pass covers it.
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
        // Id 1 is the same property id setActivity passes to notifyPropertyChanged; any other id
        // stores nothing and returns false. An object that is not a MySMSDetailActivity fails the
        // cast.
        if (1 == variableId) {
            setActivity((talvimex.sip.ui.message.MySMSDetailActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActivity(@Nullable talvimex.sip.ui.message.MySMSDetailActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Marks only 0x1, so the next pass does not reattach the listener; none is needed,
            // because the click handler reads mActivity itself.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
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
            // Snapshot and clear under the lock, so a flag set while views are updating is kept
            // for the next pass instead of lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after construction the flags are 0x2; setActivity makes them 0x3, and this pass
        // attaches the listener. A later setActivity leaves 0x1, and 0x1 & 0x2 is 0, so this block
        // is skipped.
        if ((dirtyFlags & 0x2L) != 0) {

            this.btnCancel.setOnClickListener(mCallback13);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // Copying to a local means a concurrent setActivity(null) cannot clear it between
                // the check and the call.
                talvimex.sip.ui.message.MySMSDetailActivity activity = mActivity;
                if (activity != null) {
                    activity.cancel();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
