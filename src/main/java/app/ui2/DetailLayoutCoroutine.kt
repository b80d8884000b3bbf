package app.ui2

import android.widget.LinearLayout
import com.evdador.android.ui.DetailActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The task list's reload (kind 0): loads the tasks into the content again.
 */
class DetailLayoutCoroutine(
    private val activity: DetailActivity,
    private val content: LinearLayout,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        DetailActivity.loadTasks(activity, content)
    }
}
