/*
 * Names the two sort orders, ascending and descending.
 */
package com.taldetia.rohanpda.remote

enum class SortDirection { Asc, Desc }
