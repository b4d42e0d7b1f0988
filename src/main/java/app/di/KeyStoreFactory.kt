/*
 * Creates a fresh MainViewModel on each call, ignoring scope and parameters; FactoryModule binds
 * it under MainViewModel.
 */
package app.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

import app.menu.MainViewModel

object KeyStoreFactory : Function2<Scope, DefinitionParameters, Any> {
    override fun invoke(scope: Scope, params: DefinitionParameters): Any {
        return MainViewModel()
    }
}
