/*
 * Adds case-optional string matching for arrays and collections, plus null-tolerant truncation.
 */
package com.taldetia.rohanpda.utility

fun Array<String>.contains(value: String?, ignoreCase: Boolean): Boolean {
    return this.any { it -> it.equals(value, ignoreCase) }
}

fun Collection<String>.contains(value: String?, ignoreCase: Boolean): Boolean {
    if (this.isEmpty()) {
        return false
    }
    return this.any { it -> it.equals(value, ignoreCase) }
}

fun String?.abbreviate(maxLength: Int): String? {
    if (this == null) return this
    // An ellipsis is added only when cutting: "abcdef".abbreviate(3) gives "abc…", four
    // characters, while maxLength 1 gives just "a".
    return if (maxLength > 1 && this.length > maxLength) "${this.take(maxLength)}\u2026" else this.take(maxLength)
}
