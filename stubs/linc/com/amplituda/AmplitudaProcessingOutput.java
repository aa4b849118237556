// Stand-in for Amplituda (audio waveform library, not served by the registry): get() hands the
// error to the listener and returns null.
package linc.com.amplituda;

import linc.com.amplituda.callback.AmplitudaErrorListener;
import linc.com.amplituda.exceptions.AmplitudaException;

/**
 * Amplituda decodes the audio in get(); this stub never decodes anything.
 */
public class AmplitudaProcessingOutput<T> {
    private final T input;

    AmplitudaProcessingOutput(T input) {
        this.input = input;
    }

    public AmplitudaResult<T> get(AmplitudaErrorListener errorListener) {
        if (errorListener != null) {
            errorListener.onError(new AmplitudaException("Audio decoding is not available: " + input));
        }
        return null;
    }
}
