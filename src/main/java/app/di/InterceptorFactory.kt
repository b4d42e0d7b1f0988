/*
 * Creates a fresh FranchiseOrderViewModel on every call without reading scope or parameters;
 * FactoryModule registers it under that class.
 */
package app.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

import app.franchise.order.coroutines.FranchiseOrderViewModel

object InterceptorFactory : Function2<Scope, DefinitionParameters, Any> {
    override fun invoke(scope: Scope, params: DefinitionParameters): Any {
        return FranchiseOrderViewModel()
    }
}
