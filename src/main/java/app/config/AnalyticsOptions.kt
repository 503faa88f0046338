package app.config

/** How the stored analytics entries are read: at most [pageSize] per page. */
data class AnalyticsOptions(val pageSize: Int)
