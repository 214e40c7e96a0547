/*
 * Turns a JSON array into a list of JsonRecord items; the no-argument constructor starts with an
 * empty list instead.
 */
package app.data;

import app.common.JsonRecord;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonItemList {
    
    public final ArrayList items;

    public JsonItemList() {
        this.items = new ArrayList();
    }
    
    public JsonItemList(JSONArray jSONArray) {
        ArrayList arrayList = new ArrayList();
        // A null array counts as length zero, so the result is an empty list, and optJSONObject
        // gives null for elements that are not objects, so those are skipped.
        int length = jSONArray != null ? jSONArray.length() : 0;
        int index = 0;
        while (index < length) {
            JSONObject optJSONObject = jSONArray.optJSONObject(index);
            index++;
            if (optJSONObject != null) {
                arrayList.add(new JsonRecord(optJSONObject));
            }
        }
        this.items = arrayList;
    }

}
