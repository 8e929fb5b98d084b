/*
 * Only the XML constructor exists, so creating this view in code needs an AttributeSet.
 */
package com.garrotix.mylibrary.shapeview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A ConstraintLayout on a shape background (see ShapeBackground).
 */
public class ShapeConstraintLayout extends ConstraintLayout {

    public ShapeConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This runs after super, so the shape replaces any android:background already applied.
        ShapeBackground.apply(this, attrs);
    }
}
