package com.braranix.entity

/**
 * A request for the map marks of one kind (T) shown by the home container.
 */
open class GetMapMarkReq<T> : java.io.Serializable
