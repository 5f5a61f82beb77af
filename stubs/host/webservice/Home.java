// Part of the web-service replacement (see WebService): the home screens' notices, the
// notifications list and the students' corner posts, from the tables "notifications" and "posts".
package host.webservice;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static host.webservice.WebService.error;
import static host.webservice.WebService.field;

class Home {

    static void register(WebService ws) {
        ws.asmx("typewiseNotificationlist", form -> typewiseNotificationlist(ws, form));
        ws.asmx("bsc4successrecentpost", form -> bsc4successrecentpost(ws));
        ws.api("get_recent_post.php", form -> getRecentPost(ws));
    }

    /** Rows of a table, newest "date" (yyyy-MM-dd) first. */
    static List<JSONObject> newestFirst(WebService ws, String table, String key, String value) throws JSONException {
        List<JSONObject> rows = ws.where(table, key, value);
        rows.sort(Comparator.comparing((JSONObject row) -> row.optString("date")).reversed());
        return rows;
    }

    /** The notifications, newest first: all for type "0", else those of that Notificationtype. */
    static Object typewiseNotificationlist(WebService ws, Map<String, String> form) throws JSONException {
        String type = field(form, "type");
        boolean all = type.isEmpty() || type.equals("0");
        JSONArray rows = new JSONArray();
        for (JSONObject notification : newestFirst(ws, "notifications", all ? null : "Notificationtype", type)) {
            rows.put(WebService.copy(notification, WebService.row("Notification", notification.optString("date")),
                    "Notificationtype", "Message"));
        }
        if (rows.length() == 0) {
            return error("No notification", "There are no notifications.");
        }
        return rows;
    }

    /** The recent posts, newest first, as rows with post_title / post_name / post_date. */
    static Object bsc4successrecentpost(WebService ws) throws JSONException {
        JSONArray rows = new JSONArray();
        for (JSONObject post : newestFirst(ws, "posts", null, null)) {
            JSONObject row = WebService.row("Recent post", post.optString("title"));
            row.put("post_title", post.optString("title"));
            row.put("post_name", post.optString("name"));
            row.put("post_date", post.optString("date"));
            rows.put(row);
        }
        if (rows.length() == 0) {
            return error("No post", "There are no posts yet.");
        }
        return rows;
    }

    /** The same posts for the career API: {"status":"success","data":[{id,title,date}]}. */
    static Object getRecentPost(WebService ws) throws JSONException {
        JSONArray data = new JSONArray();
        for (JSONObject post : newestFirst(ws, "posts", null, null)) {
            data.put(WebService.copy(post, new JSONObject(), "id", "title", "date"));
        }
        if (data.length() == 0) {
            return WebService.career("warning", "There are no posts yet.", data);
        }
        return WebService.career("success", "Recent posts", data);
    }
}
