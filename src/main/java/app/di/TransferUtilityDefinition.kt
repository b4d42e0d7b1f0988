/*
 * Koin definition that builds a TransferUtility on the AmazonS3 client resolved from Koin, using
 * the Android context Koin holds.
 */
package app.di

import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import org.koin.android.ext.koin.androidContext
import org.koin.core.definition.Definition

val TransferUtilityDefinition: Definition<TransferUtility> = { TransferUtility.builder().s3Client(get()).context(androidContext()).build() }
