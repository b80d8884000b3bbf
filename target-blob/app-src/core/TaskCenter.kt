package core

import kotlinx.coroutines.flow.MutableSharedFlow

/** The free-membership tasks' shared part (AppContainer.tasks): its store's reloads ask for the task list again. */
class TaskCenter {
    @JvmField
    val store = TaskStore()
}

/** reloads: a signal that the task list should be loaded again (sent after a login or a config sync). */
class TaskStore {
    @JvmField
    val reloads = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
}
