/*
 * Loads a JSON object body into the one model given at construction and returns that same
 * instance, so repeated parses reuse it; headers are ignored.
 */
package ng.jiji.networking.parsers;

import java.util.List;

import ng.jiji.networking.http.HttpHeader;
import ng.jiji.utils.json.IJSONLoadable;

import org.json.JSONObject;

public class JSONLoadableParser<ModelT extends IJSONLoadable> implements IObjectParser<ModelT> {

    private final ModelT object;

    public JSONLoadableParser(ModelT object) {
        this.object = object;
    }

    @Override
    public ModelT parse(String responseString, List<HttpHeader> headerList) throws Exception {
        object.load(new JSONObject(responseString));
        return object;
    }
}
