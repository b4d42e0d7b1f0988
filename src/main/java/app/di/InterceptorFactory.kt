package app.di

import app.franchise.order.coroutines.FranchiseOrderViewModel

/**
 * Builds a new FranchiseOrderViewModel per call; scope and params unused.
 */
object InterceptorFactory : Function2<y.c.c.o.a, y.c.c.l.a, Any> {
    override fun invoke(scope: y.c.c.o.a, params: y.c.c.l.a): Any {
        return FranchiseOrderViewModel()
    }
}
