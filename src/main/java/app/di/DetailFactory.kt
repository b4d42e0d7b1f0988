package app.di

import app.ui.common.AppUpdateViewModel

/**
 * Ignores both arguments, so each call yields a new AppUpdateViewModel.
 */
object DetailFactory : Function2<y.c.c.o.a, y.c.c.l.a, Any> {
    override fun invoke(scope: y.c.c.o.a, params: y.c.c.l.a): Any {
        return AppUpdateViewModel()
    }
}
