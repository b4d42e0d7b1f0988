/*
 * Creates a fresh ScanViewModel on each call, ignoring scope and parameters; FactoryModule binds
 * it under ScanViewModel.
 */
package app.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

import app.scan.ScanViewModel

object PreferenceFactory : Function2<Scope, DefinitionParameters, Any> {
    override fun invoke(scope: Scope, params: DefinitionParameters): Any {
        return ScanViewModel()
    }
}
