/*
 * Koin definition lambda that builds a new SearchFranchiseViewModel and ignores both of its
 * arguments.
 */
package app.di

import app.franchise.search.SearchFranchiseViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val SearchFranchiseViewModelFactory = { scope: Scope, parameters: DefinitionParameters -> SearchFranchiseViewModel() }
