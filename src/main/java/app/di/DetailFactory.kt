/*
 * Returns a new AppUpdateViewModel on every call, with scope and parameters unused; FactoryModule
 * binds it under AppUpdateViewModel.
 */
package app.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

import app.ui.common.AppUpdateViewModel

object DetailFactory : Function2<Scope, DefinitionParameters, Any> {
    override fun invoke(scope: Scope, params: DefinitionParameters): Any {
        return AppUpdateViewModel()
    }
}
