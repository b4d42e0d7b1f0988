/*
 * Koin definition that constructs a CountryViewModel with its no-argument constructor.
 */
package app.di

import app.ui.common.CountryViewModel
import org.koin.core.definition.Definition

val ApiRepositoryDefinition: Definition<CountryViewModel> = { CountryViewModel() }
