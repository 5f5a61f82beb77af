// Part of the web-service replacement (see WebService): the admin section's methods. Unpublished sets
// are rows of "sets" whose "published" is "false" (they belong to no package). setwisequestionandoption
// and saveresultdetail are registered here only when no other group has registered them.
package host.webservice;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static host.webservice.WebService.error;
import static host.webservice.WebService.field;

class Admin {

    static void register(WebService ws) {
        ws.asmx("unpublishedset", form -> unpublishedset(ws));
        ws.asmx("unpublishsetwisequestionandoption", form -> unpublishsetwisequestionandoption(ws, form));
        if (!ws.hasAsmx("setwisequestionandoption")) {
            ws.asmx("setwisequestionandoption", form -> setwisequestionandoption(ws, form));
        }
        if (!ws.hasAsmx("saveresultdetail")) {
            ws.asmx("saveresultdetail", form -> saveresultdetail(ws, form));
        }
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
        JSONArray rows = new JSONArray();
        for (JSONObject question : Tests.questions(set)) {
            rows.put(Tests.questionRow(set, question));
        }
        if (rows.length() == 0) {
            return error("No question found", "This set has no questions yet.");
        }
        return rows;
    }

    /**
     * The questions of a set for a test: an admin gets any set; a student only a published set of a
     * package he bought.
     */
    static Object setwisequestionandoption(WebService ws, Map<String, String> form) throws JSONException {
        JSONObject student = ws.find("students", "USERID", field(form, "userid"));
        JSONObject set = ws.find("sets", "setid", field(form, "setid"));
        if (student != null && set != null && !student.optString("studenttype").equals("Admin")) {
            boolean bought = false;
            for (JSONObject purchase : Tests.purchases(ws, student.optString("USERID"), "")) {
                bought |= purchase.optString("packageid").equals(set.optString("packageid"));
            }
            if (unpublished(set) || !bought) {
                return error("No test found", "This test is not in your packages.");
            }
        }
        return Tests.setspeaddirection(ws, form);
    }

    /**
     * Scores the answers ("questionno" [1, 2], "answer" [{answer :2}, {answer :000}]; 0, 000 = not
     * attempted) against the set's key, stores the result, and answers one row per subject.
     */
    static Object saveresultdetail(WebService ws, Map<String, String> form) throws JSONException {
        String userid = field(form, "userid");
        if (ws.find("students", "USERID", userid) == null) {
            return error("Invalid user", "No student is registered with this id.");
        }
        JSONObject set = ws.find("sets", "setid", field(form, "setid"));
        if (set == null) {
            return error("Result not saved", "There is no set with this id.");
        }
        Map<String, String> chosen = new HashMap<>();
        Matcher answer = Pattern.compile("answer\\s*:\\s*(\\d+)").matcher(field(form, "answer"));
        for (String no : field(form, "questionno").replaceAll("[\\[\\]\\s]", "").split(",")) {
            if (!no.isEmpty() && answer.find()) {
                chosen.put(no, answer.group(1));
            }
        }
        if (chosen.isEmpty()) {
            return error("Result not saved", "No answers were sent.");
        }
        // per subject, in the set's order: marks, attempted, right
        Map<String, double[]> subjects = new LinkedHashMap<>();
        double score = 0, attempted = 0, right = 0;
        for (JSONObject question : Tests.questions(set)) {
            double[] s = subjects.computeIfAbsent(question.optString("subjectName", set.optString("SubjectName")),
                    k -> new double[3]);
            String given = chosen.getOrDefault(question.optString("QuestionNo"), "0");
            if (given.matches("0+")) {
                continue;
            }
            boolean ok = given.equals(question.optString("answer"));
            double marks = ok ? question.optDouble("RightAttpMarks", 1) : -question.optDouble("WrongAttpMarks", 0);
            s[0] += marks;
            s[1]++;
            s[2] += ok ? 1 : 0;
            score += marks;
            attempted++;
            right += ok ? 1 : 0;
        }
        JSONObject result = new JSONObject();
        result.put("userid", userid);
        result.put("Purchageid", field(form, "Purchageid"));
        result.put("packageid", field(form, "Packageid"));
        result.put("setid", set.optString("setid"));
        result.put("date", WebService.today());
        result.put("score", number(score));
        ws.table("results").put(result);
        int rank = 1;
        double highest = score;
        for (JSONObject other : ws.where("results", "setid", set.optString("setid"))) {
            double s = other.optDouble("score", 0);
            rank += s > score ? 1 : 0;
            highest = Math.max(highest, s);
        }
        String cutoff = set.optString("cutofmarks", "0");
        JSONArray rows = new JSONArray();
        int seq = 0;
        for (Map.Entry<String, double[]> subject : subjects.entrySet()) {
            double[] s = subject.getValue();
            JSONObject row = WebService.row("Result saved", set.optString("setno"));
            row.put("subjectname", subject.getKey());
            row.put("seq", String.valueOf(++seq));
            row.put("marks", number(s[0]));
            row.put("Attempt", number(s[1]));
            row.put("Accuracy", percent(s[2], s[1]));
            row.put("Time", "");
            row.put("Staus", s[0] >= Double.parseDouble(cutoff) ? "Pass" : "Fail");
            row.put("cutofmarks", cutoff);
            row.put("Rank", String.valueOf(rank));
            row.put("Score", number(score));
            row.put("quickAccuracy", percent(right, attempted));
            row.put("HighestScore", number(highest));
            row.put("url", "");
            rows.put(row);
        }
        return rows;
    }

    static String number(double value) {
        return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }

    static String percent(double part, double whole) {
        return whole == 0 ? "0" : String.valueOf(Math.round(part * 100 / whole));
    }
}
