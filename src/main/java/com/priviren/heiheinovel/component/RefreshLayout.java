/*
 * Wraps a screen's content and lays a single state view over it. The state view holds a spinner
 * and a tip line. It is added after the inflated children, so it draws above them. The public show
 * methods each choose one of five states, and setState works out the visibility, background and
 * click handling from that state alone.
 */
package com.priviren.heiheinovel.component;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.priviren.heiheinovel.R;

/**
 * Holds a screen's content and lays a state over it: loading, empty or error cover the content;
 * refreshing shows only the spinner above it. The content children keep their own visibility.
 */
public class RefreshLayout extends FrameLayout {

    /**
     * Private state codes. Only setState reads them, and showFinish checks the one it stored.
     */
    private static final int CONTENT = 0;
    private static final int LOADING = 1;
    private static final int REFRESHING = 2;
    private static final int EMPTY = 3;
    private static final int ERROR = 4;

    private final FrameLayout stateView;
    private final ProgressBar progressBar;
    private final TextView tipText;
    /**
     * The last state set. showFinish reads it to decide whether loading is over.
     */
    private int state = CONTENT;

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        stateView = new FrameLayout(context);
        progressBar = new ProgressBar(context);
        stateView.addView(progressBar, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        tipText = new TextView(context);
        tipText.setTextColor(ContextCompat.getColor(context, R.color.textColorLight));
        stateView.addView(tipText, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Added after the layout's children, so it is drawn above them.
        addView(stateView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Starts with the state view gone, so the content shows until a show method is called.
        setState(CONTENT);
    }

    private void setState(int newState) {
        state = newState;
        stateView.setVisibility(newState == CONTENT ? GONE : VISIBLE);
        // When refreshing, the background is transparent so the content stays visible under the
        // spinner. Every other covering state paints it opaque white.
        stateView.setBackgroundColor(newState == REFRESHING ? Color.TRANSPARENT : Color.WHITE);
        // A cover takes the taps, so the content under it gets none.
        stateView.setClickable(newState != REFRESHING);
        progressBar.setVisibility(newState == LOADING || newState == REFRESHING ? VISIBLE : GONE);
        tipText.setVisibility(newState == EMPTY || newState == ERROR ? VISIBLE : GONE);
        // The text is set in every state, even while it is hidden. Any state other than ERROR
        // leaves the empty message in place.
        tipText.setText(newState == ERROR ? R.string.refresh_error : R.string.refresh_empty);
    }

    public void showLoading() {
        setState(LOADING);
    }

    /**
     * The spinner over the content, which stays visible.
     */
    public void startRefreshing() {
        setState(REFRESHING);
    }

    public void showContent() {
        setState(CONTENT);
    }

    /**
     * Loading is over: a loading or refreshing state gives way to the content, while an empty or
     * error state already shown stays.
     */
    public void showFinish() {
        if (state == LOADING || state == REFRESHING) {
            setState(CONTENT);
        }
    }

    public void showEmpty() {
        setState(EMPTY);
    }

    public void showError() {
        setState(ERROR);
    }
}
