/*
 * Joins the entries' ids with the default comma-and-space separator, so ids 3 and 7 give "3, 7".
 */
package app.analytics

fun List<AnalyticEntry>.joinIds(): String {
    return joinToString { it.id.toString() }
}
