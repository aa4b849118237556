// Stand-in for Amplituda (audio waveform library, not served by the registry): there is no audio
// decoder here, so processing reports an error and gives no result (see AmplitudaProcessingOutput).
package linc.com.amplituda;

import android.content.Context;

public class Amplituda {
    public Amplituda(Context context) {
    }

    public AmplitudaProcessingOutput<String> processAudio(String audio) {
        return new AmplitudaProcessingOutput<>(audio);
    }
}
