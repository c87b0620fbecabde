/*
 * Selects which clip BeepManager plays: the error clip or the success clip.
 */
package com.taldetia.rohanpda.utility

enum class BeepType {
    OK, Error,
}
