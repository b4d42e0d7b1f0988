/*
 * Koin definition that constructs an OrderDetailViewModel with its no-argument constructor.
 */
package app.di

import app.order.detail.events.OrderDetailViewModel
import org.koin.core.definition.Definition

val PresenterDefinition: Definition<OrderDetailViewModel> = { OrderDetailViewModel() }
