/*
 * Uses the same two-step state machine as ContextCoroutine, but on ContinuationImpl with no
 * context argument: the first call runs block with completion2 and this, and the second returns
 * its result.
 */
package app.coroutines.continuation

import app.coroutines.impl.ContinuationImpl
import color.AnimMath

/**
 * SuspendLambda协程实现（无Context版本）
 */
class SuspendLambdaCoroutine(
    @JvmField val block: (Any?, Any?) -> Any?,
    completion: u4.a_2?,
    @JvmField val completion2: u4.a_2
) : ContinuationImpl(completion) {
    
    /**
     * Step counter: 0 before start, 1 while waiting on block, 2 once finished.
     */
    @JvmField
    var label = 0
    
    override fun invokeSuspend(result: Any?): Any? {
        return when (label) {
            0 -> {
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
