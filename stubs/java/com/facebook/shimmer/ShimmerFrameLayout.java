// Stand-in for Facebook's Shimmer (com.facebook.shimmer:shimmer): a FrameLayout that sweeps a
// light band across its children while content loads. Here it draws its children as they are and
// only keeps whether the animation runs.
package com.facebook.shimmer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShimmerFrameLayout extends FrameLayout {

    private boolean animationStarted;

    public ShimmerFrameLayout(Context context) {
        this(context, null);
    }

    public ShimmerFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShimmerFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void startShimmerAnimation() {
        animationStarted = true;
    }

    public void stopShimmerAnimation() {
        animationStarted = false;
    }

    public boolean isAnimationStarted() {
        return animationStarted;
    }
}
