/*
 * Routes every photo source through ImagePickerViewModel. The activity only launches system
 * screens and forwards their results. Each launcher callback passes its result to one of the view
 * model's on...Result methods. The view model answers through its events flow, and onEvent turns
 * each event into another launch or into the final result. The caller's extras are copied into a
 * string map before any permission callback can run, and the grid and the Select button follow the
 * view model's LiveData.
 */
package ng.jiji.app.ui.image_picker

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import ng.jiji.app.R
import ng.jiji.app.databinding.ActivityImagePickerBinding
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.windows.crop.CropImageActivityContract

/**
 * Picks photos for ImagePickerActivityContract: from the recent gallery grid, the camera or the
 * system gallery, cropped when the caller asks for it. Returns the file paths as RESULT_IMAGES.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class ImagePickerActivity : Hilt_ImagePickerActivity() {

    private val viewModel: ImagePickerViewModel by viewModels()
    private lateinit var binding: ActivityImagePickerBinding

    /**
     * Android 13 (API 33) replaced storage access for photos with READ_MEDIA_IMAGES, and older
     * versions need READ_EXTERNAL_STORAGE. The same value is used for the check in onCreate and
     * for every permission launch.
     */
    private val permission =
        if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE

    /**
     * Launchers are registered as field initializers because the Activity Result API requires
     * registration before the activity reaches STARTED.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { viewModel.onPermissionResult(it) }

    private val cameraLauncher =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { viewModel.onPhotoTaken(it) }

    /**
     * Each content Uri is turned into a file path, and Uris that give no path are dropped. A
     * cancelled pick, or one where nothing resolves, therefore reaches onGalleryResult as an empty
     * list.
     */
    private val galleryLauncher =
        registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
            viewModel.onGalleryResult(uris.mapNotNull { viewModel.getImageFilePath(it) })
        }

    /**
     * A cancelled single pick gives a null Uri, which becomes an empty list, so both gallery
     * launchers hand onGalleryResult the same shape.
     */
    private val singleGalleryLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            viewModel.onGalleryResult(listOfNotNull(uri?.let { viewModel.getImageFilePath(it) }))
        }

    private val cropLauncher =
        registerForActivityResult(CropImageActivityContract()) { uri -> viewModel.onCropResult(uri?.path) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityImagePickerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Every value is stored as a string. The crop flag is written whenever extras exist and
        // defaults to "false". The max count and aspect values are written only when the caller
        // set them, so a missing key stays distinct from 0. With no extras the map is empty.
        val args = HashMap<String, String>()
        intent.extras?.let { extras ->
            args["ARG_CROP_REQUIRED"] = extras.getBoolean("ARG_CROP_REQUIRED", false).toString()
            if (extras.containsKey("ARG_MAX_PHOTOS")) args["ARG_MAX_PHOTOS"] = extras.getInt("ARG_MAX_PHOTOS").toString()
            if (extras.containsKey("ARG_CROP_ASPECT_X")) args["ARG_CROP_ASPECT_X"] = extras.getInt("ARG_CROP_ASPECT_X").toString()
            if (extras.containsKey("ARG_CROP_ASPECT_Y")) args["ARG_CROP_ASPECT_Y"] = extras.getInt("ARG_CROP_ASPECT_Y").toString()
        }
        viewModel.setArguments(args)

        binding.toolbarTvTitle.setText(R.string.photos)
        binding.toolbarIvBack.setOnClickListener { finish() }
        binding.bSelect.setOnClickListener { viewModel.onSelectClick() }

        val adapter = ImagePickerItemListAdapter { viewModel.onAction(it) }
        binding.rvList.layoutManager = GridLayoutManager(this, 3)
        binding.rvList.adapter = adapter
        viewModel.items.observe(this) { adapter.submitList(it) }
        viewModel.selectedCount.observe(this) { binding.bSelect.isVisible = it > 0 }

        lifecycleScope.launch {
            viewModel.events.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).collect { onEvent(it) }
        }

        // If the permission is already held, the view model gets true at once with no dialog.
        // Otherwise the answer arrives later through permissionLauncher's callback.
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            viewModel.onPermissionResult(true)
        } else {
            permissionLauncher.launch(permission)
        }
    }

    /**
     * Each event maps to one launch or to the result. getUriForFile needs "$packageName.provider"
     * to match a FileProvider declared for the app. If newCropFile returns null, the crop screen
     * is not launched.
     */
    private fun onEvent(event: BaseViewModel.Event) {
        when (event) {
            is ImagePickerViewModel.TakePhoto ->
                cameraLauncher.launch(FileProvider.getUriForFile(this, "$packageName.provider", event.file))
            is ImagePickerViewModel.PickFromGallery ->
                if (event.multiple) galleryLauncher.launch("image/*") else singleGalleryLauncher.launch("image/*")
            is ImagePickerViewModel.RequestPermission -> permissionLauncher.launch(permission)
            is ImagePickerViewModel.CropImage -> viewModel.newCropFile()?.let { dst ->
                cropLauncher.launch(
                    CropImageActivityContract.Input(
                        srcUri = Uri.fromFile(java.io.File(event.path)),
                        dstUri = Uri.fromFile(dst),
                        aspectRatio = event.aspect,
                    )
                )
            }
            is ImagePickerViewModel.Finish -> {
                // putStringArrayListExtra takes an ArrayList, so event.paths is copied into one.
                setResult(RESULT_OK, Intent().putStringArrayListExtra("RESULT_IMAGES", ArrayList(event.paths)))
                finish()
            }
        }
    }
}
