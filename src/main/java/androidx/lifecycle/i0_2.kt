package androidx.lifecycle

import com.evdador.android.ui.DetailActivity
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject

/**
 * The public constructors fix caseIndex. Case 0 uses the lifecycle fields and case 1 uses the
 * activity fields.
 */
class i0_2 private constructor(
    private val caseIndex: Int,
    private val lifecycle: v_2?,
    private val scope: u4.v_2?,
    private val block: (suspend (u4.v_2) -> Unit)?,
    private val activity: DetailActivity?,
    private val key: String?,
    private val firstArg: String?,
    private val secondArg: String?,
    private val callback: ((Boolean, String?) -> Unit)?,
) {
    constructor(lifecycle: v_2, scope: u4.v_2, block: suspend (u4.v_2) -> Unit) :
        this(0, lifecycle, scope, block, null, null, null, null, null)

    constructor(
        activity: DetailActivity,
        key: String,
        firstArg: String,
        secondArg: String,
        callback: (Boolean, String?) -> Unit,
    ) : this(1, null, null, null, activity, key, firstArg, secondArg, callback)

    suspend fun run() {
        when (caseIndex) {
            0 -> {
                val lifecycle = lifecycle!!
                // An already DESTROYED lifecycle returns without registering an observer.
                if (lifecycle.d == m_2.DESTROYED) return
                // These holders are filled inside the suspend callback and read in finally.
                val launchedJob = l4.o_2()
                val observer = l4.o_2()
                try {
                    // 挂起直到被观察者恢复或被取消
                    suspendCancellableCoroutine<Unit> { continuation ->
                        val mutex = c5.e_2()
                        val created = h0_2(
                            l_2.ON_START, launchedJob, scope!!, l_2.ON_STOP,
                            continuation, mutex, block!!
                        )
                        observer.b = created
                        lifecycle.a(created)
                    }
                } finally {
                    (launchedJob.b as u4.v0_2?)?.d(null)
                    (observer.b as r_2?)?.let { lifecycle.f(it) }
                }
            }

            else -> {
                val api = activity!!.repository().api
                val second = secondArg
                val first = firstArg
                val key = key
                // The request body sends key, firstArg as payload and secondArg as phone.
                val response =
                    api.x(
                        "/captcha/sms",
                        org.json.JSONObject()
                            .put("key", key)
                            .put("payload", first)
                            .put("phone", second)
                    )
                callback?.invoke(response.isSuccess(), response.message)
            }
        }
    }
}
