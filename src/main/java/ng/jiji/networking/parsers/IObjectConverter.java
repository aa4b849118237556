/*
 * Joins parsing a response into a model with writing that model into a destination.
 */
package ng.jiji.networking.parsers;

public interface IObjectConverter<SourceType, DestinationType> extends IObjectParser<SourceType>, IObjectWriter<SourceType, DestinationType> {
}
