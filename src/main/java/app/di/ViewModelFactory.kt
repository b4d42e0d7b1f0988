/*
 * Returns a new RenewalViewModel on every call, with scope and parameters unused; FactoryModule
 * binds it under RenewalViewModel.
 */
package app.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

import app.renewal.RenewalViewModel

object ViewModelFactory : Function2<Scope, DefinitionParameters, Any> {
    override fun invoke(scope: Scope, params: DefinitionParameters): Any {
        return RenewalViewModel()
    }
}
