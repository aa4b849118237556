package ng.jiji.utils.json;

import java.util.List;

import ng.jiji.utils.collections.Lists;

import org.json.JSONArray;

public class ValidationErrorParser
{
    /**
     * Parses value to return the first element or primitive value
     * @param errorField - inbound raw error data (array of string or single string)
     * @return first error from incoming array or incoming string
     */
    public static String parse(Object errorField)
    {
        // An empty array gives "" through optString.
        if (errorField instanceof JSONArray)
            return ((JSONArray)errorField).optString(0);
        else if (errorField instanceof String)
            return (String)errorField;
        // A null errorField throws NullPointerException here.
        return errorField.toString();
    }

    /**
     * Parses value to return the list of error descriptions
     * @param errorField - inbound raw error data (array of string or single string)
     * @return list of errors from incoming array or incoming string
     */
    public static List<String> parseList(Object errorField)
    {
        if (errorField instanceof JSONArray)
            return JSON.parseStringList((JSONArray)errorField);
        else if (errorField instanceof String)
            return Lists.newArrayList((String)errorField);
        // Any other type becomes a single-element list holding its toString text.
        return Lists.newArrayList(errorField.toString());
    }
}
