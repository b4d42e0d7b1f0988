package app.di

import partner.ui.scan.activation.ScanActivationViewModel

/**
 * Ignores both arguments; each call returns a new ScanActivationViewModel.
 */
object WriterFactory : Function2<y.c.c.o.a, y.c.c.l.a, Any> {
    override fun invoke(scope: y.c.c.o.a, params: y.c.c.l.a): Any {
        return ScanActivationViewModel()
    }
}
