package com.melvadex

import android.content.Context
import com.melvadex.libsmileid.core.SIDConfig
import com.melvadex.libsmileid.core.SIDNetworkRequest
import com.melvadex.libsmileid.model.SIDMetadata
import com.melvadex.libsmileid.model.SIDNetData
import com.melvadex.models.IdInfo

/**
 * Submits a captured job (the files filed under [tag]) with its partner parameters and id info,
 * and reports the end: null when the job went through, else the error.
 */
internal object LanreNixJobs {

    /** Captures are filed under the job id, reduced to the characters a tag may hold. */
    fun tagOf(jobId: String) = jobId.lowercase().filter { it.isLetterOrDigit() }

    fun submit(
        context: Context,
        jobType: Int,
        userId: String,
        jobId: String,
        allowNewEnroll: Boolean,
        idInfo: IdInfo?,
        countryCode: String?,
        idType: String?,
        extraPartnerParams: Map<String, String>,
        onDone: (Throwable?) -> Unit,
    ) {
        val metadata = SIDMetadata()
        metadata.partnerParams.apply {
            setUserId(userId)
            setJobId(jobId)
            setJobType(jobType)
            extraPartnerParams.forEach { (key, value) -> additionalValue(key, value) }
        }
        metadata.sidUserIdInfo.apply {
            setCountry(idInfo?.country ?: countryCode)
            setIdType(idInfo?.idType ?: idType)
            idInfo?.idNumber?.let { setIdNumber(it) }
            idInfo?.firstName?.let { setFirstName(it) }
            idInfo?.middleName?.let { setMiddleName(it) }
            idInfo?.lastName?.let { setLastName(it) }
        }
        val environment = if (LanreNix.useSandbox) SIDNetData.Environment.TEST else SIDNetData.Environment.PROD
        val config = SIDConfig.Builder(context)
            .setMode(SIDConfig.Mode.ENROLL)
            .setJobType(jobType)
            .setLanreNixNetData(SIDNetData(context, environment))
            .setSIDMetadata(metadata)
            .setAllowNewEnroll(allowNewEnroll)
            .build(tagOf(jobId))
        SIDNetworkRequest(context).apply {
            setOnCompleteListener { onDone(null) }
            setOnErrorListener { e -> onDone(e) }
            submit(config)
        }
    }
}
