// Stand-in for the xlistview library, which is not served: the pull-to-refresh and load-more part
// that XListView and XGridView share.
package com.external.xlistview;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.widget.AbsListView;

/**
 * Pulling the list down at its top opens a header area (extra top padding) with a hint and the last
 * refresh time; letting go past the threshold starts a refresh until stopRefresh. Pulling up at the
 * bottom does the same for load more (when enabled) until stopLoadMore.
 */
final class PullSupport {

    private final AbsListView mView;
    private final Runnable mOnRefresh;
    private final Runnable mOnLoadMore;
    private final int mThreshold;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mBaseTop = -1;
    private int mBaseBottom;
    private int mTop;
    private int mBottom;
    private float mLastY;
    private String mTime;
    boolean refreshEnabled = true;
    boolean loadEnabled;
    private boolean mRefreshing;
    private boolean mLoading;

    PullSupport(AbsListView view, Runnable onRefresh, Runnable onLoadMore) {
        mView = view;
        mOnRefresh = onRefresh;
        mOnLoadMore = onLoadMore;
        float density = view.getResources().getDisplayMetrics().density;
        mThreshold = Math.round(60 * density);
        mPaint.setColor(Color.DKGRAY);
        mPaint.setTextSize(13 * density);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    void setRefreshTime(String time) {
        mTime = time;
        mView.invalidate();
    }

    void stopRefresh() {
        mRefreshing = false;
        setPull(0, mBottom);
    }

    void stopLoadMore() {
        mLoading = false;
        setPull(mTop, 0);
    }

    void onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = (ev.getRawY() - mLastY) / 2;
                mLastY = ev.getRawY();
                if (refreshEnabled && !mRefreshing && (mTop > 0 || (dy > 0 && atTop()))) {
                    setPull(Math.max(0, Math.round(mTop + dy)), mBottom);
                } else if (loadEnabled && !mLoading && (mBottom > 0 || (dy < 0 && atBottom()))) {
                    setPull(mTop, Math.max(0, Math.round(mBottom - dy)));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mRefreshing && mTop >= mThreshold) {
                    mRefreshing = true;
                    setPull(mThreshold, mBottom);
                    mOnRefresh.run();
                } else if (!mRefreshing) {
                    setPull(0, mBottom);
                }
                if (!mLoading && mBottom >= mThreshold) {
                    mLoading = true;
                    setPull(mTop, mThreshold);
                    mOnLoadMore.run();
                } else if (!mLoading) {
                    setPull(mTop, 0);
                }
                break;
        }
    }

    /** Draws the hints into the opened header and footer areas; called after the list drew. */
    void draw(Canvas canvas) {
        if (mTop > 0) {
            String hint = mRefreshing ? "正在加载..." : mTop >= mThreshold ? "松开刷新数据" : "下拉刷新";
            float y = mBaseTop + mTop / 2f;
            canvas.drawText(hint, mView.getWidth() / 2f, y, mPaint);
            if (mTime != null) {
                canvas.drawText("上次更新时间：" + mTime, mView.getWidth() / 2f, y + mPaint.getTextSize() * 1.4f, mPaint);
            }
        }
        if (mBottom > 0) {
            String hint = mLoading ? "正在加载..." : mBottom >= mThreshold ? "松开载入更多" : "查看更多";
            canvas.drawText(hint, mView.getWidth() / 2f, mView.getHeight() - mBaseBottom - mBottom / 2f, mPaint);
        }
    }

    private boolean atTop() {
        return mView.getChildCount() == 0
                || (mView.getFirstVisiblePosition() == 0 && mView.getChildAt(0).getTop() >= mView.getPaddingTop());
    }

    private boolean atBottom() {
        int count = mView.getChildCount();
        return count == 0 || (mView.getLastVisiblePosition() == mView.getCount() - 1
                && mView.getChildAt(count - 1).getBottom() <= mView.getHeight() - mView.getPaddingBottom());
    }

    /**
     * Opens the pull areas by adding top and bottom padding to the list, and draw paints the hints
     * straight onto the canvas. The xlistview library instead adds its own header and footer
     * views, with an arrow, a progress bar and text views for the hint and time.
     */
    private void setPull(int top, int bottom) {
        if (mBaseTop < 0) {
            mBaseTop = mView.getPaddingTop();
            mBaseBottom = mView.getPaddingBottom();
        }
        mTop = top;
        mBottom = bottom;
        mView.setPadding(mView.getPaddingLeft(), mBaseTop + top, mView.getPaddingRight(), mBaseBottom + bottom);
        mView.invalidate();
    }
}
