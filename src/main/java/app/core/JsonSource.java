/*
 * Lets implementers expose a JSON form: the default getJson hands off to the nested static helper,
 * and as written that helper returns null.
 */
package app.core;

import org.json.JSONObject;

public interface JsonSource {

    default JSONObject getJson() {
        return JsonSourceHelper.getJson(this);
    }

    abstract class JsonSourceHelper {
        public static JSONObject getJson(final JsonSource jsonSource) {
            return null;
        }

    }
}
