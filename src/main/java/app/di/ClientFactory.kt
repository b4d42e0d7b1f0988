/*
 * Builds a new PartnerRepository on each call, ignoring scope and parameters; SingletonModule
 * registers it as one shared instance.
 */
package app.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

import app.franchise.order.repo.PartnerRepository

object ClientFactory : Function2<Scope, DefinitionParameters, Any> {
    override fun invoke(scope: Scope, params: DefinitionParameters): Any {
        return PartnerRepository()
    }
}
