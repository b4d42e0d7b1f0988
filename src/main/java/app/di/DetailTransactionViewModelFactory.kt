/*
 * Koin definition lambda that builds a new DetailTransactionViewModel on each call and ignores its
 * scope and parameters.
 */
package app.di

import app.history.detail.DetailTransactionViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val DetailTransactionViewModelFactory = { scope: Scope, parameters: DefinitionParameters -> DetailTransactionViewModel() }
