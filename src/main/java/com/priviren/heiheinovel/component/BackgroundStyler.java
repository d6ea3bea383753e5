package com.priviren.heiheinovel.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.priviren.heiheinovel.R;

/**
 * Builds a view background from the R.styleable.T1 attributes: an optional pressed state, an
 * optional selected state, and a normal state that is always present.
 */
public class BackgroundStyler {

    private Drawable createDrawable(float r, int strokeColor, int solidColor, int strokeWidthPx, float dashWidth, float dashGap,
                                    float topLeftRadiusPx, float topRightRadiusPx, float bottomLeftRadiusPx, float bottomRightRadiusPx) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(solidColor);
        gradientDrawable.setStroke(strokeWidthPx, strokeColor, dashWidth, dashGap);

        // setCornerRadii expects x/y pairs in the order top-left, top-right, bottom-right,
        // bottom-left. Bottom-right therefore comes before bottom-left here.
        float[] radii = new float[]{
                topLeftRadiusPx, topLeftRadiusPx,
                topRightRadiusPx, topRightRadiusPx,
                bottomRightRadiusPx, bottomRightRadiusPx,
                bottomLeftRadiusPx, bottomLeftRadiusPx
        };
        // A nonzero r overrides all four per-corner radii. The per-corner values apply only when r
        // is 0.
        if (r == 0) {
            gradientDrawable.setCornerRadii(radii);
        } else {
            gradientDrawable.setCornerRadius(r);
        }

        return gradientDrawable;
    }

    public void applyStyle(AttributeSet attrs, View view) {
        Context context = view.getContext();
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.T1);
        // The numbers are positions within R.styleable.T1, so reordering that attribute set
        // changes what each line reads.
        float r = ta.getDimension(2, 0);
        int strokeWidthPx = (int) ta.getDimension(11, 0);
        float dashWidth = ta.getDimension(4, 0);
        float dashGap = ta.getDimension(3, 0);
        float topLeftRadiusPx = ta.getDimension(12, 0);
        float topRightRadiusPx = ta.getDimension(13, 0);
        float bottomLeftRadiusPx = ta.getDimension(0, 0);
        float bottomRightRadiusPx = ta.getDimension(1, 0);

        // default color
        int defaultSolidColor = ta.getColor(6, 0);
        int defaultStrokeColor = ta.getColor(9, 0);
        StateListDrawable stateListDrawable = null;
        // A color of 0 (fully transparent) counts as unset. The pressed state uses the default
        // colors and matches only while the window also has focus.
        if (defaultStrokeColor != 0 || defaultSolidColor != 0) {
            // pressed
            Drawable drawable = createDrawable(r, defaultStrokeColor, defaultSolidColor, strokeWidthPx, dashWidth, dashGap,
                    topLeftRadiusPx, topRightRadiusPx, bottomLeftRadiusPx, bottomRightRadiusPx);
            stateListDrawable = new StateListDrawable();
            int pressedState = android.R.attr.state_window_focused;
            stateListDrawable.addState(new int[]{android.R.attr.state_pressed, pressedState}, drawable);
        }

        if (defaultStrokeColor != 0 || defaultSolidColor != 0) {
            // pressed
            Drawable drawable = createDrawable(r, defaultStrokeColor, defaultSolidColor, strokeWidthPx, dashWidth, dashGap,
                    topLeftRadiusPx, topRightRadiusPx, bottomLeftRadiusPx, bottomRightRadiusPx);
            stateListDrawable = new StateListDrawable();
            int pressedState = android.R.attr.state_window_focused;
            stateListDrawable.addState(new int[]{android.R.attr.state_pressed, pressedState}, drawable);
        }

        // selected
        int selectedStrokeColor = ta.getColor(10, 0);
        int selectedSolidColor = ta.getColor(7, 0);
        if (selectedStrokeColor != 0 || selectedSolidColor != 0) {
            Drawable selectedDrawable = createDrawable(r, selectedStrokeColor, selectedSolidColor, strokeWidthPx, dashWidth, dashGap,
                    topLeftRadiusPx, topRightRadiusPx, bottomLeftRadiusPx, bottomRightRadiusPx);
            // The state list is created only if at least one non-normal state has a color.
            if (stateListDrawable == null) {
                stateListDrawable = new StateListDrawable();
            }
            stateListDrawable.addState(new int[]{android.R.attr.state_selected}, selectedDrawable);
        }

        // normal
        int normalStrokeColor = ta.getColor(8, 0);
        int normalSolidColor = ta.getColor(5, 0);
        Drawable normalDrawable = createDrawable(r, normalStrokeColor, normalSolidColor, strokeWidthPx, dashWidth, dashGap,
                topLeftRadiusPx, topRightRadiusPx, bottomLeftRadiusPx, bottomRightRadiusPx);

        if (stateListDrawable != null) {
            // An empty state set matches any state. StateListDrawable uses the first match, so
            // this entry must be added last.
            stateListDrawable.addState(new int[]{}, normalDrawable);
            view.setBackgroundDrawable(stateListDrawable);
        } else {
            // Without pressed or selected colors, a plain drawable is used and the background
            // never changes with state.
            view.setBackgroundDrawable(normalDrawable);
        }

        ta.recycle();
    }
}
