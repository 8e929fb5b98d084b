/*
 * Connects the send-message layout to a FragmentSendMessage using click listeners only. Five views
 * forward clicks to fragment methods through source ids 1 to 5. The constructor maps nine slots,
 * clears view tags, builds the five OnClickListener wrappers and schedules a first pass.
 * executeBindings attaches them only when the full-rebind bit 0x2L is set, and setFragment sets
 * just 0x1L, because handlers look up mFragment at click time. The dirty bits are always accessed
 * under synchronized(this).
 */
package cn.solreren.hidecall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.solreren.hidecall.R;

import talvimex.sip.ui.message.fragment.FragmentSendMessage;

public class FragmentSendMessageBindingImpl extends FragmentSendMessageBinding implements cn.solreren.hidecall.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 6 to 8 come from ids, slots 1 to 5 from tagged views, and slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.et_content, 6);
        sViewsWithIds.put(R.id.tv_text_num, 7);
        sViewsWithIds.put(R.id.et_phone, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout layout0;
    @NonNull
    private final android.widget.ImageView layout1;
    @NonNull
    private final com.garrotix.mylibrary.shapeview.ShapeTextView layout2;
    @NonNull
    private final com.garrotix.mylibrary.shapeview.ShapeTextView layout3;
    // listeners
    private final android.view.View.OnClickListener mCallback8;
    /**
     * Field suffixes do not equal source ids: mCallback8 carries id 1 and mCallback12 carries id
     * 5. To find the matching case, follow the constructor's second argument, not the name.
     */
    private final android.view.View.OnClickListener mCallback12;
    private final android.view.View.OnClickListener mCallback10;
    private final android.view.View.OnClickListener mCallback11;
    private final android.view.View.OnClickListener mCallback9;

    public FragmentSendMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are nine slots: root 0, tagged views 1 to 5 and ids 6 to 8. The highest index, 8,
        // needs a size of 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentSendMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's parameter order, not slot order, so slot 5
        // (btnSend) is passed before slot 4 (tvBalance).
        super(bindingComponent, root, 0
            , (com.garrotix.mylibrary.shapeview.ShapeTextView) bindings[5]
            , (com.garrotix.mylibrary.shapeview.ShapeEditText) bindings[6]
            , (com.garrotix.mylibrary.shapeview.ShapeEditText) bindings[8]
            , (com.garrotix.mylibrary.shapeview.ShapeTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            );
        // btnSend and tvBalance are tagged views held by the base class, so their tags are cleared
        // here along with the private views.
        this.btnSend.setTag(null);
        this.layout0 = (android.widget.LinearLayout) bindings[0];
        this.layout0.setTag(null);
        this.layout1 = (android.widget.ImageView) bindings[1];
        this.layout1.setTag(null);
        this.layout2 = (com.garrotix.mylibrary.shapeview.ShapeTextView) bindings[2];
        this.layout2.setTag(null);
        this.layout3 = (com.garrotix.mylibrary.shapeview.ShapeTextView) bindings[3];
        this.layout3.setTag(null);
        this.tvBalance.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new cn.solreren.hidecall.generated.callback.OnClickListener(this, 1);
        // Source ids in full: mCallback8 is 1, mCallback9 is 2, mCallback10 is 3, mCallback11 is 4
        // and mCallback12 is 5.
        mCallback12 = new cn.solreren.hidecall.generated.callback.OnClickListener(this, 5);
        mCallback10 = new cn.solreren.hidecall.generated.callback.OnClickListener(this, 3);
        mCallback11 = new cn.solreren.hidecall.generated.callback.OnClickListener(this, 4);
        mCallback9 = new cn.solreren.hidecall.generated.callback.OnClickListener(this, 2);
        // This must follow the callback setup, because the pass it schedules attaches those
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with the full-rebind bit alone. A
                // setFragment before the first pass then makes it 0x3L.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including 0x1L left by setFragment, means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 3 is accepted. Other ids return false without touching state, and a value of the
        // wrong type with id 3 fails the cast.
        if (3 == variableId) {
            setFragment((FragmentSendMessage) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable FragmentSendMessage Fragment) {
        // The field is written before the bit is set, so any pass scheduled afterwards reads the
        // new fragment.
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property callbacks with id 3, the same id setVariable checks.
        notifyPropertyChanged(3);
        // A pass triggered by 0x1L alone changes nothing visible. Clicks pick up the new fragment
        // on their own.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (count 0), so this has nothing to handle and reports
        // no rebind needed.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits atomically means a concurrent setFragment keeps its bit for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FragmentSendMessage fragment = mFragment;
        // 0x2L marks a full rebind: attach the click listeners
        if ((dirtyFlags & 0x2L) != 0) {

            // Click routing: btnSend goes to sendMessage, layout1 to selectUser, layout2 and
            // tvBalance to record, and layout3 to recharge, via source ids 5, 1, 2, 4 and 3.
            this.btnSend.setOnClickListener(mCallback12);
            this.layout1.setOnClickListener(mCallback8);
            this.layout2.setOnClickListener(mCallback9);
            this.layout3.setOnClickListener(mCallback10);
            this.tvBalance.setOnClickListener(mCallback11);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        switch(sourceId) {
            // Each case reads mFragment into a local once, so the null test and the call agree
            // even if the field changes. When it is null, the click is dropped.
            case 1: {
                // fragment
                FragmentSendMessage fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                fragmentJavaLangObjectNull = (fragment) != (null);



                if (fragmentJavaLangObjectNull) {


                    fragment.selectUser();
                }
                break;
            }
            case 2: {
                // fragment
                FragmentSendMessage fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                fragmentJavaLangObjectNull = (fragment) != (null);



                if (fragmentJavaLangObjectNull) {


                    // Source id 2 belongs to layout2.
                    fragment.record();
                }
                break;
            }
            case 3: {
                // fragment
                FragmentSendMessage fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                fragmentJavaLangObjectNull = (fragment) != (null);



                if (fragmentJavaLangObjectNull) {


                    fragment.recharge();
                }
                break;
            }
            case 4: {
                // fragment
                FragmentSendMessage fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                fragmentJavaLangObjectNull = (fragment) != (null);



                if (fragmentJavaLangObjectNull) {


                    // Source id 4 belongs to tvBalance. It lands on the same record() as layout2
                    // in case 2.
                    fragment.record();
                }
                break;
            }
            case 5: {
                // fragment
                FragmentSendMessage fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                fragmentJavaLangObjectNull = (fragment) != (null);



                if (fragmentJavaLangObjectNull) {


                    // Source id 5 belongs to btnSend. Any id outside 1 to 5 matches no case and
                    // does nothing.
                    fragment.sendMessage();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
