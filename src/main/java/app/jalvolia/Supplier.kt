package app.jalvolia

/**
 * 供应器
 */
interface Supplier<T> : () -> T
