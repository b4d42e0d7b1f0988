// Stand-in for Amazon S3: the REST calls of the AWS Android SDK's AmazonS3Client and TransferUtility
// single-part uploads (PUT, GET, HEAD, DELETE of /bucket/key, path style or bucket-in-host style).
// Objects live in memory; request signatures are not checked.
package standin

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.net.URLDecoder
import java.security.MessageDigest
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class S3Server(port: Int = 0) {
    class S3Object(val bytes: ByteArray, val contentType: String, val metadata: Map<String, String>, val modified: Long) {
        val etag: String = MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }
    }

    private val server: HttpServer = newServer(port)
    val port: Int get() = server.address.port
    val url: String get() = "http://$standInHost:$port"
    /** "bucket/key" -> object. */
    val objects = ConcurrentHashMap<String, S3Object>()

    fun start(): S3Server { server.createContext("/") { handle(it) }; server.start(); return this }
    fun stop() = server.stop(0)

    fun put(bucket: String, key: String, bytes: ByteArray, contentType: String = "application/octet-stream") {
        objects["$bucket/$key"] = S3Object(bytes, contentType, emptyMap(), System.currentTimeMillis())
    }
    fun get(bucket: String, key: String): ByteArray? = objects["$bucket/$key"]?.bytes

    private fun handle(ex: HttpExchange) {
        try {
            val path = ex.requestURI.rawPath.removePrefix("/")
            val host = ex.requestHeaders.getFirst("Host").orEmpty().substringBefore(':')
            // Bucket in the host name (bucket.s3.amazonaws.com or bucket.localhost) unless the host is an address.
            val hostBucket = if (host.isEmpty() || host[0].isDigit() || host == "localhost" || host.startsWith("s3")) null
                else host.substringBefore(".s3").removeSuffix(".localhost")
            val bucket = hostBucket ?: URLDecoder.decode(path.substringBefore('/'), "UTF-8")
            val key = URLDecoder.decode((if (hostBucket != null) path else path.substringAfter('/', "")).replace("+", "%2B"), "UTF-8")
            println("[s3] ${ex.requestMethod} $bucket/$key")
            // Requests with no key stop here with 400, while S3 itself serves bucket calls such as
            // listing a bucket's objects on GET /bucket.
            if (key.isEmpty()) return error(ex, 400, "InvalidRequest", "Bucket operations are not supported", key)
            when (ex.requestMethod) {
                "PUT" -> {
                    // A copy request gets 501 here, while S3 copies the object named in
                    // x-amz-copy-source.
                    if (ex.requestHeaders.getFirst("x-amz-copy-source") != null) return error(ex, 501, "NotImplemented", "Copy is not supported", key)
                    // Content-MD5 is not checked in this stub; S3 rejects a body that does not
                    // match it with BadDigest.
                    var bytes = ex.requestBody.readBytes()
                    val sha = ex.requestHeaders.getFirst("x-amz-content-sha256").orEmpty()
                    if (sha.startsWith("STREAMING-") || ex.requestHeaders.getFirst("Content-Encoding").orEmpty().contains("aws-chunked")) bytes = unchunk(bytes)
                    val meta = ex.requestHeaders.filterKeys { it.lowercase().startsWith("x-amz-meta-") }.mapValues { it.value.first() }
                    val o = S3Object(bytes, ex.requestHeaders.getFirst("Content-Type") ?: "application/octet-stream", meta, System.currentTimeMillis())
                    // Any bucket name is accepted here without being created first, and a GET from
                    // an unknown bucket gives NoSuchKey where S3 answers NoSuchBucket.
                    objects["$bucket/$key"] = o
                    ex.responseHeaders.set("ETag", "\"${o.etag}\"")
                    ex.responseHeaders.set("x-amz-request-id", UUID.randomUUID().toString())
                    ex.send(200, null)
                }
                "GET", "HEAD" -> {
                    val o = objects["$bucket/$key"] ?: return error(ex, 404, "NoSuchKey", "The specified key does not exist.", key)
                    ex.responseHeaders.set("ETag", "\"${o.etag}\"")
                    ex.responseHeaders.set("Last-Modified", Dates.http(o.modified))
                    ex.responseHeaders.set("Content-Type", o.contentType)
                    // Range headers are ignored here, so a GET always returns the whole object,
                    // while S3 answers a Range request with 206 and only the requested bytes.
                    ex.responseHeaders.set("Accept-Ranges", "bytes")
                    ex.responseHeaders.set("x-amz-request-id", UUID.randomUUID().toString())
                    o.metadata.forEach { (k, v) -> ex.responseHeaders.set(k, v) }
                    if (ex.requestMethod == "HEAD") {
                        ex.responseHeaders.set("Content-Length", o.bytes.size.toString())
                        ex.sendResponseHeaders(200, -1); ex.close()
                    } else ex.send(200, o.bytes, o.contentType)
                }
                "DELETE" -> { objects.remove("$bucket/$key"); ex.sendResponseHeaders(204, -1); ex.close() }
                else -> error(ex, 405, "MethodNotAllowed", "The specified method is not allowed against this resource.", key)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            runCatching { error(ex, 500, "InternalError", e.toString(), "") }
        }
    }

    /** Decodes an aws-chunked body: "<hex size>;chunk-signature=...\r\n<data>\r\n" ... ending with a 0-size chunk. */
    private fun unchunk(raw: ByteArray): ByteArray {
        val out = ByteArrayOutputStream(); val inp = ByteArrayInputStream(raw)
        while (true) {
            val line = StringBuilder()
            while (true) { val c = inp.read(); if (c < 0 || c == '\n'.code) break; if (c != '\r'.code) line.append(c.toChar()) }
            if (line.isEmpty()) { if (inp.available() == 0) break else continue }
            val size = line.toString().substringBefore(';').trim().toInt(16)
            if (size == 0) break
            val buf = ByteArray(size); var n = 0
            while (n < size) { val k = inp.read(buf, n, size - n); if (k < 0) break; n += k }
            out.write(buf, 0, n)
        }
        return out.toByteArray()
    }

    private fun error(ex: HttpExchange, status: Int, code: String, message: String, key: String) {
        val xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>$code</Code><Message>$message</Message>" +
            "<Key>${key.replace("&", "&amp;").replace("<", "&lt;")}</Key><RequestId>${UUID.randomUUID()}</RequestId></Error>"
        ex.responseHeaders.set("x-amz-request-id", UUID.randomUUID().toString())
        ex.send(status, xml.toByteArray(), "application/xml")
    }
}
