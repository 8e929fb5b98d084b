package com.garrotix.mylibrary.shapeview;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.RelativeLayout;

/**
 * A RelativeLayout on a shape background (see ShapeBackground).
 */
public class ShapeRelativeLayout extends RelativeLayout {

    /**
     * Only the XML constructor exists; the shape comes from the layout's attrs.
     */
    public ShapeRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ShapeBackground.apply(this, attrs);
    }
}
