/*
 * Pairs a title with the menus shown under it.
 */
package com.taldetia.rohanpda.models

class SystemMenuGroup(
  /// 标题
  val title: String,

  /// 菜单子项目
  val menus: List<SystemMenu>) {

}
