/*
 * Serves a fixed set of prebuilt views as pager pages. Each page's view is its own key:
 * instantiateItem adds it to the container and returns it, isViewFromObject compares by identity,
 * and destroyItem removes it. Page titles come from string resources if given, otherwise from
 * plain strings.
 */
package com.taldetia.rohanpda.listAdapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

class ViewPagerAdapter(
    private val context: Context,
    views: List<View>,
    private val titleRes: List<Int>? = null,
    private val titles: List<String>? = null
)
    : PagerAdapter() {

    /**
     * toTypedArray copies the list, so later changes to the passed list do not affect the pages.
     */
    private val objects: Array<View> = views.toTypedArray()

    override fun getCount(): Int {
        return objects.size
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val obj = objects.getOrNull(position)
        return if (null != obj) {
            container.addView(obj)
            obj
        } else {
            // Falls back to the base class only for a position with no view.
            super.instantiateItem(container, position)
        }
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // titleRes takes priority: when it is given, a position past its end returns null without
        // falling back to titles.
        if( null != titleRes)
            if(position < titleRes.size)
                return context.getString(titleRes[position])
            else
                return null

        if( null != titles)
            if(position < titles.size)
                return titles[position]
            else
                return null

        return  null
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }
}
