package app.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

// Hands back the first definition parameter as a String.
object NameResolver : Function2<Scope, DefinitionParameters, Any> {
    override fun invoke(scope: Scope, params: DefinitionParameters): Any {
        // The cast fails at run time when the value is null or not a String.
        return params.component1<Any?>() as String
    }
}
