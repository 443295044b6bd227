/*
 * Builds a pull-to-refresh header for DynamicListView from a spinner and a red status label in one
 * centered row. The constructor measures the header once to record its natural height and width,
 * then moves the state from none to normal. Each setState change shows the spinner only while
 * refreshing and sets the label text for the new state, and setLabels swaps the three texts that
 * label uses.
 */
package com.galsalin.android.ui.fenlei;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import net.talranor.android.R;

class RefreshHeader extends LinearLayout {
    private ProgressBar progressBar = null;
    private TextView statusText = null;
    /**
     * Natural size of the header, filled in once during construction.
     */
    public int headerHeight;
    public int headerWidth;
    /**
     * Starting at none makes the constructor's setState(normal) count as a change, so the first
     * label and spinner visibility get applied.
     */
    private RefreshState state = RefreshState.none;

    final DynamicListView listView;
    private String pullText = "下拉刷新";
    private String releaseText = "松开刷新";
    private String refreshingText = "正在刷新";

    public RefreshHeader(DynamicListView listView, Context context) {
        super(context);
        this.listView = listView;
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);

        progressBar = new ProgressBar(context);
        // The spinner is fixed at 150 by 150 pixels, not density-scaled.
        progressBar.setLayoutParams(new LinearLayout.LayoutParams(150, 150));
        progressBar.setIndeterminateDrawable(getResources().getDrawable(R.drawable.custom_progress));

        statusText = new TextView(context);
        statusText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0F);
        statusText.setTextColor(Color.RED);
        statusText.setPadding(5, 0, 0, 0);

        addView(progressBar);
        addView(statusText);

        // Unspecified specs let the header report its natural content size before it has a parent.
        measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        headerHeight = getMeasuredHeight();
        headerWidth = getMeasuredWidth();

        setState(RefreshState.normal);
    }

    /**
     * Only normal resets the progress to 0; none leaves the text as it was.
     */
    private void updateLabel() {
        switch (state) {
            case normal:
                statusText.setText(pullText);
                progressBar.setProgress(0);
                break;
            case willrefresh:
                statusText.setText(releaseText);
                break;
            case refreshing:
                statusText.setText(refreshingText);
                break;
            default:
                break;
        }
    }

    public RefreshState getState() {
        return this.state;
    }

    public void setState(RefreshState newState) {
        // Setting the current state again does nothing, so repeated calls cause no relabel or
        // redraw.
        if (state != newState) {
            state = newState;
            if (newState == RefreshState.refreshing) {
                // Any state other than refreshing hides the spinner with GONE, freeing its space
                // in the row.
                progressBar.setVisibility(View.VISIBLE);
            } else
                progressBar.setVisibility(View.GONE);
            updateLabel();
            invalidate();
        }
    }

    /**
     * Replaces all three texts and at once shows the one for the current state.
     */
    public void setLabels(String pullText, String releaseText,
                          String refreshingText) {
        this.pullText = pullText;
        this.releaseText = releaseText;
        this.refreshingText = refreshingText;
        updateLabel();
    }
}
