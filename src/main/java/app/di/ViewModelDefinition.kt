/*
 * Koin definition that constructs an OrderHistoryViewModel with its no-argument constructor.
 */
package app.di

import app.order.history.OrderHistoryViewModel
import org.koin.core.definition.Definition

val ViewModelDefinition: Definition<OrderHistoryViewModel> = { OrderHistoryViewModel() }
