/*
 * The fragment shows only a spinner and launches the capture activity once, when its view is first
 * created. A RESULT_OK answer triggers a submission built from the argument bundle; any other
 * answer becomes an Error right away. Every outcome is posted to the parent fragment manager as a
 * single-entry bundle, which resultFromBundle turns back into a LanreNixResult. Subclasses supply
 * the request key, capture type, job type and success payload.
 */
package com.melvadex.fragment

import android.app.Activity
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.lanrenix.smileidui.CaptureType
import com.lanrenix.smileidui.IntentHelper
import com.lanrenix.smileidui.SIDSelfieCaptureActivity
import com.melvadex.LanreNixJobs
import com.melvadex.results.LanreNixResult
import java.io.Serializable

/**
 * Runs one verification job: the capture screens take the selfie (and the document), then the
 * job is submitted with the user's partner parameters and id info. The outcome goes to the parent
 * fragment manager as a fragment result under [requestKey]; resultFromBundle reads it back.
 */
abstract class LanreNixJobFragment<T : Parcelable> : Fragment() {
    protected abstract val requestKey: String
    protected abstract val captureType: CaptureType
    /** Job type number the upload API uses for this job. */
    protected abstract val jobType: Int

    /** The result data once the job was submitted; tag names the captured files. */
    protected abstract fun successData(tag: String): T


    /**
     * Both ids are read from the arguments on each access; a missing value throws, so the
     * arguments must hold them before the fragment runs.
     */
    private val userId get() = requireArguments().getString(KEY_USER_ID)!!
    private val jobId get() = requireArguments().getString(KEY_JOB_ID)!!
    /** Captures are filed under the job id, reduced to the characters a tag may hold. */
    protected val captureTag get() = LanreNixJobs.tagOf(jobId)

    /**
     * The launcher is registered while the fragment is constructed, before it is created, as the
     * Activity Result API requires; it still receives a result delivered after recreation.
     */
    private val capture = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            submit()
        } else {
            val message = result.data?.getStringExtra("com.lanrenix.smileidui.SMILE_REQUEST_RESULT_ERROR_MESSAGE")
            deliver(LanreNixResult.Error(IllegalStateException(message ?: "User Cancelled")))
        }
    }

    /**
     * The view is only a centered progress bar, shown for the whole capture and submission.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        return LinearLayout(context).apply {
            gravity = Gravity.CENTER
            addView(ProgressBar(context))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Launches only on first creation. After recreation, the pending result arrives at the
        // registered launcher instead of a second capture starting.
        if (savedInstanceState == null) {
            capture.launch(
                android.content.Intent(requireContext(), SIDSelfieCaptureActivity::class.java)
                    .putExtra(IntentHelper.TAG, captureTag)
                    .putExtra(IntentHelper.CAPTURE_TYPE, captureType)
                    .putExtra(IntentHelper.AGENT_MODE_ALLOWED, requireArguments().getBoolean(KEY_ALLOW_AGENT_MODE))
                    .putExtra(IntentHelper.CAPTURE_BOTH_SIDES, requireArguments().getBoolean(KEY_CAPTURE_BOTH_SIDES)),
            )
        }
    }

    private fun submit() {
        val args = requireArguments()
        // The partner parameters come back as a Serializable and are cast; a missing or
        // other-typed value becomes an empty map.
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        LanreNixJobs.submit(
            context = requireContext().applicationContext,
            jobType = jobType,
            userId = userId,
            jobId = jobId,
            allowNewEnroll = args.getBoolean(KEY_ALLOW_NEW_ENROLL),
            idInfo = args.getParcelable(KEY_ID_INFO),
            countryCode = args.getString(KEY_COUNTRY_CODE),
            idType = args.getString(KEY_ID_TYPE),
            extraPartnerParams = args.getSerializable(KEY_EXTRA_PARTNER_PARAMS) as? Map<String, String> ?: emptyMap(),
        ) { error ->
            activity?.runOnUiThread {
                // The callback moves to the UI thread. If the fragment has no activity by then,
                // the outcome is dropped. Success data is built from the same capture tag the
                // launch used.
                deliver(if (error == null) LanreNixResult.Success(successData(captureTag)) else LanreNixResult.Error(error))
            }
        }
    }

    private fun deliver(result: LanreNixResult<T>) {
        // A fragment that is no longer added can't reach its parent fragment manager, so the
        // result is dropped.
        if (!isAdded) return
        // Each bundle holds exactly one of the two keys, which resultFromBundle relies on.
        val bundle = when (result) {
            is LanreNixResult.Success -> bundleOf(KEY_RESULT to result.data)
            is LanreNixResult.Error -> bundleOf(KEY_ERROR to result.throwable)
        }
        parentFragmentManager.setFragmentResult(requestKey, bundle)
    }

    companion object {
        /**
         * Keys of the argument bundle; userId and jobId must be present, since their getters
         * assert non-null.
         */
        internal const val KEY_USER_ID = "userId"
        internal const val KEY_JOB_ID = "jobId"
        internal const val KEY_ID_INFO = "idInfo"
        internal const val KEY_COUNTRY_CODE = "countryCode"
        internal const val KEY_ID_TYPE = "idType"
        internal const val KEY_ALLOW_NEW_ENROLL = "allowNewEnroll"
        internal const val KEY_ALLOW_AGENT_MODE = "allowAgentMode"
        internal const val KEY_SHOW_INSTRUCTIONS = "showInstructions"
        internal const val KEY_SHOW_ATTRIBUTION = "showAttribution"
        internal const val KEY_ALLOW_GALLERY_UPLOAD = "allowGalleryUpload"
        internal const val KEY_CAPTURE_BOTH_SIDES = "captureBothSides"
        internal const val KEY_EXTRA_PARTNER_PARAMS = "extraPartnerParams"
        /**
         * resultFromBundle tries this key first, then the error key, then falls back to an
         * IllegalStateException("No result").
         */
        private const val KEY_RESULT = "result"
        private const val KEY_ERROR = "error"

        /** Reads a result set by [deliver]. */
        @Suppress("DEPRECATION")
        internal fun <T : Parcelable> resultFromBundle(bundle: Bundle): LanreNixResult<T> =
            bundle.getParcelable<T>(KEY_RESULT)?.let { LanreNixResult.Success(it) }
                ?: LanreNixResult.Error(bundle.getSerializable(KEY_ERROR) as? Throwable ?: IllegalStateException("No result"))

        /**
         * The map is copied into a HashMap because HashMap is Serializable; submit reads it back
         * through getSerializable and a Map cast.
         */
        internal fun extras(extraPartnerParams: Map<String, String>): Serializable = HashMap(extraPartnerParams)
    }
}
