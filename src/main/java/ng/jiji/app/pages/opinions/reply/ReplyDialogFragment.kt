/*
 * Shows a full-screen dialog for writing or editing a reply, with at most one image attachment
 * shown at a time. setOpinion supplies any earlier reply, which is prefilled when the view is
 * created. A picked image goes to the view model's uploadImage. The view model reports progress,
 * completion, errors and removal through its events flow, which consumeEvent turns into a single
 * attachment view. When the user finishes, the opinion id, reply id, text and image id are posted
 * as a fragment result under REPLY_DIALOG_FRAGMENT and the dialog closes.
 */
package ng.jiji.app.pages.opinions.reply

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.widget.PopupMenu
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ng.jiji.app.R
import ng.jiji.app.adapters.cells.AttachmentViewHolder
import ng.jiji.app.api.model.response.OpinionsResponse
import ng.jiji.app.databinding.DialogEditOpinionReplyBinding
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.opinions.create.ImageAttachment
import ng.jiji.app.ui.image_picker.ImagePickerActivityContract
import ng.jiji.app.windows.image.ImagePreviewActivity
import ng.jiji.app.windows.image.ImagePreviewData
import org.json.JSONArray
import org.json.JSONObject

@AndroidEntryPoint(DialogFragment::class)
class ReplyDialogFragment
    : Hilt_ReplyDialogFragment(),
    View.OnClickListener {

    private lateinit var binding: DialogEditOpinionReplyBinding

    private val viewModel by viewModels<ReplyDialogViewModel>()

    // Holders still waiting for an upload, keyed by file path (or "" when the path is null). An
    // entry is removed once a positive image id arrives or progress reports 1 of 1.
    private val uploadingAttachmentsViews = hashMapOf<String, AttachmentViewHolder>()

    private var myOpinion: OpinionsResponse.Opinion? = null

    // Only read in onCreateView and onDoneAction, so it must be set before the view is created for
    // the text and image to be prefilled.
    fun setOpinion(opinion: OpinionsResponse.Opinion?) {
        this.myOpinion = opinion
    }

    // Filled from arguments in onCreateDialog and stays null when there are none. Bundle.getLong
    // returns 0 if the key is missing.
    private var opinionId: Long? = null

    private var popupMenu: PopupMenu? = null

    // Registered at construction, before the fragment starts. Only the first picked URI is
    // uploaded, and an empty result passes null to uploadImage.
    private val imagePickerLauncher =
        registerForActivityResult(ImagePickerActivityContract()) { uris ->
            viewModel.uploadImage(uris.firstOrNull())
        }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        Dialog(requireContext(), theme).apply {
            setCanceledOnTouchOutside(true)
            setCancelable(true)
            window?.requestFeature(Window.FEATURE_NO_TITLE)
            // Keeps the window from resizing or panning when the keyboard opens.
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)

            arguments?.let {
                opinionId = it.getLong(ARG_OPINION_ID)
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = DialogEditOpinionReplyBinding.inflate(inflater)
        binding.ivAttach.setOnClickListener(this)
        binding.done.setOnClickListener(this)

        // An existing image is shown as if its upload had started and then finished at once. For
        // example, id 42 with URL u stores a holder under u, then uploadFinished(42, u) marks it
        // uploaded and drops it from the map.
        myOpinion?.let { op ->
            viewModel.setPreviousOpinion(op)
            binding.text.setText(op.comment)

            op.images?.firstOrNull()?.let {
                showNewAttachmentUploadStarted(it.url)
                uploadFinished(it.id, it.url)
            }
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Uses the fragment's lifecycle rather than the view's. Events are collected only while at
        // least STARTED.
        lifecycleScope.launch {
            viewModel.events
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { consumeEvent(it) }
        }

        // focus the text field and show the keyboard shortly after the view is created
        viewLifecycleOwner.lifecycleScope.launch {
            // Waits briefly so the dialog window is attached before focus and the keyboard are
            // requested.
            delay(300L)
            binding.text.requestFocus()
            val imm = requireContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(binding.text, InputMethodManager.SHOW_IMPLICIT)
        }

        binding.text.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE,
                EditorInfo.IME_ACTION_GO,
                EditorInfo.IME_ACTION_SEND,
                EditorInfo.IME_ACTION_SEARCH,
                EditorInfo.IME_ACTION_NEXT -> onDoneAction()
            }
            // Returning false lets the editor's default handling of the action still run after
            // onDoneAction.
            false
        }
    }

    private fun consumeEvent(event: BaseViewModel.Event) {
        when (event) {
            is BaseViewModel.ShowMessage -> showInstantMessage(event.messageType, event.message)
            is BaseViewModel.ShowMessageRes -> showInstantMessage(event.messageType, getString(event.messageRes))
            is AttachmentEvent.OnAttachmentUploadProgress -> {
                val key = event.filePath
                uploadingAttachmentsViews[key]?.let { attachmentViewHolder ->
                    attachmentViewHolder.updateProgress(event.uploadedSize, event.totalSize)
                    // A positive id means the upload is done. Progress of exactly 1 of 1 also ends
                    // tracking, without an id. Any other progress, such as 512 of 1024 with id 0,
                    // keeps the holder waiting.
                    when {
                        event.uploadedImageId > 0L -> {
                            attachmentViewHolder.setUploaded(event.uploadedImageId)
                            uploadingAttachmentsViews.remove(key)
                        }
                        event.uploadedSize == 1 && event.totalSize == 1 -> {
                            uploadingAttachmentsViews.remove(key)
                        }
                        else -> {
                            // do nothing
                        }
                    }
                }
            }
            is AttachmentEvent.AttachmentUploadFinished -> {
                // Events without a file path are ignored, because the map cannot be looked up
                // without a key.
                event.filePath?.let { uploadFinished(event.imageId, it) }
            }
            is AttachmentEvent.AttachmentUploadError -> {
                // Only one attachment view exists, so an error simply clears the container and
                // hides the strip.
                binding.attachmentsContainer.removeAllViews()
                binding.attachmentsScroll.visibility = View.GONE
            }
            is AttachmentEvent.NewAttachmentUploadStarted -> {
                showNewAttachmentUploadStarted(event.filePath)
            }
            is AttachmentEvent.AttachmentRemoved -> {
                binding.attachmentsContainer.removeAllViews()
                binding.attachmentsScroll.visibility = View.GONE
            }
        }
    }

    // Only a positive id completes the holder. Progress is reset to 0 of 0 before it is marked
    // uploaded. An unknown path yields a null holder, so both calls are skipped.
    private fun uploadFinished(imageId: Long, filePath: String) {
        val key = filePath
        val attachmentViewHolder: AttachmentViewHolder? = uploadingAttachmentsViews[key]
        if (imageId > 0L) {
            attachmentViewHolder?.updateProgress(0, 0)
            attachmentViewHolder?.setUploaded(imageId)
            uploadingAttachmentsViews.remove(key)
        }
    }

    // Builds a holder whose clicks come back to onClick as R.id.attachment. The id -1 marks it as
    // not yet uploaded. Any previous attachment view is replaced.
    private fun showNewAttachmentUploadStarted(imageFilePath: String?) {
        val layoutInflater = LayoutInflater.from(context)
        val itemView: View =
            layoutInflater.inflate(AttachmentViewHolder.LAYOUT, binding.attachmentsContainer, false)
        val attachmentViewHolder = AttachmentViewHolder(
            itemView,
            this@ReplyDialogFragment,
        )

        try {
            val attachment = ImageAttachment(
                -1L,
                imageFilePath,
            )

            attachmentViewHolder.fill(attachment)

            binding.attachmentsContainer.removeAllViews()
            binding.attachmentsContainer.addView(attachmentViewHolder.itemView)
            binding.attachmentsScroll.visibility = View.VISIBLE
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The holder is registered even when filling it threw, so later progress events can still
        // reach it.
        uploadingAttachmentsViews[imageFilePath ?: ""] = attachmentViewHolder
    }

    private fun imageClicked(image: View, holder: AttachmentViewHolder) {
        showPreviewPopup(image, holder)
    }

    private fun showPreviewPopup(v: View, holder: AttachmentViewHolder) {
        // Dismisses an older popup first, so only one menu is open at a time.
        if (popupMenu != null) {
            try {
                popupMenu?.dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        popupMenu = PopupMenu(requireContext(), v)
        popupMenu?.menu?.add(1, R.id.menu_view, 1, getString(R.string.view))
        popupMenu?.menu?.add(1, R.id.delete_photo, 1, getString(R.string.chat_remove_image))
        popupMenu?.setOnMenuItemClickListener { item: MenuItem ->
            when (item.itemId) {
                R.id.menu_view -> {
                    // "View" opens a local preview. "Remove" asks the view model to drop the
                    // attachment, and the view model later answers with AttachmentRemoved.
                    val path = holder.attachment.path
                    previewImage(path)
                    return@setOnMenuItemClickListener true
                }
                R.id.delete_photo -> {
                    viewModel.removeAttachment(holder.attachment)
                    return@setOnMenuItemClickListener true
                }
                else -> {
                    return@setOnMenuItemClickListener false
                }
            }
        }
        popupMenu?.show()
    }

    private fun previewImage(path: String) {
        try {
            var url = path
            if (url.startsWith("/")) {
                url = "file://$url"
            }

            // The preview takes a JSON array string of objects with a "url" key. Here it has one
            // element, shown at position 0.
            val images = JSONArray()
            val image = JSONObject().put("url", url)
            images.put(image)

            val previewData = ImagePreviewData(
                images.toString(),
                null,
                0,
                0L,
                "",
            )

            ImagePreviewActivity.start(
                requireActivity(),
                previewData,
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showInstantMessage(messageType: Int, message: String) {
        val toast = Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT)
        toast.show()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // The ids are compared at runtime. A null view has a null id and matches no branch.
            binding.ivAttach.id -> {
                val input = ImagePickerActivityContract.Input(
                    maxPhotos = 1,
                )
                imagePickerLauncher.launch(input)
            }

            R.id.attachment -> {
                // Depends on the attachment view's tag holding its AttachmentViewHolder. Any other
                // tag makes the cast throw.
                val holder: AttachmentViewHolder = view!!.tag as AttachmentViewHolder
                imageClicked(view, holder)
            }

            binding.done.id -> {
                onDoneAction()
            }
        }
    }

    private fun onDoneAction() {
        // The reply id is null when writing a new reply. The image id is whatever the view model
        // holds at this moment, even if an upload is still running.
        val result = bundleOf(
            RESULT_OPINION_ID to opinionId,
            RESULT_REPLY_ID to myOpinion?.id,
            RESULT_MESSAGE to binding.text.text.toString(),
            RESULT_IMAGE_ID to viewModel.getImageId()
        )
        setFragmentResult(REPLY_DIALOG_FRAGMENT, result)
        dismiss()
    }

    override fun onStart() {
        super.onStart()
        // Making the window fill the screen with a transparent background leaves all visible
        // framing to the inflated layout.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    companion object {
        /**
         * Request key that the host listens on with setFragmentResultListener to receive the
         * RESULT_ keys below.
         */
        const val REPLY_DIALOG_FRAGMENT = "REPLY_DIALOG_FRAGMENT"

        /**
         * Key under which the caller passes the opinion id in the fragment arguments.
         */
        const val ARG_OPINION_ID = "ARG_OPINION_ID"

        const val RESULT_REPLY_ID = "RESULT_REPLY_ID"
        const val RESULT_OPINION_ID = "RESULT_OPINION_ID"
        const val RESULT_IMAGE_ID = "RESULT_IMAGE_ID"
        const val RESULT_MESSAGE = "RESULT_MESSAGE"
    }
}
