/*
 * Holds fixed string codes, one per named function, in a single object so other code can refer to
 * them by name instead of repeating the literals. The Chinese comments group them by business
 * area: home page, purchase orders, production work orders, inbound, shelving, off-shelf, sales
 * scrap and stock count. Each is a const val, so Kotlin inlines the literal into every caller at
 * compile time, and changing a value means recompiling everything that uses it. The object has no
 * state or methods, so callers need no set-up or call order.
 */
package com.taldetia.rohanpda.utility

object Permissions {
    //主页
    const val None = ""
    const val ProductBox = "0A07E75AB1C24124A64CDD50BA313267"          //产品一维码
    const val BoxDetailsQuery = "4F6B04CA7E144C2D910F4BED2A5A60B9"     //箱码详情查询
    const val ProductInfo = "F30B99F0D1E240C9B62232959146CB82"
    const val StockLocationDetailsQuery = "8EE2CBF9379540CD995BC0775D1FA8DA"

    //采购订单
    const val IncomingCounting = "00E6CA1756AD49218973A54626C2DFFD"

    //生产工单
    const val JitProductionFeeding = "83E580EF4F014CD1A13D07F9F6D11738"
    const val SplitBox = "9AFED96F2C9644B2A119CA03F87FC1B7"
    const val MergeBox = "B4B0A74FEA734F0C9252CF26D54051E2"
    const val PrintBoxTag = "372DD8780CD443ABB642BD83275A3084"
    const val ProductBoxCalibration = "08AB7241E8CD41959790604ED1D67B9A"
    const val MoveBoxLocation = "3C85546C7001448C8C3B8C14B58AD75F" // 调整位置
    const val ProductionFeeding = "E4F0708B706548F0861D180436C4B5A6"     //生产上料
    /**
     * Holds the same literal as MaterialSupplement further down, so any equality test against one
     * of these two codes also succeeds for the other.
     */
    const val ProductionAddMaterials = "D5B392A800704A3FAB0183AE58497D1E"    //生产补料
    const val ProductionReturnMaterials = "50C99595C9184A6BBA628DD8D1285A6E" //生产退料

    //入库
    const val LogisticsCabinetReturn = "69738D7FFA754CBF8ACC852E14142B7E"
    const val FinishedPacking = "BF9449CDDCC948FEA30112B1820B34D9"
    const val TempZoneDelivery = "59D46F0A3C3B4BC8B7573A76CA63C143"
    const val LogisticsCabinetInfo = "AF93BD096C3247E9A4BD82F7DEBDED7C"
    const val DeliveryInspection = "BE13C7F8CBA44CD8A04534FFD38BFF60"
    const val SaleReturn = "320830BFB5AC4EAF90C0C1ED5A10ADB6"


    //上架
    const val StockIn = "A5BA4C5BA9794275B495E08892E2DAE6"
    const val OnShelf = "699D0FB366984595B0B1B6D7CB72A6D4"
    const val OnShelfOneByOne = "5263D79DBFA943EA85F2C19004BD6C30"
    const val OnShelfOneScan = "CF8E60752DF242EB97BD0050976DCBB8"
    const val OnShelfLocationFirst = "2A6C4AC558E0481D85D14B195204637F" // 有序货位号
    const val ManualStockIn = "FB65C7834A2F435B935F99A9B22AE678"
    const val ManualStockOut = "A96959B3BBE043149B9CB2506712EF8C"
    const val ManualProductInStock = "B1D66A4DF4824A40BC2C670D0A6A68DE"
    const val ManualSelectObject = "C1FC1E7DFBFC49E5966574BBC0D17450"


    //下架
    const val JitSaleDeliveryCheck = "CEEE420DF3B645CA8B49D2ACF74E7D94"
    const val MaterialClaimOffShelf = "C3F2500315604FACABCF727BEA6A7543" // 物料领用出库
    const val SaleDeliveryCheck = "473254E019B945BEB0A8B5A8216594AF"   //销售发货检验
    const val SaleOffShelf = "BD78B168F8C349DDB028EF7712FD96F5"     //销售出库
    /**
     * Same string as ProductionAddMaterials, so the two names cannot be told apart by value, for
     * example as keys in a map or set.
     */
    const val MaterialSupplement = "D5B392A800704A3FAB0183AE58497D1E"//物料补货


    //销售报废
    const val StockOut = "0B0D5946763345A493FBB86906D000A8"
    const val OffShelfRevoke = "5258BE1E6AFE4ACE8D81A5F5BF41F58B"
    const val PreOffShelf = "6EBC6F52379F4E8487AD2583B5FC92EB"


    //盘点
    const val MaterialReturnStock = "5C521BF678094F5B885C4475F9224CD6"
    const val StockCount = "446CCF3F866349E29745541672468588"
}
