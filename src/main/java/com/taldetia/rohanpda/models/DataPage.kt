/*
 * Holds one page of rows. isLastPage is never true when noTotal is set; otherwise pages are
 * zero-based, so pageCount 3 ends at pageIndex 2.
 */
package com.taldetia.rohanpda.models

class DataPage<T>(
    val rows: List<T>,
    val pageSize: Int,
    val pageIndex: Int = 0,
    val totalRecords: Int,
    val pageCount: Int,
    private val noTotal: Boolean,
    val message: String? = null
) {
    val isLastPage: Boolean
        get() = if (noTotal) {
            false
        } else {
            pageIndex >= pageCount - 1
        }
}
