/*
 * Runs block as a two-step state machine: the first invokeSuspend call passes the result to
 * AnimMath.throwOnFailure and returns whatever block returns when given completion2 and this. The
 * second call returns the result it was resumed with, and any later call raises an error.
 */
package app.coroutines.continuation

import app.coroutines.context.CoroutineContext
import app.coroutines.impl.ContextContinuationImpl
import color.AnimMath

/**
 * ContextContinuation协程实现
 */
class ContextCoroutine(
    completion: u4.a_2?,
    context: CoroutineContext,
    @JvmField val block: (Any?, Any?) -> Any?,
    @JvmField val completion2: u4.a_2
) : ContextContinuationImpl(completion, context) {
    
    @JvmField
    var label = 0
    
    override fun invokeSuspend(result: Any?): Any? {
        return when (label) {
            0 -> {
                // The label advances before block is called, so a resumption lands in step 1.
                label = 1
                // 检查结果
                AnimMath.throwOnFailure(result)
                // 调用挂起函数
                block.invoke(completion2, this)
            }
            1 -> {
                // 继续执行
                label = 2
                AnimMath.throwOnFailure(result)
                result
            }
            else -> error("This coroutine had already completed")
        }
    }
}
