/*
 * Koin definition lambda that creates a new TransactionHistoryViewModel on each call and ignores
 * its scope and parameters.
 */
package app.di

import app.history.transaction.TransactionHistoryViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val TransactionHistoryViewModelFactory = { scope: Scope, parameters: DefinitionParameters -> TransactionHistoryViewModel() }
