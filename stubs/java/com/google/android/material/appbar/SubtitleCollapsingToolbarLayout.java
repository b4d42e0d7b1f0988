// Stand-in for SubtitleCollapsingToolbarLayout (com.hendraanggrian.material): Material's
// CollapsingToolbarLayout that also keeps a subtitle. The subtitle is shown through the Toolbar
// inside the layout, with the collapsed subtitle text appearance.
package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

public class SubtitleCollapsingToolbarLayout extends CollapsingToolbarLayout {
    private CharSequence subtitle;
    private int collapsedSubtitleTextAppearance;
    private int expandedSubtitleTextAppearance;

    public SubtitleCollapsingToolbarLayout(Context context) {
        super(context);
    }

    public SubtitleCollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SubtitleCollapsingToolbarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CharSequence getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(CharSequence subtitle) {
        this.subtitle = subtitle;
        applySubtitle();
    }

    public void setCollapsedSubtitleTextAppearance(int resId) {
        collapsedSubtitleTextAppearance = resId;
        applySubtitle();
    }

    /**
     * Only stored here and never applied, unlike the library's layout, which gives the subtitle
     * this appearance while expanded.
     */
    public void setExpandedSubtitleTextAppearance(int resId) {
        expandedSubtitleTextAppearance = resId;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        applySubtitle();
    }

    private void applySubtitle() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof Toolbar) {
                Toolbar toolbar = (Toolbar) child;
                if (collapsedSubtitleTextAppearance != 0) {
                    toolbar.setSubtitleTextAppearance(getContext(), collapsedSubtitleTextAppearance);
                }
                toolbar.setSubtitle(subtitle);
            }
        }
        invalidate();
    }
}
