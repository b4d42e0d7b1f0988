package app.partner.core;

import id.tada.partner.R;

/**
 * Attribute array of FormSelectView: index 0 is its icon, index 1 its title.
 */
public final class StyleableIds {
    public static final int[] FormSelectView = R.styleable.FormSelectView;

    private StyleableIds() {
    }
}
