/*
 * Stateless singleton two-argument function that returns its arguments as a Pair, first element
 * first.
 */
package kotlinx.coroutines.channels

import kotlin.jvm.internal.Lambda

private object `ChannelsKt__Channels_commonKt$zip$1` : Lambda<Pair<Any?, Any?>>(2), (Any?, Any?) -> Pair<Any?, Any?> {
    override fun invoke(el1: Any?, el2: Any?): Pair<Any?, Any?> = el1 to el2
}
