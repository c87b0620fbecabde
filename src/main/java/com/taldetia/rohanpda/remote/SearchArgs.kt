package com.taldetia.rohanpda.remote

/**
 * Paging shared by the search argument bodies; pageIndex is zero-based.
 */
open class SearchArgs {
    var pageIndex: Int = 0
    var pageSize: Int = 10
}
