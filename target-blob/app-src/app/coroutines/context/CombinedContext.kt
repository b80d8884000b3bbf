package app.coroutines.context

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key
import kotlin.coroutines.EmptyCoroutineContext

/**
 * 合并的CoroutineContext实现
 */
class CombinedContext(
    @JvmField val element: Element,
    @JvmField val left: CoroutineContext
) : CoroutineContext, Serializable {
    
    /**
     * Walks the left chain in a loop rather than by recursion; the outer element is checked before
     * anything deeper, so it shadows a deeper element with the same key.
     */
    override fun <E : Element> get(key: Key<E>): E? {
        var cur: CombinedContext = this
        while (true) {
            val element = cur.element.get(key)
            if (element != null) return element
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return next.get(key)
            }
        }
    }
    
    /**
     * Folds left first, so operation sees the innermost element first and this element last.
     */
    override fun <R> fold(initial: R, operation: (R, Element) -> R): R {
        return operation(left.fold(initial, operation), element)
    }
    
    override fun minusKey(key: Key<*>): CoroutineContext {
        if (element.get(key) != null) return left
        val newLeft = left.minusKey(key)
        return when {
            // Returning this when nothing was removed avoids a new node; a left that became empty
            // collapses to the bare element.
            newLeft === left -> this
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(element, newLeft)
        }
    }
    
    override fun plus(context: CoroutineContext): CoroutineContext {
        return if (context === EmptyCoroutineContext) this else {
            // Each incoming element drops any same-key element, then becomes outermost; e.g. [A,
            // B] + [B'] gives [A, B'].
            context.fold<CoroutineContext>(this) { acc, element ->
                val removed = acc.minusKey(element.key)
                if (removed === EmptyCoroutineContext) element else CombinedContext(element, removed)
            }
        }
    }
    
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CombinedContext) return false
        
        // 检查链的长度
        var rightCount = 2
        var rightElement: CombinedContext = other
        while (true) {
            val next = rightElement.left
            if (next is CombinedContext) {
                rightElement = next
                rightCount++
            } else {
                break
            }
        }
        
        var leftCount = 2
        var leftElement: CombinedContext = this
        while (true) {
            val next = leftElement.left
            if (next is CombinedContext) {
                leftElement = next
                leftCount++
            } else {
                break
            }
        }
        
        // Equal sizes plus every element of this found in other means equal contents, given at
        // most one element per key.
        if (leftCount != rightCount) return false
        
        // 检查元素是否匹配
        var cur: CombinedContext = this
        while (true) {
            if (other.get(cur.element.key) != cur.element) {
                return false
            }
            val next = cur.left
            if (next !is CombinedContext) {
                // The innermost left is cast to Element; minusKey and plus never build a node
                // whose left is EmptyCoroutineContext.
                val last = next as Element
                return other.get(last.key) == last
            }
            cur = next
        }
    }
    
    /**
     * A sum ignores order, as equals does.
     */
    override fun hashCode(): Int = left.hashCode() + element.hashCode()
    
    override fun toString(): String = "[" + fold("") { acc, element ->
        if (acc.isEmpty()) "$element" else "$acc, $element"
    } + "]"
}
