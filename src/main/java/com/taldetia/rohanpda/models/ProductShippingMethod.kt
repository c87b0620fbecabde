/*
 * Chooses whether products ship as single pieces or by whole box.
 */
package com.taldetia.rohanpda.models

enum class ProductShippingMethod {
    ByPiece,
    ByBox,
}
