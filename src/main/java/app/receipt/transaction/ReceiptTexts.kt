package app.receipt.transaction

/**
 * Null for an empty or blank text, so a fallback can take its place.
 */
fun String?.nullIfEmpty(): String? = if (isNullOrBlank()) null else this
