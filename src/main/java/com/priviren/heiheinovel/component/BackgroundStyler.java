/*
 * Turns the ShapeTextView attributes of a view into its background. One GradientDrawable is built
 * for each state that has a colour. All states share the same corner, stroke width and dash
 * settings and differ only in colours. When a pressed or selected colour is set, the drawables are
 * combined in a StateListDrawable; otherwise the plain normal drawable is used.
 */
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
 * Builds a view background from the R.styleable.ShapeTextView attributes: an optional pressed state, an
 * optional selected state, and a normal state that is always present.
 */
public class BackgroundStyler {

    /**
     * A nonzero uniform radius r overrides the four per-corner radii. For example, r = 8 rounds
     * every corner to 8 px, while r = 0 with topLeft = 4 rounds only the top-left corner.
     */
    private Drawable createDrawable(float r, int strokeColor, int solidColor, int strokeWidthPx, float dashWidth, float dashGap,
                                    float topLeftRadiusPx, float topRightRadiusPx, float bottomLeftRadiusPx, float bottomRightRadiusPx) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(solidColor);
        // A dashWidth of 0 draws a solid stroke, and a strokeWidthPx of 0 draws no visible stroke.
        gradientDrawable.setStroke(strokeWidthPx, strokeColor, dashWidth, dashGap);

        // GradientDrawable expects x/y radius pairs clockwise from top-left, so the bottom-right
        // pair comes before the bottom-left one.
        float[] radii = new float[]{
                topLeftRadiusPx, topLeftRadiusPx,
                topRightRadiusPx, topRightRadiusPx,
                bottomRightRadiusPx, bottomRightRadiusPx,
                bottomLeftRadiusPx, bottomLeftRadiusPx
        };
        if (r == 0) {
            gradientDrawable.setCornerRadii(radii);
        } else {
            gradientDrawable.setCornerRadius(r);
        }

        return gradientDrawable;
    }

    public void applyStyle(AttributeSet attrs, View view) {
        Context context = view.getContext();
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ShapeTextView);
        // getDimension returns pixels already scaled from dp or sp; any unset attribute falls back
        // to 0.
        float r = ta.getDimension(R.styleable.ShapeTextView_st_cornerRadius, 0);
        // The stroke width is cut to an int because setStroke takes whole pixels.
        int strokeWidthPx = (int) ta.getDimension(R.styleable.ShapeTextView_st_strokeWidth, 0);
        float dashWidth = ta.getDimension(R.styleable.ShapeTextView_st_dashWidth, 0);
        float dashGap = ta.getDimension(R.styleable.ShapeTextView_st_dashGap, 0);
        float topLeftRadiusPx = ta.getDimension(R.styleable.ShapeTextView_st_topLeftRadius, 0);
        float topRightRadiusPx = ta.getDimension(R.styleable.ShapeTextView_st_topRightRadius, 0);
        float bottomLeftRadiusPx = ta.getDimension(R.styleable.ShapeTextView_st_bottomLeftRadius, 0);
        float bottomRightRadiusPx = ta.getDimension(R.styleable.ShapeTextView_st_bottomRightRadius, 0);

        // pressed colors
        int pressedSolidColor = ta.getColor(R.styleable.ShapeTextView_st_solidPressed, 0);
        int pressedStrokeColor = ta.getColor(R.styleable.ShapeTextView_st_strokePressed, 0);
        StateListDrawable stateListDrawable = null;
        // A color of 0 (fully transparent) counts as unset. The pressed state matches only while
        // the window also has focus.
        if (pressedStrokeColor != 0 || pressedSolidColor != 0) {
            // pressed
            Drawable drawable = createDrawable(r, pressedStrokeColor, pressedSolidColor, strokeWidthPx, dashWidth, dashGap,
                    topLeftRadiusPx, topRightRadiusPx, bottomLeftRadiusPx, bottomRightRadiusPx);
            // The pressed state is added first, and a StateListDrawable uses the first state set
            // that matches, so pressed wins over selected when both apply.
            stateListDrawable = new StateListDrawable();
            stateListDrawable.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_window_focused}, drawable);
        }

        // selected
        int selectedStrokeColor = ta.getColor(R.styleable.ShapeTextView_st_strokeSelected, 0);
        int selectedSolidColor = ta.getColor(R.styleable.ShapeTextView_st_solidSelected, 0);
        if (selectedStrokeColor != 0 || selectedSolidColor != 0) {
            Drawable selectedDrawable = createDrawable(r, selectedStrokeColor, selectedSolidColor, strokeWidthPx, dashWidth, dashGap,
                    topLeftRadiusPx, topRightRadiusPx, bottomLeftRadiusPx, bottomRightRadiusPx);
            if (stateListDrawable == null) {
                stateListDrawable = new StateListDrawable();
            }
            // The selected drawable goes in after the pressed one, so it shows only when the view
            // is selected and not pressed.
            stateListDrawable.addState(new int[]{android.R.attr.state_selected}, selectedDrawable);
        }

        // normal
        int normalStrokeColor = ta.getColor(R.styleable.ShapeTextView_st_strokeNormal, 0);
        int normalSolidColor = ta.getColor(R.styleable.ShapeTextView_st_solidNormal, 0);
        Drawable normalDrawable = createDrawable(r, normalStrokeColor, normalSolidColor, strokeWidthPx, dashWidth, dashGap,
                topLeftRadiusPx, topRightRadiusPx, bottomLeftRadiusPx, bottomRightRadiusPx);

        if (stateListDrawable != null) {
            // An empty state set matches every state, so it must be added last or it would hide
            // the pressed and selected entries.
            stateListDrawable.addState(new int[]{}, normalDrawable);
            view.setBackgroundDrawable(stateListDrawable);
        } else {
            view.setBackgroundDrawable(normalDrawable);
        }

        // Recycled only after every attribute has been read, since the TypedArray must not be used
        // after this.
        ta.recycle();
    }
}
