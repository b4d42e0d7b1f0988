/*
 * Koin definition lambda that returns a new FranchiseOrderHistoryViewModel on each call and leaves
 * its scope and parameters unused.
 */
package app.di

import app.franchise.history.FranchiseOrderHistoryViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val FranchiseOrderHistoryViewModelFactory = { scope: Scope, parameters: DefinitionParameters -> FranchiseOrderHistoryViewModel() }
