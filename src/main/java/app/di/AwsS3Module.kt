/*
 * Builds the Amazon S3 client and declares the app's Koin module. createS3Client sets retry,
 * timeout and HTTPS settings, signs with keys from NativeHandler, and targets the AP_SOUTHEAST_1
 * region. It then passes the client through withEndpointSetting, which may point it at another
 * endpoint. appModule wires in every definition listed by DependencyRegistrar.
 */
package app.di

import com.amazonaws.ClientConfiguration
import com.amazonaws.Protocol
import com.amazonaws.auth.BasicAWSCredentials
import com.amazonaws.regions.Region
import com.amazonaws.regions.Regions
import com.amazonaws.services.s3.AmazonS3Client
import com.amazonaws.services.s3.S3ClientOptions
import com.eldarel.partner.datasource.remote.NativeHandler
import org.koin.dsl.module

fun createS3Client(): AmazonS3Client {
    val clientConfiguration = ClientConfiguration().apply {
        maxErrorRetry = 3
        // ClientConfiguration timeouts are in milliseconds, so this and the connection timeout are
        // each 501 seconds.
        socketTimeout = 501000
        connectionTimeout = 501000
        protocol = Protocol.HTTPS
    }
    return AmazonS3Client(
        BasicAWSCredentials(NativeHandler.getAwsAccessKey(), NativeHandler.getAwsSecretKey()),
        Region.getRegion(Regions.AP_SOUTHEAST_1),
        clientConfiguration).withEndpointSetting()
}

/** Points the client at the S3 server that the PARTNER_S3_ENDPOINT setting names (a stand-in), when it is set. */
fun AmazonS3Client.withEndpointSetting(): AmazonS3Client = apply {
    // With the variable unset, getenv returns null and the client keeps its regional endpoint.
    // When it is set, path-style access puts the bucket name in the URL path rather than the host
    // name.
    System.getenv("PARTNER_S3_ENDPOINT")?.let { endpoint -> setEndpoint(endpoint); setS3ClientOptions(S3ClientOptions.builder().setPathStyleAccess(true).build()) }
}

/**
 * With createdAtStart = false, each single is built on first request; override = false rejects a
 * second definition of an already declared type.
 */
val appModule = module(createdAtStart = false, override = false, moduleDeclaration = DependencyRegistrar)
