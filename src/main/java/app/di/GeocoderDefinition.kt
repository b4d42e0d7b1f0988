/*
 * Koin definition that constructs an Android Geocoder with a Context resolved from Koin.
 */
package app.di

import android.location.Geocoder
import org.koin.core.definition.Definition

val GeocoderDefinition: Definition<Geocoder> = { Geocoder(get()) }
