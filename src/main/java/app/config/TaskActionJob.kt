package app.config

import com.evdador.android.MainActivity
import com.evdador.android.ui.DetailActivity
import kotlinx.coroutines.delay
import org.json.JSONObject

/**
 * taskKey is a deadline in epoch millis for cancelScheduled and a task id for claimTask; host must
 * match the cast in each, or it throws.
 */
class TaskActionJob(private val taskKey: Long, private val host: h.j) {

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
        val result = activity.appContainer().api.x(
            "/task/claim",
            JSONObject().put("task_id", taskKey)
        )
        val message = result.message.ifBlank { if (result.isSuccess()) "领取成功" else "领取失败" }
        activity.showMessage(message)
        if (result.isSuccess()) {
            activity.appContainer().api.C()
        }
        activity.refreshUi()
    }
}
