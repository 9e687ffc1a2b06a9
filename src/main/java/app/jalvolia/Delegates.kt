/*
 * Lets a ConditionalValue or Supplier back a by-delegated property, and each read calls invoke().
 */
package app.jalvolia

import kotlin.reflect.KProperty

/**
 * 委托扩展
 */
operator fun <T> ConditionalValue<T>.getValue(thisRef: Any?, property: KProperty<*>): T = invoke()

operator fun <T> Supplier<T>.getValue(thisRef: Any?, property: KProperty<*>): T = invoke()
