// Stand-in for a Wi-Fi receipt printer: a raw TCP print server (the app prints to port 9100 of the
// printer IP in its settings) that keeps every byte it receives, one job per connection.
package standin

import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.SocketException

class PrinterServer(port: Int = 9100) {
    private val socket = ServerSocket(port, 50, InetAddress.getByName(standInHost))
    val port: Int get() = socket.localPort
    /** Bytes of each connection, in order of arrival. */
    val jobs = ArrayList<ByteArray>()
    private val all = ByteArrayOutputStream()

    /** Every byte received so far, all jobs together. */
    val bytes: ByteArray get() = synchronized(all) { all.toByteArray() }

    /** The received bytes as text (ESC/POS control bytes left in). */
    fun text(): String = String(bytes, Charsets.ISO_8859_1)

    fun clear() = synchronized(all) { all.reset(); jobs.clear() }

    fun start(): PrinterServer {
        Thread({
            while (!socket.isClosed) {
                val s = try { socket.accept() } catch (e: SocketException) { break }
                Thread({
                    val job = ByteArrayOutputStream()
                    s.use { c ->
                        val buf = ByteArray(4096)
                        val input = c.getInputStream()
                        while (true) {
                            val n = try { input.read(buf) } catch (e: SocketException) { -1 }
                            if (n < 0) break
                            job.write(buf, 0, n)
                            synchronized(all) { all.write(buf, 0, n) }
                        }
                    }
                    synchronized(all) { jobs.add(job.toByteArray()) }
                    println("[printer] job of ${job.size()} bytes")
                }, "standin-printer-conn").apply { isDaemon = true }.start()
            }
        }, "standin-printer").apply { isDaemon = true }.start()
        return this
    }

    fun stop() = socket.close()
}
