/*
 * Koin definition that constructs a TransactionRepository with its no-argument constructor.
 */
package app.di

import app.franchise.order.repo.TransactionRepository
import org.koin.core.definition.Definition

val MapperDefinition: Definition<TransactionRepository> = { TransactionRepository() }
