package model

/** One row of the queue table: queue, channel, flow, stay rate and average stay time. */
data class RetailQueueRow(val queue: String?, val channel: String?, val flow: String?, val stay: String?, val stayTime: String?)
