package kotlinx.coroutines.flow.internal

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.jvm.JvmField

/**
 * Base for operators over upstream a. With capacity -3 it may collect upstream directly instead of
 * going through a channel.
 */
public abstract class ChannelFlowOperator<S, T>(
    @JvmField public val a: Flow<S>,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {

    // Changes collecting context upstream to the specified newContext, while collecting in the original context
    private suspend fun collectWithContextUndispatched(collector: FlowCollector<T>, newContext: CoroutineContext): Unit =
        withContextUndispatched(newContext, collector.withUndispatchedContextCollector(coroutineContext)) {
            d(it)
        }

    override suspend fun collect(collector: FlowCollector<T>) {
        when (capacity) {
            // Fast-path: with the optional channel capacity (-3) the upstream flow can be collected directly
            // without building an extra "fused" channelFlow
            -3 -> {
                val collectContext = coroutineContext
                val newContext = collectContext + context // compute resulting collect context
                // Adding this operator's context changes nothing, so upstream runs in the caller's
                // coroutine with no extra coroutine.
                if (newContext == collectContext) // Fast-path: don't create an extra coroutine to collect the flow
                    return d(collector)
                // fast-path #2: we are already in the correct dispatcher
                if (newContext[ContinuationInterceptor] == collectContext[ContinuationInterceptor]) {
                    // Same dispatcher: switch context without dispatching, and emit back into the
                    // collector's original context.
                    return collectWithContextUndispatched(collector, newContext)
                }
            }
        }
        // Other capacities or a different dispatcher go through the channel-based collection in
        // ChannelFlow.
        super.collect(collector) // slow-path
    }

    /**
     * Producer side: every value d emits is sent into the scope's channel.
     */
    override suspend fun b(scope: ProducerScope<T>) =
        d(SendingCollector(scope))

    // Collects the upstream flow into the given collector; implemented by each operator.
    public abstract suspend fun d(collector: FlowCollector<T>)

    override fun toString(): String = "$a -> ${super.toString()}"
}
