/*
 * Wraps four API calls and turns each JSON answer into a result type. Each suspend method waits on
 * the ApiClient call and reads fields from its data object; fields missing there come back from
 * optString and optInt as empty text and 0.
 */
package app.gateway

import app.api.ApiClient
import app.payment.CreateFailed
import app.payment.CreateResult
import app.payment.Created
import app.payment.LoadFailed
import app.payment.Loaded
import app.payment.Option
import app.payment.OrderStatus
import app.payment.QueryResult
import app.payment.VipProduct
import org.json.JSONObject

/** The API's VIP plan and payment order endpoints. */
class PayGateway(@JvmField val api: ApiClient) {

    /** Creates an order for the plan; the answer carries the order id and its pay link or QR text. */
    suspend fun createOrder(planId: Int, method: Option): CreateResult {
        val res = api.post("/pay/order/create", JSONObject().put("plan_id", planId).put("pay_method", method.code))
        val data = res.data
        // A failed call or a missing data object gives CreateFailed with the server's message, or
        // a fixed message when that one is blank.
        if (!res.isSuccess() || data == null) return CreateFailed(res.message.ifBlank { "创建订单失败，请稍后重试" })
        return Created(data.optString("order_id"), data.optString("qrcode"), data.optString("pay_url"))
    }

    /** The order's status on the server, or null when it could not be read. */
    suspend fun queryStatus(orderId: String): OrderStatus? {
        val res = api.call("/pay/order/status", "GET", null, mapOf("order_id" to orderId))
        // The elvis returns null only when data is missing; a missing status field reads as empty
        // text, matches no entry, and so also ends as null.
        val status = res.data?.optString("status") ?: return null
        return if (res.isSuccess()) OrderStatus.entries.firstOrNull { it.name.equals(status, ignoreCase = true) } else null
    }

    /** The plans on sale. */
    suspend fun query(): QueryResult {
        val res = api.call("/vip/plans", "GET", null)
        val plans = res.data?.optJSONArray("plans")
        // Unlike createOrder, a blank server message is passed on as is.
        if (!res.isSuccess() || plans == null) return LoadFailed(res.message)
        val products = ArrayList<VipProduct>()
        for (i in 0 until plans.length()) {
            val p = plans.getJSONObject(i)
            products.add(VipProduct(p.optInt("id"), p.optInt("duration_days"), p.optInt("price_fen"), p.optString("name")))
        }
        return Loaded(products)
    }

    /** Closes the order on the server; true when the server took it. */
    suspend fun closeOrder(orderId: String): Boolean = api.post("/pay/order/close", JSONObject().put("order_id", orderId)).isSuccess()
}
