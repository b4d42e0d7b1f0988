/*
 * Returns a new RenewalSuccessViewModel on each call, with scope and parameters unused;
 * FactoryModule pairs it with that class.
 */
package app.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

import app.renewal.success.RenewalSuccessViewModel

object ProviderFactory : Function2<Scope, DefinitionParameters, Any> {
    override fun invoke(scope: Scope, params: DefinitionParameters): Any {
        return RenewalSuccessViewModel()
    }
}
