/*
 * Koin definition lambda that builds a new SettingsViewModel and ignores both of its arguments.
 */
package app.di

import app.settings.SettingsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val SettingsViewModelFactory = { scope: Scope, parameters: DefinitionParameters -> SettingsViewModel() }
