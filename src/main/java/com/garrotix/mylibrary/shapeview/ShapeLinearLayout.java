package com.garrotix.mylibrary.shapeview;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.LinearLayout;

/**
 * A LinearLayout on a shape background (see ShapeBackground).
 */
public class ShapeLinearLayout extends LinearLayout {

    /**
     * The shape is read from the layout's attrs when the view is inflated.
     */
    public ShapeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ShapeBackground.apply(this, attrs);
    }
}
