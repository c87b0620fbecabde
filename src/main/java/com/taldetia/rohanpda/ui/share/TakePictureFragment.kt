/*
 * Captures one photo with the system camera and hands its URI back to the previous screen as a
 * fragment result. On first creation the fragment either starts the camera directly or first asks
 * for the camera permission. The permission callback then starts the capture, or on refusal shows
 * a toast and navigates up. takePicture creates the target URI and stores it in pictureUri, and
 * the capture callback reads that field back. On Android Q and later the URI is a MediaStore
 * entry; before Q it is a FileProvider file in app-specific storage. pictureUri is kept in the
 * saved instance state, so the callback still finds it if the fragment is recreated while the
 * camera is open.
 */
package com.taldetia.rohanpda.ui.share

import android.Manifest.permission.CAMERA
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import com.taldetia.rohanpda.R
import java.io.File
import java.util.UUID

class TakePictureFragment : Fragment() {
    private lateinit var takePictureActivityResult: ActivityResultLauncher<Uri>
    private lateinit var requestMultiplePermissions: ActivityResultLauncher<Array<String>>
    private var pictureUri: Uri? = null
    private var sender: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_take_picture, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // sender is passed unchanged into the result bundle so the receiver can tell which caller
        // asked for the picture.
        sender = arguments?.getString("sender")
        // Restored before the launchers are registered, so a capture result delivered after
        // recreation refers to the URI that was created before the camera opened.
        pictureUri = savedInstanceState?.getParcelable(PictureUriKey)
        takePictureActivityResult =
            registerForActivityResult(ActivityResultContracts.TakePicture()) { isSuccess ->
                val uri = pictureUri
                if (isSuccess && uri != null) {
                    returnPicture(uri)
                } else {
                    // On failure or cancel, the MediaStore row inserted on Q and later would
                    // otherwise stay behind as an empty entry. The pre-Q FileProvider URI creates
                    // no row, so nothing is deleted there.
                    if (uri != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                        requireContext().contentResolver.delete(uri, null, null)
                    findNavController().navigateUp()
                }
            }
        requestMultiplePermissions =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
                if (isAdded) {
                    requireActivity().runOnUiThread {
                        // An empty result map (request cancelled) or one denied permission is
                        // enough to show the toast and leave without a picture.
                        if (result.isEmpty() || result.values.any { !it }) {
                            Toast.makeText(
                                context,
                                R.string.permission_request_denied,
                                Toast.LENGTH_LONG
                            ).show()
                            findNavController().navigateUp()
                            return@runOnUiThread
                        }
                        takePicture()
                    }
                }
            }
        // Runs only on first creation. After recreation, a pending camera or permission result is
        // delivered to the re-registered launchers, so launching here again would start a second
        // request.
        if (savedInstanceState == null) {
            if (hasPermissions(requireContext())) {
                takePicture()
            } else {
                requestMultiplePermissions.launch(PERMISSIONS_REQUIRED)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(PictureUriKey, pictureUri)
    }

    private fun returnPicture(uri: Uri) {
        if (isAdded) {
            requireActivity().runOnUiThread {
                // Listeners registered for RequestKey receive "path", which holds uri.toString():
                // a content URI string, not a filesystem path. They also receive the original
                // sender.
                setFragmentResult(
                    RequestKey,
                    bundleOf("path" to uri.toString(), "sender" to sender)
                )
                findNavController().navigateUp()
            }
        }
    }

    private fun takePicture() {

        // A random UUID name gives each capture its own file name, so repeated pictures do not
        // replace one another.
        val filename = UUID.randomUUID().toString() + ".jpg"
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val values = ContentValues()
            values.put(
                MediaStore.MediaColumns.DISPLAY_NAME,
                filename
            )
            values.put(
                MediaStore.MediaColumns.RELATIVE_PATH,
                Environment.DIRECTORY_PICTURES
            )
            // insert can return null. In that case the let below skips the launch and the camera
            // is not opened.
            pictureUri = requireContext().contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                values
            )
        } else {
            // The authority is the package name plus ".provider" and must match a FileProvider
            // declared under that name. The file lives in the app's external Pictures directory.
            pictureUri = FileProvider.getUriForFile(
                requireContext(),
                requireActivity().packageName + ".provider",
                File(requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES), filename)
            )
        }
        pictureUri?.let { takePictureActivityResult.launch(it) }
    }

    companion object {
        const val RequestKey = "TakePictureFragment_REQUEST_KEY"
        private const val PictureUriKey = "TakePictureFragment_PICTURE_URI"

        /**
         * Required permissions
         */
        private val PERMISSIONS_REQUIRED = arrayOf(
            CAMERA,
        )

        /**
         * Check whether all of the [PERMISSIONS_REQUIRED] was granted.
         */
        fun hasPermissions(context: Context) = PERMISSIONS_REQUIRED.all {
            ContextCompat.checkSelfPermission(
                context,
                it
            ) == PackageManager.PERMISSION_GRANTED
        }
    }
}
