// Stand-in for the servers the app talks to (partner API, S3): shared JSON, date and HTTP helpers.
package standin

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.Executors
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.longOrNull

typealias M = MutableMap<String, Any?>

/** JSON tree <-> plain Kotlin maps/lists. A null map value is left out; JsonNull is written as null. */
object J {
    private val json = Json { isLenient = true; ignoreUnknownKeys = true }

    /** keepNulls keeps a JSON null as JsonNull (written back as null); otherwise it reads as a missing value. */
    fun parse(s: String, keepNulls: Boolean = false): Any? = if (s.isBlank()) null else from(json.parseToJsonElement(s), keepNulls)

    fun from(e: JsonElement, keepNulls: Boolean = false): Any? = when (e) {
        is JsonNull -> if (keepNulls) JsonNull else null
        is JsonObject -> e.entries.associateTo(LinkedHashMap<String, Any?>()) { it.key to from(it.value, keepNulls) }
        is JsonArray -> e.mapTo(ArrayList()) { from(it, keepNulls) }
        is JsonPrimitive -> if (e.isString) e.content else e.booleanOrNull ?: e.longOrNull ?: e.doubleOrNull
    }

    fun to(v: Any?): JsonElement = when (v) {
        null -> JsonNull
        is JsonElement -> v
        is Map<*, *> -> JsonObject(v.entries.filter { it.value != null }.associate { it.key.toString() to to(it.value) })
        is Iterable<*> -> JsonArray(v.map { to(it) })
        is Array<*> -> JsonArray(v.map { to(it) })
        is Number -> JsonPrimitive(v)
        is Boolean -> JsonPrimitive(v)
        else -> JsonPrimitive(v.toString())
    }

    fun text(v: Any?): String = to(v).toString()

    /** A deep copy, so a response never shares maps with the store. */
    @Suppress("UNCHECKED_CAST")
    fun <T> copy(v: T): T = from(to(v), true) as T
}

@Suppress("UNCHECKED_CAST")
fun Any?.m(): M = this as? M ?: LinkedHashMap()
@Suppress("UNCHECKED_CAST")
fun Any?.l(): MutableList<Any?> = this as? MutableList<Any?> ?: ArrayList()
fun Any?.ms(): List<M> = l().map { it.m() }
fun Any?.d(): Double = (this as? Number)?.toDouble() ?: this?.toString()?.toDoubleOrNull() ?: 0.0
fun Any?.i(): Int = (this as? Number)?.toInt() ?: this?.toString()?.toDoubleOrNull()?.toInt() ?: 0
fun Any?.s(): String? = this?.toString()
fun Any?.b(): Boolean = this == true || this?.toString() == "true"
fun mapOfNN(vararg p: Pair<String, Any?>): M = linkedMapOf(*p)

object Dates {
    /** The outlet's zone: calendar dates ("yyyy-MM-dd") are its days, as the app sends them. */
    var zone: TimeZone = TimeZone.getTimeZone("UTC")
    private fun f(p: String, z: TimeZone = TimeZone.getTimeZone("UTC")) = SimpleDateFormat(p, Locale.US).apply { timeZone = z }
    fun iso(t: Long = System.currentTimeMillis()): String = f("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").format(Date(t))
    fun slash(t: Long): String = f("dd/MM/yyyy HH:mm:ss").format(Date(t))
    fun day(t: Long): String = f("yyyy-MM-dd", zone).format(Date(t))
    fun http(t: Long): String = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US)
        .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(t))

    /** Reads "yyyy-MM-dd'T'HH:mm:ss.SSSZ" (any zone suffix) or a plain "yyyy-MM-dd". */
    fun parse(s: String?): Long? {
        if (s.isNullOrBlank()) return null
        val t = s.trim()
        return runCatching { f("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").parse(t)!!.time }.getOrNull()
            ?: runCatching { f("yyyy-MM-dd'T'HH:mm:ss'Z'").parse(t)!!.time }.getOrNull()
            ?: runCatching { f("dd/MM/yyyy HH:mm:ss").parse(t)!!.time }.getOrNull()
            ?: runCatching { f("yyyy-MM-dd", zone).parse(t.take(10))!!.time }.getOrNull()
    }
}

class ApiError(val status: Int, val code: String, msg: String) : Exception(msg)

class Req(val ex: HttpExchange, val params: List<String>, val query: Map<String, String>, val rawBody: ByteArray) {
    val body: Any? by lazy { runCatching { J.parse(String(rawBody, Charsets.UTF_8)) }.getOrNull() }
    val b: M get() = body.m()
    fun p(i: Int) = params[i]
    fun q(k: String) = query[k]
    fun need(k: String): String = b[k]?.toString()?.takeIf { it.isNotBlank() }
        ?: throw ApiError(400, "ValidationError", "$k is required")
}

class Resp(val status: Int, val body: Any?)

/** Query string or form body into a map. */
fun formDecode(s: String?): Map<String, String> = s.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
    val k = it.substringBefore('='); val v = it.substringAfter('=', "")
    URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
}

/** The loopback address the stand-ins bind to: STANDIN_HOST (any 127.x.y.z), else 127.0.0.1. */
val standInHost: String = System.getenv("STANDIN_HOST") ?: "127.0.0.1"

fun newServer(port: Int): HttpServer = HttpServer.create(InetSocketAddress(standInHost, port), 0).apply {
    executor = Executors.newCachedThreadPool { r -> Thread(r, "standin-http").apply { isDaemon = true } }
}

fun HttpExchange.send(status: Int, bytes: ByteArray?, contentType: String = "application/json; charset=utf-8") {
    if (bytes != null) responseHeaders.set("Content-Type", contentType)
    if (bytes == null || bytes.isEmpty() || requestMethod == "HEAD") {
        sendResponseHeaders(status, -1)
    } else {
        sendResponseHeaders(status, bytes.size.toLong())
        responseBody.use { it.write(bytes) }
    }
    close()
}
