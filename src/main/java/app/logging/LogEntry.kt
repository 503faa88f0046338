/*
 * Holds one logged call: its Log level constant, tag, message and optional throwable.
 */
package app.logging

data class CashAppLogEntry(
    val level: Int,
    val tag: String,
    val msg: String,
    val throwable: Throwable? = null,
)
