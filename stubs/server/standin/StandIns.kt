// Stand-in servers for tests and the start command: the partner API server, S3 and a Wi-Fi receipt
// printer, all bound to 127.0.0.1 (or STANDIN_HOST).
package standin

object StandIns {
    var api: PartnerApiServer? = null; private set
    var s3: S3Server? = null; private set
    var printer: PrinterServer? = null; private set

    /** Base URL of the partner API, with the trailing slash Retrofit needs. */
    val apiUrl: String get() = api!!.url
    /** S3 endpoint (path-style requests: /bucket/key). */
    val s3Url: String get() = s3!!.url
    val printerPort: Int get() = printer!!.port
    /** Every byte sent to the printer so far. */
    val printed: ByteArray get() = printer!!.bytes

    /** Starts all three; port 0 picks a free port. The seed defaults to stubs/server/seed.json. */
    @JvmStatic
    @JvmOverloads
    fun start(apiPort: Int = 0, s3Port: Int = 0, printerPort: Int = 9100, seedJson: String = PartnerApiServer.seedFile().readText()): StandIns {
        stop()
        api = PartnerApiServer(seedJson, apiPort).start()
        s3 = S3Server(s3Port).start()
        printer = PrinterServer(printerPort).start()
        return this
    }

    /** The last one-time password the API "sent" for a card number. */
    fun lastOtp(cardNo: String): String? = api?.let { synchronized(it.db) { it.otps[cardNo] } }

    @JvmStatic
    fun stop() {
        // each is stopped even when another fails, so the next start finds its ports free
        for (server in listOf({ api?.stop() }, { s3?.stop() }, { printer?.stop() })) runCatching(server)
        api = null; s3 = null; printer = null
    }

    /** Starts the servers and prints their addresses; ports from the arguments (api s3 printer) or env. */
    @JvmStatic
    fun main(args: Array<String>) {
        fun port(i: Int, env: String, def: Int) = args.getOrNull(i)?.toIntOrNull() ?: System.getenv(env)?.toIntOrNull() ?: def
        start(port(0, "STANDINS_API_PORT", 0), port(1, "STANDINS_S3_PORT", 0), port(2, "STANDINS_PRINTER_PORT", 9100))
        println("PARTNER_API_URL=$apiUrl")
        println("S3_URL=$s3Url")
        println("PRINTER=$standInHost:$printerPort")
        Thread.currentThread().join()
    }
}
