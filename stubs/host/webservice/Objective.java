// Part of the web-service replacement (see WebService): taking an objective set and its results.
// A set's instruction page, its questions, the scoring of submitted answers against the set's key
// and marks (stored in "results" with the answers, so that results can be shown again and ranked),
// the attempted sets and their analysis and solution pages. Tables: "sets" (with "questions",
// "instruction", "cutofmarks"), "purchases", "packages", "results" (with "questionno", "answer").
package host.webservice;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static host.webservice.WebService.error;
import static host.webservice.WebService.field;

class Objective {

    static void register(WebService ws) {
        ws.asmx("instruction", form -> instruction(ws, form));
        ws.asmx("setwisequestionandoption", form -> setwisequestionandoption(ws, form));
        ws.asmx("saveresultdetail", form -> saveresultdetail(ws, form));
        ws.asmx("showanalysisdetail", form -> showanalysisdetail(ws, form));
        ws.asmx("showsolution", form -> showsolution(ws, form));
        ws.asmx("studentresultcourse", form -> studentresultcourse(ws, form));
        ws.asmx("solutionandanalasissedetail", form -> solutionandanalasissedetail(ws, form));
        ws.asmx("packageforresult", form -> packageforresult(ws, form));
    }

    /** The set's instruction page (as a page address) for a student who bought its package. */
    static Object instruction(WebService ws, Map<String, String> form) throws JSONException {
        String userid = field(form, "userid");
        if (ws.find("students", "USERID", userid) == null) {
            return error("Invalid user", "No student is registered with this id.");
        }
        JSONObject set = ws.find("sets", "setid", field(form, "setid"));
        if (set == null) {
            return error("No test found", "There is no set with this id.");
        }
        JSONObject purchase = purchaseOf(ws, userid, "", set.optString("packageid"));
        if (purchase == null) {
            return error("Not purchased", "Buy the package of this test first.");
        }
        if (Tests.start(purchase).equals("EXPIRED")) {
            return error("You are Late", "This package has expired.");
        }
        JSONObject row = WebService.row("Instruction", set.optString("setno"));
        row.put("url", page(ws, set.optString("setid") + "-instructions", set.optString("setno") + " - Instructions",
                set.optString("instruction")));
        row.put("set1", set.optString("setno"));
        row.put("set1id", set.optString("setid"));
        row.put("set2", "");
        row.put("set2id", "");
        row.put("status", Tests.start(purchase));
        return new JSONArray().put(row);
    }

    /**
     * All questions of the set, in English and Hindi, as Tests.questionRow gives them. The
     * subjectid the screens send names a language, so it does not filter.
     */
    static Object setwisequestionandoption(WebService ws, Map<String, String> form) throws JSONException {
        if (ws.find("students", "USERID", field(form, "userid")) == null) {
            return error("Invalid user", "No student is registered with this id.");
        }
        JSONObject set = ws.find("sets", "setid", field(form, "setid"));
        if (set == null) {
            return error("No test found", "There is no set with this id.");
        }
        return Tests.questionRows(set, "");
    }

    /**
     * Stores the submitted answers of a set as a result of the student and answers its score:
     * one row per subject, each also carrying the overall Score, Rank, quickAccuracy,
     * HighestScore and url. The result belongs to the purchase sent when it is one of the
     * student's, else to the student's purchase of the set's package.
     */
    static Object saveresultdetail(WebService ws, Map<String, String> form) throws JSONException {
        String userid = field(form, "userid");
        if (ws.find("students", "USERID", userid) == null) {
            return error("Invalid user", "No student is registered with this id.");
        }
        JSONObject set = ws.find("sets", "setid", field(form, "setid"));
        if (set == null || Tests.questions(set).isEmpty()) {
            return error("No test found", "There is no set with this id.");
        }
        JSONObject purchase = purchaseOf(ws, userid, field(form, "Purchageid"), set.optString("packageid"));
        JSONObject result = new JSONObject();
        result.put("userid", userid);
        result.put("Purchageid", purchase != null ? purchase.optString("Purchageid") : field(form, "Purchageid"));
        result.put("packageid", set.optString("packageid"));
        result.put("setid", set.optString("setid"));
        result.put("date", WebService.today());
        result.put("questionno", field(form, "questionno"));
        result.put("answer", field(form, "answer"));
        ws.table("results").put(result);
        return resultRows(ws, set, result, "Result saved");
    }

    /** The student's latest stored result of the set, scored again. */
    static Object showanalysisdetail(WebService ws, Map<String, String> form) throws JSONException {
        JSONObject set = ws.find("sets", "setid", field(form, "setid"));
        JSONObject result = latestResult(ws, field(form, "userid"), field(form, "setid"), field(form, "Purchageid"));
        if (set == null || result == null) {
            return error("No result found", "You have not attempted this test yet.");
        }
        return resultRows(ws, set, result, "Analysis");
    }

    /** The address of the set's solution page, in "result". */
    static Object showsolution(WebService ws, Map<String, String> form) throws JSONException {
        JSONObject set = ws.find("sets", "setid", field(form, "setid"));
        if (set == null || latestResult(ws, field(form, "userid"), field(form, "setid"), field(form, "Purchageid")) == null) {
            return error("No result found", "You have not attempted this test yet.");
        }
        return new JSONArray().put(WebService.row("Solution", solutionPage(ws, set)));
    }

    /** The courses of the student's purchases (only the Purchageid given, unless "0") that have results. */
    static Object studentresultcourse(WebService ws, Map<String, String> form) throws JSONException {
        String userid = field(form, "userid");
        JSONArray rows = new JSONArray();
        List<String> seen = new ArrayList<>();
        for (JSONObject purchase : Tests.purchases(ws, userid, field(form, "Purchageid"))) {
            JSONObject pack = ws.find("packages", "packageid", purchase.optString("packageid"));
            if (pack == null || resultsOf(ws, userid, purchase).isEmpty() || seen.contains(pack.optString("courseid"))) {
                continue;
            }
            seen.add(pack.optString("courseid"));
            rows.put(WebService.copy(pack, WebService.row("Course", pack.optString("coursename")), "coursename", "courseid"));
        }
        if (rows.length() == 0) {
            return error("No result found", "You have not attempted any test of this package yet.");
        }
        return rows;
    }

    /**
     * The sets the student attempted, one row per purchase and set with the latest attempt date;
     * a Purchageid or courseid other than "0" keeps those of that purchase or course.
     */
    static Object solutionandanalasissedetail(WebService ws, Map<String, String> form) throws JSONException {
        String userid = field(form, "userid");
        String courseid = field(form, "courseid");
        Map<String, JSONObject> rows = new LinkedHashMap<>();
        for (JSONObject purchase : Tests.purchases(ws, userid, field(form, "Purchageid"))) {
            JSONObject pack = ws.find("packages", "packageid", purchase.optString("packageid"));
            if (pack == null || !(courseid.isEmpty() || courseid.equals("0") || pack.optString("courseid").equals(courseid))) {
                continue;
            }
            for (JSONObject result : resultsOf(ws, userid, purchase)) {
                JSONObject set = ws.find("sets", "setid", result.optString("setid"));
                String key = purchase.optString("Purchageid") + "/" + result.optString("setid");
                if (set == null || (rows.containsKey(key) && rows.get(key).optString("date").compareTo(result.optString("date")) > 0)) {
                    continue;
                }
                JSONObject row = WebService.row("Attempted set", set.optString("setno"));
                WebService.copy(result, row, "date", "setid");
                WebService.copy(pack, row, "packageid", "packagename", "coursename");
                WebService.copy(purchase, row, "purchasedate", "Purchageid");
                row.put("setno", set.optString("setno"));
                row.put("START", Tests.start(purchase));
                row.put("VIEWANALYSYS", "1");
                rows.put(key, row);
            }
        }
        if (rows.isEmpty()) {
            return error("No result found", "You have not attempted any test yet.");
        }
        return new JSONArray(rows.values());
    }

    /** The student's purchases that have results: packagename, Purchageid, userid. */
    static Object packageforresult(WebService ws, Map<String, String> form) throws JSONException {
        String userid = field(form, "userid");
        JSONArray rows = new JSONArray();
        for (JSONObject purchase : Tests.purchases(ws, userid, "")) {
            JSONObject pack = ws.find("packages", "packageid", purchase.optString("packageid"));
            if (pack != null && !resultsOf(ws, userid, purchase).isEmpty()) {
                JSONObject row = WebService.copy(pack, WebService.row("Package", pack.optString("packagename")), "packagename");
                row.put("Purchageid", purchase.optString("Purchageid"));
                row.put("userid", userid);
                rows.put(row);
            }
        }
        if (rows.length() == 0) {
            return error("No result found", "You have not attempted any test yet.");
        }
        return rows;
    }

    // ---- scoring ----

    /** One attempt scored against its set's key: per subject and overall. */
    static class Score {
        final Map<String, Subject> subjects = new LinkedHashMap<>();
        double marks;
        int right, attempted;
    }

    static class Subject {
        double marks;
        int right, wrong, total;
        String time;
    }

    /**
     * Scores the answers against the set's key. questionno is the screens' "[1, 2, 3]" and
     * answer their "[{answer :2}, {answer :000}, {answer :0}]", paired in order; an answer that
     * names none of the question's options (000 never answered, 0 cleared) is skipped. A right
     * answer earns the question's RightAttpMarks, a wrong one loses its WrongAttpMarks.
     */
    static Score score(JSONObject set, String questionno, String answer) throws JSONException {
        List<String> numbers = matches("[^\\[\\],\\s]+", questionno);
        List<String> chosen = matches("answer\\s*:\\s*([^},\\s]*)", answer);
        Map<String, String> given = new HashMap<>();
        for (int i = 0; i < numbers.size() && i < chosen.size(); i++) {
            given.put(numbers.get(i), chosen.get(i));
        }
        Score score = new Score();
        for (JSONObject question : Tests.questions(set)) {
            String subjectName = question.optString("subjectName", set.optString("SubjectName"));
            Subject subject = score.subjects.get(subjectName);
            if (subject == null) {
                subject = new Subject();
                subject.time = set.optString("TotalMTime");
                score.subjects.put(subjectName, subject);
            }
            subject.total++;
            String option = given.get(question.optString("QuestionNo"));
            JSONArray options = question.optJSONArray("enop");
            if (option == null || !option.matches("[1-9]") || options == null || Integer.parseInt(option) > options.length()) {
                continue;
            }
            double marks;
            if (option.equals(question.optString("answer"))) {
                subject.right++;
                score.right++;
                marks = Double.parseDouble(question.optString("RightAttpMarks", "0"));
            } else {
                subject.wrong++;
                marks = -Double.parseDouble(question.optString("WrongAttpMarks", "0"));
            }
            score.attempted++;
            subject.marks += marks;
            score.marks += marks;
        }
        return score;
    }

    static Score score(JSONObject set, JSONObject result) throws JSONException {
        return score(set, result.optString("questionno"), result.optString("answer"));
    }

    /**
     * A stored result as the result screens read it. Rank is 1 + the number of the set's other
     * results that scored higher; HighestScore is the best score of the set's results.
     */
    static JSONArray resultRows(WebService ws, JSONObject set, JSONObject result, String message) throws JSONException {
        Score mine = score(set, result);
        int rank = 1;
        double highest = mine.marks;
        for (JSONObject other : ws.where("results", "setid", set.optString("setid"))) {
            if (other != result) {
                double marks = score(set, other).marks;
                rank += marks > mine.marks ? 1 : 0;
                highest = Math.max(highest, marks);
            }
        }
        double cutoff = Double.parseDouble(set.optString("cutofmarks", "0"));
        String url = solutionPage(ws, set);
        JSONArray rows = new JSONArray();
        int seq = 1;
        for (Map.Entry<String, Subject> entry : mine.subjects.entrySet()) {
            Subject subject = entry.getValue();
            int attempted = subject.right + subject.wrong;
            JSONObject row = WebService.row(message, set.optString("setno"));
            row.put("subjectname", entry.getKey());
            row.put("seq", String.valueOf(seq++));
            row.put("marks", number(subject.marks));
            row.put("Attempt", attempted + "/" + subject.total);
            row.put("Accuracy", percent(subject.right, attempted));
            row.put("Time", subject.time);
            row.put("Staus", subject.marks >= cutoff ? "Pass" : "Fail");
            row.put("cutofmarks", number(cutoff));
            row.put("Rank", String.valueOf(rank));
            row.put("Score", number(mine.marks));
            row.put("quickAccuracy", percent(mine.right, mine.attempted));
            row.put("HighestScore", number(highest));
            row.put("url", url);
            rows.put(row);
        }
        return rows;
    }

    // ---- helpers ----

    /** The student's purchase with that Purchageid, else the student's purchase of the package, else null. */
    static JSONObject purchaseOf(WebService ws, String userid, String purchageid, String packageid) throws JSONException {
        JSONObject ofPackage = null;
        for (JSONObject purchase : ws.where("purchases", "userid", userid)) {
            if (purchase.optString("Purchageid").equals(purchageid)) {
                return purchase;
            }
            if (ofPackage == null && purchase.optString("packageid").equals(packageid)) {
                ofPackage = purchase;
            }
        }
        return ofPackage;
    }

    /** The student's results under a purchase. */
    static List<JSONObject> resultsOf(WebService ws, String userid, JSONObject purchase) throws JSONException {
        List<JSONObject> results = new ArrayList<>();
        for (JSONObject result : ws.where("results", "Purchageid", purchase.optString("Purchageid"))) {
            if (result.optString("userid").equals(userid)) {
                results.add(result);
            }
        }
        return results;
    }

    /** The student's last stored result of the set (of that purchase when one of them has it). */
    static JSONObject latestResult(WebService ws, String userid, String setid, String purchageid) throws JSONException {
        JSONObject latest = null;
        JSONObject ofPurchase = null;
        for (JSONObject result : ws.where("results", "setid", setid)) {
            if (result.optString("userid").equals(userid)) {
                latest = result;
                if (result.optString("Purchageid").equals(purchageid)) {
                    ofPurchase = result;
                }
            }
        }
        return ofPurchase != null ? ofPurchase : latest;
    }

    /** The set's questions with the right option of each, as a page address. */
    static String solutionPage(WebService ws, JSONObject set) throws JSONException {
        StringBuilder body = new StringBuilder("<ol>");
        for (JSONObject question : Tests.questions(set)) {
            JSONArray options = question.optJSONArray("enop");
            String answer = question.optString("answer");
            String text = options != null && answer.matches("[1-9]") && Integer.parseInt(answer) <= options.length()
                    ? options.getString(Integer.parseInt(answer) - 1) : "";
            body.append("<li>").append(question.optString("QUESTIONENGLISH1"))
                    .append("<br>Answer: (").append(answer).append(") ").append(text).append("</li>");
        }
        return page(ws, set.optString("setid") + "-solutions", set.optString("setno") + " - Solutions",
                body.append("</ol>").toString());
    }

    /** Serves an HTML page at /pages/<name>.html and gives its address. */
    static String page(WebService ws, String name, String title, String body) {
        String html = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3>" + body + "</body></html>";
        String path = "/pages/" + name + ".html";
        ws.file(path, "text/html", form -> html);
        return ws.address() + path;
    }

    private static List<String> matches(String regex, String text) {
        List<String> found = new ArrayList<>();
        Matcher matcher = Pattern.compile(regex).matcher(text);
        while (matcher.find()) {
            found.add(matcher.groupCount() > 0 ? matcher.group(1) : matcher.group());
        }
        return found;
    }

    /** Marks as the screens show them: at most two decimals, no trailing zeros (2.75, -0.25, 3). */
    static String number(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    private static String percent(int part, int whole) {
        return whole == 0 ? "0" : number(100.0 * part / whole);
    }
}
