package com.braranix.entity

/**
 * A request for messages (real-time or history) of the home container.
 */
open class GetMessageReq : java.io.Serializable
