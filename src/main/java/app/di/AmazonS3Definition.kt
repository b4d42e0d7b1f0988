/*
 * Koin definition that builds the AmazonS3 client through createS3Client when resolved.
 */
package app.di

import com.amazonaws.services.s3.AmazonS3
import org.koin.core.definition.Definition

val AmazonS3Definition: Definition<AmazonS3> = { createS3Client() }
