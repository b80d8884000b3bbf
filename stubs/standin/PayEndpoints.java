package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stands in for the app API's VIP and free-membership endpoints, added to {@link ApiServer} with its
 * handle: GET /vip/plans lists the plans held here; POST /pay/order/create opens an order for the
 * signed-in user (order id, pay_url and qrcode); GET /pay/order/status answers its status, CREATED
 * until it is paid or 15 minutes pass (EXPIRED); POST /pay/order/close fails an open order. Billing
 * is a stand-in too: nothing pays an order but a test's own {@link #markPaid}, and a paid order
 * extends the membership by its plan's days. GET /task/list lists the tasks held here (can_claim by
 * the caller's claims against limit_count); POST /task/claim counts a claim and adds the task's
 * reward_count days to the membership.
 */
public final class PayEndpoints {
    /** Plans on sale: id, name, duration_days, price_fen. */
    public final List<JSONObject> plans = new ArrayList<>();
    /** Orders by id: user_id, plan_id, pay_method, status, created_at (epoch ms). */
    public final Map<String, JSONObject> orders = new ConcurrentHashMap<>();
    /** Tasks: id, name, reward_count, limit_count and the other fields the list serves. */
    public final List<JSONObject> tasks = new ArrayList<>();
    /** Claims by user id, then task id. */
    public final Map<String, Map<Long, Integer>> claims = new ConcurrentHashMap<>();
    private final ApiServer server;

    public PayEndpoints(ApiServer server) {
        this.server = server;
        server.handle("GET", "/vip/plans", call -> new JSONObject().put("plans", new JSONArray(plans)));
        server.handle("POST", "/pay/order/create", call -> {
            String owner = server.signedIn(call).getString("user_id");
            JSONObject plan = plan(call.body.optInt("plan_id"));
            String id = UUID.randomUUID().toString().replace("-", "");
            orders.put(id, new JSONObject().put("user_id", owner).put("plan_id", plan.getInt("id"))
                    .put("pay_method", call.body.optString("pay_method")).put("status", "CREATED")
                    .put("created_at", System.currentTimeMillis()));
            String link = "https://pay.example/qr/" + id;
            return new JSONObject().put("order_id", id).put("pay_url", link).put("qrcode", link);
        });
        server.handle("GET", "/pay/order/status", call -> {
            JSONObject order = own(call, call.query.get("order_id"));
            return new JSONObject().put("order_id", call.query.get("order_id")).put("status", status(order));
        });
        server.handle("POST", "/pay/order/close", call -> {
            JSONObject order = own(call, call.body.optString("order_id"));
            if (status(order).equals("CREATED")) order.put("status", "FAILED");
            return new JSONObject().put("status", status(order));
        });
        server.handle("GET", "/task/list", call -> {
            JSONObject user = call.userId == null ? null : server.users.get(call.userId);
            JSONArray list = new JSONArray();
            for (JSONObject task : tasks) {
                JSONObject row = new JSONObject(task.toString());
                row.put("can_claim", user != null && claimed(call.userId, task.getLong("id")) < task.optInt("limit_count", 1));
                list.put(row);
            }
            return new JSONObject().put("tasks", list);
        });
        server.handle("POST", "/task/claim", call -> {
            JSONObject user = server.signedIn(call);
            long taskId = call.body.optLong("task_id");
            JSONObject task = tasks.stream().filter(t -> t.optLong("id") == taskId).findFirst()
                    .orElseThrow(() -> new ApiServer.Refusal(404, "任务不存在"));
            int count = claimed(call.userId, taskId);
            if (count >= task.optInt("limit_count", 1)) throw new ApiServer.Refusal(409, "已达领取上限");
            claims.computeIfAbsent(call.userId, u -> new ConcurrentHashMap<>()).put(taskId, count + 1);
            extend(user, task.getInt("reward_count"));
            call.message = "领取成功，会员已延长 " + task.getInt("reward_count") + " 天";
            return new JSONObject().put("expires_at", user.getLong("expires_at"));
        });
    }

    /** A test's own payment of the order: PAID, and the membership extended by the plan's days. */
    public void markPaid(String orderId) throws Exception {
        JSONObject order = orders.get(orderId);
        if (!status(order).equals("CREATED")) throw new IllegalStateException("order is " + status(order));
        order.put("status", "PAID");
        extend(server.users.get(order.getString("user_id")), plan(order.getInt("plan_id")).getInt("duration_days"));
    }

    private static String status(JSONObject order) throws Exception {
        String status = order.getString("status");
        boolean expired = System.currentTimeMillis() - order.getLong("created_at") >= 15 * 60 * 1000L;
        return status.equals("CREATED") && expired ? "EXPIRED" : status;
    }

    private JSONObject own(ApiServer.Call call, String orderId) throws Exception {
        String owner = server.signedIn(call).getString("user_id");
        JSONObject order = orderId == null ? null : orders.get(orderId);
        if (order == null || !order.getString("user_id").equals(owner)) throw new ApiServer.Refusal(404, "订单不存在");
        return order;
    }

    private JSONObject plan(int id) throws ApiServer.Refusal {
        return plans.stream().filter(p -> p.optInt("id") == id).findFirst().orElseThrow(() -> new ApiServer.Refusal(404, "方案不存在"));
    }

    private int claimed(String userId, long taskId) {
        return claims.getOrDefault(userId, Map.of()).getOrDefault(taskId, 0);
    }

    /** Membership days added from the later of now and the current expiry; a free user becomes NORMAL (1). */
    private static void extend(JSONObject user, int days) throws Exception {
        long now = System.currentTimeMillis() / 1000;
        user.put("expires_at", Math.max(now, user.optLong("expires_at")) + days * 86400L);
        if (user.optInt("vip_type") == 0) user.put("vip_type", 1);
    }
}
