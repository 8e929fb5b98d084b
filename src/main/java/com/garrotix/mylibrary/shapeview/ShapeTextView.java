/*
 * The constructor sets the shared shape background first. It then builds a ColorStateList, but
 * only when textStateDefaultColor is present; otherwise the ordinary textColor stays.
 */
package com.garrotix.mylibrary.shapeview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.garrotix.mylibrary.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A text view on a shape background (see ShapeBackground), whose text colour may follow its state:
 * pressed, selected, checked, disabled (textStateEnableColor) and otherwise textStateDefaultColor.
 */
public class ShapeTextView extends AppCompatTextView {

    public ShapeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ShapeBackground.apply(this, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShapeTextView);
        if (a.hasValue(R.styleable.ShapeTextView_textStateDefaultColor)) {
            List<int[]> states = new ArrayList<>();
            List<Integer> colors = new ArrayList<>();
            // stateOf and attrOf are parallel: entry i pairs a state with its colour attribute,
            // and -state_enabled matches a disabled view.
            int[][] stateOf = {{android.R.attr.state_pressed}, {android.R.attr.state_selected},
                    {android.R.attr.state_checked}, {-android.R.attr.state_enabled}};
            int[] attrOf = {R.styleable.ShapeTextView_textStatePressedColor, R.styleable.ShapeTextView_textStateSelectedColor,
                    R.styleable.ShapeTextView_textStateCheckedColor, R.styleable.ShapeTextView_textStateEnableColor};
            // Order is priority, because the first matching state wins: a view that is both
            // pressed and selected shows the pressed colour.
            for (int i = 0; i < attrOf.length; i++) {
                if (a.hasValue(attrOf[i])) {
                    states.add(stateOf[i]);
                    colors.add(a.getColor(attrOf[i], 0));
                }
            }
            // The empty state set matches every state, so it must come last as the fallback.
            states.add(new int[0]);
            colors.add(a.getColor(R.styleable.ShapeTextView_textStateDefaultColor, 0));
            // With only the pressed and default colours set, this gives two entries: {pressed} to
            // the pressed colour and {} to the default.
            int[] colorArray = new int[colors.size()];
            for (int i = 0; i < colorArray.length; i++) {
                colorArray[i] = colors.get(i);
            }
            setTextColor(new ColorStateList(states.toArray(new int[0][]), colorArray));
        }
        a.recycle();
    }
}
