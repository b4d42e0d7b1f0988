/*
 * Koin definition lambda that returns a new FranchiseOrderDetailViewModel on each call and leaves
 * its scope and parameters unused.
 */
package app.di

import e.a.a.a.c.franchisedetail.FranchiseOrderDetailViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val FranchiseOrderDetailViewModelFactory = { scope: Scope, parameters: DefinitionParameters -> FranchiseOrderDetailViewModel() }
