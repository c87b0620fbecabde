/*
 * Each read of next yields a new random long as decimal text, possibly negative.
 */
package com.taldetia.rohanpda.utility

import java.util.Random

object TimeStamp {

    val next: String
        get() = random.nextLong().toString()

    private val random = Random()
}
