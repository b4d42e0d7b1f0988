/*
 * Koin definition that constructs an OrderViewModel with its no-argument constructor.
 */
package app.di

import app.order.OrderViewModel
import org.koin.core.definition.Definition

val UseCaseDefinition: Definition<OrderViewModel> = { OrderViewModel() }
