package app.config

import com.evdador.android.MainActivity
import com.evdador.android.ui.DetailActivity
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

/**
 * taskKey is a deadline in epoch millis for cancelScheduled and a task id for claimTask; host must
 * match the cast in each, or it throws. As a launch block it runs the one its host stands for.
 */
class TaskActionJob(private val host: androidx.appcompat.app.AppCompatActivity, private val taskKey: Long, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = if (host is DetailActivity) claimTask() else cancelScheduled()

    // Waits until the deadline, then clears the pending entry if it is still the same one
    suspend fun cancelScheduled() {
        val activity = host as MainActivity
        val waitMillis = taskKey - System.currentTimeMillis()
        // A passed deadline still waits 1 ms: 500 ms overdue gives -500, clamped to 1.
        delay(if (waitMillis < 1L) 1L else waitMillis)

        if (activity.pendingDeadline == taskKey) {
            activity.pendingDeadline = null
            activity.pendingTask = null
            activity.refreshUi()
        }
    }

    suspend fun claimTask() {
        val activity = host as DetailActivity
        val result = activity.config().api.post(
            "/task/claim",
            JSONObject().put("task_id", taskKey)
        )
        val message = result.message.ifBlank { if (result.isSuccess()) "领取成功" else "领取失败" }
        activity.showToast(message)
        if (result.isSuccess()) {
            activity.config().api.refreshProfile()
        }
        activity.renderContent()
    }
}
