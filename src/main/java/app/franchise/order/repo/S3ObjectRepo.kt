/*
 * Builds an S3 client and parses key=value text into a map. S3ObjectRepo creates the AmazonS3
 * client lazily on first access to s3Client, with credentials from NativeHandler, and passes it
 * through withEndpointSetting. loadProperties works on its own, line by line over a stream.
 */
package app.franchise.order.repo

import app.di.withEndpointSetting
import app.model.ServerStatus
import androidx.lifecycle.MutableLiveData
import com.amazonaws.ClientConfiguration
import com.amazonaws.Protocol
import com.amazonaws.auth.BasicAWSCredentials
import com.amazonaws.regions.Region
import com.amazonaws.regions.Regions
import com.amazonaws.services.s3.AmazonS3
import com.amazonaws.services.s3.AmazonS3Client
import com.eldarel.partner.datasource.remote.NativeHandler
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader

class S3ObjectRepo : BaseRepository() {

    internal val s3Client: AmazonS3 by lazy {
        val region = Region.getRegion(Regions.AP_SOUTHEAST_1)
        val clientConfiguration = ClientConfiguration().apply {
            setMaxErrorRetry(3)
            // Both timeouts are in milliseconds: 501 * 1000 gives 501,000 ms, about 8.4 minutes.
            socketTimeout = 501 * 1000
            connectionTimeout = 501 * 1000
            protocol = Protocol.HTTPS
        }

        AmazonS3Client(
                BasicAWSCredentials(
                        NativeHandler.getAwsAccessKey(),
                        NativeHandler.getAwsSecretKey()
                ), region, clientConfiguration
        ).withEndpointSetting()
    }

    fun loadProperties(input: InputStream) : HashMap<String, String> {
        val bufferedReader = BufferedReader(InputStreamReader(input))
        val hashMap = HashMap<String, String>()
        bufferedReader.lineSequence().forEach {
            val trimmed = it.trim()
            // Blank lines and lines that start with '#' after trimming are skipped.
            if (trimmed.isNotBlank() && trimmed.first() != '#') {
                println(it)
                // Splits on every '=': "a=b=c" stores key "a" with value "b", and "a = b" gives "a
                // " and " b". A line with no '=' makes keyValue[1] throw
                // IndexOutOfBoundsException, and a repeated key keeps its last value.
                val keyValue = trimmed.split("=")
                hashMap[keyValue[0]] = keyValue[1]
            }
        }
        return hashMap
    }

    val resultLiveData = MutableLiveData<ServerStatus>()
}
