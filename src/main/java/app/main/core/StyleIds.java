package app.main.core;

import id.tada.partner.R;

/**
 * Attribute arrays of the app's custom views, as read with obtainStyledAttributes. Index 0 of each
 * array is the view's first declared attribute.
 */
public final class StyleIds {
    public static final int[] AmountTextView = R.styleable.AmountTextView;
    public static final int[] BirthdayInputTextView = R.styleable.BirthdayInputTextView;
    public static final int[] ImageInputView = R.styleable.ImageInputView;

    private StyleIds() {
    }
}
