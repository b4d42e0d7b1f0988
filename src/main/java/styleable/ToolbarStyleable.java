package styleable;

import id.tada.partner.R;

/**
 * Attribute array of PartnerToolbar: index 0 is its title.
 */
public final class ToolbarStyleable {
    public static final int[] PartnerToolbar = R.styleable.PartnerToolbar;

    private ToolbarStyleable() {
    }
}
