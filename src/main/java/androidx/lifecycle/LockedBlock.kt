/*
 * Runs a suspend block while holding a Mutex, so blocks sharing one lock run one at a time;
 * coroutineScope also waits for coroutines the block launches, and the lock is released even on
 * failure or cancellation.
 */
package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex

class LockedBlock(
    private val lock: Mutex,
    private val block: suspend (CoroutineScope) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // This is called outside try, so unlock runs only after lock has returned.
        lock.lock()
        try {
            coroutineScope { block(this) }
        } finally {
            lock.unlock(null)
        }
    }
}
