package app.jalvolia

/**
 * 转换器
 */
interface Transformer<P, R> : (P) -> R
