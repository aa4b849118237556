/*
 * Writes a model into a destination object supplied by the caller; failures propagate.
 */
package ng.jiji.networking.parsers;

public interface IObjectWriter<SourceType, DestinationType> {

    void write(SourceType model, DestinationType outImage) throws Exception;

}
