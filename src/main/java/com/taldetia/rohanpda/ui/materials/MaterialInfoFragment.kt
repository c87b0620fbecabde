/*
 * Shows one material, looked up from a typed, scanned, passed-in or searched code, and lets the
 * user replace its picture. A lookup runs searchInfo, which calls MaterialService.get inside
 * waitingViewModel.startAsync and stores the result in the activity-scoped MaterialViewModel. It
 * then calls loadPicture to fetch and decode the image, and LiveData observers fill the views from
 * both values. Picture changes start from the context menu, which opens the take-picture or
 * select-image screen. Their fragment results return a path and a sender id; the file at that path
 * is read, uploaded as multipart, and shown again if the same material is still on screen. The
 * `material` field mirrors the last observed value and gates every navigation that needs an id.
 */
package com.taldetia.rohanpda.ui.materials

import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.ContextMenu
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs

import com.taldetia.rohanpda.BarcodeFragment
import com.taldetia.rohanpda.R
import com.taldetia.rohanpda.models.Material
import com.taldetia.rohanpda.utility.HttpHelper
import com.taldetia.rohanpda.utility.safeNavigate
import com.taldetia.rohanpda.viewModels.WaitingViewModel
import com.taldetia.rohanpda.webServices.MaterialService

import java.io.InputStream

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

class MaterialInfoFragment: BarcodeFragment() {
    /**
     * Scoped to this fragment; its isWaiting flag drives the progress bar for every startAsync
     * call below.
     */
    private val waitingViewModel: WaitingViewModel by viewModels()
    /**
     * Activity-scoped, so the looked-up material and picture outlive this fragment's view while
     * the user visits the search or picture screens.
     */
    private val viewModel: MaterialViewModel by activityViewModels()
    private val args: MaterialInfoFragmentArgs by navArgs()

    private var txtCode: EditText? = null
    private var txtMaterialCode: TextView? = null
    private var txtMaterialName: TextView? = null
    private var txtSpecification: TextView? = null
    private var imgPicture: ImageView? = null
    private var progressBar: ProgressBar? = null
    private var btnSearch: Button? = null
    private var btnSearchMore: Button? = null
    private var btnMore: Button? = null
    private var btnQueryStocks: Button? = null

    /**
     * Set only by the material observer, so it is null until a lookup succeeds; the navigation
     * helpers check it before reading its id.
     */
    private var material: Material? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_material_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        txtCode = view.findViewById(R.id.txt_code)
        txtMaterialCode = view.findViewById(R.id.txt_material_code)
        txtMaterialName = view.findViewById(R.id.txt_material_name)
        txtSpecification = view.findViewById(R.id.txt_specification)
        imgPicture = view.findViewById(R.id.img_picture)
        progressBar = view.findViewById(R.id.progress_bar_1)
        btnSearch = view.findViewById(R.id.btn_search)
        btnSearchMore = view.findViewById(R.id.btn_search_more)
        btnQueryStocks = view.findViewById(R.id.btn_query_stocks)
        btnMore = view.findViewById(R.id.btn_more)

        // Returns what onCodeKeyDown returns, so only the Enter press it handles is consumed and
        // other keys still reach the text field.
        txtCode?.setOnKeyListener { _, _, event ->
            onCodeKeyDown(event!!)
        }
        btnSearch?.setOnClickListener { searchInfo() }
        // A plain click opens the context menu, and registering the button lets
        // onCreateContextMenu add the picture items for it.
        btnMore?.let { button ->
            button.setOnClickListener { button.showContextMenu() }
            registerForContextMenu(button)
        }
        btnSearchMore?.setOnClickListener { searchMaterials() }
        btnQueryStocks?.setOnClickListener { queryStocks() }

        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and
        // are attached again each time onViewCreated runs.
        waitingViewModel.isWaiting.observe(viewLifecycleOwner) {
            progressBar?.visibility = if (it) View.VISIBLE else View.INVISIBLE
        }
        viewModel.material.observe(viewLifecycleOwner) {
            material = it

            txtMaterialCode?.text = it?.code
            txtMaterialName?.text = it?.name
            txtSpecification?.text = it?.specification

            // With no material these buttons stay disabled, which backs up the null checks in
            // queryStocks, takePicture and selectPicture.
            btnMore?.isEnabled = (it != null)
            btnQueryStocks?.isEnabled = (it != null)
        }
        viewModel.picture.observe(viewLifecycleOwner) {
            imgPicture?.setImageBitmap(it)
        }

        // Each request key must match the one the other screen uses when it sets its result, or
        // that result is never delivered here.
        setFragmentResultListener("SearchMaterialsFragment_REQUEST_KEY") { _, bundle -> onSearchMaterialReturn(bundle) }
        setFragmentResultListener("TakePictureFragment_REQUEST_KEY") { _, bundle -> onPictureTaken(bundle) }
        setFragmentResultListener("SelectImageFragment_REQUEST_KEY") { _, bundle -> onImageSelected(bundle) }

        // A code passed as a navigation argument starts a lookup at once; a null or blank code
        // leaves the screen empty.
        if (!args.materialCode.isNullOrBlank()) {
            txtCode?.setText(args.materialCode)
            searchInfo()
        }
    }

    /**
     * Passes the material id as an Int under "MaterialId" to the stock screen.
     */
    private fun queryStocks() {
        if (material != null) {
            safeNavigate(R.id.materialAvailableBoxesFragment, bundleOf("MaterialId" to material!!.id))
        }
    }

    /**
     * A result without "MaterialCode" is ignored; otherwise the chosen code is shown and looked up
     * just as if it had been typed.
     */
    private fun onSearchMaterialReturn(values: Bundle) {
        val materialCode = values.getString("MaterialCode")
        if (materialCode != null) {
            txtCode?.setText(materialCode)
            searchInfo()
        }
    }

    private fun searchMaterials() {
        safeNavigate(R.id.searchMaterialsFragment)
    }

    /**
     * Only the ACTION_DOWN of Enter starts a search, so one key press gives one lookup; the
     * matching key-up returns false.
     */
    private fun onCodeKeyDown(event: KeyEvent): Boolean {
        if ((event.keyCode == KeyEvent.KEYCODE_ENTER)
            && (event.action == KeyEvent.ACTION_DOWN)) {
            searchInfo()
            return true
        }
        return false
    }

    private fun searchInfo() {
        // Surrounding whitespace is trimmed, and blank input starts no request.
        val code = txtCode?.text?.trim().toString()
        if (code.isNotBlank()) {
            waitingViewModel.startAsync(lifecycleScope, getString(R.string.msg_is_loading)) {
                val service = HttpHelper.webService(MaterialService::class.java, requireContext(), null, "application/json")
                val result = service.get(code)
                // A null result does nothing. A failed one shows its errors through runOnUiThread,
                // because showErrors needs a context on the UI thread.
                result?.let {
                    val data = it.value
                    if (it.isSuccess && data != null) {
                        viewModel.setMaterial(data)
                        // The picture is fetched as a second waiting task, and only after the new
                        // material has been stored.
                        loadPicture(data.id, data.picture)
                    } else {
                        requireActivity().runOnUiThread {
                            it.showErrors(requireContext())
                        }
                    }
                }
            }
        }
    }

    /**
     * Every outcome ends in setPicture: a null body or any exception stores null, so the previous
     * material's image is cleared rather than left on screen.
     */
    fun loadPicture(materialId: Int, pictureName: String?) {
        Log.d(TAG, "loadPicture: $materialId $pictureName")
        waitingViewModel.startAsync(lifecycleScope, getString(R.string.msg_loading_picture)) {
            try {
                val service = HttpHelper.webService(MaterialService::class.java, requireContext(), null, "application/json")
                val responseBody: ResponseBody? = service.getPicture(materialId, pictureName, true)

                if (responseBody != null) {
                    // use closes the response body after decoding. If the bytes are not a
                    // decodable image, decodeStream yields null and the image is cleared.
                    val bitmap = responseBody.use { BitmapFactory.decodeStream(it.byteStream()) }
                    viewModel.setPicture(bitmap)
                } else {
                    viewModel.setPicture(null)
                }

            } catch(e: Exception) {
                Log.e(TAG, "loadPicture", e)
                e.printStackTrace()
                viewModel.setPicture(null)
            }
        }
    }

    /**
     * Non-blank scans are consumed and looked up; blank ones fall back to the base class handling.
     */
    override fun onBarcodePicked(barcode: String): Boolean {
        if (barcode.isNotBlank()) {
            txtCode?.setText(barcode)
            searchInfo()
            return true
        }
        return super.onBarcodePicked(barcode)
    }

    override fun onCreateContextMenu(
        menu: ContextMenu,
        v: View,
        menuInfo: ContextMenu.ContextMenuInfo?
    ) {
        super.onCreateContextMenu(menu, v, menuInfo)
        // The menu is built only for btnMore, the one view registered for a context menu.
        if (v == btnMore) {
            menu.add(0, R.id.menu_take_picture, 0, R.string.menu_take_picture)
            menu.add(0, R.id.menu_select_picture, 0, R.string.menu_select_picture)
        }
    }

    override fun onContextItemSelected(item: MenuItem): Boolean {
        // Both picture items are consumed here; any other id goes to the base class.
        when(item.itemId){
            R.id.menu_take_picture -> {
                takePicture()
                return true
            }
            R.id.menu_select_picture -> {
                selectPicture()
                return true
            }
            else -> {}
        }
        return super.onContextItemSelected(item)
    }

    /**
     * The id is sent as an Int under "sender", and onImageSelected reads it with getInt.
     * takePicture sends a String instead, so each sender and handler pair must keep the same type.
     */
    private fun selectPicture() {
        if (material != null) {
            safeNavigate(
                R.id.selectImageFragment,
                bundleOf("sender" to material!!.id)
            )
        }
    }

    private fun onImageSelected(values: Bundle) {
        val path = values.getString("path") // path: String
        // Bundle.getInt returns 0 when the key is absent, so the upload then targets id 0.
        val sender = values.getInt("sender") // sender: Int

        Log.d(TAG, "onPictureTaken: $sender, $path")

        if (!path.isNullOrBlank()) {
            uploadPicture(sender, path)
        }
    }

    private fun takePicture() {
        if (material != null) {
            // The id travels as text here; for example, id 42 is sent as "42", and onPictureTaken
            // turns it back into 42 with toIntOrNull.
            safeNavigate(
                R.id.takePictureFragment,
                bundleOf("sender" to material!!.id.toString())
            )
        }
    }

    private fun onPictureTaken(values: Bundle) {
        val path = values.getString("path") // path: String
        val strSender = values.getString("sender") // sender: String
        // A missing or non-numeric sender becomes null, and the upload is skipped.
        val sender = strSender?.toIntOrNull()

        Log.d(TAG, "onPictureTaken: $sender, $path")

        if (!path.isNullOrBlank() && sender != null) {
            uploadPicture(sender, path)
        }
    }

    /**
     * The whole file is read into memory before the async task starts, so the task works only from
     * the bytes and not from the stream.
     */
    private fun uploadPicture(materialId: Int, path: String) {
        val uri = Uri.parse(path)
        if (uri == null) {
            Log.d(TAG, "uploadPicture, parse uri is null.")
            return
        }
        val stream: InputStream? = requireContext().contentResolver.openInputStream(uri)
        if (stream == null) {
            Log.d(TAG, "uploadPicture, stream is null.")
            return
        }
        val bytes = stream.readBytes()
        stream.close()

        Log.d(TAG, "uploadPicture, uploadPicture")

        waitingViewModel.startAsync(lifecycleScope, getString(R.string.msg_upload_picture)) {
            // For material 42 the part is named "42.jpg", both as the form field and as the file
            // name, and is always labelled image/jpeg.
            val filename = "${materialId}.jpg"
            val requestFile = bytes.toRequestBody("image/jpeg".toMediaTypeOrNull())
            val image = MultipartBody.Part.createFormData(filename, filename, requestFile)
            try {
                val service = HttpHelper.webService(MaterialService::class.java, requireContext(), null, "application/json")
                val result = service.uploadPicture(materialId, image)
                if (result != null) {
                    // The result is handled on the UI thread because it shows toasts and may start
                    // loadPicture, which reads fragment resources.
                    requireActivity().runOnUiThread {
                        if (result.isSuccess) {
                            try {
                                Toast.makeText(
                                    requireContext(),
                                    R.string.msg_picture_has_been_upload,
                                    Toast.LENGTH_SHORT
                                ).show()

                                // The picture is reloaded only if the material on screen is still
                                // the one uploaded to; the service's returned value is used as the
                                // picture name.
                                val material = this.material
                                if (material != null && material.id == materialId) {
                                    loadPicture(materialId, result.value as String?)
                                }
                            } catch (e: Exception) {
                                Log.e(TAG, "delete local files.", e)
                            }
                        } else {
                            result.showErrors(requireContext())
                            Log.d(TAG, "upload picture fail. " + result.errorMessage)
                        }
                    }
                }
            } catch(e: java.lang.Exception) {
                Log.d(TAG, "uploadPicture", e)
                e.printStackTrace()
                requireActivity().runOnUiThread {
                    Toast.makeText(
                        requireContext(),
                        e.localizedMessage ?: e.toString(),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
    }

    companion object {
        /**
         * Log tag used by every Log call in this fragment.
         */
        const val TAG = "MaterialInfoFragment"
    }
}
