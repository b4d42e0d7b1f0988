/*
 * Koin definition lambda that ignores its scope and parameters and returns a new AuthViewModel.
 */
package app.di

import app.auth.AuthViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val AuthViewModelFactory = { scope: Scope, parameters: DefinitionParameters -> AuthViewModel() }
