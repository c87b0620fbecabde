/*
 * Holds one menu node and turns a flat menu list into a sorted tree: roots are picked first, then
 * children are attached depth-first into each node's mutable items list, and printMenuTree logs
 * the result indented.
 */
package com.taldetia.rohanpda.models

import android.util.Log

class SystemMenu (
  /// 编号
  val id: Int,
  /// 上级编号
  val parentId: Int?,
  /// 标题
  val title: String,
  /**
   * 路由
   */
  val url: String?,
  /**
   * 图标字符串
   */
  val icon: String?,
  /**
   * 客户端使用, 有发现这个id对应的 R.drawable 资源, 所以可以保存的是 R.drawable里的id
   * 对应的图标, 当为子级或者单独显示时采用这个图标
   * 没有找到返回 null
   */
  var iconId: Int?,
  /// 顺序
  val sortIndex: Int,
  /// 下级, 为null则表示叶子节点
  val items: MutableList<SystemMenu>?,
  /// 权限
  /// 目前使用权限字符串列表方式
  val permissions: List<String>?) {

  companion object {
    fun buildTree(list: List<SystemMenu>): List<SystemMenu> {
      // Holds every id in the list, so a node whose parentId is absent from it becomes a root,
      // e.g. parentId 9 with no node 9.
      val allParentIds = list.map(SystemMenu::id).toSet()
      // 根节点: 没有上级, 或上级不在列表中
      val nodes = list
        .filter { it.parentId == null || !allParentIds.contains(it.parentId) }
        .sortedBy(SystemMenu::sortIndex)
        .onEach { buildTreeNode(it, list) }
      return nodes
    }

    private fun buildTreeNode(item: SystemMenu, list: List<SystemMenu>) {
      // Only nodes whose items list is non-null receive children; a node with null items stays a
      // leaf even if the list holds its children.
      item.items?.apply {
        list
          .filter { it.parentId != null && it.parentId == item.id }
          .sortedBy(SystemMenu::sortIndex)
          .forEach {
            add(it)
            buildTreeNode(it, list)
          }
      }
    }

    fun printMenuTree(tag: String, menus: List<SystemMenu>) {
      printMenuTree(tag, menus, 0)
    }

    private fun printMenuTree(tag: String, menus: List<SystemMenu>, deep: Int) {
      menus.forEach {
        // Each depth level adds three dashes, e.g. depth 2 prefixes six.
        Log.d(tag, "${"---".repeat(deep)}${it.title}")
        if (!it.items.isNullOrEmpty())
          printMenuTree(tag, it.items, deep + 1)
      }
    }
  }
}
