package app.di

import app.topup.viewmodel.TopUpViewModel

/**
 * Ignores both arguments; each call returns a new TopUpViewModel.
 */
object ResultFactory : Function2<y.c.c.o.a, y.c.c.l.a, Any> {
    override fun invoke(scope: y.c.c.o.a, params: y.c.c.l.a): Any {
        return TopUpViewModel()
    }
}
