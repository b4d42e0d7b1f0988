package app.di

import app.printer.SnapReceiptViewModel

/**
 * Ignores both arguments; each call returns a new SnapReceiptViewModel.
 */
object SessionFactory : Function2<y.c.c.o.a, y.c.c.l.a, Any> {
    override fun invoke(scope: y.c.c.o.a, params: y.c.c.l.a): Any {
        return SnapReceiptViewModel()
    }
}
