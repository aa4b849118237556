// Stand-in for Amplituda (audio waveform library, not served by the registry): a processing error.
package linc.com.amplituda.exceptions;

public class AmplitudaException extends Exception {
    public AmplitudaException(String message) {
        super(message);
    }
}
