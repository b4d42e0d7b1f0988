package app.di

import app.renewal.success.RenewalSuccessViewModel

/**
 * Builds a new RenewalSuccessViewModel per call; scope and params unused.
 */
object ProviderFactory : Function2<y.c.c.o.a, y.c.c.l.a, Any> {
    override fun invoke(scope: y.c.c.o.a, params: y.c.c.l.a): Any {
        return RenewalSuccessViewModel()
    }
}
