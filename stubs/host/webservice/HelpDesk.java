// Part of the web-service replacement (see WebService): the help desk, a student's complaints and
// the centres a complaint can be sent to, from the tables "complaints" and "centres".
package host.webservice;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import static host.webservice.WebService.error;
import static host.webservice.WebService.field;

class HelpDesk {

    static void register(WebService ws) {
        ws.asmx("complaindetail", form -> complaindetail(ws, form));
        ws.asmx("bsccenterdetail", form -> bsccenterdetail(ws));
        ws.asmx("insertcomplain", form -> insertcomplain(ws, form));
    }

    /** The complaints of an account, the latest first. */
    static Object complaindetail(WebService ws, Map<String, String> form) throws JSONException {
        List<JSONObject> complaints = ws.where("complaints", "accountid", field(form, "accountid"));
        Collections.reverse(complaints);
        JSONArray rows = new JSONArray();
        for (JSONObject complaint : complaints) {
            rows.put(WebService.copy(complaint, WebService.row("Complaint", complaint.optString("ComplainNo")),
                    "ComplainNo", "complain", "complaindate", "Status", "solution"));
        }
        if (rows.length() == 0) {
            return error("No complaint", "You have not written to the help desk yet.");
        }
        return rows;
    }

    /** The centres, as centername / id. */
    static Object bsccenterdetail(WebService ws) throws JSONException {
        JSONArray rows = new JSONArray();
        for (JSONObject centre : ws.where("centres", null, null)) {
            JSONObject row = WebService.row("Centre", centre.optString("centername"));
            rows.put(WebService.copy(centre, row, "centername", "id"));
        }
        if (rows.length() == 0) {
            return error("No centre", "There are no centres.");
        }
        return rows;
    }

    /** Stores a complaint of a known account; an empty message is refused. */
    static Object insertcomplain(WebService ws, Map<String, String> form) throws JSONException {
        String accountid = field(form, "accountid");
        if (ws.find("students", "accountid", accountid) == null) {
            return error("Complaint not sent", "No student has this account.");
        }
        if (field(form, "complain").isEmpty()) {
            return error("Complaint not sent", "Please write your message.");
        }
        JSONObject complaint = new JSONObject();
        complaint.put("ComplainNo", ws.nextId("complaints", "ComplainNo"));
        complaint.put("accountid", accountid);
        complaint.put("complain", field(form, "complain"));
        complaint.put("complaindate", WebService.today());
        complaint.put("Status", "Pending");
        complaint.put("solution", "");
        complaint.put("centerid", field(form, "centerid"));
        complaint.put("centername", field(form, "centername"));
        complaint.put("complaintype", field(form, "complaintype"));
        ws.table("complaints").put(complaint);
        return new JSONArray().put(WebService.row("Complaint sent", "Your complaint number is "
                + complaint.getString("ComplainNo") + "."));
    }
}
