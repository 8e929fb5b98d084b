/*
 * Connects the pass-message layout to a FragmentPassMessage through seven click listeners; nothing
 * else is bound. The constructor maps the tree into fifteen slots, keeps the container views,
 * wraps source ids 1 to 7 in OnClickListener objects, and schedules the first pass.
 * executeBindings attaches the listeners only when the full-rebind bit 0x2L is set, while
 * setFragment only sets 0x1L. That works because every click reads mFragment at click time instead
 * of capturing it. All reads and writes of the dirty bits go through synchronized(this).
 */
package cn.solreren.hidecall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.solreren.hidecall.R;

import talvimex.sip.ui.message.fragment.FragmentPassMessage;

public class FragmentPassMessageBindingImpl extends FragmentPassMessageBinding implements cn.solreren.hidecall.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 8 to 14 are views found by id. Slots 1 to 7 are views located through layout tags,
        // and slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_social_software, 8);
        sViewsWithIds.put(R.id.et_contact_information, 9);
        sViewsWithIds.put(R.id.tv_time, 10);
        sViewsWithIds.put(R.id.et_content, 11);
        sViewsWithIds.put(R.id.tv_number, 12);
        sViewsWithIds.put(R.id.iv_video, 13);
        sViewsWithIds.put(R.id.recycler_view, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout layout0;
    @NonNull
    private final com.garrotix.mylibrary.shapeview.ShapeConstraintLayout layout1;
    @NonNull
    private final com.garrotix.mylibrary.shapeview.ShapeConstraintLayout layout2;
    @NonNull
    private final com.garrotix.mylibrary.shapeview.ShapeRelativeLayout layout3;
    @NonNull
    private final com.garrotix.mylibrary.shapeview.ShapeTextView layout4;
    @NonNull
    private final com.garrotix.mylibrary.shapeview.ShapeTextView layout5;
    // listeners
    private final android.view.View.OnClickListener mCallback7;
    /**
     * In this class each field suffix matches the source id it carries, so mCallback5 uses id 5
     * and lands in case 5 of _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;

    public FragmentPassMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 15 slots: the root at 0, seven tagged views at 1 to 7, and seven id views at 8
        // to 14. The highest index used is 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentPassMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's parameter order. For example, tvBalance and
        // tvCreate come from tagged slots 6 and 7, and the rest come from id slots.
        super(bindingComponent, root, 0
            , (com.garrotix.mylibrary.shapeview.ShapeEditText) bindings[9]
            , (com.garrotix.mylibrary.shapeview.ShapeEditText) bindings[11]
            , (com.garrotix.mylibrary.view.RatioImageView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (com.garrotix.mylibrary.shapeview.ShapeTextView) bindings[6]
            , (com.garrotix.mylibrary.shapeview.ShapeTextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            );
        this.layout0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Each tagged view has its tag cleared once captured. tvBalance and tvCreate, held by the
        // base class, get the same treatment below.
        this.layout0.setTag(null);
        this.layout1 = (com.garrotix.mylibrary.shapeview.ShapeConstraintLayout) bindings[1];
        this.layout1.setTag(null);
        this.layout2 = (com.garrotix.mylibrary.shapeview.ShapeConstraintLayout) bindings[2];
        this.layout2.setTag(null);
        this.layout3 = (com.garrotix.mylibrary.shapeview.ShapeRelativeLayout) bindings[3];
        this.layout3.setTag(null);
        this.layout4 = (com.garrotix.mylibrary.shapeview.ShapeTextView) bindings[4];
        this.layout4.setTag(null);
        this.layout5 = (com.garrotix.mylibrary.shapeview.ShapeTextView) bindings[5];
        this.layout5.setTag(null);
        this.tvBalance.setTag(null);
        this.tvCreate.setTag(null);
        // Records this binding on the root view so the library can look it up from that view.
        setRootTag(root);
        // listeners
        mCallback7 = new cn.solreren.hidecall.generated.callback.OnClickListener(this, 7);
        mCallback5 = new cn.solreren.hidecall.generated.callback.OnClickListener(this, 5);
        mCallback6 = new cn.solreren.hidecall.generated.callback.OnClickListener(this, 6);
        mCallback3 = new cn.solreren.hidecall.generated.callback.OnClickListener(this, 3);
        mCallback4 = new cn.solreren.hidecall.generated.callback.OnClickListener(this, 4);
        mCallback1 = new cn.solreren.hidecall.generated.callback.OnClickListener(this, 1);
        mCallback2 = new cn.solreren.hidecall.generated.callback.OnClickListener(this, 2);
        // This must come after the callbacks exist, because the pass it schedules hands them to
        // the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment drops the all-ones starting value and leaves only the full-rebind
                // bit. If setFragment runs before the first pass, it ORs in 0x1L, giving 0x3L.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // For example, a value of 0x1L right after setFragment still counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 is the only variable this binding accepts. Any other id leaves state untouched and
        // returns false. A non-FragmentPassMessage value sent with id 3 fails the cast.
        if (3 == variableId) {
            setFragment((FragmentPassMessage) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable FragmentPassMessage Fragment) {
        // The field is written before the bit is set, so the pass scheduled below sees the new
        // fragment.
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies registered property callbacks using the same id 3 that setVariable accepts.
        notifyPropertyChanged(3);
        // With only 0x1L set, the scheduled pass changes nothing on screen. Click handlers read
        // mFragment themselves, so the new value takes effect on the next click.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is ever registered here. Returning false
        // means no rebind is requested.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // A setFragment call during this pass sets its bit in the freshly zeroed mDirtyFlags and
        // schedules its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FragmentPassMessage fragment = mFragment;
        // 0x2L marks a full rebind: attach the click listeners
        if ((dirtyFlags & 0x2L) != 0) {

            // Click routing: layout1 goes to socialSoftware, layout2 to selectTime, layout3 to
            // selectVideo, layout4 and tvBalance to record, layout5 to recharge, and tvCreate to
            // uploadVideo, through source ids 1 to 7 in that order.
            this.layout1.setOnClickListener(mCallback1);
            this.layout2.setOnClickListener(mCallback2);
            this.layout3.setOnClickListener(mCallback3);
            this.layout4.setOnClickListener(mCallback4);
            this.layout5.setOnClickListener(mCallback5);
            this.tvBalance.setOnClickListener(mCallback6);
            this.tvCreate.setOnClickListener(mCallback7);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        switch(sourceId) {
            // Each case copies mFragment into a local once, so the null test and the call use the
            // same reference. If the fragment is null, the click does nothing.
            case 1: {
                // fragment
                FragmentPassMessage fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                fragmentJavaLangObjectNull = (fragment) != (null);



                if (fragmentJavaLangObjectNull) {


                    // Runs on the thread that delivers the click, which for a View click is the
                    // main thread.
                    fragment.socialSoftware();
                }
                break;
            }
            case 2: {
                // fragment
                FragmentPassMessage fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                fragmentJavaLangObjectNull = (fragment) != (null);



                if (fragmentJavaLangObjectNull) {


                    fragment.selectTime();
                }
                break;
            }
            case 3: {
                // fragment
                FragmentPassMessage fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                fragmentJavaLangObjectNull = (fragment) != (null);



                if (fragmentJavaLangObjectNull) {


                    fragment.selectVideo();
                }
                break;
            }
            case 4: {
                // fragment
                FragmentPassMessage fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                fragmentJavaLangObjectNull = (fragment) != (null);



                if (fragmentJavaLangObjectNull) {


                    // Source id 4 belongs to layout4.
                    fragment.record();
                }
                break;
            }
            case 5: {
                // fragment
                FragmentPassMessage fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                fragmentJavaLangObjectNull = (fragment) != (null);



                if (fragmentJavaLangObjectNull) {


                    fragment.recharge();
                }
                break;
            }
            case 6: {
                // fragment
                FragmentPassMessage fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                fragmentJavaLangObjectNull = (fragment) != (null);



                if (fragmentJavaLangObjectNull) {


                    // Source id 6 belongs to tvBalance. It reaches the same record() as case 4, so
                    // two different views share one action.
                    fragment.record();
                }
                break;
            }
            case 7: {
                // fragment
                FragmentPassMessage fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                fragmentJavaLangObjectNull = (fragment) != (null);



                if (fragmentJavaLangObjectNull) {


                    // Source id 7 belongs to tvCreate. Any other id matches no case and the click
                    // is ignored.
                    fragment.uploadVideo();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
