// Stand-in for the app's API server, which can't be had here: a small HTTP server (JDK
// com.sun.net.httpserver, JSON through kotlinx.serialization) that serves under /v1/ every endpoint
// LorroRiaClient calls and the sign-in endpoints. Its data live in memory and come from the
// requests; only two accounts are seeded. Run main (port argument, default 8080) and point the
// app at the printed base URL with -Dlorroria.api.url.
package unnamed

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.longOrNull
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.UUID

class ApiServer private constructor(private val siteUrl: String) {
    /** A refused request: answered with [status] and a Problem body. */
    private class Refusal(val status: Int, val code: String, override val message: String) : Exception(message)

    private class Answer(val status: Int, val body: ByteArray, val type: String)

    private class Photo(val meta: JsonObject, val bytes: ByteArray)

    private class Request(
        val method: String,
        val path: List<String>,
        val query: Map<String, String>,
        val bytes: ByteArray,
        val token: String,
        val user: JsonObject,
    ) {
        val body: JsonObject by lazy { if (bytes.isEmpty()) JsonObject(emptyMap()) else parse(bytes) }
    }

    private var lastId = 0
    private var lastNumber = 0

    /** Records by collection, then by id, in creation order. */
    private val tables = mutableMapOf<String, LinkedHashMap<String, JsonObject>>()
    private val passwords = mutableMapOf<String, String>()
    private val sessions = mutableMapOf<String, String>()
    private val albums = mutableMapOf<String, LinkedHashMap<String, Photo>>()
    private val links = mutableMapOf<String, String>()

    /** The first successful answer to each POST path and request_id. */
    private val answered = mutableMapOf<String, Answer>()

    init {
        create("team", account("Admin", "admin", "rahasia123", "jobs:all"))
        create("team", account("Teknisi", "teknisi", "teknisi123"))
    }

    private fun account(name: String, username: String, password: String, vararg roles: String) = JsonObject(
        mapOf(
            "name" to JsonPrimitive(name),
            "username" to JsonPrimitive(username),
            "password" to JsonPrimitive(password),
            "roles" to JsonArray(roles.map { JsonPrimitive(it) }),
        ),
    )

    private fun handle(exchange: HttpExchange) {
        val answer = try {
            answer(exchange)
        } catch (e: Refusal) {
            problem(e.status, e.code, e.message)
        }
        exchange.responseHeaders.add("Content-Type", answer.type)
        exchange.sendResponseHeaders(answer.status, if (answer.body.isEmpty()) -1 else answer.body.size.toLong())
        exchange.responseBody.use { it.write(answer.body) }
    }

    private fun answer(exchange: HttpExchange): Answer {
        val bytes = exchange.requestBody.readBytes()
        // Like the proxy in front of a real server, an oversized body gets a plain-text answer.
        if (bytes.size > MAX_BODY) {
            return Answer(413, "Request Entity Too Large".toByteArray(), "text/plain")
        }
        val uri = exchange.requestURI
        if (!uri.rawPath.startsWith("/v1/")) throw notFound()
        val path = uri.rawPath.removePrefix("/v1/")
        val segments = path.split('/').map { URLDecoder.decode(it, Charsets.UTF_8) }
        val query = uri.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            URLDecoder.decode(it.substringBefore('='), Charsets.UTF_8) to URLDecoder.decode(it.substringAfter('=', ""), Charsets.UTF_8)
        }
        val method = exchange.requestMethod
        if (segments == listOf("auth", "login") && method == "POST") return login(parse(bytes))
        val token = exchange.requestHeaders.getFirst("Authorization").orEmpty().removePrefix("Bearer ")
        val user = sessions[token]?.let { table("team")[it] }
            ?: throw Refusal(401, "unauthorized", "Sesi berakhir. Masuk kembali.")
        val request = Request(method, segments, query, bytes, token, user)
        if (method != "POST") return route(request)
        val requestId = (request.body["request_id"] as? JsonPrimitive)?.contentOrNull ?: return route(request)
        // A repeated request_id gets the first answer again; a refusal is not kept, so a retry
        // after one is handled anew.
        val key = "$path $requestId"
        return answered[key] ?: route(request).also { answered[key] = it }
    }

    private fun route(r: Request): Answer {
        val p = r.path
        val m = r.method
        return when {
            p[0] == "auth" && p.size == 2 -> auth(r, p[1])
            p == listOf("reports") && m == "GET" -> ok(report())
            p == listOf("customers", "import") && m == "POST" -> ok(importContacts(r.body))
            p.size == 3 && p[2] == "photos" && m == "GET" -> ok(JsonArray(album(p[0], p[1]).values.map { it.meta }))
            p.size == 4 && p[2] == "photos" -> photo(r, album(p[0], p[1]), p[3])
            p.size == 3 && LINKS[p[0]] == p[2] -> link(r, p[0], p[1])
            p.size == 3 && p[0] == "customers" && p[2] == "units" && m == "POST" -> {
                record("customers", p[1])
                created(create("units", JsonObject(r.body - "request_id" + ("customer_id" to JsonPrimitive(p[1])))))
            }
            p.size == 3 && p[0] == "jobs" && p[2] == "payment" && m == "PUT" -> {
                val amount = (r.body["amount_paid"] as? JsonPrimitive)?.longOrNull
                if (amount == null || amount < 0) throw invalid("Jumlah bayar tidak valid.")
                ok(update("jobs", p[1], JsonObject(r.body.filterKeys { it == "version" || it == "amount_paid" })))
            }
            p.size == 1 && p[0] in PREFIXES && m == "GET" -> ok(list(p[0], r.query))
            p.size == 1 && p[0] in PREFIXES && p[0] != "units" && m == "POST" -> created(create(p[0], JsonObject(r.body - "request_id")))
            p.size == 2 && p[0] in PREFIXES && m == "GET" -> ok(detail(p[0], p[1]))
            p.size == 2 && p[0] in PREFIXES && m == "PUT" -> ok(update(p[0], p[1], r.body))
            else -> throw notFound()
        }
    }

    private fun login(body: JsonObject): Answer {
        val identifier = body.text("identifier")
        val password = body.text("password")
        if (identifier.isBlank() || password.isBlank()) {
            throw Refusal(400, "validation", "Isi nama pengguna dan kata sandi.")
        }
        val user = table("team").values.firstOrNull { it.text("username") == identifier }
        if (user == null || passwords[user.text("id")] != password) {
            throw Refusal(401, "invalid_credentials", "Nama pengguna atau kata sandi salah.")
        }
        val token = UUID.randomUUID().toString()
        sessions[token] = user.text("id")
        return ok(JsonObject(mapOf("token" to JsonPrimitive(token), "user" to userOf(user))))
    }

    private fun userOf(user: JsonObject) = JsonObject(
        mapOf("id" to user.getValue("id"), "name" to user.getValue("name"), "username" to user.getValue("username"), "permissions" to user.getValue("roles")),
    )

    private fun auth(r: Request, action: String): Answer = when {
        action == "me" && r.method == "GET" -> ok(userOf(r.user))
        action == "logout" && r.method == "POST" -> {
            sessions.remove(r.token)
            ok(JsonObject(emptyMap()))
        }
        action == "password" && r.method == "PUT" -> {
            val id = r.user.text("id")
            if (passwords[id] != r.body.text("current_password")) throw Refusal(400, "invalid_password", "Kata sandi lama salah.")
            val next = r.body.text("new_password")
            if (next.length < 8) throw invalid("Kata sandi baru minimal 8 karakter.")
            passwords[id] = next
            ok(JsonObject(emptyMap()))
        }
        else -> throw notFound()
    }

    private fun list(collection: String, query: Map<String, String>): JsonArray {
        val q = query["q"].orEmpty().lowercase()
        val status = query["status"]
        val offset = query["offset"]?.toIntOrNull() ?: 0
        val found = table(collection).values.filter { record ->
            (status == null || record.text("status") == status) &&
                (q.isEmpty() || record.any { (key, value) -> key != "id" && !key.endsWith("_id") && value is JsonPrimitive && value.isString && q in value.content.lowercase() })
        }
        return JsonArray(found.drop(offset).take(PAGE))
    }

    private fun detail(collection: String, id: String): JsonElement {
        val record = record(collection, id)
        return when (collection) {
            "customers" -> JsonObject(
                mapOf("details" to record, "units" to JsonArray(table("units").values.filter { it.text("customer_id") == id })),
            )
            "jobs" -> {
                val items = (record["items"] as? JsonArray).orEmpty().map { it.jsonObject }
                JsonObject(mapOf("job" to record, "total" to JsonPrimitive(items.sumOf { it.long("quantity") * it.long("price") })))
            }
            else -> record
        }
    }

    private fun create(collection: String, body: JsonObject): JsonObject {
        val id = PREFIXES.getValue(collection) + ++lastId
        val fields = body.toMutableMap()
        if (collection == "jobs") fields["number"] = JsonPrimitive(++lastNumber)
        return store(collection, id, fields, 1)
    }

    private fun update(collection: String, id: String, body: JsonObject): JsonObject {
        val current = record(collection, id)
        val version = current.long("version").toInt()
        val sent = body["version"]
        if (sent != null && (sent as? JsonPrimitive)?.intOrNull != version) {
            throw Refusal(409, "conflict", "Data sudah diubah orang lain. Muat ulang lalu coba lagi.")
        }
        return store(collection, id, (current + body - "version").toMutableMap(), version + 1)
    }

    /** Checks a new or changed record, fills what the server derives, and keeps it. */
    private fun store(collection: String, id: String, fields: MutableMap<String, JsonElement>, version: Int): JsonObject {
        when (collection) {
            "customers" -> {
                required(fields, "name", "Nama pelanggan wajib diisi.")
                fields.putIfAbsent("phone", JsonPrimitive(""))
            }
            "parts" -> required(fields, "name", "Nama part wajib diisi.")
            "jobs" -> {
                val customer = record("customers", required(fields, "customer_id", "Pilih pelanggan."))
                fields["customer_name"] = customer.getValue("name")
                fields["phone"] = customer.getValue("phone")
                fields.putIfAbsent("status", JsonPrimitive("open"))
                fields["item_count"] = JsonPrimitive((fields["items"] as? JsonArray)?.size ?: 0)
            }
            "purchases" -> {
                fields["item"] = record("parts", required(fields, "part_id", "Pilih part.")).getValue("name")
                if (JsonObject(fields).long("quantity") <= 0) throw invalid("Jumlah harus lebih dari nol.")
            }
            "team" -> {
                val username = required(fields, "username", "Nama pengguna wajib diisi.")
                required(fields, "name", "Nama wajib diisi.")
                if (table("team").values.any { it.text("username") == username && it.text("id") != id }) {
                    throw Refusal(409, "username_taken", "Nama pengguna sudah dipakai.")
                }
                val password = (fields.remove("password") as? JsonPrimitive)?.contentOrNull.orEmpty()
                if (password.isBlank() && id !in passwords) throw invalid("Isi kata sandi.")
                if (password.isNotBlank()) passwords[id] = password
                fields.putIfAbsent("roles", JsonArray(emptyList()))
            }
        }
        val record = JsonObject(fields + mapOf("id" to JsonPrimitive(id), "version" to JsonPrimitive(version)))
        table(collection)[id] = record
        return record
    }

    private fun importContacts(body: JsonObject): JsonObject {
        var imported = 0
        var skipped = 0
        for (element in body["contacts"]?.jsonArray.orEmpty()) {
            val contact = element.jsonObject
            val phone = contact.text("phone")
            // A contact without a name or number, or whose number is already a customer's, is left out.
            if (contact.text("name").isBlank() || phone.isBlank() || table("customers").values.any { it.text("phone") == phone }) {
                skipped++
            } else {
                create("customers", JsonObject(mapOf("name" to contact.getValue("name"), "phone" to JsonPrimitive(phone))))
                imported++
            }
        }
        return JsonObject(mapOf("imported" to JsonPrimitive(imported), "skipped" to JsonPrimitive(skipped)))
    }

    private fun link(r: Request, collection: String, id: String): Answer {
        record(collection, id)
        val key = "$collection/$id"
        return when (r.method) {
            "POST" -> {
                val token = links.getOrPut(key) { UUID.randomUUID().toString() }
                ok(
                    when (collection) {
                        "customers" -> JsonObject(mapOf("url" to JsonPrimitive("${siteUrl}portal/$token")))
                        "jobs" -> JsonObject(mapOf("path" to JsonPrimitive("print/invoice/$token")))
                        else -> JsonObject(mapOf("path" to JsonPrimitive("print/unit/$token")))
                    },
                )
            }
            "DELETE" -> {
                links.remove(key) ?: throw Refusal(404, "not_found", "Tautan tidak ditemukan.")
                Answer(204, ByteArray(0), "application/json")
            }
            else -> throw notFound()
        }
    }

    private fun album(entity: String, id: String): LinkedHashMap<String, Photo> {
        if (entity != "jobs" && entity != "purchases") throw notFound()
        record(entity, id)
        return albums.getOrPut("$entity/$id") { LinkedHashMap() }
    }

    private fun photo(r: Request, album: LinkedHashMap<String, Photo>, photoId: String): Answer {
        val userId = r.user.text("id")
        return when (r.method) {
            "PUT" -> {
                if (r.bytes.isEmpty()) throw invalid("Foto kosong.")
                val meta = JsonObject(
                    mapOf(
                        "id" to JsonPrimitive(photoId),
                        "kind" to JsonPrimitive(r.query["kind"] ?: "other"),
                        "caption" to JsonPrimitive(r.query["caption"].orEmpty()),
                        "created_at" to JsonPrimitive(Instant.now().truncatedTo(ChronoUnit.SECONDS).toString()),
                        "uploader_id" to JsonPrimitive(userId),
                    ),
                )
                album[photoId] = Photo(meta, r.bytes)
                ok(meta)
            }
            "GET" -> Answer(200, (album[photoId] ?: throw notFound()).bytes, "image/jpeg")
            "DELETE" -> {
                val photo = album[photoId] ?: throw notFound()
                // As the photo screen shows it: only the uploader or a jobs:all account may delete.
                if (photo.meta.text("uploader_id") != userId && JsonPrimitive("jobs:all") !in r.user.getValue("roles").jsonArray) {
                    throw Refusal(403, "forbidden", "Foto ini hanya bisa dihapus oleh pengunggahnya.")
                }
                album.remove(photoId)
                Answer(204, ByteArray(0), "application/json")
            }
            else -> throw notFound()
        }
    }

    private fun report(): JsonObject {
        val jobs = table("jobs").values
        return JsonObject(
            mapOf(
                "job_count" to JsonPrimitive(jobs.size),
                "done_count" to JsonPrimitive(jobs.count { it.text("status") == "done" }),
                "revenue" to JsonPrimitive(jobs.sumOf { it.long("amount_paid") }),
                "spending" to JsonPrimitive(table("purchases").values.sumOf { it.long("quantity") * it.long("unit_cost") }),
            ),
        )
    }

    private fun table(collection: String) = tables.getOrPut(collection) { LinkedHashMap() }

    private fun record(collection: String, id: String): JsonObject =
        table(collection)[id] ?: throw Refusal(404, "not_found", "Data tidak ditemukan.")

    private fun required(fields: Map<String, JsonElement>, key: String, message: String): String =
        JsonObject(fields).text(key).ifBlank { throw invalid(message) }

    companion object {
        private const val PAGE = 100
        private const val MAX_BODY = 5 * 1024 * 1024

        /** Id prefixes of the collections. */
        private val PREFIXES = mapOf("customers" to "c", "jobs" to "j", "parts" to "p", "purchases" to "b", "team" to "u", "units" to "d")

        /** The link each kind of record can have. */
        private val LINKS = mapOf("customers" to "portal-link", "jobs" to "invoice-link", "units" to "qr-link")

        /** Starts a server with fresh data on [port] (0: any free port) and returns the bound port. */
        @JvmStatic
        fun start(port: Int): Int {
            val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
            val address = server.address
            val api = ApiServer("http://${address.address.hostAddress}:${address.port}/")
            server.createContext("/") { api.handle(it) }
            server.start()
            return address.port
        }

        @JvmStatic
        fun main(args: Array<String>) {
            val port = start(args.firstOrNull()?.toInt() ?: 8080)
            println("http://${InetAddress.getLoopbackAddress().hostAddress}:$port/v1/")
        }

        private fun parse(bytes: ByteArray): JsonObject = try {
            Json.parseToJsonElement(bytes.decodeToString()) as? JsonObject
        } catch (e: SerializationException) {
            null
        } ?: throw Refusal(400, "bad_request", "Isi permintaan tidak valid.")

        private fun JsonObject.text(key: String) = (this[key] as? JsonPrimitive)?.contentOrNull.orEmpty()

        private fun JsonObject.long(key: String) = (this[key] as? JsonPrimitive)?.longOrNull ?: 0

        private fun ok(body: JsonElement) = Answer(200, body.toString().toByteArray(), "application/json")

        private fun created(body: JsonElement) = Answer(201, body.toString().toByteArray(), "application/json")

        private fun problem(status: Int, code: String, message: String) =
            Answer(status, JsonObject(mapOf("code" to JsonPrimitive(code), "message" to JsonPrimitive(message))).toString().toByteArray(), "application/json")

        private fun notFound() = Refusal(404, "not_found", "Alamat tidak dikenal.")

        private fun invalid(message: String) = Refusal(400, "validation", message)
    }
}
