/*
 * Returns a new TopUpViewModel on every call, with scope and parameters unused; FactoryModule
 * binds it under TopUpViewModel.
 */
package app.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

import app.topup.viewmodel.TopUpViewModel

object ResultFactory : Function2<Scope, DefinitionParameters, Any> {
    override fun invoke(scope: Scope, params: DefinitionParameters): Any {
        return TopUpViewModel()
    }
}
