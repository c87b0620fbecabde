package com.taldetia.rohanpda.models

/**
 * 仓库实体模型类
 */
class Warehouse {
  /** 主键 */
  var id: Int = 0

  /** 仓库编号 */
  var code: String = ""

  /** 仓库名称 */
  var name: String = ""

  /** 是否可用 */
  var isEnabled: Boolean = true
}
