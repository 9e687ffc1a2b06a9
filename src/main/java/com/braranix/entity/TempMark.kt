package com.braranix.entity

/**
 * A map mark carrying its data (T).
 */
open class TempMark<T> : java.io.Serializable
