/*
 * States of a sale return, shown as text by SaleReturnKt.
 */
package com.taldetia.rohanpda.models

enum class SaleReturnStatus {
  New, Confirmed, Counting, InStock, Finished, Cancelled
}
