/*
 * Turns a response body, with headers that may be null, into a model; failures propagate as
 * exceptions.
 */
package ng.jiji.networking.parsers;

import androidx.annotation.Nullable;

import java.util.List;

import ng.jiji.networking.http.HttpHeader;

public interface IObjectParser<ModelT> {

    ModelT parse(String responseString, @Nullable List<HttpHeader> headers) throws Exception;

}
