// A stand-in for the push backend that PushHelper posts tokens and visits to (the real server
// can't be had here): a small HTTP server on this machine that keeps and prints what it receives.
// The app finds it at the address its manifest's "push.backend_url" meta-data names (see push.PushHelper).
package pushbackend

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.Closeable
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue

class PushBackend(port: Int) : Closeable {
    /** Token updates (UpdateData) received, in order. */
    val tokens = LinkedBlockingQueue<JsonObject>()

    /** Visits (TrackVisitData) received, in order. */
    val visits = LinkedBlockingQueue<JsonObject>()

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    init {
        server.createContext(TOKEN_PATH) { receive(it, tokens, "token", "instanceId", "notificationProvider") }
        server.createContext(VISIT_PATH) { receive(it, visits, "endpointId", "ianaTimeZone") }
        server.start()
    }

    /** Keeps a POSTed JSON object that has the [required] string fields; anything else is refused. */
    private fun receive(exchange: HttpExchange, into: LinkedBlockingQueue<JsonObject>, vararg required: String) {
        exchange.use {
            if (it.requestMethod != "POST" || it.requestURI.path != it.httpContext.path) {
                respond(it, 404, """{"status":"NotFound"}""")
                return
            }
            val body = it.requestBody.readBytes().toString(Charsets.UTF_8)
            val json = runCatching { JsonParser.parseString(body).asJsonObject }.getOrNull()
            if (json == null || required.any { key -> json.get(key)?.takeIf { v -> v.isJsonPrimitive } == null }) {
                respond(it, 400, """{"status":"ValidationError"}""")
                return
            }
            println("push backend: ${it.requestURI.path} $json")
            into.add(json)
            respond(it, 200, """{"status":"Success"}""")
        }
    }

    private fun respond(exchange: HttpExchange, code: Int, body: String) {
        val bytes = body.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    override fun close() = server.stop(0)

    companion object {
        const val TOKEN_PATH = "/push/token"
        const val VISIT_PATH = "/push/visit"
    }
}
