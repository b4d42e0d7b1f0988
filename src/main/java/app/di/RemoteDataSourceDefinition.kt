/*
 * Koin definition that constructs a SettlementHistoryDetailViewModel with its no-argument
 * constructor.
 */
package app.di

import app.settlement.detail.SettlementHistoryDetailViewModel
import org.koin.core.definition.Definition

val RemoteDataSourceDefinition: Definition<SettlementHistoryDetailViewModel> = { SettlementHistoryDetailViewModel() }
