/*
 * Room table row for one menu entry, linked to its parent menu by the nullable parentId.
 */
package com.taldetia.rohanpda.dbRoom

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "DbMenus")
data class DbMenu(

    @PrimaryKey val id: Int,
    val parentId: Int?,
    val title: String,
    val url: String?,
    val icon: String?,
    val iconId: Int?, //菜单图标
    val sortIndex: Int
)
