package app.di

import app.franchise.order.repo.OrderRepo

/**
 * Takes nothing from scope or params; returns a new OrderRepo per call.
 */
object ModelDefinition : Function2<y.c.c.o.a, y.c.c.l.a, Any> {
    override fun invoke(scope: y.c.c.o.a, params: y.c.c.l.a): Any {
        return OrderRepo()
    }
}
