/*
 * Compose entry points, as extensions on LanreNix, for consent and for the verification jobs. The
 * consent screens draw the partner's prompt, and the job variant records the answer under the
 * job's capture tag. Every job screen goes through JobFlow. It launches SIDSelfieCaptureActivity
 * with an activity-result launcher and, on RESULT_OK, runs a job-specific submit lambda. SelfieJob
 * submits through LanreNixJobs and reports in its callback; DocumentJob submits through a view
 * model whose result state reaches onResult. Any other result code becomes an Error result. The
 * restart functions rebuild each public screen from its arguments for the Compose runtime.
 */
package com.melvadex.compose

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.lanrenix.smileidui.CaptureType
import com.lanrenix.smileidui.IntentHelper
import com.lanrenix.smileidui.SIDSelfieCaptureActivity
import com.melvadex.LanreNix
import com.melvadex.LanreNixJobs
import com.melvadex.R
import com.melvadex.libsmileid.utils.AppData
import com.melvadex.models.IdInfo
import com.melvadex.models.JobType
import com.melvadex.results.BiometricKycResult
import com.melvadex.results.LanreNixResult
import com.melvadex.viewmodel.document.DocumentVerificationViewModel
import com.melvadex.viewmodel.document.EnhancedDocumentVerificationViewModel
import java.io.File
import java.net.URL
import java.util.UUID
import kotlinx.collections.immutable.ImmutableMap

/**
 * Asks the user to let the partner verify their identity: partner logo and name, the product,
 * a link to the partner's privacy policy, and allow / cancel.
 */
@Composable
fun LanreNix.ConsentScreen(
    partnerIcon: Painter,
    partnerName: String,
    privacyPolicy: URL,
    onConsentGranted: () -> Unit,
    onConsentDenied: () -> Unit,
    modifier: Modifier,
    showAttribution: Boolean,
    productName: String?,
    colorScheme: ColorScheme,
    typography: Typography,
) {
    // The theme wraps the content, so every MaterialTheme.typography and colorScheme read below
    // uses the passed values rather than the surrounding theme.
    MaterialTheme(colorScheme = colorScheme, typography = typography) {
        // The handler is read during composition because a composition local can't be read inside
        // the click lambda that opens the link.
        val uriHandler = LocalUriHandler.current
        Column(
            modifier = modifier.fillMaxSize().padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // The partner name doubles as the logo's content description.
            Image(painter = partnerIcon, contentDescription = partnerName, modifier = Modifier.size(64.dp))
            Text(partnerName, style = MaterialTheme.typography.headlineSmall, textAlign = TextAlign.Center)
            Text(stringResource(R.string.si_consent_title), style = MaterialTheme.typography.titleMedium)
            // A null product name leaves this line out entirely.
            productName?.let { Text(it, style = MaterialTheme.typography.bodyMedium) }
            Text(stringResource(R.string.si_consent_sub_title), textAlign = TextAlign.Center)
            // The policy URL is opened through its string form by the platform URI handler; a
            // click is the only trigger.
            Text(
                stringResource(R.string.si_consent_privacy_policy),
                color = MaterialTheme.colorScheme.primary,
                modifier = Modifier.clickable { uriHandler.openUri(privacyPolicy.toString()) },
            )
            // Both buttons call the callbacks directly and the screen keeps no state, so each
            // press calls its callback again.
            Button(onClick = onConsentGranted, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.si_allow)) }
            OutlinedButton(onClick = onConsentDenied, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.si_cancel))
            }
            // The attribution line is drawn only on request.
            if (showAttribution) {
                Text(stringResource(R.string.si_attribution_powered_by), style = MaterialTheme.typography.labelSmall)
            }
        }
    }
}

/**
 * Consent for one job: granting is recorded for the job's capture tag (as the consent screen of
 * the capture library does) before onConsentGranted runs.
 */
@Composable
fun LanreNix.JobConsentScreen(
    partnerIcon: Painter,
    userId: String,
    jobId: String,
    privacyPolicy: URL,
    onConsentGranted: () -> Unit,
    onConsentDenied: () -> Unit,
    modifier: Modifier,
    showAttribution: Boolean,
) {
    // The context is taken during composition so the click lambdas below can reach AppData later.
    val context = LocalContext.current
    // The tag is derived from jobId exactly as SelfieJob derives it, so the stored consent sits
    // under the same tag the capture uses.
    val tag = LanreNixJobs.tagOf(jobId)
    // The partner name comes from a string resource, and userId fills the product line. The
    // caller's current theme is passed through unchanged.
    ConsentScreen(
        partnerIcon = partnerIcon,
        partnerName = stringResource(R.string.si_company_name),
        privacyPolicy = privacyPolicy,
        onConsentGranted = {
            AppData.getInstance(context).setConsentTagStatus(tag, true)
            onConsentGranted()
        },
        onConsentDenied = {
            AppData.getInstance(context).setConsentTagStatus(tag, false)
            onConsentDenied()
        },
        modifier = modifier,
        showAttribution = showAttribution,
        productName = userId,
        colorScheme = MaterialTheme.colorScheme,
        typography = MaterialTheme.typography,
    )
}

/**
 * A job screen: the instructions, then the capture screens (selfie, and the document for the
 * document jobs), then submission; the outcome goes to onResult.
 */
@Composable
private fun JobFlow(
    title: String,
    captureType: CaptureType,
    tag: String,
    allowAgentMode: Boolean,
    captureBothSides: Boolean,
    modifier: Modifier,
    colorScheme: ColorScheme,
    typography: Typography,
    onResult: ResultCallback,
    submit: () -> Unit,
) {
    // Toggles between the continue button and a spinner. It is set on click and cleared only on a
    // non-OK result, so after success the spinner stays while submit runs and the capture can't be
    // launched twice. Being plain remember, it resets if the activity is recreated.
    var running by remember { mutableStateOf(false) }
    val context = LocalContext.current
    // The launcher is remembered across recompositions; its callback runs when the launched
    // activity finishes.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            submit()
        } else {
            running = false
            // A missing extra or missing data falls back to "User Cancelled"; for example, a
            // cancelled result with no intent yields Error(IllegalStateException("User
            // Cancelled")).
            val message = result.data?.getStringExtra("com.lanrenix.smileidui.SMILE_REQUEST_RESULT_ERROR_MESSAGE")
            onResult.onResult(LanreNixResult.Error(IllegalStateException(message ?: "User Cancelled")))
        }
    }
    // Same theme wrapping as ConsentScreen, so title and instruction use the passed typography.
    MaterialTheme(colorScheme = colorScheme, typography = typography) {
        Column(
            modifier = modifier.fillMaxSize().padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        ) {
            Text(title, style = MaterialTheme.typography.headlineSmall, textAlign = TextAlign.Center)
            Text(stringResource(R.string.si_verify_identity_instruction_subtitle), textAlign = TextAlign.Center)
            // While running, the spinner replaces the button, so no second launch is possible
            // until a failure resets the flag.
            if (running) {
                CircularProgressIndicator()
            } else {
                // The capture screen receives the tag, capture type, agent-mode flag and
                // both-sides flag; the tag is how the captured files are later found for
                // submission.
                Button(
                    onClick = {
                        running = true
                        launcher.launch(
                            Intent(context, SIDSelfieCaptureActivity::class.java)
                                .putExtra(IntentHelper.TAG, tag)
                                .putExtra(IntentHelper.CAPTURE_TYPE, captureType)
                                .putExtra(IntentHelper.AGENT_MODE_ALLOWED, allowAgentMode)
                                .putExtra(IntentHelper.CAPTURE_BOTH_SIDES, captureBothSides),
                        )
                    },
                    modifier = Modifier.fillMaxWidth(),
                ) { Text(stringResource(R.string.si_continue)) }
            }
        }
    }
}

/**
 * Selfie job (Biometric KYC, SmartSelfie enrollment or authentication) submitted as jobType; with
 * skipApiSubmission the captured selfie is returned unsubmitted.
 */
@Composable
private fun SelfieJob(
    title: String,
    jobType: JobType,
    userId: String,
    jobId: String,
    idInfo: IdInfo?,
    allowNewEnroll: Boolean,
    allowAgentMode: Boolean,
    skipApiSubmission: Boolean,
    extraPartnerParams: ImmutableMap<String, String>,
    modifier: Modifier,
    colorScheme: ColorScheme,
    typography: Typography,
    onResult: ResultCallback,
) {
    // The application context is used because the submit callback can outlive the composition.
    val context = LocalContext.current.applicationContext
    // Same tag derivation as the consent screen and the capture launch, so all three refer to the
    // same files.
    val tag = LanreNixJobs.tagOf(jobId)
    // Selfie jobs never ask for the back of a card, hence false for both sides.
    JobFlow(title, CaptureType.SELFIE, tag, allowAgentMode, false, modifier, colorScheme, typography, onResult) {
        // With skipApiSubmission nothing is sent: the first selfie stored under the tag, or null
        // if none, is returned with the flag false.
        if (skipApiSubmission) {
            val selfie = com.melvadex.libsmileid.core.SIFileManager().getSelfies(tag, context).firstOrNull()
            onResult.onResult(LanreNixResult.Success(BiometricKycResult(selfie, false)))
            // Leaves only the submit lambda, not the composable.
            return@JobFlow
        }
        // Country and id type come from idInfo and are null when idInfo is null, as for enrollment
        // and authentication.
        LanreNixJobs.submit(context, jobType.value, userId, jobId, allowNewEnroll, idInfo, idInfo?.country, idInfo?.idType,
            extraPartnerParams) { error ->
            onResult.onResult(
                if (error != null) {
                    // A non-null error from the submission becomes an Error result as is.
                    LanreNixResult.Error(error)
                } else {
                    // On success the selfie is looked up again under the tag and returned with the
                    // flag true.
                    LanreNixResult.Success(
                        BiometricKycResult(
                            com.melvadex.libsmileid.core.SIFileManager().getSelfies(tag, context).firstOrNull(),
                            true,
                        ),
                    )
                },
            )
        }
    }
}

/**
 * BiometricKYC always submits, since skipApiSubmission is fixed to false. A null jobId becomes a
 * random UUID remembered per userId and jobId. For example, two recompositions with jobId null
 * keep the same UUID, while a new userId draws a fresh one.
 */
@Composable
fun LanreNix.BiometricKYC(
    idInfo: IdInfo,
    modifier: Modifier,
    userId: String,
    jobId: String?,
    allowNewEnroll: Boolean,
    allowAgentMode: Boolean,
    showAttribution: Boolean,
    showInstructions: Boolean,
    extraPartnerParams: ImmutableMap<String, String>,
    colorScheme: ColorScheme,
    typography: Typography,
    onResult: ResultCallback,
) = SelfieJob(
    stringResource(R.string.si_biometric_kyc_product_name), JobType.BiometricKyc, userId,
    remember(userId, jobId) { jobId ?: UUID.randomUUID().toString() }, idInfo,
    allowNewEnroll, allowAgentMode, false, extraPartnerParams, modifier, colorScheme, typography, onResult,
)

/**
 * Enrollment passes no idInfo, so country and id type reach the submission as null.
 */
@Composable
fun LanreNix.SmartSelfieEnrollment(
    userId: String,
    modifier: Modifier,
    jobId: String,
    allowNewEnroll: Boolean,
    allowAgentMode: Boolean,
    showAttribution: Boolean,
    showInstructions: Boolean,
    skipApiSubmission: Boolean,
    extraPartnerParams: ImmutableMap<String, String>,
    colorScheme: ColorScheme,
    typography: Typography,
    onResult: ResultCallback,
) = SelfieJob(
    stringResource(R.string.si_smart_selfie_enrollment_product_name), JobType.SmartSelfieEnrollment, userId, jobId, null,
    allowNewEnroll, allowAgentMode, skipApiSubmission, extraPartnerParams, modifier, colorScheme, typography, onResult,
)

/**
 * Same path as enrollment; only the title string and job type differ.
 */
@Composable
fun LanreNix.SmartSelfieAuthentication(
    modifier: Modifier,
    jobId: String,
    userId: String,
    allowNewEnroll: Boolean,
    allowAgentMode: Boolean,
    showAttribution: Boolean,
    showInstructions: Boolean,
    skipApiSubmission: Boolean,
    extraPartnerParams: ImmutableMap<String, String>,
    colorScheme: ColorScheme,
    typography: Typography,
    onResult: ResultCallback,
) = SelfieJob(
    stringResource(R.string.si_smart_selfie_authentication_product_name), JobType.SmartSelfieAuthentication, userId, jobId,
    null, allowNewEnroll, allowAgentMode, skipApiSubmission, extraPartnerParams, modifier, colorScheme, typography,
    onResult,
)

/** Document job through its view model; [enhanced] picks the enhanced job type. */
@Composable
private fun DocumentJob(
    enhanced: Boolean,
    userId: String,
    modifier: Modifier,
    jobId: String,
    allowNewEnroll: Boolean,
    bypassSelfieCaptureWithFile: File?,
    countryCode: String,
    documentType: String,
    captureBothSides: Boolean,
    allowAgentMode: Boolean,
    extraPartnerParams: ImmutableMap<String, String>,
    colorScheme: ColorScheme,
    typography: Typography,
    onResult: ResultCallback,
) {
    // One metadata list per composition instance is handed to whichever factory creates the view
    // model.
    val metadata = remember { mutableStateListOf<Metadata>() }
    // Unwraps the context until a store owner is found and throws if there is none.
    val owner = LocalContext.current.findViewModelStoreOwner()
    // The view model is stored per class in the owner's store, and get returns any existing
    // instance. The factory arguments therefore apply only on first creation in that owner; later
    // changes to userId, jobId or the other arguments do not rebuild it.
    val viewModel: DocumentVerificationViewModel = remember(owner, enhanced) {
        if (enhanced) {
            ViewModelProvider(owner, EnhancedDocumentVerificationViewModelFactory(userId, jobId, allowNewEnroll,
                countryCode, documentType, captureBothSides, bypassSelfieCaptureWithFile, extraPartnerParams, metadata))
                .get(EnhancedDocumentVerificationViewModel::class.java)
        } else {
            ViewModelProvider(owner, DocumentVerificationViewModelFactory(userId, jobId, allowNewEnroll, countryCode,
                documentType, captureBothSides, bypassSelfieCaptureWithFile, extraPartnerParams, metadata))
                .get(DocumentVerificationViewModel::class.java)
        }
    }
    // The view model's result is observed as Compose state, so each new value recomposes this
    // screen.
    val result by viewModel.result.collectAsState()
    // The effect restarts whenever result changes, so each new non-null value reaches onResult
    // once per change; null delivers nothing.
    LaunchedEffect(result) { result?.let { onResult.onResult(it) } }
    val context = LocalContext.current
    val title = stringResource(if (enhanced) R.string.si_enhanced_docv_product_name else R.string.si_doc_v_product_name)
    // Tag and both-sides flag come from the view model rather than the arguments, so capture and
    // submission share its values. The submit lambda only starts the job; its outcome arrives
    // through result.
    JobFlow(title, CaptureType.SELFIE_AND_ID_CAPTURE, viewModel.tag, allowAgentMode, viewModel.captureBothSides, modifier,
        colorScheme, typography, onResult) { viewModel.submitJob(context) }
}

/**
 * Plain document verification: DocumentJob with enhanced false.
 */
@Composable
fun LanreNix.DocumentVerification(
    userId: String,
    modifier: Modifier,
    jobId: String,
    allowNewEnroll: Boolean,
    minimumDocumentAspectRatio: Float?,
    bypassSelfieCaptureWithFile: File?,
    countryCode: String,
    documentType: String,
    captureBothSides: Boolean,
    allowAgentMode: Boolean,
    allowGalleryUpload: Boolean,
    showAttribution: Boolean,
    showInstructions: Boolean,
    extraPartnerParams: ImmutableMap<String, String>,
    colorScheme: ColorScheme,
    typography: Typography,
    onResult: ResultCallback,
) = DocumentJob(false, userId, modifier, jobId, allowNewEnroll, bypassSelfieCaptureWithFile, countryCode, documentType,
    captureBothSides, allowAgentMode, extraPartnerParams, colorScheme, typography, onResult)

/**
 * Enhanced document verification: DocumentJob with enhanced true, which picks the enhanced view
 * model and title.
 */
@Composable
fun LanreNix.EnhancedDocumentVerification(
    userId: String,
    modifier: Modifier,
    jobId: String,
    allowNewEnroll: Boolean,
    minimumDocumentAspectRatio: Float?,
    bypassSelfieCaptureWithFile: File?,
    countryCode: String,
    documentType: String,
    captureBothSides: Boolean,
    allowAgentMode: Boolean,
    allowGalleryUpload: Boolean,
    showAttribution: Boolean,
    showInstructions: Boolean,
    extraPartnerParams: ImmutableMap<String, String>,
    colorScheme: ColorScheme,
    typography: Typography,
    onResult: ResultCallback,
) = DocumentJob(true, userId, modifier, jobId, allowNewEnroll, bypassSelfieCaptureWithFile, countryCode, documentType,
    captureBothSides, allowAgentMode, extraPartnerParams, colorScheme, typography, onResult)

/** The activity (or other store owner) the composition runs in. */
private fun Context.findViewModelStoreOwner(): ViewModelStoreOwner = when (this) {
    is ViewModelStoreOwner -> this
    is ContextWrapper -> baseContext.findViewModelStoreOwner()
    else -> error("No ViewModelStoreOwner for $this")
}

/**
 * Runs a screen again in the restart scope the runtime hands in. The masks mark arguments left
 * at their defaults; every screen above takes all its arguments, so they change nothing.
 */
@Suppress("UNCHECKED_CAST")
private fun restart(composer: Composer, changed: Int, content: @Composable () -> Unit) {
    (content as (Composer, Int) -> Unit)(composer, changed or 1)
}

/**
 * Rebuilds ConsentScreen from the same arguments, in its declared order, for a restart of that
 * scope.
 */
internal fun restartConsentScreen(
    lanreNix: LanreNix, partnerIcon: Painter, partnerName: String, privacyPolicy: URL, onConsentGranted: () -> Unit,
    onConsentDenied: () -> Unit, modifier: Modifier, showAttribution: Boolean, productName: String?,
    colorScheme: ColorScheme, typography: Typography, mask: Int, mask1: Int, mask2: Int, composer: Composer,
    changed: Int,
) = restart(composer, changed) {
    lanreNix.ConsentScreen(partnerIcon, partnerName, privacyPolicy, onConsentGranted, onConsentDenied, modifier,
        showAttribution, productName, colorScheme, typography)
}

/**
 * Rebuilds JobConsentScreen for a restart, passing its arguments through unchanged.
 */
internal fun restartJobConsentScreen(
    lanreNix: LanreNix, partnerIcon: Painter, userId: String, jobId: String, privacyPolicy: URL,
    onConsentGranted: () -> Unit, onConsentDenied: () -> Unit, modifier: Modifier, showAttribution: Boolean,
    mask: Int, mask1: Int, composer: Composer, changed: Int,
) = restart(composer, changed) {
    lanreNix.JobConsentScreen(partnerIcon, userId, jobId, privacyPolicy, onConsentGranted, onConsentDenied, modifier,
        showAttribution)
}

/**
 * Rebuilds BiometricKYC for a restart. A null jobId is resolved again inside, and the remembered
 * UUID keeps it stable.
 */
internal fun restartBiometricKyc(
    lanreNix: LanreNix, idInfo: IdInfo, modifier: Modifier, userId: String, jobId: String?, allowNewEnroll: Boolean,
    allowAgentMode: Boolean, showAttribution: Boolean, showInstructions: Boolean,
    extraPartnerParams: ImmutableMap<String, String>, colorScheme: ColorScheme, typography: Typography,
    onResult: ResultCallback, mask: Int, mask1: Int, mask2: Int, composer: Composer, changed: Int,
) = restart(composer, changed) {
    lanreNix.BiometricKYC(idInfo, modifier, userId, jobId, allowNewEnroll, allowAgentMode, showAttribution,
        showInstructions, extraPartnerParams, colorScheme, typography, onResult)
}

/**
 * Rebuilds SmartSelfieEnrollment for a restart with its arguments unchanged.
 */
internal fun restartSmartSelfieEnrollment(
    lanreNix: LanreNix, userId: String, modifier: Modifier, jobId: String, allowNewEnroll: Boolean,
    allowAgentMode: Boolean, showAttribution: Boolean, showInstructions: Boolean, skipApiSubmission: Boolean,
    extraPartnerParams: ImmutableMap<String, String>, colorScheme: ColorScheme, typography: Typography,
    onResult: ResultCallback, mask: Int, mask1: Int, mask2: Int, composer: Composer, changed: Int,
) = restart(composer, changed) {
    lanreNix.SmartSelfieEnrollment(userId, modifier, jobId, allowNewEnroll, allowAgentMode, showAttribution,
        showInstructions, skipApiSubmission, extraPartnerParams, colorScheme, typography, onResult)
}

/**
 * Rebuilds SmartSelfieAuthentication for a restart with its arguments unchanged.
 */
internal fun restartSmartSelfieAuthentication(
    lanreNix: LanreNix, modifier: Modifier, jobId: String, userId: String, allowNewEnroll: Boolean,
    allowAgentMode: Boolean, showAttribution: Boolean, showInstructions: Boolean, skipApiSubmission: Boolean,
    extraPartnerParams: ImmutableMap<String, String>, colorScheme: ColorScheme, typography: Typography,
    onResult: ResultCallback, mask: Int, mask1: Int, mask2: Int, composer: Composer, changed: Int,
) = restart(composer, changed) {
    lanreNix.SmartSelfieAuthentication(modifier, jobId, userId, allowNewEnroll, allowAgentMode, showAttribution,
        showInstructions, skipApiSubmission, extraPartnerParams, colorScheme, typography, onResult)
}

/**
 * Rebuilds DocumentVerification for a restart with all of its arguments.
 */
internal fun restartDocumentVerification(
    lanreNix: LanreNix, userId: String, modifier: Modifier, jobId: String, allowNewEnroll: Boolean,
    minimumDocumentAspectRatio: Float?, bypassSelfieCaptureWithFile: File?, countryCode: String, documentType: String,
    captureBothSides: Boolean, allowAgentMode: Boolean, allowGalleryUpload: Boolean, showAttribution: Boolean,
    showInstructions: Boolean, extraPartnerParams: ImmutableMap<String, String>, colorScheme: ColorScheme,
    typography: Typography, onResult: ResultCallback, mask: Int, mask1: Int, mask2: Int, composer: Composer,
    changed: Int,
) = restart(composer, changed) {
    lanreNix.DocumentVerification(userId, modifier, jobId, allowNewEnroll, minimumDocumentAspectRatio,
        bypassSelfieCaptureWithFile, countryCode, documentType, captureBothSides, allowAgentMode, allowGalleryUpload,
        showAttribution, showInstructions, extraPartnerParams, colorScheme, typography, onResult)
}

/**
 * Rebuilds EnhancedDocumentVerification for a restart with all of its arguments.
 */
internal fun restartEnhancedDocumentVerification(
    lanreNix: LanreNix, userId: String, modifier: Modifier, jobId: String, allowNewEnroll: Boolean,
    minimumDocumentAspectRatio: Float?, bypassSelfieCaptureWithFile: File?, countryCode: String, documentType: String,
    captureBothSides: Boolean, allowAgentMode: Boolean, allowGalleryUpload: Boolean, showAttribution: Boolean,
    showInstructions: Boolean, extraPartnerParams: ImmutableMap<String, String>, colorScheme: ColorScheme,
    typography: Typography, onResult: ResultCallback, mask: Int, mask1: Int, mask2: Int, composer: Composer,
    changed: Int,
) = restart(composer, changed) {
    lanreNix.EnhancedDocumentVerification(userId, modifier, jobId, allowNewEnroll, minimumDocumentAspectRatio,
        bypassSelfieCaptureWithFile, countryCode, documentType, captureBothSides, allowAgentMode, allowGalleryUpload,
        showAttribution, showInstructions, extraPartnerParams, colorScheme, typography, onResult)
}
