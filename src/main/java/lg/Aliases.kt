/*
 * Gives the lg package short names for two app.jalvolia storage types.
 */
package lg

typealias NamedStorageManager = app.jalvolia.NamedStorageManager
typealias StorageManager = app.jalvolia.StorageManager
