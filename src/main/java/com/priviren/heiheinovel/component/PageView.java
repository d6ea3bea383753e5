/*
 * Draws the open page of a book and turns pages on touch. PageView creates the page loader and
 * keeps it. It passes the text area size to the loader and draws the lines the loader returns. A
 * tap or swipe calls the loader's prev or next.
 */
package com.priviren.heiheinovel.component;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.priviren.heiheinovel.R;
import com.priviren.heiheinovel.model.HBookInfo;

import java.util.List;

/**
 * Draws the page its loader has open. A tap on the left half or a swipe to the right goes back a
 * page, a tap on the right half or a swipe to the left goes on.
 */
public class PageView extends View {

    private final int margin;
    private final int touchSlop;
    /**
     * Null until getPageLoader first runs. onSizeChanged, onDraw and onTouchEvent all read it
     * without a check, so getPageLoader must be called before the view is laid out, drawn or
     * touched.
     */
    private PageLoader pageLoader;
    private float downX;

    public PageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        margin = getResources().getDimensionPixelSize(R.dimen.reader_page_margin);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** The loader of the book shown here, made on the first call. */
    public PageLoader getPageLoader(HBookInfo book) {
        if (pageLoader == null) {
            pageLoader = new ChapterPageLoader(this, book);
        }
        return pageLoader;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The loader only sees the area inside the margin on every side. For example, with a 1080
        // px width and a 32 px margin the loader gets 1016.
        pageLoader.setDisplaySize(w - 2 * margin, h - 2 * margin);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        TextPaint paint = pageLoader.getTextPaint();
        // The first baseline sits one text size below the top margin, so the first line's glyphs
        // start near the margin.
        float y = margin + paint.getTextSize();
        List<String> lines = pageLoader.getCurPage();
        // A null page means the loader has nothing ready yet, so a loading message takes the place
        // of the lines.
        if (lines == null) {
            canvas.drawText(getResources().getString(R.string.reader_loading), margin, y, paint);
            return;
        }
        for (String line : lines) {
            canvas.drawText(line, margin, y, paint);
            y += paint.getTextSize() * PageLoader.LINE_SPACING;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - downX;
            // A move longer than the touch slop is a swipe, and its direction decides. For
            // example, dx = -50 with a slop of 16 goes forward. A shorter move is a tap, and the
            // half of the view where it began decides.
            boolean back = Math.abs(dx) > touchSlop ? dx > 0 : downX < getWidth() / 2f;
            if (back) {
                pageLoader.prev();
            } else {
                pageLoader.next();
            }
        }
        // Consuming ACTION_DOWN is what makes the view receive the matching ACTION_UP.
        return true;
    }
}
