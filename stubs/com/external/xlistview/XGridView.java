// Stand-in for the xlistview library, which is not served: a grid with pull-to-refresh and
// load-more (PullSupport), with the members the app calls.
package com.external.xlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class XGridView extends GridView {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    private IXListViewListener mListener;
    private final PullSupport mPull = new PullSupport(this,
            () -> { if (mListener != null) mListener.onRefresh(); },
            () -> { if (mListener != null) mListener.onLoadMore(); });

    public XGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        mPull.refreshEnabled = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        mPull.loadEnabled = enable;
    }

    /** The time shown under the pull-to-refresh hint. */
    public void setRefreshTime(String time) {
        mPull.setRefreshTime(time);
    }

    public void stopRefresh() {
        mPull.stopRefresh();
    }

    public void stopLoadMore() {
        mPull.stopLoadMore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        mPull.onTouchEvent(ev);
        return super.onTouchEvent(ev);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        mPull.draw(canvas);
    }
}
