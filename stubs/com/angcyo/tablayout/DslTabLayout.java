// Stand-in for angcyo's DslTabLayout, which is not served: a row of tabs (the layout's children),
// one of them selected (setSelected, and a line drawn under it); a tap selects a tab.
package com.angcyo.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class DslTabLayout extends LinearLayout {

    /** Told of each change of the selected tab, and whether the user's tap made it. */
    public interface OnTabSelectedListener {
        void onTabSelected(int index, boolean fromUser);
    }

    private final Paint mIndicator = new Paint();
    private int mCurrentItem = -1;
    private OnTabSelectedListener mListener;

    public DslTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        mIndicator.setColor(0xFF2B7BE4);
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        mListener = listener;
    }

    public int getCurrentItemIndex() {
        return mCurrentItem;
    }

    public void setCurrentItem(int index) {
        select(index, false);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        child.setOnClickListener(v -> select(indexOfChild(v), true));
        if (mCurrentItem < 0) {
            select(0, false);
        }
    }

    private void select(int index, boolean fromUser) {
        if (index < 0 || index >= getChildCount() || index == mCurrentItem) {
            return;
        }
        mCurrentItem = index;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
        invalidate();
        if (mListener != null) {
            mListener.onTabSelected(index, fromUser);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = getChildAt(mCurrentItem);
        if (tab != null) {
            float height = 3 * getResources().getDisplayMetrics().density;
            canvas.drawRect(tab.getLeft(), getHeight() - height, tab.getRight(), getHeight(), mIndicator);
        }
    }
}
