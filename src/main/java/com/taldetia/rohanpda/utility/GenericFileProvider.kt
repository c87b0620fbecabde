/*
 * A FileProvider subclass that adds no behaviour of its own.
 */
package com.taldetia.rohanpda.utility

import androidx.core.content.FileProvider

class GenericFileProvider : FileProvider() {
}
