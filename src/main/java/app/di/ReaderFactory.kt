/*
 * Creates a fresh ScanRenewalViewModel on every call without reading scope or parameters;
 * FactoryModule registers it under ScanRenewalViewModel.
 */
package app.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

import partner.ui.scan.renewal.ScanRenewalViewModel

object ReaderFactory : Function2<Scope, DefinitionParameters, Any> {
    override fun invoke(scope: Scope, params: DefinitionParameters): Any {
        return ScanRenewalViewModel()
    }
}
