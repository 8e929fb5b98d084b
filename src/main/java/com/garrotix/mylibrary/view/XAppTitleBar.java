/*
 * Builds the title bar in code from styled attributes: a back TextView at the start and a
 * single-line title centred inside a FrameLayout. The back view's click unwraps the view's context
 * down to its Activity and finishes it. The TypedArray is read throughout the constructor and
 * recycled only at its end, after the last attribute is read. setTitle later replaces the text
 * held in mTitle.
 */
package com.garrotix.mylibrary.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garrotix.mylibrary.R;

/**
 * A screen's title bar: a back key at the start (xtbLeftImgSrc, or the word 返回; hidden with
 * xtbBackIconIsShow false) that finishes the screen, and the title (xtbTitleText, xtbTitleTxtColor)
 * in the middle.
 */
public class XAppTitleBar extends FrameLayout {

    private final TextView mTitle;

    public XAppTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.XAppTitleBar);
        // 12dp and 48dp are turned into pixels by the screen density; at density 2.0 that gives 24
        // px of side padding and a 96 px minimum height.
        int padding = Math.round(12 * getResources().getDisplayMetrics().density);
        setMinimumHeight(Math.round(48 * getResources().getDisplayMetrics().density));

        TextView back = new TextView(context);
        Drawable icon = a.getDrawable(R.styleable.XAppTitleBar_xtbLeftImgSrc);
        if (icon != null) {
            back.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        } else {
            back.setText("返回");
        }
        back.setGravity(Gravity.CENTER_VERTICAL);
        back.setPadding(padding, 0, padding, 0);
        back.setVisibility(a.getBoolean(R.styleable.XAppTitleBar_xtbBackIconIsShow, true) ? VISIBLE : GONE);
        back.setOnClickListener(v -> {
            Context c = getContext();
            // A view's context can be a wrapper around the activity, such as a theme wrapper. Base
            // contexts are unwrapped until an Activity or a non-wrapper is reached; if no Activity
            // is found, the click does nothing.
            while (c instanceof ContextWrapper && !(c instanceof Activity)) {
                c = ((ContextWrapper) c).getBaseContext();
            }
            if (c instanceof Activity) {
                ((Activity) c).finish();
            }
        });
        addView(back, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL));

        mTitle = new TextView(context);
        mTitle.setText(a.getString(R.styleable.XAppTitleBar_xtbTitleText));
        // Without xtbTitleTxtColor in the layout, the title is drawn in black.
        mTitle.setTextColor(a.getColor(R.styleable.XAppTitleBar_xtbTitleTxtColor, Color.BLACK));
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTitle.setSingleLine();
        addView(mTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        a.recycle();
    }

    public void setTitle(CharSequence title) {
        mTitle.setText(title);
    }
}
