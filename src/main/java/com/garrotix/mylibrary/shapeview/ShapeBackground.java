/*
 * Each Shape* view calls apply from its constructor. apply reads the view's XML attributes once,
 * builds a single GradientDrawable from them and sets it as the background. The TypedArray is
 * recycled on both the early return and the normal path.
 */
package com.garrotix.mylibrary.shapeview;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.garrotix.mylibrary.R;

/**
 * Builds the background the Shape* views share from their XShapeCommonlyView attributes: a solid
 * colour or a start / (center) / end gradient, a border, and the corner radii (shapeCorners for all
 * four, or each corner on its own). A view given none of them keeps its background.
 */
final class ShapeBackground {

    /**
     * Static helper only; never instantiated.
     */
    private ShapeBackground() {
    }

    static void apply(View view, AttributeSet attrs) {
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, R.styleable.XShapeCommonlyView);
        if (a.getIndexCount() == 0) {
            a.recycle();
            return;
        }
        GradientDrawable shape = new GradientDrawable();
        // A gradient needs both a start and an end colour; with only one of them, the solid colour
        // is used instead.
        if (a.hasValue(R.styleable.XShapeCommonlyView_shapeGradientStartColor)
                && a.hasValue(R.styleable.XShapeCommonlyView_shapeGradientEndColor)) {
            int start = a.getColor(R.styleable.XShapeCommonlyView_shapeGradientStartColor, 0);
            int end = a.getColor(R.styleable.XShapeCommonlyView_shapeGradientEndColor, 0);
            // A center colour makes three stops, start-center-end; without one there are two.
            shape.setColors(a.hasValue(R.styleable.XShapeCommonlyView_shapeGradientCenterColor)
                    ? new int[]{start, a.getColor(R.styleable.XShapeCommonlyView_shapeGradientCenterColor, 0), end}
                    : new int[]{start, end});
            // shapeGradientAngle is read as an index into Orientation's values: 0 is TOP_BOTTOM
            // and 6 is LEFT_RIGHT.
            shape.setOrientation(GradientDrawable.Orientation.values()[a.getInt(R.styleable.XShapeCommonlyView_shapeGradientAngle, 0)]);
        } else {
            // With no colour given the fill is transparent, so only the border and corners show.
            shape.setColor(a.getColor(R.styleable.XShapeCommonlyView_shapeBackgroundColor, Color.TRANSPARENT));
        }
        int border = a.getDimensionPixelSize(R.styleable.XShapeCommonlyView_shapeBorderWidth, 0);
        // A zero or missing width draws no border, even when shapeBorderColor is set.
        if (border > 0) {
            shape.setStroke(border, a.getColor(R.styleable.XShapeCommonlyView_shapeBorderColor, Color.TRANSPARENT));
        }
        // shapeCorners wins over the per-corner values when both are given.
        if (a.hasValue(R.styleable.XShapeCommonlyView_shapeCorners)) {
            shape.setCornerRadius(a.getDimension(R.styleable.XShapeCommonlyView_shapeCorners, 0));
        } else {
            float tl = a.getDimension(R.styleable.XShapeCommonlyView_shapeCornerTopLeft, 0);
            float tr = a.getDimension(R.styleable.XShapeCommonlyView_shapeCornerTopRight, 0);
            float br = a.getDimension(R.styleable.XShapeCommonlyView_shapeCornerBottomRight, 0);
            float bl = a.getDimension(R.styleable.XShapeCommonlyView_shapeCornerBottomLeft, 0);
            // Radii go in (x, y) pairs clockwise from the top left; a corner left unset stays
            // square at 0.
            shape.setCornerRadii(new float[]{tl, tl, tr, tr, br, br, bl, bl});
        }
        a.recycle();
        view.setBackground(shape);
    }
}
