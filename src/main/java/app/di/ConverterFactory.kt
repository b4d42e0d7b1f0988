package app.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

import app.pelterix.PelteRixViewModel

/**
 * Builds a new PelteRixViewModel per call; scope and params unused.
 */
object ConverterFactory : Function2<Scope, DefinitionParameters, Any> {
    override fun invoke(scope: Scope, params: DefinitionParameters): Any {
        return PelteRixViewModel()
    }
}
