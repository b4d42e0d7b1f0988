/*
 * Returns a new RedeemViewModel on every call, with scope and parameters unused; FactoryModule
 * registers it under RedeemViewModel.
 */
package app.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

import app.redeem.RedeemViewModel

object MapperFactory : Function2<Scope, DefinitionParameters, Any> {
    override fun invoke(scope: Scope, params: DefinitionParameters): Any {
        return RedeemViewModel()
    }
}
