/*
 * Reads a properties file from S3 and posts SERVER_DOWN to the repository's LiveData when its
 * STATUS value is OFFLINE, and SERVER_UP in every other case.
 */
package app.franchise.order.repo

import app.model.ServerStatus
import com.amazonaws.services.s3.model.GetObjectRequest

internal class ServerStatusCheck(private val repository: S3ObjectRepo) {
    suspend operator fun invoke() {
        val bucketName = "bucket.example"
        val keyName = "status/production/env"

        try {
            val s3GetObjectRequest = GetObjectRequest(bucketName, keyName)
            val s3Object = repository.s3Client.getObject(s3GetObjectRequest)
            val input = s3Object.objectContent
            // use closes the S3 object stream once the properties are loaded, even when loading
            // throws.
            val prop = input.use { repository.loadProperties(it) }
            val status = prop["STATUS"]
            // Case is ignored, so "offline" also gives SERVER_DOWN, and a missing STATUS key is
            // null, which counts as up.
            if ("OFFLINE".equals(status, ignoreCase = true)) {
                repository.resultLiveData.postValue(ServerStatus.SERVER_DOWN)

            } else {
                repository.resultLiveData.postValue(ServerStatus.SERVER_UP)
            }

        } catch (e: Exception) {
            e.printStackTrace()
            // The server is assumed to be up when the status file cannot be read.
            repository.resultLiveData.postValue(ServerStatus.SERVER_UP)
        }
    }
}
