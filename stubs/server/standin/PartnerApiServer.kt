// Stand-in for the partner API server: every endpoint of app/datasource/remote/PartnerApi.kt over an
// in-memory store seeded from stubs/server/seed.json. Field names are those of the app's request and
// response classes; errors use the shape of ErrorResponse (message, error, error_description, title).
package standin

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.util.Base64
import java.util.TimeZone
import java.util.UUID
import kotlin.random.Random
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive

class PartnerApiServer(seedJson: String, port: Int = 0) {
    private val server: HttpServer = newServer(port)
    val port: Int get() = server.address.port
    val url: String get() = "http://$standInHost:$port/"

    /** The whole store; every request runs under its lock. */
    val db: M = resolveNow(J.parse(seedJson, keepNulls = true)).m()
    private val tokens = HashMap<String, Long>()
    /** Last one-time password sent per card number (a test reads it as the customer would from the SMS). */
    val otps = HashMap<String, String>()
    private val routes = ArrayList<Route>()

    private class Route(val method: String, val regex: Regex, val auth: Boolean, val h: (Req) -> Any?)

    private fun route(method: String, path: String, auth: Boolean = true, h: (Req) -> Any?) {
        routes += Route(method, Regex(path.replace(Regex("\\{\\w+}"), "([^/]+)")), auth, h)
    }

    fun start(): PartnerApiServer { server.createContext("/") { handle(it) }; server.start(); return this }
    fun stop() = server.stop(0)

    private fun handle(ex: HttpExchange) {
        val (status, body) = try {
            val path = ex.requestURI.rawPath.trim('/')
            val hits = routes.filter { it.regex.matches(path) }
            val r = hits.firstOrNull { it.method == ex.requestMethod }
                ?: throw if (hits.isEmpty()) ApiError(404, "NotFound", "No route for ${ex.requestMethod} /$path")
                else ApiError(405, "MethodNotAllowed", "Method ${ex.requestMethod} not allowed")
            val params = r.regex.matchEntire(path)!!.groupValues.drop(1).map { java.net.URLDecoder.decode(it.replace("+", "%2B"), "UTF-8") }
            val req = Req(ex, params, formDecode(ex.requestURI.rawQuery), ex.requestBody.readBytes())
            synchronized(db) {
                if (r.auth) checkBearer(ex)
                when (val out = r.h(req)) { is Resp -> out.status to out.body; else -> 200 to out }
            }
        } catch (e: ApiError) {
            e.status to mapOfNN("message" to e.message, "error" to e.code, "error_description" to e.message,
                "title" to e.code, "status" to e.status)
        } catch (e: Exception) {
            e.printStackTrace()
            500 to mapOfNN("message" to (e.message ?: e.toString()), "error" to "InternalServerError")
        }
        println("[partner-api] ${ex.requestMethod} ${ex.requestURI} -> $status")
        ex.send(status, J.text(body).toByteArray())
    }

    private fun checkBearer(ex: HttpExchange) {
        val h = ex.requestHeaders["Authorization"].orEmpty().firstOrNull { it.startsWith("Bearer ", true) }
        val exp = h?.let { tokens[it.substring(7).trim()] }
        if (exp == null || exp < System.currentTimeMillis()) throw ApiError(401, "invalid_token", "Access token is missing, invalid or expired")
    }

    // ---- store helpers ----
    private fun list(k: String): MutableList<Any?> = db.getOrPut(k) { ArrayList<Any?>() }.l()
    private fun nextId(k: String): Int { val c = db.getOrPut("counters") { LinkedHashMap<String, Any?>() }.m()
        val n = c[k].i() + 1; c[k] = n; return n }
    private val terminal get() = db["terminal"].m()
    private val info get() = db["partnerInfo"].m()
    private val merchant get() = info["Merchant"].m()
    private val store get() = info["Store"].m()
    private fun now() = System.currentTimeMillis()
    private fun digits(p: String?) = p.orEmpty().filter { it.isDigit() }.trimStart('0')
    private fun samePhone(a: String?, b: String?): Boolean {
        val x = digits(a); val y = digits(b)
        return x.length >= 6 && y.length >= 6 && (x.endsWith(y) || y.endsWith(x))
    }

    private fun program(id: Any?) = list("programs").ms().firstOrNull { it["programId"] == id || it["id"].s() == id.s() }.m()
    private fun cardOrNull(n: String?) = if (n.isNullOrBlank()) null
        else list("cards").ms().firstOrNull { it["no"] == n || it["distributionId"] == n }
    private fun card(n: String?) = cardOrNull(n) ?: throw ApiError(404, "CardNotFound", "Card $n not found")
    private fun usable(c: M) { if (c["status"] != "activated") throw ApiError(400, "CardNotActive", "Card is ${c["status"]}") }

    private fun checkCashier(pin: Any?) {
        if (pin != null && pin.toString() != terminal["cashierPin"].s()) throw ApiError(403, "InvalidCashierPin", "Invalid cashier PIN")
    }

    private fun money(trx: M) = trx["trxAmount"].d()
    private fun trxNo(): String = "TRX" + Dates.day(now()).replace("-", "").drop(2) + "%05d".format(nextId("trxNo"))

    private fun addTrx(type: String, card: M?, amount: Double, amountType: String, extra: Map<String, Any?> = emptyMap()): M {
        val t = now()
        val trx = mapOfNN("id" to nextId("transaction"), "trxNo" to trxNo(), "trxType" to type, "trxAmount" to amount,
            "trxAmountType" to amountType, "trxStatus" to "accepted", "trxTime" to Dates.iso(t), "trxDate" to Dates.day(t),
            "cardNo" to card?.get("no"), "distributionId" to card?.get("distributionId"), "phone" to card?.get("phone"),
            "programId" to card?.get("programId"), "terminalId" to terminal["id"], "approvalCode" to "%06d".format(Random.nextInt(1000000)))
        trx.putAll(extra)
        list("transactions").add(trx)
        return trx
    }

    private fun trxById(id: Int) = list("transactions").ms().firstOrNull { it["id"].i() == id }
        ?: throw ApiError(404, "TransactionNotFound", "Transaction $id not found")

    // ---- JSON views ----
    private fun programJson(p: M) = mapOfNN("id" to p["id"], "programId" to p["programId"], "programName" to p["programName"],
        "balanceName" to p["balanceName"], "balanceExpiry" to p["balanceExpiry"], "productType" to p["productType"],
        "isConvertReward" to p["isConvertReward"], "paymentType" to p["paymentType"],
        "profile" to mapOfNN("id" to p["id"], "imageUrl" to p["imageUrl"], "iconUrl" to p["iconUrl"], "balanceName" to p["balanceName"],
            "isConvertReward" to p["isConvertReward"], "productType" to p["productType"], "programId" to p["programId"], "programName" to p["programName"]))

    private fun cardJson(c: M): M {
        val p = program(c["programId"])
        return mapOfNN("id" to c["id"], "distributionId" to c["distributionId"], "phone" to c["phone"], "no" to c["no"],
            "status" to c["status"], "balance" to c["balance"].d(), "activatedAt" to c["activatedAt"],
            "pointProgramRate" to p["pointProgramRate"], "isPointProgram" to p["isPointProgram"])
    }

    private fun subscriptionJson(c: M): M? {
        val s = c["subscription"] as? Map<*, *> ?: return null
        val p = program(c["programId"])
        return mapOfNN("id" to s["id"], "color" to s["color"], "imageUrl" to p["imageUrl"], "priceTag2" to p["subscriptionProgram"].m()["salePriceTag"],
            "endAt" to s["endAt"], "subscriptionNo" to s["subscriptionNo"],
            "status" to if ((Dates.parse(s["endAt"].s()) ?: 0) < now()) "expired" else "active",
            "subscriptionProgram" to p["subscriptionProgram"])
    }

    private fun customerOf(c: M) = c["customer"].m()

    private fun cardDetail(c: M): M {
        val p = program(c["programId"]); val cu = customerOf(c)
        val prog = mapOfNN("programName" to (p["programName"] ?: JsonNull), "balanceName" to p["balanceName"], "active" to true,
            "enablePin" to p["enablePin"].b(), "isConvertReward" to p["isConvertReward"].b(),
            "CardProgramProfile" to mapOfNN("imageUrl" to p["imageUrl"], "iconUrl" to p["iconUrl"]),
            "isRequiredCustomerData" to p["isRequiredCustomerData"], "isCustomerDataTemplate" to p["isCustomerDataTemplate"],
            "customerDataRule" to p["customerDataRule"], "customerDataRules" to p["customerDataRules"], "registrationForm" to p["registrationForm"],
            "CardProgramSubscription" to p["subscriptionProgram"])
        val card = cardJson(c)
        if (c["status"] == "inactive") card.remove("no")
        return mapOfNN("cardImage" to p["imageUrl"], "card" to card,
            "user" to mapOfNN("name" to cu["name"], "email" to cu["email"], "phone" to (cu["phone"] ?: c["phone"]), "sex" to cu["sex"],
                "birthday" to cu["birthday"], "city" to cu["city"]),
            "program" to prog, "merchant" to merchant, "status" to c["status"],
            "loyalty" to mapOfNN("customer" to cu.takeIf { it.isNotEmpty() },
                "updateCustomerRequired" to (p["isRequiredCustomerData"].b() && cu["confirmedAt"] == null),
                "level" to c["level"]?.let { mapOfNN("name" to it) }),
            "balance" to mapOfNN("cardNo" to c["no"], "balance" to c["balance"].d(), "suspended" to (c["status"] == "suspended"), "hasExpiry" to false),
            "subscription" to subscriptionJson(c), "subscriptionPriceTag" to p["subscriptionProgram"].m()["salePriceTag"])
    }

    private fun byPhoneJson(c: M): M {
        val p = program(c["programId"])
        return mapOfNN("cardId" to c["id"], "imageUrl" to p["imageUrl"], "iconUrl" to p["iconUrl"], "programName" to p["programName"],
            "balanceName" to p["balanceName"], "balance" to c["balance"].d(), "status" to c["status"], "brand" to merchant["brand"],
            "no" to c["no"], "paymentType" to p["paymentType"], "productType" to p["productType"], "distributionId" to c["distributionId"],
            "subscription" to subscriptionJson(c), "programId" to p["programId"], "isPointProgram" to p["isPointProgram"],
            "isBalanceHide" to p["isBalanceHide"], "pointProgramRate" to p["pointProgramRate"])
    }

    private fun trxJson(t: M): M {
        val c = cardOrNull(t["cardNo"].s() ?: t["distributionId"].s())
        val p = program(t["programId"] ?: c?.get("programId"))
        return mapOfNN("id" to t["id"], "cardNo" to t["cardNo"], "merchant" to merchant["brand"], "phone" to t["phone"],
            "program" to p.takeIf { it.isNotEmpty() }?.let { programJson(it) }, "trxAmount" to money(t), "trxAmountType" to t["trxAmountType"],
            "convertedTrxAmount" to t["convertedTrxAmount"], "convertedTrxAmountType" to t["convertedTrxAmountType"],
            "trxDate" to t["trxDate"], "trxNo" to t["trxNo"], "trxStatus" to t["trxStatus"], "trxTime" to t["trxTime"], "trxType" to t["trxType"],
            "walletName" to t["walletName"], "PaymentDetails" to t["paymentDetails"], "items" to t["items"], "metaData" to t["metaData"],
            "approvalCode" to t["approvalCode"])
    }

    private fun trxDetail(t: M): M {
        val c = cardOrNull(t["cardNo"].s() ?: t["distributionId"].s())
        val p = program(t["programId"] ?: c?.get("programId"))
        val items = t["items"].ms().map { mapOfNN("sku" to it["sku"], "itemName" to it["itemName"], "Category" to it["Category"],
            "price" to it["price"], "quantity" to it["quantity"], "numbers" to it["numbers"], "programId" to it["programId"], "programName" to it["programName"]) }
        return mapOfNN("cardNo" to (t["cardNo"] ?: ""), "cardType" to p["productType"], "balance" to c?.get("balance").d(),
            "balanceType" to p["balanceName"], "merchant" to merchant["brand"], "trxNo" to t["trxNo"],
            "voidByTransactionId" to (t["voidByTransactionId"] ?: JsonNull), "trxType" to t["trxType"], "trxAmount" to money(t),
            "trxAmountType" to t["trxAmountType"], "walletName" to t["walletName"], "trxStatus" to t["trxStatus"], "trxTime" to t["trxTime"],
            "trxDate" to t["trxDate"], "phone" to t["phone"], "expired" to t["expired"], "approvalCode" to t["approvalCode"],
            "store" to store, "terminal" to mapOfNN("name" to terminal["username"]), "paymentDetail" to t["paymentDetails"],
            "isPointProgram" to p["isPointProgram"], "items" to items,
            "loyalty" to t["point"]?.let { mapOfNN("distributionId" to t["distributionId"], "point" to it) },
            "distributor" to mapOfNN("brand" to info["Distributor"].m()["brand"], "phone" to info["Distributor"].m()["phone"]),
            "rewards" to p.takeIf { it.isNotEmpty() }?.let { mapOfNN("programName" to it["programName"]) }, "metaData" to t["metaData"])
    }

    private fun balanceInfo(c: M): M {
        val p = program(c["programId"])
        val balances = if (p["hideBalance"].b()) emptyList() else listOf(mapOfNN("cardNo" to c["no"], "balanceName" to p["balanceName"],
            "balance" to c["balance"].d(), "balanceExpiryType" to "None", "hasExpiry" to false, "isPointProgram" to p["isPointProgram"].b(),
            "pointProgramRate" to p["pointProgramRate"], "pointTopupRate" to p["pointTopupRate"], "pointTopupRateType" to p["pointTopupRateType"],
            "maxTopupValue" to p["maxTopupValue"], "balance_list" to emptyList<Any>()))
        val wallets = c["wallets"].ms().map { w -> mapOfNN("wallet" to w["wallet"], "unitType" to w["unitType"], "walletType" to (w["walletType"] ?: "none"),
            "balance" to w["balance"].d(), "conversion" to w["conversion"], "maxValue" to w["maxValue"], "conversionDetail" to w["conversionDetail"]) }
        return mapOfNN("allowed_balance" to balances, "allowed_wallet" to wallets)
    }

    private fun topUpResp(t: M) = mapOfNN("id" to t["id"], "trxNo" to t["trxNo"], "trxTime" to Dates.slash(Dates.parse(t["trxTime"].s())!!),
        "cardNo" to t["cardNo"], "trxAmount" to money(t), "trxAmountType" to t["trxAmountType"], "trxStatus" to t["trxStatus"],
        "metaData" to mapOfNN("cashierName" to terminal["username"], "billNumber" to t["metaData"].m()["billNumber"]), "items" to t["items"])

    private fun wallet(c: M, name: String?) = c["wallets"].ms().firstOrNull { it["wallet"] == name }
        ?: throw ApiError(400, "WalletNotFound", "Wallet $name not found on card")

    private fun egiftJson(v: M) = mapOfNN("id" to v["id"], "mId" to merchant["mId"], "expiredAt" to v["expiredAt"], "number" to v["number"],
        "program" to mapOfNN("programName" to (v["programName"] ?: JsonNull), "active" to true, "enablePin" to false),
        "status" to if (v["status"] == "activated" && (Dates.parse(v["expiredAt"].s()) ?: Long.MAX_VALUE) < now()) "expired" else v["status"],
        "egift_master" to v["egiftMaster"], "merchant" to merchant)

    private fun ootOrder(id: Int) = list("ootOrders").ms().firstOrNull { it["id"].i() == id } ?: throw ApiError(404, "OrderNotFound", "Order $id not found")
    private fun ootListJson(o: M): M = J.copy(o).also { it["deliveries"] = listOfNotNull(o["delivery"]); it.remove("delivery"); it.remove("orderMenus") }

    private fun fOrder(key: String) = list("franchiseOrders").ms().firstOrNull { it["orderNumber"] == key || it["id"].s() == key }
        ?: throw ApiError(404, "OrderNotFound", "Order $key not found")

    private fun setStatus(o: M, st: String) { o["status"] = st; o["OrderItems"].ms().forEach { it["status"] = st } }

    private fun setAwb(o: M, awb: M) {
        o["OrderItems"].ms().forEach { it["AwbOrder"] = mapOfNN("id" to nextId("awbOrder"), "AwbId" to awb["id"], "Awb" to awb) }
    }

    // ---- settlements ----
    private val groupable = listOf("activation", "topup", "walletTopup", "redemption", "walletRedemption", "void", "egiftGeneration",
        "egiftPackageGeneration", "egiftRedemption", "e-Voucher Redeem", "subscriptionNew", "subscriptionRenewal")

    private fun unsettled() = list("transactions").ms().filter { it["settlementId"] == null }

    private fun preview(trxs: List<M>, orders: List<M>): List<M> {
        val out = ArrayList<M>()
        for ((type, ts) in trxs.groupBy { it["trxType"].s() }.filterKeys { it in groupable }) {
            val details = ts.groupBy { t ->
                when {
                    t["walletName"] != null -> t["walletName"].s()
                    type!!.startsWith("egift") || type.startsWith("e-Voucher") || type.startsWith("subscription") || type == "activation" ->
                        t["itemName"].s() ?: program(t["programId"])["programName"].s()
                    else -> program(t["programId"])["balanceName"].s()
                } ?: "Undefined"
            }.map { (name, g) ->
                val w = g.first()["walletName"]
                mapOfNN("balanceName" to if (w == null) name else null, "unitType" to (g.first()["unitType"] ?: w), "egiftName" to name,
                    "convertedUnitType" to g.first()["unitType"], "count" to g.size, "quantity" to g.sumOf { it["quantity"]?.i() ?: 1 },
                    "total" to g.sumOf { money(it) }, "transactionIds" to g.map { it["id"] }, "transactions" to g.map { trxJson(it) })
            }
            out += mapOfNN("type" to type, "count" to ts.size, "total" to ts.sumOf { money(it) }, "transactionIds" to ts.map { it["id"] }, "detail" to details)
        }
        if (orders.isNotEmpty()) {
            fun amt(kind: String, st: String) = orders.filter { it["kind"] == kind && it["status"] == st }.sumOf { it["totalPrice"].d() }
            out += mapOfNN("type" to "deliveryOrder", "count" to orders.size, "total" to orders.filter { it["status"] == "COMPLETED" }.sumOf { it["totalPrice"].d() },
                "transactionIds" to emptyList<Any>(),
                "groupedAmount" to mapOfNN("dineInCompleted" to amt("DINE_IN", "COMPLETED"), "dineInDeclined" to amt("DINE_IN", "DECLINED"),
                    "takeawayCompleted" to amt("TAKE_AWAY", "COMPLETED"), "takeawayDeclined" to amt("TAKE_AWAY", "DECLINED"),
                    "deliveryCompleted" to amt("DELIVERY", "COMPLETED"), "deliveryDeclined" to amt("DELIVERY", "DECLINED")),
                "groupedCount" to mapOfNN("completed" to orders.count { it["status"] == "COMPLETED" }, "declined" to orders.count { it["status"] == "DECLINED" }),
                "detail" to orders.map { mapOfNN("id" to it["id"], "invoiceNumber" to it["invoiceNumber"], "kind" to it["kind"], "status" to it["status"],
                    "extras" to mapOfNN("order" to mapOfNN("orderId" to it["id"], "invoiceNumber" to it["invoiceNumber"], "kind" to it["kind"], "createdAt" to it["createdAt"]),
                        "user" to mapOfNN("name" to it["orderContacts"].ms().firstOrNull()?.get("fullName")),
                        "items" to it["orderMenus"].ms().map { m -> mapOfNN("name" to m["copyMenu"].m()["name"], "quantity" to m["qty"], "price" to m["copyMenuPrice"].m()["finalPrice"]) }),
                    "amount" to it["totalPrice"], "totalPrice" to it["totalPrice"], "createdAt" to it["createdAt"]) })
        }
        return out
    }

    private fun settleableOrders() = list("ootOrders").ms().filter { it["settlementId"] == null && it["status"] in listOf("COMPLETED", "DECLINED") }
    /** Money of the settled transactions: wallet amounts (stamps and the like), voids and voided ones are left out. */
    private fun settledTotal(ts: List<M>) = ts.filter { it["trxType"] != "void" && it["voidByTransactionId"] == null &&
        it["trxType"] !in listOf("walletTopup", "walletRedemption") }.sumOf { money(it) }

    private fun settlementJson(s: M, expand: Boolean): M {
        val ts = list("transactions").ms().filter { it["settlementId"] == s["id"] }
        val orders = list("ootOrders").ms().filter { it["settlementId"] == s["id"] }
        val pv = preview(ts, orders)
        val summary: Any = if (expand) pv.map { g -> mapOfNN("type" to g["type"], "total" to g["total"], "count" to g["count"],
            "groupedAmount" to g["groupedAmount"], "groupedCount" to g["groupedCount"], "detail" to g["detail"]) } +
            mapOfNN("type" to "total", "total" to s["totalAmount"], "count" to ts.size) else pv
        return mapOfNN("id" to s["id"], "number" to s["number"], "totalAmount" to s["totalAmount"], "createdAt" to s["createdAt"],
            "summary" to summary, "transactionList" to ts.map { trxJson(it) })
    }

    init {
        info["Distributor"].m()["Timezone"].s()?.let { Dates.zone = TimeZone.getTimeZone(it) }
        list("transactions").ms().forEach { t -> if (t["trxDate"] == null) t["trxDate"] = Dates.parse(t["trxTime"].s())?.let { Dates.day(it) } }
        // ---- login and terminal ----
        route("POST", "oauth/token", auth = false) { r ->
            val client = db["client"].m()
            val basic = r.ex.requestHeaders["Authorization"].orEmpty().firstOrNull { it.startsWith("Basic ", true) }
                ?.let { runCatching { String(Base64.getDecoder().decode(it.substring(6).trim())) }.getOrNull() }
            if (basic != "${client["id"]}:${client["secret"]}") throw ApiError(401, "invalid_client", "Client authentication failed")
            val form = if (r.body is Map<*, *>) r.b.mapValues { it.value.s() } else formDecode(String(r.rawBody))
            if (form["grant_type"] != "password") throw ApiError(400, "unsupported_grant_type", "Unsupported grant type")
            if (!form["username"].orEmpty().trim().equals(terminal["username"].s(), true) || form["password"] != terminal["password"].s())
                throw ApiError(403, "invalid_grant", "Invalid outlet code or password")
            val token = UUID.randomUUID().toString().replace("-", "") + UUID.randomUUID().toString().replace("-", "")
            val ttl = 86400
            tokens[token] = now() + ttl * 1000L
            mapOfNN("access_token" to token, "expiredAt" to Dates.iso(now() + ttl * 1000L), "expires_in" to ttl,
                "scopes" to (form["scope"] ?: "offline_access").split(' ', ','), "userRole" to (terminal["role"] ?: "terminal"), "token_type" to "Bearer")
        }
        route("GET", "v1/partners/info") { info }
        route("POST", "v1/partners/terminals/check_pin") { r ->
            if (r.need("pin") != terminal["terminalPin"].s()) throw ApiError(403, "InvalidPin", "Invalid terminal PIN")
            JsonPrimitive("OK")
        }
        route("POST", "v1/partners/terminals/check_cashier_pin") { r ->
            if (r.need("pin") != terminal["cashierPin"].s()) throw ApiError(403, "InvalidCashierPin", "Invalid cashier PIN")
            JsonPrimitive("OK")
        }
        route("POST", "v1/partners/terminals/topup_info") { r -> balanceInfo(card(r.need("distributionId")).also { usable(it) }) }
        route("POST", "v1/partners/terminals/redeem_info") { r -> balanceInfo(card(r.need("distributionId")).also { usable(it) }) }

        // ---- cards ----
        route("GET", "v1/partners/card_managements/detail/{cardNumber}") { r -> cardDetail(card(r.p(0))) }
        route("POST", "v1/partners/giftcards/card_by_phone") { r ->
            val action = r.b["action"].s()
            val types = db["phoneActions"].m()[action]?.l()?.map { it.s() }
            list("cards").ms().filter { samePhone(it["phone"].s(), r.need("phone")) && it["status"] != "inactive" }
                .filter { types == null || program(it["programId"])["productType"].s() in types }
                .filter { action != "renewal" || it["subscription"] != null }
                .map { byPhoneJson(it) }
        }
        route("POST", "v1/partners/giftcards") { r ->
            checkCashier(r.b["cashierPin"])
            val c = card(r.need("distributionId"))
            if (c["status"] != "inactive") throw ApiError(400, "CardAlreadyActivated", "Card is already activated")
            val p = program(c["programId"])
            val amount = r.b["amount"].d().takeIf { it > 0 } ?: p["activationBalance"].d()
            c["status"] = "activated"; c["no"] = c["no"] ?: c["distributionId"]; c["activatedAt"] = Dates.iso(); c["balance"] = amount
            val t = addTrx("activation", c, amount, "balance", mapOfNN("balanceDelta" to amount))
            mapOfNN("id" to t["id"])
        }
        route("POST", "v1/partners/giftcards/register") { r ->
            val c = card(r.need("cardNo"))
            val cu = c.getOrPut("customer") { LinkedHashMap<String, Any?>() }.m()
            r.b["data"].ms().forEach { kv ->
                val k = kv["key"].s() ?: return@forEach; var v: Any? = kv["value"]
                if (k == "birthday") v = Dates.parse(v.s())?.let { Dates.iso(it) } ?: v
                if (k in listOf("name", "email", "phone", "sex", "birthday", "city", "address", "occupation")) cu[k] = v
                else cu.getOrPut("extra") { LinkedHashMap<String, Any?>() }.m()[k] = v
            }
            cu.putIfAbsent("id", nextId("customer")); cu.putIfAbsent("createdAt", Dates.iso())
            if (cu["phone"] == null) cu["phone"] = c["phone"]
            if (c["phone"] == null) c["phone"] = cu["phone"]
            cu["confirmedAt"] = Dates.iso()
            listOf("id", "name", "email", "phone", "sex", "birthday", "createdAt", "confirmedAt").associateWith { cu[it] ?: JsonNull }
                .toMutableMap<String, Any?>().also { it["active"] = true }
        }
        route("POST", "v1/partners/giftcards/topup") { r ->
            checkCashier(r.b["cashierPin"])
            val c = card(r.need("distributionId")); usable(c)
            val amount = r.b["amount"].d(); if (amount <= 0) throw ApiError(400, "InvalidAmount", "Amount must be positive")
            val max = program(c["programId"])["maxTopupValue"]
            if (max != null && amount > max.d()) throw ApiError(400, "MaxTopupExceeded", "Amount exceeds the maximum top up of ${max.d()}")
            // a point program turns the amount paid into points by its top-up rate; the balance holds points times the point rate
            val p = program(c["programId"]); val rate = p["pointTopupRate"]?.d()
            val points = if (!p["isPointProgram"].b() || rate == null) null
                else if (p["pointTopupRateType"] == "multiply") kotlin.math.floor(amount / rate) else kotlin.math.floor(rate / 100 * amount)
            val delta = points?.let { it * (p["pointProgramRate"]?.d() ?: 1.0) } ?: amount
            c["balance"] = c["balance"].d() + delta
            topUpResp(addTrx("topup", c, amount, r.b["paymentType"].s() ?: "balance", mapOfNN("balanceDelta" to delta, "point" to points, "items" to r.b["items"],
                "metaData" to mapOfNN("billNumber" to listOfNotNull(r.b["billNumber"]), "amount" to amount))))
        }
        route("POST", "v1/partners/giftcards/wallet_topup") { r ->
            checkCashier(r.b["cashierPin"])
            val c = card(r.need("distributionId")); usable(c)
            val amount = r.b["amount"].d(); if (amount <= 0) throw ApiError(400, "InvalidAmount", "Amount must be positive")
            val w = wallet(c, r.b["walletName"].s())
            if (w["maxValue"] != null && w["balance"].d() + amount > w["maxValue"].d()) throw ApiError(400, "MaxValueExceeded", "Wallet maximum exceeded")
            w["balance"] = w["balance"].d() + amount
            topUpResp(addTrx("walletTopup", c, amount, w["unitType"].s() ?: "wallet", mapOfNN("walletName" to w["wallet"], "walletDelta" to amount,
                "unitType" to w["unitType"], "items" to r.b["items"], "metaData" to mapOfNN("billNumber" to listOfNotNull(r.b["billNumber"]), "amount" to amount))))
        }
        val redeem = { r: Req, isWallet: Boolean ->
            val c = card(r.need("distributionId")); usable(c)
            val p = program(c["programId"])
            if (p["enablePin"].b() && c["pin"] != null && r.b["pin"].s() != c["pin"].s()) throw ApiError(403, "InvalidPin", "Invalid card PIN")
            val amount = r.b["amount"].d(); if (amount <= 0) throw ApiError(400, "InvalidAmount", "Amount must be positive")
            if (isWallet) {
                val w = wallet(c, r.b["walletName"].s())
                if (amount > w["balance"].d()) throw ApiError(400, "InsufficientBalance", "Insufficient ${w["wallet"]} balance")
                w["balance"] = w["balance"].d() - amount
                topUpResp(addTrx("walletRedemption", c, amount, w["unitType"].s() ?: "wallet", mapOfNN("walletName" to w["wallet"], "walletDelta" to -amount,
                    "unitType" to w["unitType"], "items" to r.b["items"], "metaData" to mapOfNN("billNumber" to listOfNotNull(r.b["billNumber"]), "amount" to amount))))
            } else {
                if (amount > c["balance"].d()) throw ApiError(400, "InsufficientBalance", "Insufficient balance")
                c["balance"] = c["balance"].d() - amount
                topUpResp(addTrx("redemption", c, amount, r.b["paymentType"].s() ?: "balance", mapOfNN("balanceDelta" to -amount, "items" to r.b["items"],
                    "metaData" to mapOfNN("billNumber" to listOfNotNull(r.b["billNumber"]), "amount" to amount))))
            }
        }
        route("POST", "v1/partners/giftcards/redeem") { r -> redeem(r, false) }
        route("POST", "v1/partners/giftcards/wallet_redemption") { r -> redeem(r, true) }
        route("POST", "v1/partners/giftcards/otp_request") { r ->
            val c = card(r.need("cardNo"))
            if (!samePhone(c["phone"].s(), r.need("phone"))) throw ApiError(400, "PhoneMismatch", "Phone number does not match the card")
            val n = r.b["digit"].i().takeIf { it in 4..8 } ?: 6
            val code = (1..n).joinToString("") { Random.nextInt(10).toString() }
            otps[c["no"].s()!!] = code
            println("[partner-api] OTP for card ${c["no"]} (${c["phone"]}): $code")
            mapOfNN("success" to true)
        }
        route("POST", "v1/partners/giftcards/otp_validate") { r ->
            val c = card(r.need("cardNo"))
            val ok = otps[c["no"].s()] != null && otps[c["no"].s()] == r.b["token"].s()
            if (ok) otps.remove(c["no"].s())
            mapOfNN("valid" to ok)
        }

        // ---- membership reward and subscription ----
        route("POST", "v1/partners/membership_reward_program/reward/check") { r ->
            val phone = r.need("phone_number")
            list("programs").ms().filter { it["membership"].b() }.map { p ->
                val c = list("cards").ms().firstOrNull { it["programId"] == p["programId"] && samePhone(it["phone"].s(), phone) }
                mapOfNN("id" to p["id"], "name" to p["programName"], "type" to (p["membershipType"] ?: "membership"),
                    "isRequireTransactionAmount" to p["isRequireTransactionAmount"].b(), "program" to programJson(p),
                    "card" to c?.let { mapOfNN("id" to it["id"], "distributionId" to it["distributionId"], "phone" to it["phone"], "no" to it["no"]) })
            }
        }
        route("POST", "v1/partners/membership_reward_program/reward/register") { r ->
            checkCashier(r.b["cashierPin"])
            val phone = r.need("phone_number")
            val p = program(r.need("programId")).takeIf { it["membership"].b() } ?: throw ApiError(404, "ProgramNotFound", "Program not found")
            if (list("cards").ms().any { it["programId"] == p["programId"] && samePhone(it["phone"].s(), phone) })
                throw ApiError(400, "AlreadyMember", "Phone is already a member of this program")
            val id = nextId("card")
            val no = "9" + "%015d".format(id.toLong() * 7919 + Random.nextLong(1000000))
            val c = mapOfNN("id" to id, "no" to no, "distributionId" to no, "phone" to phone, "status" to "activated", "programId" to p["programId"],
                "balance" to p["activationBalance"].d(), "activatedAt" to Dates.iso(), "wallets" to J.copy(p["wallets"] ?: emptyList<Any>()))
            list("cards").add(c)
            val t = addTrx("activation", c, p["activationBalance"].d(), "balance", mapOfNN("balanceDelta" to p["activationBalance"].d()))
            mapOfNN("phone" to phone, "createdAt" to Dates.iso(), "rewardedAt" to Dates.iso(), "card" to cardJson(c), "transactions" to listOf(mapOfNN("id" to t["id"])))
        }
        route("POST", "v1/partners/subscriptions/renewal") { r ->
            checkCashier(r.b["cashier_pin"])
            val c = card(r.need("card_no")); if (c["status"] == "inactive") usable(c)
            val s = (c["subscription"] as? Map<*, *>)?.m() ?: throw ApiError(400, "NoSubscription", "Card has no subscription")
            val sp = program(c["programId"])["subscriptionProgram"].m()
            val prev = s["endAt"].s()
            val from = maxOf(Dates.parse(prev) ?: 0L, now())
            val cal = java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC")).apply { timeInMillis = from }
            when (sp["periodType"].s()?.lowercase()) { "yearly", "year" -> cal.add(java.util.Calendar.YEAR, 1)
                "weekly", "week" -> cal.add(java.util.Calendar.DAY_OF_MONTH, 7); else -> cal.add(java.util.Calendar.MONTH, 1) }
            s["endAt"] = Dates.iso(cal.timeInMillis)
            val t = addTrx("subscriptionRenewal", c, sp["price"].d(), r.b["paymentType"].s() ?: "cash", mapOfNN("prevEndAt" to prev,
                "itemName" to program(c["programId"])["programName"], "metaData" to mapOfNN("billNumber" to listOfNotNull(r.b["bill_number"]))))
            mapOfNN("TransactionId" to t["id"], "subscriptionNo" to s["subscriptionNo"])
        }

        // ---- transactions ----
        route("POST", "v1/partners/giftcards/transactions") { r ->
            val from = Dates.parse(r.b["periodStart"].s()) ?: 0L
            val to = (Dates.parse(r.b["periodEnd"].s()?.take(10)) ?: now()) + 86_400_000L
            val page = (r.q("page")?.toIntOrNull() ?: 1).coerceAtLeast(1); val per = (r.q("perPage")?.toIntOrNull() ?: 10).coerceAtLeast(1)
            list("transactions").ms().filter { (Dates.parse(it["trxTime"].s()) ?: 0) in from until to }
                .sortedByDescending { Dates.parse(it["trxTime"].s()) ?: 0 }.drop((page - 1) * per).take(per).map { trxJson(it) }
        }
        route("GET", "v1/partners/giftcards/transactions/{transactionId}") { r ->
            trxDetail(trxById(r.p(0).toIntOrNull() ?: throw ApiError(400, "ValidationError", "Invalid id")))
        }
        route("POST", "v1/partners/giftcards/transactions/void") { r ->
            val t = list("transactions").ms().firstOrNull { it["trxNo"] == r.need("transactionNumber") }
                ?: throw ApiError(404, "TransactionNotFound", "Transaction not found")
            if (t["voidByTransactionId"] != null) throw ApiError(400, "AlreadyVoided", "Transaction is already voided")
            if (t["settlementId"] != null) throw ApiError(400, "AlreadySettled", "Transaction is already settled")
            val c = cardOrNull(t["cardNo"].s() ?: t["distributionId"].s())
            when (t["trxType"]) {
                "topup", "redemption", "activation" -> { val nb = c!!["balance"].d() - t["balanceDelta"].d()
                    if (nb < 0) throw ApiError(400, "InsufficientBalance", "Balance too low to void this top up"); c["balance"] = nb }
                "walletTopup", "walletRedemption" -> { val w = wallet(c!!, t["walletName"].s()); val nb = w["balance"].d() - t["walletDelta"].d()
                    if (nb < 0) throw ApiError(400, "InsufficientBalance", "Wallet too low to void this top up"); w["balance"] = nb }
                "subscriptionRenewal" -> c!!["subscription"].m()["endAt"] = t["prevEndAt"]
                else -> throw ApiError(400, "VoidNotAllowed", "A ${t["trxType"]} transaction cannot be voided")
            }
            if (t["trxType"] == "activation") c["status"] = "inactive"
            val v = addTrx("void", c, money(t), t["trxAmountType"].s() ?: "balance", mapOfNN("voidOf" to t["id"], "walletName" to t["walletName"],
                "unitType" to t["unitType"], "metaData" to t["metaData"]))
            t["voidByTransactionId"] = v["id"]; t["trxStatus"] = "voided trx_no:${v["trxNo"]}"
            mapOfNN("cardNo" to t["cardNo"], "trxType" to "void", "trxNoVoid" to v["trxNo"], "trxAmount" to money(t), "trxTime" to v["trxTime"])
        }
        route("POST", "v1/partners/giftcards/transactions/add_metadata") { r ->
            val t = list("transactions").ms().firstOrNull { it["trxNo"] == r.need("trxNo") } ?: throw ApiError(404, "TransactionNotFound", "Transaction not found")
            t.getOrPut("metaData") { LinkedHashMap<String, Any?>() }.m()["snapReceiptUrl"] = r.need("snapReceiptUrl")
            mapOfNN("id" to t["id"], "no" to t["trxNo"])
        }

        // ---- e-vouchers ----
        route("GET", "v1/partners/egifts/egift_generations") { list("egiftPrograms") }
        route("POST", "v1/partners/egifts/generate_as_store") { r ->
            checkCashier(r.b["cashierPin"])
            val phone = r.need("phone"); val qty = r.b["quantity"].i()
            if (qty < 1) throw ApiError(400, "InvalidQuantity", "Quantity must be at least 1")
            val key = r.b["egiftProgramId"] ?: r.b["egiftPackageId"] ?: throw ApiError(400, "ValidationError", "egiftProgramId or egiftPackageId is required")
            val g = list("egiftPrograms").ms().firstOrNull { it["id"].i() == key.i() && it["isPackage"].b() == (r.b["egiftProgramId"] == null) }
                ?: throw ApiError(404, "EgiftNotFound", "e-Voucher program not found")
            val masters = if (g["isPackage"].b()) g["packageItems"].ms().ifEmpty { listOf(g["EgiftMaster"].m()) } else listOf(g["EgiftMaster"].m())
            val codes = ArrayList<String>(); val perVoucher = masters.map { ArrayList<String>() }
            val name = g["name"] ?: g["programName"]
            repeat(qty) { for ((i, m) in masters.withIndex()) {
                val code = (1..10).map { "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"[Random.nextInt(32)] }.joinToString("")
                list("egifts").add(mapOfNN("id" to nextId("egift"), "number" to code, "programName" to (m["egiftName"] ?: name), "status" to "activated",
                    "phone" to phone, "expiredAt" to Dates.iso(now() + (g["defaultEgiftExp"]?.i() ?: 30) * 86_400_000L),
                    "egiftMaster" to J.copy(m).also { it["number"] = code }))
                codes += code; perVoucher[i] += code
            } }
            val t = addTrx(if (g["isPackage"].b()) "egiftPackageGeneration" else "egiftGeneration", null, g["price"].d() * qty, "balance",
                mapOfNN("phone" to phone, "itemName" to name, "quantity" to qty, "metaData" to mapOfNN("destinationNo" to phone, "amount" to g["price"].d() * qty),
                    "items" to listOf(mapOfNN("itemName" to name, "quantity" to qty, "price" to g["price"], "numbers" to codes, "programId" to g["programId"], "programName" to name))))
            mapOfNN("success" to true, "body" to mapOfNN("terminalId" to terminal["id"].s(), "egift" to mapOfNN("name" to name, "codes" to codes),
                "transaction" to mapOfNN("no" to t["trxNo"], "date" to t["trxTime"], "amount" to money(t)), "destinationNo" to phone,
                "egifts" to masters.mapIndexed { i, m -> mapOfNN("name" to (m["egiftName"] ?: name), "codes" to perVoucher[i]) }))
        }
        route("GET", "v1/partners/egifts/check_detail/{mId}/{cardNumber}") { r ->
            if (r.p(0) != merchant["mId"].s()) throw ApiError(404, "MerchantNotFound", "Merchant ${r.p(0)} not found")
            egiftJson(list("egifts").ms().firstOrNull { it["number"].s().equals(r.p(1), true) } ?: throw ApiError(404, "VoucherNotFound", "e-Voucher not found"))
        }
        route("POST", "v1/partners/egifts/redemption") { r ->
            val v = list("egifts").ms().firstOrNull { it["number"].s().equals(r.need("number"), true) } ?: throw ApiError(404, "VoucherNotFound", "e-Voucher not found")
            val st = egiftJson(v)["status"]
            if (st != "activated") throw ApiError(400, if (st == "used") "VoucherAlreadyUsed" else "VoucherNotActive", "e-Voucher is $st")
            val m = v["egiftMaster"].m()
            // extraSales is the bill less the discount the app took off it (a value's amount, or a percentage of the whole bill up to maxDiscount)
            val sales = r.b["extraSales"].s()?.toDoubleOrNull(); val rate = m["amount"].d() / 100
            val value = if (m["egiftType"] == "percentageDiscount" && sales != null)
                minOf(sales * rate / (1 - rate), m["maxDiscount"]?.d() ?: Double.MAX_VALUE) else m["amount"].d()
            val bill = (sales ?: 0.0) + if (m["egiftType"] in listOf("percentageDiscount", "value")) value else 0.0
            if (m["extraSales"].b() && bill < m["minTransaction"].d()) throw ApiError(400, "MinTransaction", "Transaction amount is below the minimum")
            v["status"] = "used"; v["usedAt"] = Dates.iso()
            val items = listOf(mapOfNN("itemName" to m["egiftName"], "quantity" to 1, "price" to m["amount"], "sku" to v["number"]))
            val t = addTrx("egiftRedemption", null, value, "balance", mapOfNN("cardNo" to v["number"], "phone" to v["phone"], "itemName" to v["programName"], "items" to items,
                "metaData" to mapOfNN("billNumber" to listOfNotNull(r.b["billNumber"]), "amount" to r.b["extraSales"].s()?.toDoubleOrNull())))
            mapOfNN("id" to t["id"], "status" to "success", "trxNo" to t["trxNo"], "trxTime" to Dates.slash(now()), "items" to items)
        }

        // ---- online (oot) orders ----
        route("GET", "v1/partners/oot/menus/list/all") { mapOfNN("rows" to list("outletMenus")) }
        route("PUT", "v1/partners/oot/menus/{method}") { r ->
            val on = when (r.p(0)) { "add" -> true; "remove" -> false; else -> throw ApiError(404, "NotFound", "Unknown method ${r.p(0)}") }
            val m = list("outletMenus").ms().firstOrNull { it["menuId"].i() == r.b["menuId"].i() } ?: throw ApiError(404, "MenuNotFound", "Menu not found")
            m["isActive"] = on
            mapOfNN("id" to m["id"], "menuId" to m["menuId"], "isActive" to on)
        }
        route("GET", "v1/partners/oot/variants/list/all") { list("menuVariants") }
        route("PUT", "v1/partners/oot/variants/options/{id}/availability") { r ->
            val o = list("menuVariants").ms().flatMap { it["variantOptions"].ms() }.firstOrNull { it["id"].i().toString() == r.p(0) }
                ?: throw ApiError(404, "VariantOptionNotFound", "Variant option ${r.p(0)} not found")
            val on = r.b["isAvailable"] ?: throw ApiError(400, "ValidationError", "isAvailable is required")
            o["isAvailable"] = on.b()
            mapOfNN("success" to true, "message" to "${o["name"]} is now ${if (on.b()) "available" else "unavailable"}")
        }
        route("GET", "v1/partners/oot/outlet/detail") { db["outlet"] }
        route("PUT", "v1/partners/oot/outlet/update") { r ->
            val o = db["outlet"]?.m() ?: throw ApiError(404, "OutletNotFound", "Outlet not found")
            r.b["isOperatingNow"]?.let { o["isOperatingNow"] = it.b() }
            r.b["operationHours"]?.let { o["operationHours"] = it }
            o
        }
        route("GET", "v1/partners/oot/categories/list/all") { r ->
            mapOfNN("rows" to list("categories").let { c -> r.q("viewcount")?.toIntOrNull()?.let { c.take(it) } ?: c })
        }
        route("GET", "v1/partners/oot/orders/list/{status}") { r ->
            // the app asks for the finished tab as "complete"; a ready order waits on the delivery tab
            val status = r.p(0).let { if (it.equals("complete", true)) "COMPLETED" else it }
            var rows = list("ootOrders").ms().filter { status.equals("all", true) || it["status"].s().equals(status, true) ||
                (status.equals("on_delivery", true) && it["status"] == "READY") }
            r.q("date")?.takeIf { it.isNotBlank() }?.let { d -> rows = rows.filter { Dates.parse(it["createdAt"].s())?.let(Dates::day) == d.take(10) } }
            // sortBy comes as a column name (START_PROCESS_AT, PAID_AT); an order without that time sorts by its creation
            val by = (r.q("sortBy") ?: "createdAt").let { b -> if (b != b.uppercase()) b
                else b.split('_').mapIndexed { i, w -> if (i == 0) w.lowercase() else w.lowercase().replaceFirstChar { it.uppercase() } }.joinToString("") }
            rows = rows.sortedWith(compareBy { o -> (o[by] ?: o["createdAt"]).let { (it as? Number)?.toDouble() ?: Dates.parse(it.s())?.toDouble() ?: 0.0 } })
            if (!r.q("sortDirection").equals("ASC", true)) rows = rows.reversed()
            val count = rows.size
            val per = r.q("viewcount")?.toIntOrNull()
            if (per != null) rows = rows.drop(((r.q("page")?.toIntOrNull() ?: 1).coerceAtLeast(1) - 1) * per).take(per)
            mapOfNN("rows" to rows.map { ootListJson(it) }, "count" to count)
        }
        route("GET", "v1/partners/oot/orders/{id}/detail") { r -> ootOrder(r.p(0).i()) }
        route("PATCH", "v1/partners/oot/orders/{id}/change-delivery") { r ->
            val o = ootOrder(r.p(0).i())
            val d = (o["delivery"] as? Map<*, *>)?.m() ?: throw ApiError(400, "NotDelivery", "Order has no delivery")
            if (o["status"] in listOf("COMPLETED", "DECLINED")) throw ApiError(400, "InvalidStatus", "Order is ${o["status"]}")
            d["method"] = r.need("method"); d["status"] = "WAITING"; d.remove("driver"); d.remove("trackUrl")
            o["modifiedAt"] = Dates.iso(); o
        }
        route("PUT", "v1/partners/oot/orders/{id}/set-status") { r ->
            val o = ootOrder(r.p(0).i()); val to = r.need("status"); val from = o["status"].s()
            // a dine-in or takeaway order in process is completed at once; a delivery goes through ready or a courier
            val allowed = mapOf("NEW" to listOf("ON_PROCESS", "DECLINED"), "ON_PROCESS" to listOf("READY", "ON_DELIVERY", "DECLINED") +
                    (if (o["delivery"] == null) listOf("COMPLETED") else emptyList()),
                "READY" to listOf("COMPLETED", "ON_DELIVERY"), "ON_DELIVERY" to listOf("COMPLETED"))
            if (to !in allowed[from].orEmpty()) throw ApiError(400, "InvalidStatusTransition", "Cannot change an order from $from to $to")
            val t = Dates.iso(); o["status"] = to; o["modifiedAt"] = t
            when (to) { "ON_PROCESS" -> o["startProcessAt"] = t; "READY" -> o["readyAt"] = t
                "ON_DELIVERY" -> o["delivery"]?.m()?.let { if (it["status"] == null || it["status"] == "PENDING") it["status"] = "WAITING" } }
            o.getOrPut("statusHistories") { ArrayList<Any?>() }.l().add(mapOfNN("date" to t, "status" to to))
            o
        }
        route("POST", "v1/partners/oot/orders/{id}/request-pickup-again") { r ->
            val o = ootOrder(r.p(0).i()); val d = (o["delivery"] as? Map<*, *>)?.m()
            if (o["status"] != "ON_DELIVERY" || d == null) throw ApiError(400, "InvalidStatus", "Order is not waiting for a courier")
            if (d["driver"] != null && d["status"] !in listOf("FAILED", "CANCELLED")) throw ApiError(400, "DriverAssigned", "A driver is already assigned")
            d["status"] = "WAITING"; d.remove("driver"); o["modifiedAt"] = Dates.iso(); o
        }
        // pickup verification code of an order (by invoice): 6 digits, valid 15 minutes, kept on the order
        fun ootByInvoice(inv: String?) = list("ootOrders").ms().firstOrNull { it["invoiceNumber"] == inv }
            ?: throw ApiError(404, "OrderNotFound", "Order $inv not found")
        fun codeJson(o: M) = o["verificationCode"]?.m()?.takeIf { (Dates.parse(it["expiredAt"].s()) ?: 0) > now() }
            ?.let { mapOfNN("invoice" to o["invoiceNumber"], "otp" to it["otp"], "expiredAt" to it["expiredAt"]) }
        route("GET", "v1/partners/oot/orders/verification-code") { r ->
            mapOfNN("success" to true, "data" to (codeJson(ootByInvoice(r.q("invoice"))) ?: JsonNull))
        }
        route("POST", "v1/partners/oot/orders/verification-code") { r ->
            val o = ootByInvoice(r.need("invoice"))
            if (r.b["terminalId"].i() != terminal["id"].i()) throw ApiError(403, "InvalidTerminal", "Terminal ${r.b["terminalId"]} is not this outlet's")
            if (o["status"] in listOf("COMPLETED", "DECLINED")) throw ApiError(400, "InvalidStatus", "Order is ${o["status"]}")
            o["verificationCode"] = mapOfNN("otp" to (1..6).joinToString("") { Random.nextInt(10).toString() },
                "expiredAt" to Dates.iso(now() + 15 * 60_000L), "terminalId" to r.b["terminalId"])
            mapOfNN("success" to true, "data" to codeJson(o))
        }
        route("GET", "v1/partners/oot/outlet/new-order-count") { mapOfNN("count" to list("ootOrders").ms().count { it["status"] == "NEW" }) }
        route("GET", "v1/partners/countries/{country}/listCity") { r ->
            list("cities").ms().filter { val c = it["Province"].m()["Country"].m(); c["code"].s().equals(r.p(0), true) || c["name"].s().equals(r.p(0), true) }
        }

        // ---- franchise orders ----
        route("POST", "v1/partners/orders/list") { r ->
            // "order ready" is the batch being prepared: confirmed ("on process") and ready orders
            val st = r.b["orderStatus"].s() ?: r.b["batch"].s(); val type = r.b["type"].s()
            val sts = if (st == "order ready") listOf("on process", "order ready") else listOf(st)
            val from = Dates.parse(r.b["periodStart"].s()); val to = Dates.parse(r.b["periodEnd"].s()?.take(10))
            var rows = list("franchiseOrders").ms().filter { o ->
                val rc = o["Recipient"].m(); val t = Dates.parse(o["createdAt"].s()) ?: 0
                (st.isNullOrBlank() || st == "all" || sts.any { o["status"].s().equals(it, true) }) &&
                    (type.isNullOrBlank() || type == "all" || (type == "canceled" && o["status"] == "canceled")) &&
                    (r.b["recipientName"].s().isNullOrBlank() || "${rc["firstName"] ?: ""} ${rc["lastName"] ?: ""}".contains(r.b["recipientName"].s()!!, true)) &&
                    // the recipient of a franchise order is the ordering outlet
                    (r.b["outletName"].s().isNullOrBlank() || "${rc["firstName"] ?: ""} ${rc["lastName"] ?: ""}".contains(r.b["outletName"].s()!!, true)) &&
                    (r.b["orderNumber"].s().isNullOrBlank() || o["orderNumber"].s()!!.contains(r.b["orderNumber"].s()!!, true)) &&
                    (from == null || t >= from) && (to == null || t < to)
            }.sortedByDescending { Dates.parse(it["createdAt"].s()) ?: 0 }
            val total = rows.size; val per = r.b["perPage"]?.i()?.takeIf { it > 0 } ?: 200
            rows = rows.take(per)
            mapOfNN("currentPage" to 1, "perPage" to per, "data" to rows, "totalPage" to (if (total == 0) 0 else (total + per - 1) / per),
                "totalItems" to total, "totalItemPerPage" to rows.size)
        }
        route("GET", "v1/partners/orders/detail/{orderId}") { r -> fOrder(r.p(0)) }
        route("POST", "v1/partners/orders/confirm") { r ->
            val nums = r.b["orderNumbers"].l().map { it.s()!! }
            if (nums.isEmpty()) throw ApiError(400, "ValidationError", "orderNumbers is required")
            val orders = nums.map { fOrder(it) }
            orders.firstOrNull { it["status"] != "new" }?.let { throw ApiError(400, "InvalidStatus", "Order ${it["orderNumber"]} is ${it["status"]}") }
            orders.forEach { setStatus(it, "on process") }
            mapOfNN("message" to "${orders.size} order(s) confirmed")
        }
        route("POST", "v1/partners/orders/process") { r ->
            val o = fOrder(r.need("orderNumber"))
            if (o["status"] !in listOf("on process", "order ready", "on courier")) return@route mapOfNN("success" to emptyList<Any>(),
                "failed" to listOf(mapOfNN("orderNumber" to o["orderNumber"], "message" to "Order is ${o["status"]}")))
            val sc = list("shippingCompanies").ms().firstOrNull { it["id"].i() == r.b["ShippingCompanyId"].i() }
                ?: throw ApiError(404, "ShippingCompanyNotFound", "Shipping company not found")
            val awbNo = "AWB" + "%08d".format(nextId("awb"))
            setAwb(o, mapOfNN("id" to nextId("awbId"), "awbNumber" to awbNo, "ShippingCompanyId" to sc["id"], "otherCourierName" to r.b["otherCourierName"],
                "trackingNumber" to r.need("trackingNumber"), "ShippingCompany" to sc, "status" to "on courier"))
            setStatus(o, "on courier")
            mapOfNN("success" to listOf(mapOfNN("orderNumber" to o["orderNumber"], "internalAwb" to awbNo, "message" to "Order processed")), "failed" to emptyList<Any>())
        }
        route("POST", "v1/partners/orders/cancel") { r ->
            val o = fOrder(r.need("orderNumber"))
            if (o["status"] !in listOf("new", "on process", "order ready")) throw ApiError(400, "InvalidStatus", "Order is ${o["status"]}")
            setStatus(o, "canceled"); o["notes"] = r.b["notes"]
            mapOfNN("success" to true)
        }
        route("POST", "v1/partners/orders/complete") { r ->
            val o = fOrder(r.need("orderNumber"))
            if (o["status"] !in listOf("on process", "order ready", "on courier")) return@route mapOfNN("success" to emptyList<Any>(),
                "failed" to listOf(mapOfNN("orderNumber" to o["orderNumber"], "message" to "Order is ${o["status"]}")))
            setStatus(o, "completed"); o["completedAt"] = r.b["completeDate"]
            o["OrderItems"].ms().forEach { it["AwbOrder"]?.m()?.get("Awb")?.m()?.set("status", "completed") }
            mapOfNN("success" to listOf(mapOfNN("orderNumber" to o["orderNumber"], "message" to "Order completed")), "failed" to emptyList<Any>())
        }
        route("POST", "v1/partners/orders/{orderNumber}/requestPickup") { r ->
            val o = fOrder(r.p(0)); val sh = o.getOrPut("Shipping") { LinkedHashMap<String, Any?>() }.m()
            if (o["status"] !in listOf("on process", "order ready")) throw ApiError(400, "InvalidStatus", "Order is ${o["status"]}")
            if (!sh["isInstantDelivery"].b()) throw ApiError(400, "NotInstantDelivery", "Order is not an instant delivery")
            val driver = list("drivers").ms().let { if (it.isEmpty()) null else it[nextId("driverPick") % it.size] }
                ?: throw ApiError(400, "NoDriver", "No driver available")
            sh["driver"] = driver; sh["instantDriver"] = driver; sh["status"] = "on courier"
            // the courier company of the instant method ("gosend_instant" -> integration "gosend")
            val sc = list("shippingCompanies").ms().firstOrNull { c -> c["integrationName"].s()?.let { sh["method"].s()?.startsWith(it + "_") } == true }
            setAwb(o, mapOfNN("id" to nextId("awbId"), "awbNumber" to "AWB" + "%08d".format(nextId("awb")), "status" to "on courier",
                "trackingNumber" to sh["trackingUrl"]?.let { "" + it }, "ShippingCompanyId" to sc?.get("id"), "ShippingCompany" to sc))
            setStatus(o, "on courier")
            o
        }
        route("GET", "v1/partners/shipping/companies") { mapOfNN("data" to list("shippingCompanies"), "count" to list("shippingCompanies").size) }
        route("GET", "v1/partners/items") { r ->
            mapOfNN("data" to list("items").ms().filter { r.q("name").isNullOrBlank() || it["name"].s().orEmpty().contains(r.q("name")!!, true) })
        }
        val sid = { store["id"].s()!! }
        fun item(id: Int) = list("items").ms().firstOrNull { it["id"].i() == id } ?: throw ApiError(404, "ItemNotFound", "Item $id not found")
        fun avail(id: Int, on: Boolean): Any {
            val a = item(id).getOrPut("ItemStoreAvailability") { LinkedHashMap<String, Any?>() }.m()
            val dis = a.getOrPut("disabledStoreIds") { ArrayList<Any?>() }.l(); val en = a.getOrPut("enabledStoreIds") { ArrayList<Any?>() }.l()
            dis.remove(sid()); en.remove(sid()); (if (on) en else dis).add(sid())
            return a
        }
        fun variant(r: Req, on: Boolean): Any {
            val v = item(r.p(0).i())["Variants"].ms().firstOrNull { it["id"].i() == r.p(1).i() } ?: throw ApiError(404, "VariantNotFound", "Variant not found")
            val dis = v.getOrPut("disabledStoreIds") { ArrayList<Any?>() }.l()
            dis.remove(sid()); if (!on) dis.add(sid())
            return v
        }
        route("POST", "v1/partners/items/{itemId}/store_availabilities") { r -> avail(r.p(0).i(), true) }
        route("DELETE", "v1/partners/items/{itemId}/store_availabilities") { r -> avail(r.p(0).i(), false) }
        route("POST", "v1/partners/items/{itemId}/variants/{variantId}/store_availabilities") { r -> variant(r, true) }
        route("DELETE", "v1/partners/items/{itemId}/variants/{variantId}/store_availabilities") { r -> variant(r, false) }
        route("PATCH", "v1/partners/store/status") { r ->
            store["active"] = r.b["active"]?.b() ?: throw ApiError(400, "ValidationError", "active is required"); store
        }
        route("PUT", "v1/partners/store/hours") { r ->
            store["operationHours"] = r.b["operationHours"] ?: throw ApiError(400, "ValidationError", "operationHours is required"); store
        }

        // ---- settlements ----
        route("GET", "v1/partners/transactions/settlements/preview") { preview(unsettled(), settleableOrders()) }
        route("POST", "v1/partners/transactions/settlements") {
            val ts = unsettled(); val orders = settleableOrders()
            if (ts.isEmpty() && orders.isEmpty()) throw ApiError(400, "NothingToSettle", "There are no transactions to settle")
            val id = nextId("settlement")
            val s = mapOfNN("id" to id, "number" to "STL" + Dates.day(now()).replace("-", "") + "%04d".format(id),
                "totalAmount" to settledTotal(ts), "createdAt" to Dates.iso())
            ts.forEach { it["settlementId"] = id }; orders.forEach { it["settlementId"] = id }
            list("settlements").add(s)
            settlementJson(s, false)
        }
        route("GET", "v1/partners/transactions/settlements") { list("settlements").ms().sortedByDescending { it["id"].i() }.map { settlementJson(it, false) } }
        route("GET", "v1/partners/transactions/settlements/{id}/expand") { r ->
            settlementJson(list("settlements").ms().firstOrNull { it["id"].i() == r.p(0).i() } ?: throw ApiError(404, "SettlementNotFound", "Settlement not found"), true)
        }
    }

    companion object {
        /** Seed strings "@now", "@now-2h", "@now+30d" (m, h or d) become ISO times relative to the start. */
        fun resolveNow(v: Any?): Any? = when (v) {
            is MutableMap<*, *> -> { @Suppress("UNCHECKED_CAST") val m = v as MutableMap<String, Any?>; m.entries.forEach { it.setValue(resolveNow(it.value)) }; m }
            is MutableList<*> -> { @Suppress("UNCHECKED_CAST") val l = v as MutableList<Any?>; for (i in l.indices) l[i] = resolveNow(l[i]); l }
            is String -> Regex("@now(?:([+-]\\d+)([mhd]))?").matchEntire(v)?.let { r ->
                val n = r.groupValues[1].ifEmpty { "0" }.toLong()
                val unit = when (r.groupValues[2]) { "m" -> 60_000L; "h" -> 3_600_000L; else -> 86_400_000L }
                Dates.iso(System.currentTimeMillis() + n * unit)
            } ?: v
            else -> v
        }

        /** The seed file: -Dstandins.seed, env STANDINS_SEED, else stubs/server/seed.json from the working directory up. */
        fun seedFile(): File {
            (System.getProperty("standins.seed") ?: System.getenv("STANDINS_SEED"))?.let { return File(it) }
            var d: File? = File("").absoluteFile
            while (d != null) { File(d, "stubs/server/seed.json").takeIf { it.isFile }?.let { return it }; d = d.parentFile }
            throw IllegalStateException("stubs/server/seed.json not found")
        }
    }
}
