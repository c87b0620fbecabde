/*
 * Extension helpers for list views: scrolling a position into view, attaching an inflated
 * empty-state view beside the list inside its parent, opening the context menu on item click or
 * long press, and a bounds-checked, typed item lookup. setEmptyMessage adds its view to the list's
 * parent, so the list must already sit in a ConstraintLayout or FrameLayout when it is called. For
 * any other parent it does nothing.
 */
package com.taldetia.rohanpda.utility

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ListView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment

import com.taldetia.rohanpda.R

/**
 * 確定位置可視.
 * 到位置資料不存在時, 以「smoothScrollToPosition」平滑移動到該位置.
 */
fun ListView?.ensureVisible(
    pos: Int
) {
    // A null receiver or an out-of-range position does nothing. For example, with count 10, pos 10
    // or -1 is ignored.
    if (this != null && pos >= 0 && pos < count) {
        val first = firstVisiblePosition
        val last = lastVisiblePosition
        when {
            pos < first -> smoothScrollToPosition(pos)
            // The last visible row also triggers a scroll. With first 3 and last 8, pos 8 scrolls,
            // while pos 3 to 7 is left alone.
            pos >= last -> smoothScrollToPosition(pos)
            else -> {
                // 在可視範圍.
            }
        }
    }
}

/**
 * GridView 與 ListView 空白內容文字.
 */
fun AbsListView.setEmptyMessage(
    message: String? = null
) {
    if (context != null) {
        val inflater = LayoutInflater.from(context)
        if (inflater != null) {
            // The view is inflated with no root, so its layout params come only from the parent it
            // is added to below.
            val view = inflater.inflate(R.layout.view_list_view_empty, null)
            val constraintLayout = parent as? ConstraintLayout
            if (constraintLayout != null) {
                // 約束佈局.
                constraintLayout.addView(view)
                ConstraintSet().let {
                    it.clone(constraintLayout)
                    // These four connections pin the empty view's edges to the list's edges, so it
                    // covers exactly the list's area.
                    it.connect(view.id, ConstraintSet.TOP, id, ConstraintSet.TOP, 0)
                    it.connect(view.id, ConstraintSet.BOTTOM, id, ConstraintSet.BOTTOM, 0)
                    it.connect(view.id, ConstraintSet.START, id, ConstraintSet.START, 0)
                    it.connect(view.id, ConstraintSet.END, id, ConstraintSet.END, 0)
                    it.applyTo(constraintLayout)
                }
            } else if (parent is android.widget.FrameLayout) {
                // 框架佈局.
                (parent as android.widget.FrameLayout).addView(
                    view, android.widget.FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                )
            } else {
                // Any other parent type returns before emptyView is set, so no empty message is
                // ever shown for that list.
                return
            }
            // 空的顯示訊息.
            if (!message.isNullOrBlank()) {
                view.findViewById<TextView>(R.id.lab_message)?.text = message
            }
            // The view starts hidden. Once it is set as emptyView, AbsListView shows or hides it
            // itself depending on whether the adapter is empty.
            view.visibility = View.GONE
            emptyView = view
        }
    }
}

/**
 * 點擊顯示內容選單.
 *
 * @param activity 父 Activity
 */
fun AbsListView.clickShowContextMenu(activity: Activity) {
    // A plain item click opens the same context menu that a long press would, for the clicked row.
    this.setOnItemClickListener { parent, view, position, id -> showContextMenuForChild(view) }
    activity.registerForContextMenu(this)
}

/**
 * 長按顯示內容選單.
 *
 * @param activity 父 Activity
 */
fun AbsListView.longClickShowContextMenu(activity: Activity) {
    // Registering alone gives the default long-press behaviour. No click listener is set here.
    activity.registerForContextMenu(this)
}

/**
 * 點擊顯示內容選單.
 *
 * @param fragment 父 Fragment
 */
fun AbsListView.clickShowContextMenu(fragment: Fragment) {
    this.setOnItemClickListener { parent, view, position, id -> showContextMenuForChild(view) }
    fragment.registerForContextMenu(this)
}

/**
 * 長按顯示內容選單.
 *
 * @param fragment 父 Fragment
 */
fun AbsListView.longClickShowContextMenu(fragment: Fragment) {
    fragment.registerForContextMenu(this)
}

/**
 * 取得項目.
 *
 * @param position 項目索引.
 *
 * @return 項目, 不存在時為 null.
 */
inline fun <reified T> AbsListView.getItemOrNull(position: Int): T? {
    // The cast is checked at run time because T is reified, so a wrong T throws. An out-of-range
    // position returns null instead of failing.
    return if (position in 0 until count) getItemAtPosition(position) as T else null
}
