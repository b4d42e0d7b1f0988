/*
 * Draws a divider between RecyclerView items using the theme's listDivider drawable, optionally
 * skipping the last one. getItemOffsets reserves a strip at the bottom (vertical) or right edge
 * (horizontal) of each item, sized to the drawable's intrinsic height or width, and onDraw paints
 * the drawable into that strip. Both paths must agree on which items get a divider: items before
 * the last always do, and the last only when showLastDivider is set.
 */
package app.ui.decoration;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * A single theme attribute, so its drawable is read at index 0.
     */
    public static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    public Drawable mDivider;
    /**
     * Scratch rectangle reused for every child, avoiding an allocation per child on each frame.
     */
    public final Rect mBounds = new Rect();
    public int mOrientation;
    public boolean mShowLastDivider = true;

    public DividerItemDecoration(Context context, int orientation, boolean showLastDivider) {
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        mShowLastDivider = showLastDivider;
        a.recycle();
        // Accepts only 0 or 1, matching LinearLayoutManager's HORIZONTAL and VERTICAL; any other
        // value, such as 2, throws.
        if (!(orientation != 0 && orientation != 1)) {
            mOrientation = orientation;
        } else {
            throw new IllegalArgumentException("Invalid orientation. It should be either HORIZONTAL or VERTICAL");
        }
    }


    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // With no divider drawable in the theme nothing is drawn, and getItemOffsets reserves no
        // space either.
        if (parent.getLayoutManager() == null || mDivider == null) {
            return;
        }
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    private void drawVertical(Canvas canvas, RecyclerView parent) {
        canvas.save();
        final int left;
        final int right;
        // With clipToPadding, dividers span only the content area and the canvas is clipped so
        // they do not paint over padding; restore undoes the clip.
        if (parent.getClipToPadding()) {
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            canvas.clipRect(left, parent.getPaddingTop(), right,
                    parent.getHeight() - parent.getPaddingBottom());
        } else {
            left = 0;
            right = parent.getWidth();
        }

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // Skips the last attached child, which is the last visible row rather than necessarily
            // the last adapter item.
            if (i == childCount - 1 && !mShowLastDivider) break;
            final View child = parent.getChildAt(i);
            parent.getLayoutManager().getDecoratedBoundsWithMargins(child, mBounds);
            // Anchors to the child's decorated bottom, margins included, plus its running
            // translation so the divider follows item animations; e.g. bottom 300, translationY
            // 4.6 and height 2 give bounds 303 to 305.
            final int bottom = mBounds.bottom + Math.round(child.getTranslationY());
            final int top = bottom - mDivider.getIntrinsicHeight();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(canvas);
        }
        canvas.restore();
    }

    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        canvas.save();
        final int top;
        final int bottom;
        if (parent.getClipToPadding()) {
            top = parent.getPaddingTop();
            bottom = parent.getHeight() - parent.getPaddingBottom();
            canvas.clipRect(parent.getPaddingLeft(), top,
                    parent.getWidth() - parent.getPaddingRight(), bottom);
        } else {
            top = 0;
            bottom = parent.getHeight();
        }

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            if (i == childCount - 1 && !mShowLastDivider) break;
            final View child = parent.getChildAt(i);
            parent.getLayoutManager().getDecoratedBoundsWithMargins(child, mBounds);
            // Same rule along x: decorated right 200 with no translation and a width of 1 gives
            // bounds 199 to 200.
            final int right = mBounds.right + Math.round(child.getTranslationX());
            final int left = right - mDivider.getIntrinsicWidth();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(canvas);
        }
        canvas.restore();
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int itemCount = parent.getAdapter().getItemCount();

        // With 5 items, positions 0 to 3 always get an offset, and position 4 only when
        // showLastDivider is true.
        if (position < (itemCount - 1) || (position == itemCount - 1 && mShowLastDivider)) {
            if (mDivider == null) {
                outRect.set(0, 0, 0, 0);
                return;
            }

            if (mOrientation == LinearLayoutManager.VERTICAL) {
                outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
            } else {
                outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
            }
        }
    }
}
