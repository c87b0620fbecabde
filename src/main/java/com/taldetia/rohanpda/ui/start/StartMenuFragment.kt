/*
 * Shows the start menu as swipeable pages of up to nine buttons, built from the menu list that the
 * nav-graph-scoped StartViewModel publishes. Each LiveData update rebuilds the tree with
 * SystemMenu.buildTree, chunks it into nine-item groups and hands them to the pager adapter, which
 * inflates one grid per page and caches it. A button click, a 1–9 key press or a context-menu
 * choice ends in invokeMenu, which splits the menu URL into a route and query extras and starts
 * the matching activity. A menu with children and no URL opens a context menu listing them, or
 * opens the child directly when there is only one. The selected tab index is saved to DbOptions in
 * onStop and restored in onResume.
 */
package com.taldetia.rohanpda.ui.start

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.ContextMenu
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navGraphViewModels
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.taldetia.rohanpda.KeyInputView
import com.taldetia.rohanpda.R
import com.taldetia.rohanpda.Routes
import com.taldetia.rohanpda.db.DbOptions
import com.taldetia.rohanpda.models.SystemMenu
import com.taldetia.rohanpda.models.SystemMenuGroup
import com.taldetia.rohanpda.utility.AppVersionUpdate
import com.taldetia.rohanpda.viewModels.WaitingViewModel
import java.net.URLDecoder

/**
 * Also implements KeyInputView so hardware digit and navigation keys can drive the menu; onKeyDown
 * never consumes the event.
 */
class StartMenuFragment : Fragment(), KeyInputView {

    /**
     * Scoped to the nav_start graph, so every destination in that graph shares this instance and
     * its menu list.
     */
    private val viewModel: StartViewModel by navGraphViewModels(R.id.nav_start)
    /**
     * Fragment-scoped; runs the remote reload while showing a waiting message.
     */
    private val waitingViewModel: WaitingViewModel by viewModels<WaitingViewModel>()


    /**
     * Last tab position reported by the tab listener; this is the value persisted in onStop.
     */
    private var pageIndex = 0
    private var menus: List<SystemMenu>? = null
    /**
     * Groups of at most nine top-level menus, one per pager page; onButtonClick and onKeyDown
     * index into it.
     */
    private val pages = mutableListOf<SystemMenuGroup>()

    /**
     * The menu most recently clicked; the context-menu callbacks read its children, so it must be
     * set before showContextMenu is called.
     */
    private var currentMenu: SystemMenu? = null

    private var viewPager: ViewPager? = null
    private var tabLayout1: TabLayout? = null
    private lateinit var pagerAdapter: MenuPagerAdapter

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_start_menu, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewPager = view.findViewById<ViewPager>(R.id.pages_view)
        tabLayout1 = view.findViewById<TabLayout>(R.id.tab_layout_1)

        // Must exist before the LiveData observer below fires, because initPages calls
        // refreshActions on it.
        pagerAdapter = MenuPagerAdapter(requireContext())

        viewPager?.let { viewPager ->

            viewPager.adapter = pagerAdapter
            // setupWithViewPager builds the tabs from the adapter's page titles ("1", "2", …).
            tabLayout1?.setupWithViewPager(viewPager)

            tabLayout1?.addOnTabSelectedListener(tabLayoutSelectedListener)

            // Lets showContextMenu on the pager open the child list built in onCreateContextMenu.
            registerForContextMenu(viewPager)
        }

        // Tied to the view lifecycle, so each view rebuild gets the current list again and
        // rebuilds the pages.
        viewModel.menus.observe(viewLifecycleOwner) {
            menus = it
            initPages(it)
        }

        // Registering with viewLifecycleOwner removes the provider when the view is destroyed.
        activity?.addMenuProvider(menuProvider, viewLifecycleOwner)
        requireActivity().let { activity ->
            activity.runOnUiThread {
                activity.invalidateOptionsMenu()
            }
        }

    }


    private
    /**
     * Adds a single reload entry to the options menu and handles only that id, returning false for
     * anything else.
     */
    val menuProvider: MenuProvider = object : MenuProvider {

        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            menu.add(Menu.NONE, R.id.menu_reload_menus, 0, R.string.menu_reload_menus)
        }

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {

            return when (menuItem.itemId) {
                R.id.menu_reload_menus -> {
                    reloadMenus()

                    true
                }

                else -> false
            }
        }
    }


    /**
     * Runs the remote load inside the waiting view model's coroutine. A false result shows a
     * toast, but only if the fragment is still attached, because requireContext would throw
     * otherwise.
     */
    private fun reloadMenus() {

        waitingViewModel.startAsync(
                lifecycleScope,
                getString(R.string.msg_is_refreshing)
        ) {

            val result = viewModel.loadRemoteMenus(requireContext())

            if (!result && isAdded) {
                requireActivity().runOnUiThread {
                    Toast.makeText(
                            requireContext(),
                            R.string.msg_load_remote_menus_failed,
                            Toast.LENGTH_SHORT
                    ).show()
                }


            }
        }
    }


    /**
     * Clears the pages first, so a null list leaves the pager empty instead of showing stale
     * groups.
     */
    private fun initPages(menus: List<SystemMenu>?) {

        pages.clear()

        menus?.let { items ->

            val temp = SystemMenu.buildTree(items)

            // Example: 20 top-level menus give three pages titled "1", "2" and "3", holding 9, 9
            // and 2 buttons.
            temp.chunked(9).forEachIndexed { index, systemMenus ->

                SystemMenuGroup(
                        title = "${index + 1}",
                        menus = systemMenus
                ).also {
                    pages.add(it)
                }
            }
        }

        // Always called, even for a null list, so the adapter drops its cached views.
        pagerAdapter.refreshActions(pages)

    }


    /**
     * Digits 1–9 press the matching button on the current page, minus goes to the previous page
     * and period to the next. Returns false even after handling the key.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {

        (viewPager ?: return false).also { viewPager ->

            event?.let {
                if (it.action == KeyEvent.ACTION_DOWN) {
                    when (it.keyCode) {

                        in KeyEvent.KEYCODE_1..KeyEvent.KEYCODE_9 -> {

                            if (viewPager.currentItem > -1 && viewPager.currentItem < pages.size) {
                                // Key codes for 1–9 are consecutive, so KEYCODE_3 minus KEYCODE_1
                                // gives index 2, the third button.
                                onButtonClick(keyCode - KeyEvent.KEYCODE_1)
                            }
                        }

                        // ViewPager clamps the target to the valid range, so minus on the first
                        // page stays on the first page.
                        KeyEvent.KEYCODE_MINUS -> viewPager.currentItem =
                            viewPager.currentItem - 1

                        KeyEvent.KEYCODE_PERIOD -> viewPager.currentItem =
                            viewPager.currentItem + 1
                    }
                }
            }
        }

        return false
    }

    /**
     * Uses the pager's current page, not the page that owns the button, and ignores indexes with
     * no menu, such as key 9 on a page with only two items.
     */
    private fun onButtonClick(index: Int) {

        val pageIndex = viewPager?.currentItem ?: return

        if (pageIndex > -1) {
            pages.getOrNull(pageIndex)?.let { item ->

                item.menus.getOrNull(index)?.let {
                    onActionClick(it)
                }
            }
        }
    }

    /**
     * Dispatch order: the update block wins, then a non-blank URL, then a single child, then a
     * context menu for several children. A menu with neither a URL nor children does nothing.
     */
    private fun onActionClick(action: SystemMenu) {

        // While a newer version is required, no menu can be opened.
        if (AppVersionUpdate.newVersionBlocked) {

            Toast.makeText(
                requireContext(),
                R.string.msg_must_be_updated_to_the_new_version,
                Toast.LENGTH_SHORT
            ).show()

            return
        }

        currentMenu = action

        action.url?.takeIf { it.isNotBlank() }?.let {

            invokeMenu(action)

        } ?: run {

            action.items?.let { items ->

                if (items.size == 1) {
                    invokeMenu(items.first())
                    return
                } else if (items.any()) {

                    // onCreateContextMenu builds the list from currentMenu, which was set above.
                    viewPager?.showContextMenu()
                }
            }
        }
    }


    /**
     * Example: " scan?mode=in&x=a%20b " is trimmed, the route is looked up for "scan", and the
     * intent carries MenuTitle, mode="in" and x="a b".
     */
    private fun invokeMenu(menu: SystemMenu) {

        menu.url?.let {

            var url = it.trim()

            if (url.isNotBlank()) {

                if (!isAdded) return

                val activity = requireActivity()

                try {

                    val params = mutableMapOf<String, String>()

                    // Only the first '?' splits the URL; everything after it is treated as the
                    // query.
                    url.indexOf('?').let { index ->
                        if (index > -1) {

                            val query = url.substring(index + 1)

                            parseQuery(query, params)

                            url = url.substring(0, index)
                        }
                    }

                    // Any exception from the lookup, the intent or startActivity is caught below
                    // and its message shown as a toast.
                    val route = Routes.getRoute(url)

                    Intent(activity, route).apply {
                        putExtra("MenuTitle", menu.title)
                        params.forEach { entry ->
                            putExtra(entry.key, entry.value)
                        }
                    }.also {
                        activity.startActivity(it)
                    }

                } catch (ex: Exception) {
                    Toast.makeText(
                        activity, ex.localizedMessage, Toast.LENGTH_SHORT
                    ).show()

                }
            }
        }
    }



    /**
     * Splits on '&' and then on the first '=' of each pair, URL-decoding both sides as UTF-8. A
     * pair without '=' maps to an empty value, and a repeated key keeps its last value. Example:
     * "a=1&b=x+y&flag" gives a="1", b="x y", flag="".
     */
    private fun parseQuery(query: String, queryPairs: MutableMap<String, String>) {

        for (x in query.split("&".toRegex())) {

            x.indexOf("=").also { index ->
                if (index > -1) {
                    val key = URLDecoder.decode(x.substring(0, index), "UTF-8")
                    val value = URLDecoder.decode(x.substring(index + 1), "UTF-8")
                    queryPairs[key] = value
                } else
                    queryPairs[URLDecoder.decode(x, "UTF-8")] = ""
            }
        }
    }


    /**
     * Lists the children of currentMenu, using each child's id as the item id so
     * onContextItemSelected can match it back.
     */
    override fun onCreateContextMenu(menu: ContextMenu,
                                     v: View,
                                     menuInfo: ContextMenu.ContextMenuInfo?) {
        super.onCreateContextMenu(menu, v, menuInfo)

        // Only the pager was registered, but the check keeps other views from getting these items.
        if (viewPager == null || v != viewPager)
            return

        currentMenu?.also { parent ->

            parent.items?.forEach { menuItem ->
                menu.add(
                    Menu.NONE,
                    menuItem.id,
                    Menu.NONE,
                    menuItem.title
                ).also { item ->
                    menuItem.iconId?.let { item.setIcon(it) }
                }
            }
        }
    }

    /**
     * Finds the chosen child by id among currentMenu's children and opens it; unmatched ids go to
     * the base class.
     */
    override fun onContextItemSelected(item: MenuItem): Boolean {

        currentMenu?.also { parent ->

            parent.items?.let { arr ->

                arr.firstOrNull { it.id == item.itemId }?.also {
                    invokeMenu(it)
                    return true
                }
            }
        }

        return super.onContextItemSelected(item)
    }

    /**
     * Inner class, so button clicks can call the fragment's onButtonClick and getString.
     */
    inner class MenuPagerAdapter(private val context: Context) : PagerAdapter() {

        private val pages = mutableListOf<SystemMenuGroup>()
        /**
         * One slot per page, reset in refreshActions; a filled slot is reused by instantiateItem
         * instead of being inflated again.
         */
        private var views: Array<View?> = arrayOf()

        override fun getCount(): Int = pages.size

        /**
         * POSITION_NONE makes notifyDataSetChanged destroy and recreate every page, so a new menu
         * list is always shown.
         */
        override fun getItemPosition(`object`: Any): Int = POSITION_NONE

        /**
         * instantiateItem returns the page view itself, so identity is the match.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

        override fun getPageTitle(position: Int): CharSequence? {
            return pages.getOrNull(position)?.let {
                it.title
            } ?: super.getPageTitle(position)
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }


        override fun instantiateItem(container: ViewGroup, position: Int): Any {

            // Out-of-range positions fall through to the base PagerAdapter implementation.
            if (position < 0 || position >= pages.size)
                return super.instantiateItem(container, position)


            // Reuse the cached page view if one was already built for this position
            return (views.getOrNull(position) ?: LayoutInflater
                .from(context)
                .inflate(R.layout.view_main_menu_grid, container, false)
                .let {

                    // Only freshly inflated views are set up here; a cached view is added back
                    // without rebinding.
                    it.tag = position


                    (it as ViewGroup).let { page ->

                        val buttons = arrayOf(
                                page.findViewById<Button?>(R.id.button_f1),
                                page.findViewById<Button?>(R.id.button_f2),
                                page.findViewById<Button?>(R.id.button_f3),
                                page.findViewById<Button?>(R.id.button_f4),
                                page.findViewById<Button?>(R.id.button_f5),
                                page.findViewById<Button?>(R.id.button_f6),
                                page.findViewById<Button?>(R.id.button_f7),
                                page.findViewById<Button?>(R.id.button_f8),
                                page.findViewById<Button?>(R.id.button_f9)
                        )


                        // Binds buttons f1–f9 to the page's menus by index; buttons past the end
                        // of the group are hidden.
                        pages.getOrNull(position)?.let { p ->

                            buttons.forEachIndexed { index, button ->

                                button?.let { btn ->

                                    val currentAction = p.menus.getOrNull(index)

                                    // INVISIBLE rather than GONE keeps the empty cell's space, so
                                    // the grid layout does not shift.
                                    if (currentAction == null) {
                                        btn.isEnabled = false
                                        btn.visibility = View.INVISIBLE
                                        btn.setOnClickListener(null)
                                    } else {

                                        // Puts the one-based key number and the menu title into
                                        // the format string, matching the digit key that presses
                                        // this button.
                                        val buttonTitle = getString(
                                                R.string.btn_main_button_text_n2,
                                                "${index + 1}",
                                                currentAction.title
                                        )

                                        btn.text = buttonTitle

                                        Log.d(TAG, "menu: ${currentAction.title} ${currentAction.iconId}")

                                        // Places the icon above the text; other drawables are
                                        // cleared to 0.
                                        currentAction.iconId?.let {
                                            btn.setCompoundDrawablesWithIntrinsicBounds(
                                                    0,  // left
                                                    it, // top
                                                    0,  // right
                                                    0   // bottom
                                            )
                                        }

                                        btn.isEnabled = true
                                        btn.visibility = View.VISIBLE
                                        btn.setOnClickListener {
                                            onButtonClick(index)
                                        }
                                    }
                                }
                            }
                        }

                        // Caches the bound view so swiping back to this page reuses it.
                        views[position] = page
                    }

                    it
                }).also {
                    container.addView(it)
                }
        }

        /**
         * Copies the list so the adapter does not depend on the fragment's own list, and sizes the
         * view cache to it, dropping all cached views.
         */
        fun refreshActions(pages: List<SystemMenuGroup>) {

            this.pages.clear()
            this.pages.addAll(pages)


            views = Array(pages.size) { null }

            notifyDataSetChanged()
        }
    }


    private
    /**
     * Only selection matters: it records the position that onStop persists.
     */
    val tabLayoutSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            pageIndex = tab?.position ?: 0
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {

        }

        override fun onTabReselected(tab: TabLayout.Tab?) {

        }

    }

    /**
     * Restores the saved page if it is a valid index into the current pages, otherwise page 0.
     * With no pages loaded yet this always selects 0.
     */
    override fun onResume() {
        super.onResume()

        val pageIndex = DbOptions.getValue(
            requireContext(),
            "MainPageIndex"
        )?.toIntOrNull()

        if (pageIndex != null && pageIndex > -1 && pageIndex < pages.size) {
            viewPager?.setCurrentItem(pageIndex)
        } else {
            viewPager?.setCurrentItem(0)
        }
    }

    /**
     * Saves the last selected tab so the next onResume can restore it.
     */
    override fun onStop() {
        super.onStop()

        DbOptions.setValue(
            requireContext(),
            "MainPageIndex",
            this.pageIndex.toString()
        )
    }

    companion object {
        private const val TAG = "StartMenuFragment"
    }
}
