/*
 * Mutable partner record with role flags; a new one is enabled with id 0 and empty code and name.
 */
package com.taldetia.rohanpda.models

class Partner {
    var id = 0
    var code = ""
    var name = ""
    var isSupplier = false
    var isCustomer = false
    var isLogisticsServiceProvider = false
    var isEnabled = true
}
