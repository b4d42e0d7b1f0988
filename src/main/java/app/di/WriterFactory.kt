/*
 * Creates a fresh ScanActivationViewModel on every call without reading scope or parameters;
 * FactoryModule pairs it with ScanActivationViewModel.
 */
package app.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

import partner.ui.scan.activation.ScanActivationViewModel

object WriterFactory : Function2<Scope, DefinitionParameters, Any> {
    override fun invoke(scope: Scope, params: DefinitionParameters): Any {
        return ScanActivationViewModel()
    }
}
