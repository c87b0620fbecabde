/*
 * Holds one page of rows from a paged source and keeps three optional navigation buttons in step
 * with it. Subclasses supply loadDataAsync; loadFirstPage and the next, previous and refresh
 * actions all go through loadData, whose callback replaces the page and rows, then sets button
 * states and the refresh label.
 */
package com.taldetia.rohanpda

import android.content.Context
import android.widget.Button
import com.taldetia.rohanpda.models.DataPage

abstract class DataPageView<T>(val context: Context, val pageSize: Int = 10) {
    val rows = mutableListOf<T>()

    private var btnPreviousPage: Button? = null
    private var btnNextPage: Button? = null
    private var btnRefresh: Button? = null

    /**
     * Stays null until the first callback, so the navigation methods do nothing before
     * loadFirstPage has returned a page.
     */
    private var currentPage: DataPage<T>? = null

    fun getCurrentPage(): DataPage<T>? = currentPage
    open fun nextPage() {
        getCurrentPage()?.let {
            // Index is zero-based: with pageCount 3, index 2 is the last page and no load starts.
            if (it.pageIndex < it.pageCount-1) {
                loadData(it.pageIndex + 1)
            }
        }
    }

    open fun previousPage() {
        getCurrentPage()?.let {
            if (it.pageIndex > 0) {
                loadData(it.pageIndex - 1)
            }
        }
    }

    open fun refreshPage() {
        getCurrentPage()?.let {
            loadData(it.pageIndex)
        }
    }

    fun loadFirstPage() {
        loadData(0)
    }

    abstract fun loadDataAsync(pageIndex: Int, callback: (DataPage<T>?) -> Unit)
    private fun loadData(pageIndex: Int) {
        loadDataAsync(pageIndex) {
            // A null page clears the rows, disables every button and restores the default refresh
            // label.
            currentPage = it
            rows.clear()
            if (it != null) rows.addAll(it.rows)
            btnPreviousPage?.isEnabled = (it != null && currentPage!!.pageIndex > 0)
            btnNextPage?.isEnabled = (it != null && currentPage!!.pageIndex < currentPage!!.pageCount - 1)
            btnRefresh?.isEnabled = (it != null)
            if (currentPage == null) {
                btnRefresh?.text = context.getString(R.string.btn_refresh)
            } else {
                // Shows the page one-based, e.g. index 0 of 3 pages reads 1/3.
                btnRefresh?.text = "${currentPage!!.pageIndex + 1}/${currentPage!!.pageCount}"
            }
        }
    }

    fun setButtons(
        btnPreviousPage: Button?,
        btnNextPage: Button?,
        btnRefresh: Button?,
    ) {
        this.btnPreviousPage = btnPreviousPage
        this.btnNextPage = btnNextPage
        this.btnRefresh = btnRefresh
        btnPreviousPage?.setOnClickListener { previousPage() }
        btnNextPage?.setOnClickListener { nextPage() }
        btnRefresh?.setOnClickListener { refreshPage() }
        // Kept disabled until a loaded page turns them on.
        btnPreviousPage?.isEnabled = false
        btnNextPage?.isEnabled = false
        btnRefresh?.isEnabled = false
    }


}
