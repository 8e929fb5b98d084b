package com.garrotix.mylibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * A WebView with a thin progress bar along its top, shown while a page loads. The bar follows the
 * WebChromeClient this view sets itself; a caller that sets its own client does without the bar.
 */
public class ProgressWebView extends WebView {

    private final ProgressBar mProgressBar;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // Max 100 matches the 0–100 range that onProgressChanged reports.
        mProgressBar.setMax(100);
        mProgressBar.setVisibility(GONE);
        // 3 dp in pixels, rounded: at density 2.75 it is 8 px.
        int height = Math.round(3 * getResources().getDisplayMetrics().density);
        // WebView.LayoutParams takes width, height, x and y. Setting x and y to 0 pins the bar to
        // the top.
        addView(mProgressBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, 0, 0));
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);
                // At 100 the bar hides, so it shows only while a page loads.
                mProgressBar.setVisibility(newProgress < 100 ? VISIBLE : GONE);
            }
        });
    }
}
