// Stand-in for ShapeView (com.hjq.shape), which the registry doesn't serve: only the members the app calls.
package com.hjq.shape.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.calmeno.ssfc.app.R;

/**
 * A LinearLayout whose background is a rounded GradientDrawable when the layout gives
 * shape_solidColor / shape_radius / shape_strokeColor / shape_strokeWidth (attrs_stubs.xml).
 */
public class ShapeLinearLayout extends LinearLayout {

    public ShapeLinearLayout(Context context) {
        super(context);
    }

    public ShapeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyShape(context, attrs);
    }

    public ShapeLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyShape(context, attrs);
    }

    /**
     * This stub reads only the solid colour, radius and stroke, and applies them only when a
     * colour is given; ShapeView also reads gradient, per-state and shadow attributes.
     */
    private void applyShape(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ShapeView);
        if (array.hasValue(R.styleable.ShapeView_shape_solidColor)
                || array.hasValue(R.styleable.ShapeView_shape_strokeColor)) {
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(array.getColor(R.styleable.ShapeView_shape_solidColor, 0));
            shape.setCornerRadius(array.getDimension(R.styleable.ShapeView_shape_radius, 0));
            shape.setStroke(array.getDimensionPixelSize(R.styleable.ShapeView_shape_strokeWidth, 0),
                    array.getColor(R.styleable.ShapeView_shape_strokeColor, 0));
            setBackground(shape);
        }
        array.recycle();
    }
}
