// Part of the web-service replacement (see WebService): the account methods, sign-in (loginstud)
// and registration (insertnewregistration), over the "students" table.
package host.webservice;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import static host.webservice.WebService.error;
import static host.webservice.WebService.field;

class Accounts {

    /** The profile keys Signin_Activitys reads from a successful sign-in row. */
    static final String[] PROFILE = {"USERID", "name", "emailid", "mobileno", "accountid", "studenttype",
            "loginstatus", "compid", "schname", "schlogo", "carreruserid"};

    static void register(WebService ws) {
        ws.asmx("loginstud", form -> loginstud(ws, form));
        ws.asmx("insertnewregistration", form -> insertnewregistration(ws, form));
    }

    /** userid + password: the stored profile, or an error row the sign-in screen shows. */
    static Object loginstud(WebService ws, Map<String, String> form) throws JSONException {
        JSONObject student = ws.find("students", "userid", field(form, "userid"));
        if (student == null) {
            return error("Login failed", "No student is registered with this user id.");
        }
        if (!student.optString("password").equals(form.get("password"))) {
            return error("Login failed", "The password is wrong.");
        }
        JSONObject row = WebService.row("Login successful", "Welcome " + student.optString("name"));
        WebService.copy(student, row, PROFILE);
        return new JSONArray().put(row);
    }

    /**
     * Stores a new student whose user id is the mobile number; refuses a number already
     * registered or an empty PIN.
     */
    static Object insertnewregistration(WebService ws, Map<String, String> form) throws JSONException {
        String mobileno = field(form, "mobileno");
        if (mobileno.isEmpty() || field(form, "password").isEmpty()) {
            return error("Registration failed", "Please give a mobile number and a PIN.");
        }
        if (ws.find("students", "mobileno", mobileno) != null || ws.find("students", "userid", mobileno) != null) {
            return error("Registration failed", "This mobile number is already registered.");
        }
        JSONObject student = new JSONObject();
        student.put("userid", mobileno);
        student.put("password", form.get("password"));
        student.put("USERID", ws.nextId("students", "USERID"));
        student.put("name", field(form, "name"));
        student.put("emailid", field(form, "emailid"));
        student.put("mobileno", mobileno);
        student.put("accountid", ws.nextId("students", "accountid"));
        student.put("studenttype", "Student");
        student.put("loginstatus", "1");
        student.put("compid", "0");
        student.put("schname", "");
        student.put("schlogo", "");
        student.put("couponno", field(form, "couponno"));
        student.put("deviceid", field(form, "deviceid"));
        student.put("tockenid", field(form, "tockenid"));
        ws.table("students").put(student);
        return new JSONArray().put(WebService.row("Registration successful",
                "Sign in with your mobile number " + mobileno + " and your PIN."));
    }
}
