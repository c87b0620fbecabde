package com.taldetia.rohanpda.models

/**
 * New, Confirmed, //已审核  OffShelf ，Sent 已送货，Received 已收货，Finished 已完结
 */
enum class MaterialSupplementStatus{
    /**
     * Any value added here without a branch in toLocalString is shown as unknown.
     */
    New, //新建
    Confirmed, //已审核
    OffShelf,  //下架中
    Sent,//已送货
    Received, //已收货
    Finished, //已完结
    Cancelled //已作废
}
