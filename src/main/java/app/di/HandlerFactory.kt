/*
 * Returns a new CardActivationViewModel on each call, ignoring scope and parameters; FactoryModule
 * pairs it with CardActivationViewModel.
 */
package app.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

import app.activation.CardActivationViewModel

object HandlerFactory : Function2<Scope, DefinitionParameters, Any> {
    override fun invoke(scope: Scope, params: DefinitionParameters): Any {
        return CardActivationViewModel()
    }
}
