package com.garrotix.mylibrary.shapeview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An edit text on a shape background (see ShapeBackground).
 */
public class ShapeEditText extends AppCompatEditText {

    /**
     * Only the XML constructor exists; attrs carries the shape settings.
     */
    public ShapeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        ShapeBackground.apply(this, attrs);
    }
}
