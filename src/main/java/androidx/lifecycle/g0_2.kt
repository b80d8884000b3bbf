package androidx.lifecycle

import app.coroutines.sync.e_2

class g0_2(
    private val lock: e_2,
    private val block: suspend (u4.v_2) -> Unit,
) {
    suspend fun run() {
        // This is called outside try, so d runs only after c has returned.
        lock.c()
        try {
            u4.y_2.c { f0_2(0, block, null).run(this) }
        } finally {
            lock.d(null)
        }
    }
}
