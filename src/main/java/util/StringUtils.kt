package util

object StringUtils {

    /** The items one after the other, [delimiter] between them. */
    fun joinWithDelimiter(delimiter: String, items: List<String?>): String =
        items.filterNotNull().joinToString(delimiter)

    fun concat(first: String, second: String): String = first + second
}
