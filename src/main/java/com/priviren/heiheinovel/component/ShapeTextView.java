/*
 * Applies a shaped background through BackgroundStyler from the XML attributes, once at
 * construction. Later attribute changes are not reapplied.
 */
package com.priviren.heiheinovel.component;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView with a rounded background built by BackgroundStyler from the ShapeTextView attributes (st_*).
 * Attributes a layout leaves out fall back to the theme's (AppTheme sets a default).
 */
public class ShapeTextView extends AppCompatTextView {

    public ShapeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new BackgroundStyler().applyStyle(attrs, this);
    }
}
