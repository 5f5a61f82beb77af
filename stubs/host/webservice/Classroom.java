// Part of the web-service replacement (see WebService): classroom teaching, the centres' new batches
// and the course menu, from the tables "centres", "batches" and "menus".
package host.webservice;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import static host.webservice.WebService.error;
import static host.webservice.WebService.field;

class Classroom {

    static void register(WebService ws) {
        ws.asmx("FillRunningNewBatchCenterName", form -> centresWithBatches(ws));
        ws.asmx("FillRunningNewBatchCenterNameDetails", form -> batchesOfCentre(ws, form));
        ws.asmx("FillSUBMenu", form -> fillSubMenu(ws, form));
        ws.asmx("classroomcourse", form -> classroomcourse(ws, form));
    }

    /** The centres that have batches, as CenterName / CenterCode. */
    static Object centresWithBatches(WebService ws) throws JSONException {
        JSONArray rows = new JSONArray();
        for (JSONObject centre : ws.where("centres", null, null)) {
            if (ws.find("batches", "CenterCode", centre.optString("id")) != null) {
                JSONObject row = WebService.row("Centre", centre.optString("centername"));
                row.put("CenterName", centre.optString("centername"));
                row.put("CenterCode", centre.optString("id"));
                rows.put(row);
            }
        }
        if (rows.length() == 0) {
            return error("No batch", "No new batches are running.");
        }
        return rows;
    }

    /** The batches of the centre named by centercode, each with the centre's ContactNo. */
    static Object batchesOfCentre(WebService ws, Map<String, String> form) throws JSONException {
        String code = field(form, "centercode");
        JSONObject centre = ws.find("centres", "id", code);
        JSONArray rows = new JSONArray();
        for (JSONObject batch : ws.where("batches", "CenterCode", code)) {
            JSONObject row = WebService.row("Batch", batch.optString("BatchCode"));
            WebService.copy(batch, row, "CourseName", "CourseCode", "BatchCode", "BatchStartingdate",
                    "CourseDuration", "CourseFee", "BatchTiming");
            row.put("ContactNo", centre == null ? "" : centre.optString("ContactNo"));
            rows.put(row);
        }
        if (rows.length() == 0) {
            return error("No batch", "This centre has no new batches.");
        }
        return rows;
    }

    /** The entries under a menu (menuid; without one, the top entries), as Title / menuid. */
    static Object fillSubMenu(WebService ws, Map<String, String> form) throws JSONException {
        String menuid = field(form, "menuid");
        JSONArray rows = new JSONArray();
        for (JSONObject menu : ws.where("menus", "parent", menuid.isEmpty() ? "0" : menuid)) {
            rows.put(WebService.copy(menu, WebService.row("Menu", menu.optString("Title")), "Title", "menuid"));
        }
        if (rows.length() == 0) {
            return error("No course", "There are no courses under this entry.");
        }
        return rows;
    }

    /** The page address of a course (corsecode = its menuid), in "result". */
    static Object classroomcourse(WebService ws, Map<String, String> form) throws JSONException {
        JSONObject menu = ws.find("menus", "menuid", field(form, "corsecode"));
        if (menu == null || menu.optString("url").isEmpty()) {
            return error("No course page", "This course has no page.");
        }
        return new JSONArray().put(WebService.row("Course page", menu.optString("url")));
    }
}
