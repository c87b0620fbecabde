/*
 * Runs the material-picking stock-out screen. A scanned barcode resolves either to a material box
 * or to a stock location. A box is checked, saved to the local Room table and handed to
 * MtpViewModel; a location opens that location's material list. The activity-scoped MtpViewModel
 * pushes its item list through a LiveData observer into pickingItems, the same list the adapter
 * draws, and every adapter refresh recomputes the quantity total. Background work runs through
 * WaitingViewModel.startAsync, and UI changes are posted back with runOnUiThread. The stock-out
 * button sends every row with the chosen reason and description, then clears the stored items.
 */
package com.taldetia.rohanpda.ui.materialPicking

import android.content.Context
import android.os.Bundle
import android.view.ContextMenu
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.taldetia.rohanpda.BarcodeFragment
import com.taldetia.rohanpda.R
import com.taldetia.rohanpda.dbRoom.AppDatabase
import com.taldetia.rohanpda.dbRoom.MaterialPickingItem
import com.taldetia.rohanpda.models.MaterialBox
import com.taldetia.rohanpda.models.MaterialStockStatus
import com.taldetia.rohanpda.models.StockOutForm
import com.taldetia.rohanpda.utility.HttpHelper
import com.taldetia.rohanpda.utility.MessageDialog
import com.taldetia.rohanpda.utility.clickShowContextMenu
import com.taldetia.rohanpda.utility.safeNavigate
import com.taldetia.rohanpda.utility.setEmptyMessage
import com.taldetia.rohanpda.viewModels.WaitingViewModel
import com.taldetia.rohanpda.webServices.MaterialBoxService
import com.taldetia.rohanpda.webServices.StockLocationService
import com.taldetia.rohanpda.webServices.StockOutService

import kotlinx.coroutines.launch

// 备料出库
class MtpMainFragment : BarcodeFragment() {
    /**
     * Shared with the hosting activity; each startAsync call runs its block in the given scope
     * while the given waiting message is shown.
     */
    private val waitingViewModel: WaitingViewModel by activityViewModels()  // 等待提示的 ViewModel，属于 activity

    /**
     * Row adapter over the fragment's pickingItems list. It is an inner class so
     * notifyDataSetChanged can reach the fragment's txtSummary and getString.
     */
    inner class MyListAdapter(
        context: Context,
        private val itemLayoutResource: Int, // 行布局ID
        private val objects: List<PickingItemInfo>
    ) : ArrayAdapter<PickingItemInfo>(context, itemLayoutResource, objects) {
        private var inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // Holder for the nine row views, looked up once per inflated row. Each is nullable because
        // findViewById returns null when the layout lacks that id, and binding skips null views.
        inner class ListViewItem(val header: View?, val materialCode: TextView?, val materialName: TextView?,
                                 val materialSpec: TextView?, val stockLocation: TextView?, val boxCode: TextView?,
                                 val quantity: TextView?, val unit: TextView?, val errorMessage: TextView?)      // ListViewItem, inner 表示包含外部类对象

        // Counts straight from the backing list, which the fragment edits in place, so the count
        // follows clear, addAll and remove once notifyDataSetChanged runs.
        override fun getCount(): Int {
            return objects.size
        }
        // The position is the id, so ids shift when a row above is removed.
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }
        // A recycled row reuses the holder stored in its tag; otherwise a new row is inflated and
        // tagged. The item at the position is then bound to the holder's views.
        override fun getView(position: Int, _convertView: View?, parent: ViewGroup) : View {
            var convertView = _convertView
            val item: ListViewItem
            try {
                if (convertView != null) {
                    item = convertView.tag as ListViewItem
                } else {
                    convertView = inflater.inflate(this.itemLayoutResource, parent, false)
                    item = ListViewItem(convertView?.findViewById(R.id.view_header),
                        convertView?.findViewById(R.id.txt_material_code),
                        convertView?.findViewById(R.id.txt_material_name),
                        convertView?.findViewById(R.id.txt_material_spec),
                        convertView?.findViewById(R.id.txt_stock_location),
                        convertView?.findViewById(R.id.txt_box_code),
                        convertView?.findViewById(R.id.txt_quantity),
                        convertView?.findViewById(R.id.txt_unit),
                        convertView?.findViewById(R.id.txt_error_message))
                    convertView?.tag = item
                }
            } catch (e: Exception) {
                return convertView!!
            }

            try{
                // getOrNull leaves the previous text in place when the position is past the end of
                // the list.
                objects.getOrNull(position)?.let{it ->
                    item.materialCode?.text = it.materialCode
                    item.materialName?.text = it.materialName
                    item.materialSpec?.text = it.materialSpec
                    item.stockLocation?.text = it.stockLocationCode
                    item.boxCode?.text = it.boxCode
                    // Quantity is numeric and shown through toString, so 3.0 displays as "3.0".
                    item.quantity?.text = it.quantity.toString()
                    item.unit?.text = it.unit
                    item.errorMessage?.text = it.errorMessage
                    item.errorMessage?.visibility = if (it.errorMessage.isNullOrBlank()) View.GONE else View.VISIBLE   // 无错误信息时隐藏
                }
            } catch (e: Exception){
            }

            return convertView!!
        }
        // Besides refreshing the rows, this rewrites the summary line. Quantities are summed, for
        // example 2.0 + 3.5 = 5.5, and "5.5" is placed into the msg_total_count_n format. An empty
        // list shows "0.0".
        override fun notifyDataSetChanged() {
            super.notifyDataSetChanged()
            txtSummary?.let { txt ->
                val countFormat = getString(R.string.msg_total_count_n)
                var sum = 0.0      // 总数量
                objects.forEach {
                    sum += it.quantity
                }
                txt.text = String.format(countFormat, sum.toString())
            }
        }
    }

    /**
     * Assigned in onViewCreated before the pickingItems observer is registered, so the observer
     * can call notifyDataSetChanged on it.
     */
    lateinit var adapter: MyListAdapter
    private var lsvItems: ListView? = null
    private var txtSummary: TextView? = null
    private var btnStockOut: Button? = null
    private var swipeRefreshLayout1: SwipeRefreshLayout? = null

    val viewModel: MtpViewModel by activityViewModels() // 备料过程的 ViewModel
    /**
     * The adapter holds this exact instance. It is only mutated in place and never reassigned, or
     * the adapter would keep showing a stale list.
     */
    private val pickingItems : MutableList<PickingItemInfo> = mutableListOf()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_mtp_main, container, false)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        lsvItems = view.findViewById(R.id.lsv_materials)       // 明细行列表视图
        txtSummary = view.findViewById(R.id.txt_summary)
        btnStockOut = view.findViewById(R.id.btn_stock_out)
        swipeRefreshLayout1 = view.findViewById(R.id.swipe_refresh_1)

        // Left blank until the first notifyDataSetChanged fills in the total.
        txtSummary?.text = null

        btnStockOut?.setOnClickListener {
            stockOut()
        }

        adapter = MyListAdapter(requireContext(), R.layout.list_material_picking_item, pickingItems)
        lsvItems?.adapter = adapter
        lsvItems?.clickShowContextMenu(this)     // 点击显示上下文菜单
        lsvItems?.setEmptyMessage()
        // Pull-to-refresh reloads the stored items through the view model. The swipe spinner is
        // turned off right away, and the waiting message covers the load instead.
        swipeRefreshLayout1?.setOnRefreshListener {
            waitingViewModel.startAsync(lifecycleScope, getString(R.string.msg_is_loading)){
                viewModel.loadStoredItems(requireContext())
            }
            swipeRefreshLayout1?.isRefreshing = false
        }

        // Replaces the list contents with the view model's list each time it changes. A null value
        // would throw at list!!.
        viewModel.pickingItems.observe(viewLifecycleOwner) { list ->
            pickingItems.clear()
            pickingItems.addAll(list!!)
            adapter.notifyDataSetChanged()
        }

        // Cached for stockOut, which sends it as the form description, or an empty string when
        // null.
        viewModel.description.observe(viewLifecycleOwner) {         // 领用说明
            description = it
        }
        viewModel.stockOutReason.observe(viewLifecycleOwner) {      // 领用类型
            // Only the reason's id is kept. A null reason resets it to null, which makes stockOut
            // do nothing.
            subReasonId = it?.id
        }
    }

    private var description:String? = null      // 领用单说明
    private var subReasonId : Int? = null       // 领用原因

    /****************************************************************** 出库 ********************************************************************/

    private fun stockOut(){
            // Returns silently, without a message, when no reason has been chosen.
            if (subReasonId == null) {     // 必须先选择领用类型
                return
            }
            val reasonId = subReasonId!!    // 出库原因
            // With no rows, no dialog is shown and nothing is sent.
            if (pickingItems.any()) {
                // The block runs only after the user confirms. The rows are read from pickingItems
                // at that moment.
                MessageDialog.confirmToDo(requireContext(),
                    R.string.title_stock_out,
                    R.string.msg_sure_stock_out
                ) {
                    // 客户端拼接参数
                    val list = pickingItems.map { item ->
                        StockOutService.PickingMaterialsOutStockItem(
                            item.materialId,
                            item.stockLocationId,
                            item.boxId,
                            item.quantity
                        )
                    }
                    // 出库参数
                    val args = StockOutService.PickingMaterialsOutStockArgs(list, reasonId, description.orEmpty())
                    // 调用“备料领用” API
                    waitingViewModel.startAsync(lifecycleScope, getString(R.string.msg_is_submitting)) {
                        // The service is built for each call with a JSON content type.
                        val ws = HttpHelper.webService(StockOutService::class.java, requireContext(), null, "application/json")
                        val t = ws.pickingMaterialsOutStock(args)
                        // A null response shows nothing; the waiting state ends without feedback.
                        t?.let {
                            requireActivity().runOnUiThread {
                                // Success needs both isSuccess and a non-null value. Otherwise the
                                // server's errorMessage is shown, or the generic error text when
                                // that is null.
                                if (it.isSuccess && it.value != null) {
                                    onSuccess(it.value)
                                } else {
                                    Toast.makeText(requireContext(), it.errorMessage ?: getString(R.string.msg_error_occurred), Toast.LENGTH_SHORT).show()
                                }
                            }
                        }
                    }
                }
            }
    }

    // 出库操作完成
    private fun onSuccess(form: StockOutForm?) {
        // The returned form is not read here. Items are cleared through the view model first, and
        // only then is the success toast posted; pickingItems is not touched directly.
        waitingViewModel.startAsync(lifecycleScope, getString(R.string.msg_please_wait)) {
            viewModel.clearItems(requireContext())        // 先清空本地保存的物料缓冲区
            requireActivity().runOnUiThread {
                Toast.makeText(requireContext(), R.string.msg_stock_out_success, Toast.LENGTH_SHORT).show()
            }
        }
    }

    // 创建上下文菜单，可以从 ListView 或 GridView 等 AdapterView 的子项中触发它
    override fun onCreateContextMenu(menu: ContextMenu, v: View, menuInfo: ContextMenu.ContextMenuInfo?) {
        super.onCreateContextMenu(menu, v, menuInfo)
        // Menu entries are added only for rows of this list with a valid position, which excludes
        // the empty-area case at -1.
        if (v == lsvItems) {
            if (menuInfo is AdapterView.AdapterContextMenuInfo && menuInfo.position> -1) {
                menu.add(0, R.id.menu_goto_stock_location, 0, R.string.menu_goto_stock_location)
                menu.add(0, R.id.menu_delete_item, 0, R.string.menu_delete)
            }
        }
    }

    // 上下文菜单点击
    override fun onContextItemSelected(item: MenuItem): Boolean {
        val menuInfo = item.menuInfo
        val menuInfo1 =
            if (menuInfo is AdapterView.AdapterContextMenuInfo) menuInfo else null   // menuInfo 就是 AdapterContextMenuInfo 类型，但这里还是要做一次安全转换
        menuInfo1?.let { info ->
            val selectedItem = lsvItems?.getItemAtPosition(info.position)    // AdapterView 获取选中项
            // A selection that is not a PickingItemInfo falls through to the default handling at
            // the end.
            val pickingItem = if (selectedItem is PickingItemInfo) selectedItem else null
            val id = item.itemId
            if (pickingItem != null) {
                when (id) {
                    R.id.menu_goto_stock_location -> {
                        val action = MtpMainFragmentDirections.actionMtpMainFragmentToMtpLocationMaterialsFragment(
                            pickingItem.stockLocationId
                        )
                        // The current destination id is passed along with the action, so the
                        // navigation targets the location-materials screen from this fragment.
                        safeNavigate(R.id.mtpMainFragment, action)
                        return true
                    }       // 跳转到库存地点物料列表
                    R.id.menu_delete_item -> {
                        removeItem(pickingItem)
                        return true
                    }
                    // 删除当前选中的明细行
                    else -> {}
                }
            }
        }
        return super.onContextItemSelected(item)
    }
    /**
     * Asks for confirmation, then deletes the row from the local table and from the displayed
     * list.
     */
    private fun removeItem(item: PickingItemInfo) {
        MessageDialog.confirmToDo(requireContext(),
            R.string.title_remove_item,
            R.string.msg_sure_remove_this_item){
            // Rows without a database id stay unchanged even after the user confirms.
            if (item.id != null) {
                waitingViewModel.startAsync(lifecycleScope, getString(R.string.msg_delete_item)) {     // 异步删除一项
                    // The database delete happens before the UI update, so the row disappears from
                    // the list only after it is gone from storage.
                    val dao = AppDatabase.create(requireContext()).materialPickingItems()
                    dao.delete(item.id!!)

                    requireActivity().runOnUiThread {       // 在 UI 线程里改数据
                        pickingItems.remove(item)
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    override fun onBarcodePicked(barcode: String) : Boolean  {
        // isBoxCode returns a nullable Boolean. Only true takes the box path; false or null treat
        // the barcode as a stock location code.
        if (viewModel.isBoxCode(barcode) == true) {
            tryAddBox(barcode)
        } else {
            selectStockLocation(barcode)
        }
        // The result of super is returned whichever path ran.
        return super.onBarcodePicked(barcode)
    }

    private fun selectStockLocation(locationCode: String) {
        waitingViewModel.startAsync(lifecycleScope, getString(R.string.msg_parsing_barcode)){
            val ws = HttpHelper.webService(StockLocationService::class.java, requireContext(), null, "application/json")
            // Looks the scanned code up as a stock location on the server.
            val t = ws.get(locationCode)
            t?.let {
                requireActivity().runOnUiThread {
                    if (it.isSuccess &&  it.value != null) {       // 扫描的是地点码
                        // Disabled is checked before locked, so a location that is both shows only
                        // the disabled message.
                        if (!it.value.isEnabled) {
                            Toast.makeText(requireContext(), R.string.msg_this_stock_location_has_disabled, Toast.LENGTH_SHORT).show()
                        } else if (it.value.isLocked) {
                            Toast.makeText(requireContext(), R.string.msg_this_stock_location_has_locked, Toast.LENGTH_SHORT).show()
                        } else {
                            val action = MtpMainFragmentDirections.actionMtpMainFragmentToMtpLocationMaterialsFragment(it.value.id)
                            safeNavigate(R.id.mtpMainFragment, action)
                        }
                    } else {
                        Toast.makeText(requireContext(), R.string.msg_invalid_stock_location_code, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    /**
     * Resolves the code to a box on the server, then hands the box to the MaterialBox overload on
     * the UI thread.
     */
    private fun tryAddBox(boxCode: String) {
        // 如果是箱码
        waitingViewModel.startAsync(lifecycleScope, getString(R.string.msg_parsing_barcode)){
            val ws = HttpHelper.webService(MaterialBoxService::class.java, requireContext(), null, "application/json")
            val t = ws.get(boxCode)
            t?.let {
                requireActivity().runOnUiThread {
                    if (it.isSuccess && it.value != null) {
                        tryAddBox(it.value)
                    } else {
                        Toast.makeText(requireContext(), R.string.msg_invalid_box_code, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    //region 扫描二维码后，表体添加一行。可能是一个新的箱
    private fun tryAddBox(box: MaterialBox) {
        // A box already in the list is not added again and its quantity is unchanged; the list
        // only scrolls to it. Rows with a null boxId never match.
        var index = pickingItems.indexOfFirst { it.boxId != null && it.boxId == box.id }     // 如果扫描过此箱码
        if (index > -1) {
            lsvItems?.smoothScrollToPosition(index)    // 滚动到对应的行
            return
        }
        // Rejects boxes with no location or with OutStock status. The location check also makes
        // the locationId passed below non-null.
        if (box.locationId == null || box.stockStatus === MaterialStockStatus.OutStock) {
            Toast.makeText(requireContext(), R.string.msg_this_box_has_not_in_stock, Toast.LENGTH_SHORT).show()
            return
        }
        // Disabled is checked only after the stock checks, so an out-of-stock disabled box shows
        // the not-in-stock message.
        if (!box.isEnabled) {
            Toast.makeText(requireContext(), R.string.msg_this_box_has_disabled, Toast.LENGTH_SHORT).show()
            return
        }

        // Launched directly in lifecycleScope, without a waiting message, unlike the other
        // background work in this fragment.
        lifecycleScope.launch {
            val item = MaterialPickingItem(      // 保存此项
                box.materialId,
                box.quantity,
                box.locationId,
                box.id
            )
            val dao = AppDatabase.create(requireContext()).materialPickingItems()
            // The row id returned by insert goes onto the PickingItemInfo, which lets removeItem
            // delete this row by id later.
            item.id = dao.insert(item) // 插入一行，返回行Id

            // The item goes to the view model on the UI thread; its observer refills pickingItems
            // and the adapter, so the box stays listed when the screen comes back.
            requireActivity().runOnUiThread {
                // Display fields are copied from the box, since the stored MaterialPickingItem
                // holds only the ids and the quantity.
                val itemInfo = PickingItemInfo(item.id, box.materialId, box.quantity, box.locationId, box.id)
                itemInfo.materialCode = box.materialCode
                itemInfo.materialName = box.materialName
                itemInfo.materialSpec = box.materialSpecification
                itemInfo.stockLocationCode = box.locationCode
                itemInfo.stockLocationName = box.locationName
                itemInfo.unit = box.materialUnitName
                viewModel.addItem(itemInfo)
            }

        }
    }
    //endregion
}
