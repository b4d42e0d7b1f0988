package app.order.detail.events

import e.f.a.c.r.c

/**
 * Stateless singleton, so one instance can be shared by every caller.
 */
internal object DismissBottomSheetAction : (c) -> Unit {
    override fun invoke(config: c) {
        config.k()
    }
}
