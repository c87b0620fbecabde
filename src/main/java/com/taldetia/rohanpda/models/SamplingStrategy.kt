/*
 * Two ways to choose a sample: by ratio or by quantity.
 */
package com.taldetia.rohanpda.models

enum class SamplingStrategy {
  ByRatio, ByQuantity
}
