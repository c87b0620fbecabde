/*
 * Holds optional criteria for a material search on top of SearchArgs; every property is mutable
 * and starts as null, so callers set only the ones they need.
 */
package com.taldetia.rohanpda.models

import com.taldetia.rohanpda.remote.SearchArgs

/**
 * Extends SearchArgs, so an instance also carries whatever that base class defines.
 */
class MaterialSearchArgs:SearchArgs() {
    var code:String?=null
    var customerMaterialCode:String?=null
    var supplierMaterialCode:String?=null
    var name:String?=null
    var specification:String?=null
    var description:String?=null
    var trackAccuracy:MaterialTrackAccuracy?=null
    var unitId:Int?=null
    var isMaterial:Boolean?=null  //物料
    var isOutsourced:Boolean?=null
    var isProduct:Boolean?=null  //产成品
    var isSemifinished:Boolean?=null  //半成品
    var isEnabled:Boolean?=null
    var isSmallPiece:Boolean?=null
    var type:String?=null
    var erpCode:String?=null
    var partnerId:Int?=null
    var searchWords:String?=null
    var groupId:Int?=null

}
