package app.di

import app.activation.CardActivationViewModel

/**
 * Ignores both arguments; each call returns a new CardActivationViewModel.
 */
object HandlerFactory : Function2<y.c.c.o.a, y.c.c.l.a, Any> {
    override fun invoke(scope: y.c.c.o.a, params: y.c.c.l.a): Any {
        return CardActivationViewModel()
    }
}
