/*
 * One JSON object of a list, kept as it came.
 */
package app.common;

import org.json.JSONObject;

public final class JsonRecord {
    public final JSONObject json;

    public JsonRecord(JSONObject json) {
        this.json = json;
    }
}
