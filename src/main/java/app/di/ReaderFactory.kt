package app.di

import partner.ui.scan.renewal.ScanRenewalViewModel

/**
 * Builds a new ScanRenewalViewModel per call; scope and params unused.
 */
object ReaderFactory : Function2<y.c.c.o.a, y.c.c.l.a, Any> {
    override fun invoke(scope: y.c.c.o.a, params: y.c.c.l.a): Any {
        return ScanRenewalViewModel()
    }
}
