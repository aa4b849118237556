/*
 * Decodes an audio source into amplitude samples and a duration in milliseconds with the Amplituda
 * library. The library instance is created lazily from the application context on first use. The
 * single suspend method turns any decode exception into a null result, corrects durations outside
 * a fixed range, and returns the samples and duration as a pair.
 */
package ng.jiji.app.client

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlin.math.abs
import kotlin.math.max
import linc.com.amplituda.Amplituda
import linc.com.amplituda.AmplitudaResult
import linc.com.amplituda.callback.AmplitudaErrorListener

class AudioWaveFormsClient @Inject constructor(
    @ApplicationContext val context: Context,
) {

    companion object {
        /**
         * A reported duration whose magnitude is above this limit counts as out of range.
         */
        const val INVALID_DURATION = 4611686018427387L
    }

    private val amplituda: Amplituda by lazy {
        Amplituda(context)
    }

    suspend fun extractWaveFormFromAudioUrl(url: String?): Pair<IntArray, Long>? {
        val res = try {
            amplituda
                .processAudio(url)
                .get(AmplitudaErrorListener { it.printStackTrace() })
        } catch (ignored: Exception) {
            null
        }
        return res?.let { result ->
            val amplitudes = result.amplitudesAsList().toIntArray()
            val durationMillis = result.getAudioDuration(AmplitudaResult.DurationUnit.MILLIS)
            val invDurMillis = -9223372036854775L - durationMillis
            // An out-of-range duration is mapped back into range; a resulting 1 ms is estimated from the samples
            val estDuration = if (
                abs(durationMillis) > INVALID_DURATION &&
                abs(invDurMillis) < INVALID_DURATION
            ) {
                // With easedDuration at 1, max picks the sample estimate: 160 samples give 160 *
                // 1000 / 16 = 10000 ms, while an empty sample list keeps 1.
                abs(invDurMillis).let { easedDuration ->
                    if (easedDuration == 1L) {
                        max(easedDuration, amplitudes.size * 1000 / 16L)
                    } else {
                        easedDuration
                    }
                }
            } else {
                // An in-range duration is returned as its absolute value.
                abs(durationMillis)
            }
            amplitudes to estDuration
        }
    }


}
