/*
 * Grades a product's quality; Unknown is the default in Product's constructor.
 */
package com.taldetia.rohanpda.models

enum class ProductQuality {
    Unknown,
    Good,
    Defective;
}
