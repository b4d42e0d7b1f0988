/*
 * Returns the first String passed as a resolution parameter; resolution fails when none is given.
 */
package app.di

import org.koin.core.definition.Definition

val ParameterStringDefinition: Definition<String> = { it.component1<String>() }
