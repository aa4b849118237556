// Stand-in for Amplituda (audio waveform library, not served by the registry): amplitudes and
// duration of a processed audio; never produced.
package linc.com.amplituda;

import java.util.List;

public class AmplitudaResult<T> {
    public enum DurationUnit {
        SECONDS,
        MILLIS
    }

    private final List<Integer> amplitudes;
    private final long durationMillis;

    AmplitudaResult(List<Integer> amplitudes, long durationMillis) {
        this.amplitudes = amplitudes;
        this.durationMillis = durationMillis;
    }

    public List<Integer> amplitudesAsList() {
        return amplitudes;
    }

    public long getAudioDuration(DurationUnit unit) {
        return unit == DurationUnit.SECONDS ? durationMillis / 1000 : durationMillis;
    }
}
