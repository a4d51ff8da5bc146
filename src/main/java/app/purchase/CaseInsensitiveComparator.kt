package app.purchase

/**
 * Comparator for case insensitive string comparison
 */
object CaseInsensitiveComparator {
    /**
     * Strings that differ only in letter case compare as equal.
     */
    val CASE_INSENSITIVE_ORDER: Comparator<String> = Comparator { first, second -> first.compareTo(second, ignoreCase = true) }
}
