// Part of the web-service replacement (see WebService): the admin section's methods. Unpublished sets
// are rows of "sets" whose "published" is "false" (they belong to no package).
package host.webservice;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import static host.webservice.WebService.error;
import static host.webservice.WebService.field;

class Admin {

    static void register(WebService ws) {
        ws.asmx("unpublishedset", form -> unpublishedset(ws));
        ws.asmx("unpublishsetwisequestionandoption", form -> unpublishsetwisequestionandoption(ws, form));
    }

    static boolean unpublished(JSONObject set) {
        return set.optString("published").equals("false");
    }

    /** The unpublished sets: setid, setno, SubjectName. */
    static Object unpublishedset(WebService ws) throws JSONException {
        JSONArray rows = new JSONArray();
        for (JSONObject set : ws.where("sets", "published", "false")) {
            rows.put(WebService.copy(set, WebService.row("Unpublished set", set.optString("setno")),
                    "setid", "setno", "SubjectName"));
        }
        if (rows.length() == 0) {
            return error("No unpublished set", "Every set has been published.");
        }
        return rows;
    }

    /** The questions of an unpublished set, one question row each. */
    static Object unpublishsetwisequestionandoption(WebService ws, Map<String, String> form) throws JSONException {
        JSONObject set = ws.find("sets", "setid", field(form, "setid"));
        if (set == null || !unpublished(set)) {
            return error("No test found", "There is no unpublished set with this id.");
        }
        return Tests.questionRows(set, "");
    }
}
