package lordelix.util

/**
 * A key and its value.
 */
data class Pair<K, V>(val key: K, val value: V)
