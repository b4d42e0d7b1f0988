package app.di

import app.menu.MainViewModel

/**
 * Builds a new MainViewModel per call; scope and params go unused.
 */
object KeyStoreFactory : Function2<y.c.c.o.a, y.c.c.l.a, Any> {
    override fun invoke(scope: y.c.c.o.a, params: y.c.c.l.a): Any {
        return MainViewModel()
    }
}
