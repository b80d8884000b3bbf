/*
 * Runs one of two jobs as a suspend block, fixed by the constructor used. The lifecycle form hands
 * block to repeatOnLifecycle, which starts it each time the lifecycle reaches STARTED and cancels
 * it when it falls below. The activity form posts to /captcha/sms through the activity's API
 * client and reports success and the server message to callback.
 */
package androidx.lifecycle

import com.evdador.android.ui.DetailActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

/**
 * The public constructors fix caseIndex. Case 0 uses the lifecycle fields and case 1 uses the
 * activity fields.
 */
class ActivityCoroutine private constructor(
    private val caseIndex: Int,
    private val lifecycle: Lifecycle?,
    private val scope: CoroutineScope?,
    private val block: (suspend (CoroutineScope) -> Unit)?,
    private val activity: DetailActivity?,
    private val key: String?,
    private val firstArg: String?,
    private val secondArg: String?,
    private val callback: ((Boolean, String?) -> Unit)?,
) : suspend (CoroutineScope) -> Unit {
    constructor(lifecycle: Lifecycle, scope: CoroutineScope, block: suspend (CoroutineScope) -> Unit, completion: Continuation<*>?) :
        this(0, lifecycle, scope, block, null, null, null, null, null)

    constructor(
        activity: DetailActivity,
        key: String,
        firstArg: String,
        secondArg: String,
        callback: (Boolean, String?) -> Unit,
        completion: Continuation<*>?,
    ) : this(1, null, null, null, activity, key, firstArg, secondArg, callback)

    override suspend fun invoke(p1: CoroutineScope) {
        when (caseIndex) {
            0 -> {
                val lifecycle = lifecycle!!
                // An already DESTROYED lifecycle returns without registering an observer.
                if (lifecycle.currentState == Lifecycle.State.DESTROYED) return
                // repeatOnLifecycle returns only once the lifecycle is destroyed, so invoke stays
                // suspended while the lifecycle lives.
                lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) { block!!(this) }
            }

            else -> {
                // Any caseIndex other than 0 lands here; the activity constructor always sets 1.
                val api = activity!!.config().api
                val second = secondArg
                val first = firstArg
                val key = key
                // The request body sends key, firstArg as payload and secondArg as phone.
                val response =
                    api.post(
                        "/captcha/sms",
                        org.json.JSONObject()
                            .put("key", key)
                            .put("payload", first)
                            .put("phone", second)
                    )
                // post goes through ApiClient.call with foreground defaults, so a 401 may sign the
                // user out before callback runs; callback gets false for any non-zero code.
                callback?.invoke(response.isSuccess(), response.message)
            }
        }
    }
}
