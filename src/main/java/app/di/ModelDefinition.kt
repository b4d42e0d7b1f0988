/*
 * Builds a new OrderRepo on each call, ignoring scope and parameters; SingletonModule keeps one
 * shared instance of it.
 */
package app.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

import app.franchise.order.repo.OrderRepo

object ModelDefinition : Function2<Scope, DefinitionParameters, Any> {
    override fun invoke(scope: Scope, params: DefinitionParameters): Any {
        return OrderRepo()
    }
}
