package app.di

import app.renewal.RenewalViewModel

/**
 * Builds a new RenewalViewModel per call; scope and params go unused.
 */
object ViewModelFactory : Function2<y.c.c.o.a, y.c.c.l.a, Any> {
    override fun invoke(scope: y.c.c.o.a, params: y.c.c.l.a): Any {
        return RenewalViewModel()
    }
}
