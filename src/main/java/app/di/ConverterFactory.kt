package app.di

import app.pelterix.PelteRixViewModel

/**
 * Builds a new PelteRixViewModel per call; scope and params unused.
 */
object ConverterFactory : Function2<y.c.c.o.a, y.c.c.l.a, Any> {
    override fun invoke(scope: y.c.c.o.a, params: y.c.c.l.a): Any {
        return PelteRixViewModel()
    }
}
