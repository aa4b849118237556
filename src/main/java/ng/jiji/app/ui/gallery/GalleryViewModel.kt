/*
 * Holds the state of a full-screen image gallery. On creation it reads a JSON list of image URLs,
 * a start position and a type string from string arguments. It then publishes the photos, the
 * preview strip, the position and an "n/total" title through a state flow exposed as LiveData.
 * Each position change is clamped, reported as a SetResult event and republished. onShow closes
 * the screen when no images were read.
 */
package ng.jiji.app.ui.gallery

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData

import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.provider.GsonProvider
import ng.jiji.app.ui.base.adapter.Action

import timber.log.Timber

@HiltViewModel
class GalleryViewModel @Inject constructor(
    private val gsonProvider: GsonProvider
) : BaseViewModel() {

    companion object {
        const val ARG_IMAGES = "ARG_IMAGES"
        const val ARG_POSITION = "ARG_POSITION"
        const val ARG_TYPE = "ARG_TYPE"
    }

    private val _uiState = MutableStateFlow(UiState())
    val uiState: LiveData<UiState> = _uiState.asLiveData()

    private var images: List<String> = emptyList()
    private var imagePosition: Int = 0
    private var type: String = ""

    override fun onCreateViewModel(arguments: HashMap<String, String>?) {
        // A missing argument makes Gson return null, and malformed JSON is logged; both end as an
        // empty list.
        images = try {
            gsonProvider.gson.fromJson(
                arguments?.get(ARG_IMAGES),
                object : TypeToken<List<String>>() {}.type)
        } catch (e: JsonParseException) {
            Timber.e(e)
            null
        } ?: emptyList()
        // A missing or non-numeric position falls back to 0; it is not range-checked here.
        imagePosition = arguments?.get(ARG_POSITION)?.toIntOrNull() ?: 0
        type = arguments?.get(ARG_TYPE) ?: ""

        showData()
    }

    override fun onShow() {
        if (images.isEmpty())
            close()
    }

    /**
     * Rebuilds the whole state from the fields and marks only the preview whose index equals
     * imagePosition; position 1 of 3 images gives the title "2/3".
     */
    private fun showData() {
        _uiState.update {
            it.copy(
                items = images.map { url -> GalleryItem.Photo(url) },
                previewItems = images.mapIndexed { ind, url ->
                    GalleryItem.Preview(url, ind == imagePosition)
                },
                position = imagePosition,
                title = String.format("%d/%d", imagePosition + 1, images.size)
            )
        }
    }

    fun onPositionChanged(position: Int) {
        // keep the position within the image list
        imagePosition = if (position + 1 > images.size) images.size - 1 else position
        // The event goes out before the state is rebuilt.
        event(SetResult(imagePosition, type))
        showData()
    }

    fun onAction(action: Action) {}

    /**
     * Reports the current index together with the type argument read at creation.
     */
    data class SetResult(val position: Int, val type: String = "") : BaseViewModel.Event

    data class UiState(
        val items: List<GalleryItem> = emptyList(),
        val previewItems: List<GalleryItem.Preview> = emptyList(),
        var position: Int = 0,
        var title: String = ""
    )
}
