package app.di

import app.scan.ScanViewModel

/**
 * Builds a new ScanViewModel per call; scope and params go unused.
 */
object PreferenceFactory : Function2<y.c.c.o.a, y.c.c.l.a, Any> {
    override fun invoke(scope: y.c.c.o.a, params: y.c.c.l.a): Any {
        return ScanViewModel()
    }
}
