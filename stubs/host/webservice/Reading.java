// Part of the web-service replacement (see WebService): reading practice. The reading-speed sets'
// passage pages, the word (accuracy) sets with their audio files (audio/ beside the data file) and
// video ids, kept in "sets" of type "speed" / "accuracy". Also a plain saveresultdetail and
// studentresultcourse, registered only when no other group has registered those methods.
package host.webservice;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static host.webservice.WebService.error;
import static host.webservice.WebService.field;

class Reading {

    static void register(WebService ws) {
        ws.asmx("studentaccuracysetdetail", form -> Tests.setList(ws, form, "accuracy"));
        ws.asmx("accuracytest", form -> accuracytest(ws, form));
        if (!ws.hasAsmx("studentresultcourse")) {
            ws.asmx("studentresultcourse", form -> studentresultcourse(ws, form));
        }
        if (!ws.hasAsmx("saveresultdetail")) {
            ws.asmx("saveresultdetail", form -> saveresultdetail(ws, form));
        }
        try {
            for (JSONObject set : ws.where("sets", "type", "speed")) {
                ws.file(passagePath(set.optString("setid")), "text/html", form -> passagePage(set));
            }
            for (JSONObject set : ws.where("sets", "type", "accuracy")) {
                for (JSONObject word : words(set)) {
                    String name = word.optString("audio");
                    ws.file("/audio/" + name, "audio/wav", form -> audio(name));
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static String passagePath(String setid) {
        return "/passage/" + setid + ".html";
    }

    /** The passage of a reading-speed set (its questions' direction text) as a page. */
    static String passagePage(JSONObject set) throws JSONException {
        List<JSONObject> questions = Tests.questions(set);
        String passage = questions.isEmpty() ? "" : questions.get(0).optString("DiractionQuestionTextEnglish");
        return "<html><body><h3>" + set.optString("setno") + "</h3><p>" + passage + "</p></body></html>";
    }

    /** An audio file from the folder audio/ beside the data file. */
    static byte[] audio(String name) {
        Path data = Paths.get(System.getProperty("pracdemia.webservice.data", "stubs/host/webservice/data.json"));
        try {
            return Files.readAllBytes(data.resolveSibling("audio").resolve(name));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static List<JSONObject> words(JSONObject set) throws JSONException {
        List<JSONObject> words = new ArrayList<>();
        JSONArray all = set.optJSONArray("words");
        for (int i = 0; all != null && i < all.length(); i++) {
            words.add(all.getJSONObject(i));
        }
        return words;
    }

    /** The words of a word set in the student's purchase: word, pronunciation, audio address, video id. */
    static Object accuracytest(WebService ws, Map<String, String> form) throws JSONException {
        String userid = field(form, "userid");
        if (ws.find("students", "USERID", userid) == null) {
            return error("Invalid user", "No student is registered with this id.");
        }
        JSONObject set = ws.find("sets", "setid", field(form, "setid"));
        if (set == null || !set.optString("type").equals("accuracy")) {
            return error("No test found", "There is no word set with this id.");
        }
        boolean bought = false;
        for (JSONObject purchase : Tests.purchases(ws, userid, field(form, "Purchageid"))) {
            bought |= purchase.optString("packageid").equals(set.optString("packageid"));
        }
        if (!bought) {
            return error("Not purchased", "This word set is not in your packages.");
        }
        JSONArray rows = new JSONArray();
        for (JSONObject word : words(set)) {
            JSONObject row = WebService.row("Word", set.optString("setno"));
            row.put("QustionNo", word.optString("QuestionNo"));
            row.put("questionid", word.optString("id"));
            row.put("words", word.optString("words"));
            row.put("pronunciation", word.optString("pronunciation"));
            row.put("Audiofile", ws.address() + "/audio/" + word.optString("audio"));
            row.put("vedeofile", word.optString("video"));
            rows.put(row);
        }
        if (rows.length() == 0) {
            return error("No word found", "This set has no words yet.");
        }
        return rows;
    }

    /** The courses of the student's purchased packages (only the given Purchageid when not "0"). */
    static Object studentresultcourse(WebService ws, Map<String, String> form) throws JSONException {
        String userid = field(form, "userid");
        if (ws.find("students", "USERID", userid) == null) {
            return error("Invalid user", "No student is registered with this id.");
        }
        JSONArray rows = new JSONArray();
        Set<String> seen = new LinkedHashSet<>();
        for (JSONObject purchase : Tests.purchases(ws, userid, field(form, "Purchageid"))) {
            JSONObject pack = ws.find("packages", "packageid", purchase.optString("packageid"));
            if (pack != null && seen.add(pack.optString("courseid"))) {
                rows.put(WebService.copy(pack, WebService.row("Course list", pack.optString("packagename")),
                        "coursename", "courseid"));
            }
        }
        if (rows.length() == 0) {
            return error("No course found", "You have not bought any test package yet.");
        }
        return rows;
    }

    private static final Pattern ANSWER = Pattern.compile("answer\\s*:\\s*([^}\\s,]*)");

    /**
     * Scores the answers against the set's key ("questionno" "[1, 2]" and "answer" "[{answer :2},
     * {answer :000}]": option numbers; "000" untouched, "0" cleared), stores the result and answers one
     * row per subject with the overall score, rank and highest score among the set's results.
     */
    static Object saveresultdetail(WebService ws, Map<String, String> form) throws JSONException {
        String userid = field(form, "userid");
        if (ws.find("students", "USERID", userid) == null) {
            return error("Invalid user", "No student is registered with this id.");
        }
        JSONObject set = ws.find("sets", "setid", field(form, "setid"));
        if (set == null) {
            return error("No test found", "There is no set with this id.");
        }
        List<String> numbers = new ArrayList<>();
        for (String n : field(form, "questionno").replaceAll("[\\[\\]\\s]", "").split(",")) {
            numbers.add(n);
        }
        List<String> answers = new ArrayList<>();
        Matcher m = ANSWER.matcher(field(form, "answer"));
        while (m.find()) {
            answers.add(m.group(1));
        }
        // per subject: attempted, right, marks
        Map<String, double[]> subjects = new LinkedHashMap<>();
        for (JSONObject q : Tests.questions(set)) {
            double[] s = subjects.computeIfAbsent(q.optString("subjectName", set.optString("SubjectName")),
                    k -> new double[3]);
            int at = numbers.indexOf(q.optString("QuestionNo"));
            String chosen = at >= 0 && at < answers.size() ? answers.get(at) : "000";
            if (chosen.matches("[1-9]")) {
                s[0]++;
                if (chosen.equals(q.optString("answer"))) {
                    s[1]++;
                    s[2] += Double.parseDouble(q.optString("RightAttpMarks", "1"));
                } else {
                    s[2] -= Double.parseDouble(q.optString("WrongAttpMarks", "0"));
                }
            }
        }
        double score = 0, attempted = 0, right = 0;
        for (double[] s : subjects.values()) {
            attempted += s[0];
            right += s[1];
            score += s[2];
        }
        String purchageid = field(form, "Purchageid");
        for (JSONObject purchase : Tests.purchases(ws, userid, "")) {
            if (purchase.optString("packageid").equals(set.optString("packageid"))) {
                purchageid = purchase.optString("Purchageid");
            }
        }
        JSONObject result = new JSONObject();
        result.put("userid", userid);
        result.put("Purchageid", purchageid);
        result.put("packageid", set.optString("packageid"));
        result.put("setid", set.optString("setid"));
        result.put("date", WebService.today());
        result.put("score", num(score));
        ws.table("results").put(result);
        int rank = 1;
        double highest = score;
        for (JSONObject other : ws.where("results", "setid", set.optString("setid"))) {
            double s = Double.parseDouble(other.optString("score", "0"));
            rank += s > score ? 1 : 0;
            highest = Math.max(highest, s);
        }
        String url = set.optString("type").equals("speed") ? ws.address() + passagePath(set.optString("setid")) : "";
        JSONArray rows = new JSONArray();
        int seq = 0;
        for (Map.Entry<String, double[]> e : subjects.entrySet()) {
            double[] s = e.getValue();
            JSONObject row = WebService.row("Result", "Your test has been submitted.");
            row.put("subjectname", e.getKey());
            row.put("seq", String.valueOf(++seq));
            row.put("marks", num(s[2]));
            row.put("Attempt", num(s[0]));
            row.put("Accuracy", percent(s[1], s[0]));
            row.put("Time", "");
            row.put("cutofmarks", set.optString("cutofmarks", "0"));
            row.put("Staus", s[2] >= Double.parseDouble(set.optString("cutofmarks", "0")) ? "Pass" : "Fail");
            row.put("Rank", String.valueOf(rank));
            row.put("Score", num(score));
            row.put("quickAccuracy", percent(right, attempted));
            row.put("HighestScore", num(highest));
            row.put("url", url);
            rows.put(row);
        }
        if (rows.length() == 0) {
            return error("No question found", "This set has no questions.");
        }
        return rows;
    }

    static String num(double value) {
        return new BigDecimal(String.valueOf(value)).stripTrailingZeros().toPlainString();
    }

    static String percent(double right, double attempted) {
        return attempted == 0 ? "0" : num(Math.round(right * 10000 / attempted) / 100.0);
    }
}
