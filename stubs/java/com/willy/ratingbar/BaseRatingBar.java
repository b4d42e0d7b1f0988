// Stand-in for SimpleRatingBar (com.github.ome450901:SimpleRatingBar): a row of star views. A tap
// on a star (while the bar is enabled) rates up to that star; every change of the rating is
// reported to the listener, with fromUser telling a tap from a call to setRating.
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class BaseRatingBar extends LinearLayout {

    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser);
    }

    private static final int DEFAULT_NUM_STARS = 5;

    private int numStars;
    private float rating;
    private OnRatingChangeListener onRatingChangeListener;

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setNumStars(DEFAULT_NUM_STARS);
    }

    public int getNumStars() {
        return numStars;
    }

    /** Rebuilds the row with numStars stars; a rating above the new count is lowered to it. */
    public void setNumStars(int numStars) {
        if (numStars <= 0) {
            return;
        }
        this.numStars = numStars;
        removeAllViews();
        for (int i = 0; i < numStars; i++) {
            final int position = i + 1;
            ImageView star = new ImageView(getContext());
            star.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            star.setOnClickListener(v -> {
                if (isEnabled()) {
                    changeRating(position, true);
                }
            });
            addView(star);
        }
        if (rating > numStars) {
            changeRating(numStars, false);
        } else {
            showRating();
        }
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        changeRating(rating, false);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.onRatingChangeListener = listener;
    }

    private void changeRating(float newRating, boolean fromUser) {
        float clamped = Math.max(0f, Math.min(newRating, numStars));
        if (clamped == rating) {
            return;
        }
        rating = clamped;
        showRating();
        if (onRatingChangeListener != null) {
            onRatingChangeListener.onRatingChange(this, rating, fromUser);
        }
    }

    private void showRating() {
        for (int i = 0; i < getChildCount(); i++) {
            ImageView star = (ImageView) getChildAt(i);
            boolean filled = i < rating;
            star.setImageResource(filled
                    ? android.R.drawable.btn_star_big_on
                    : android.R.drawable.btn_star_big_off);
            star.setSelected(filled);
        }
    }
}
