/*
 * Koin definition that constructs a PartnerRepository with its no-argument constructor.
 */
package app.di

import app.franchise.order.repo.PartnerRepository
import org.koin.core.definition.Definition

val LocalRepositoryDefinition: Definition<PartnerRepository> = { PartnerRepository() }
