/*
 * Builds a new SnapReceiptViewModel on each call, ignoring scope and parameters; FactoryModule
 * registers it under SnapReceiptViewModel.
 */
package app.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

import app.printer.SnapReceiptViewModel

object SessionFactory : Function2<Scope, DefinitionParameters, Any> {
    override fun invoke(scope: Scope, params: DefinitionParameters): Any {
        return SnapReceiptViewModel()
    }
}
