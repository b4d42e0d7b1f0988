/*
 * Koin definition that constructs a SettlementViewModel with its no-argument constructor.
 */
package app.di

import app.settlement.SettlementViewModel
import org.koin.core.definition.Definition

val RepositoryDefinition: Definition<SettlementViewModel> = { SettlementViewModel() }
