/*
 * A stock transfer header whose lines go into the initially empty items list.
 */
package com.taldetia.rohanpda.models

class StockTransfer(val id: Int, val number: String, val createTime: String?) {
    var items: MutableList<StockTransferItem> = mutableListOf()
}
