/*
 * Koin definition lambda that creates a new TransactionSuccessViewModel on each call and ignores
 * its scope and parameters.
 */
package app.di

import app.ui.transaction.success.TransactionSuccessViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val TransactionSuccessViewModelFactory = { scope: Scope, parameters: DefinitionParameters -> TransactionSuccessViewModel() }
