// Part of the web-service replacement (see WebService): a student's test packages and sets, from the
// tables "packages", "purchases", "sets" (with their "questions") and "results".
package host.webservice;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static host.webservice.WebService.error;
import static host.webservice.WebService.field;

class Tests {

    static void register(WebService ws) {
        ws.asmx("studentsetdetailnew", form -> setList(ws, form, "objective"));
        ws.asmx("studentworksetdetailnew", form -> setList(ws, form, "written"));
        ws.asmx("studentdeshboard", form -> studentdeshboard(ws, form));
        ws.asmx("setspeaddirection", form -> setspeaddirection(ws, form));
    }

    /** The student's purchases; only the one named when Purchageid is given and not "0". */
    static List<JSONObject> purchases(WebService ws, String userid, String purchageid) throws JSONException {
        List<JSONObject> purchases = new ArrayList<>();
        for (JSONObject purchase : ws.where("purchases", "userid", userid)) {
            if (purchageid.isEmpty() || purchageid.equals("0") || purchase.optString("Purchageid").equals(purchageid)) {
                purchases.add(purchase);
            }
        }
        return purchases;
    }

    /** "EXPIRED" once the purchase's expirydate (yyyy-MM-dd) has passed, else "START". */
    static String start(JSONObject purchase) {
        return purchase.optString("expirydate").compareTo(WebService.today()) < 0 ? "EXPIRED" : "START";
    }

    /**
     * The sets of the given type ("objective" / "written") in the student's purchased packages.
     * subjectid other than "0" keeps the sets of that subject id; a coursename that names the
     * course of some of them keeps those (the screens' placeholders such as "dfd" name none).
     */
    static Object setList(WebService ws, Map<String, String> form, String type) throws JSONException {
        String userid = field(form, "userid");
        if (ws.find("students", "USERID", userid) == null) {
            return error("Invalid user", "No student is registered with this id.");
        }
        String subjectid = field(form, "subjectid");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject purchase : purchases(ws, userid, field(form, "Purchageid"))) {
            JSONObject pack = ws.find("packages", "packageid", purchase.optString("packageid"));
            if (pack == null) {
                continue;
            }
            for (JSONObject set : ws.where("sets", "packageid", pack.optString("packageid"))) {
                if (!set.optString("type").equals(type)
                        || !(subjectid.isEmpty() || subjectid.equals("0") || set.optString("subjectid").equals(subjectid))) {
                    continue;
                }
                JSONObject row = WebService.row("Set list", pack.optString("packagename"));
                WebService.copy(pack, row, "packageid", "packagename", "coursename", "examcategory", "courseid");
                WebService.copy(set, row, "setid", "setno", "timertype", "SubjectName", "examdate", "examtime", "lastentrytime");
                row.put("START", start(purchase));
                row.put("Purchageid", purchase.optString("Purchageid"));
                rows.add(row);
            }
        }
        String coursename = field(form, "coursename");
        List<JSONObject> ofCourse = new ArrayList<>();
        for (JSONObject row : rows) {
            if (row.optString("coursename").equals(coursename)) {
                ofCourse.add(row);
            }
        }
        if (!ofCourse.isEmpty()) {
            rows = ofCourse;
        }
        if (rows.isEmpty()) {
            return error("No test found", "There are no tests in your packages yet.");
        }
        return new JSONArray(rows);
    }

    /** The student's purchased packages, with their set counts and how many sets were attempted. */
    static Object studentdeshboard(WebService ws, Map<String, String> form) throws JSONException {
        String userid = field(form, "userid");
        if (ws.find("students", "USERID", userid) == null) {
            return error("Invalid user", "No student is registered with this id.");
        }
        JSONArray rows = new JSONArray();
        for (JSONObject purchase : purchases(ws, userid, "")) {
            JSONObject pack = ws.find("packages", "packageid", purchase.optString("packageid"));
            if (pack == null) {
                continue;
            }
            int total = ws.where("sets", "packageid", pack.optString("packageid")).size();
            Set<String> attempted = new HashSet<>();
            for (JSONObject result : ws.where("results", "Purchageid", purchase.optString("Purchageid"))) {
                if (result.optString("userid").equals(userid)) {
                    attempted.add(result.optString("setid"));
                }
            }
            JSONObject row = WebService.row("Package list", pack.optString("packagename"));
            WebService.copy(pack, row, "packageid", "packagename", "coursename", "Totalprice", "discountamount",
                    "salerate", "packageinfo", "examcategory");
            WebService.copy(purchase, row, "expirydate", "Purchageid");
            row.put("Nooftotalset", String.valueOf(total));
            row.put("given", String.valueOf(attempted.size()));
            row.put("balance", String.valueOf(total - attempted.size()));
            rows.put(row);
        }
        if (rows.length() == 0) {
            return error("No package found", "You have not bought any test package yet.");
        }
        return rows;
    }

    /** The questions of a set (with its direction texts), one row each; subjectid other than "0" filters. */
    static Object setspeaddirection(WebService ws, Map<String, String> form) throws JSONException {
        if (ws.find("students", "USERID", field(form, "userid")) == null) {
            return error("Invalid user", "No student is registered with this id.");
        }
        JSONObject set = ws.find("sets", "setid", field(form, "setid"));
        if (set == null) {
            return error("No test found", "There is no set with this id.");
        }
        return questionRows(set, field(form, "subjectid"));
    }

    /** The set's question rows; a subjectid other than "" or "0" keeps that subject's questions alone. */
    static Object questionRows(JSONObject set, String subjectid) throws JSONException {
        JSONArray rows = new JSONArray();
        for (JSONObject question : questions(set)) {
            if (subjectid.isEmpty() || subjectid.equals("0")
                    || question.optString("subjectid", set.optString("subjectid")).equals(subjectid)) {
                rows.put(questionRow(set, question));
            }
        }
        if (rows.length() == 0) {
            return error("No question found", "This set has no questions yet.");
        }
        return rows;
    }

    /** The set's questions, in their order in the data file. */
    static List<JSONObject> questions(JSONObject set) throws JSONException {
        return objects(set, "questions");
    }

    /** The objects of the array under key, e.g. a set's "questions" or "words"; none when it has no such array. */
    static List<JSONObject> objects(JSONObject owner, String key) throws JSONException {
        List<JSONObject> objects = new ArrayList<>();
        JSONArray all = owner.optJSONArray(key);
        for (int i = 0; all != null && i < all.length(); i++) {
            objects.add(all.getJSONObject(i));
        }
        return objects;
    }

    /**
     * A question row as the test screens read it. Options come from the question's "enop"/"hiop"
     * arrays; options it lacks are "0" (the screens hide those). The answer key is not sent.
     */
    static JSONObject questionRow(JSONObject set, JSONObject question) throws JSONException {
        JSONObject row = WebService.row("Question", set.optString("setno"));
        WebService.copy(question, row, "QuestionNo", "QUESTIONENGLISH1", "QUESTIONHINDI1",
                "DiractionQuestionTextEnglish", "DiractionQuestionTextHindi1",
                "RightAttpMarks", "WrongAttpMarks", "hindiurl", "englishurl", "hindiqusurl", "englishqusurl");
        // a question without its own subject has its set's
        row.put("subjectName", question.optString("subjectName", set.optString("SubjectName")));
        row.put("subjectid", question.optString("subjectid", set.optString("subjectid")));
        row.put("IDIDENTITY", question.optString("id"));
        row.put("questionbankid", question.optString("id"));
        WebService.copy(set, row, "timertype", "TotalMTime", "Exiclescore");
        row.put("houre", set.optString("TotalMTime"));
        row.put("SetNo", set.optString("setno"));
        row.put("totalquestion", String.valueOf(questions(set).size()));
        JSONArray en = question.optJSONArray("enop");
        JSONArray hi = question.optJSONArray("hiop");
        for (int n = 1; n <= 7; n++) {
            boolean has = en != null && n <= en.length();
            row.put("enop" + n, has ? en.getString(n - 1) : "0");
            row.put("hiop" + n, hi != null && n <= hi.length() ? hi.getString(n - 1) : "0");
            row.put("op" + n, has ? String.valueOf(n) : "0");
        }
        return row;
    }
}
