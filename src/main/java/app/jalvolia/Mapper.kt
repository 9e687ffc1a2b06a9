package app.jalvolia

/**
 * 映射器
 */
interface Mapper<P, R> : (P) -> R
