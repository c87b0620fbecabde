package com.taldetia.rohanpda.models

//物料库存状态
enum class MaterialStockStatus{
    /**
     * Only two states exist; there is no partial or low-stock value.
     */
    OutStock, //缺货
    InStock //库存充足
}
