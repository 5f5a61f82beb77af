// Part of the web-service replacement (see WebService): the written exam. It serves each set's
// instruction page (the set's "instructions") at /instructions/<setid>.html and each question paper of
// the table "papers" as a text-only PDF at /papers/<file>; it gives a written set's questions, stores an
// uploaded answer sheet in "answersheets" against the student and set, and (when no other group has
// registered it) scores a submitted sectional test with saveresultdetail.
package host.webservice;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static host.webservice.WebService.error;
import static host.webservice.WebService.field;

class Written {

    static void register(WebService ws) {
        ws.asmx("instructionnew", form -> instructionnew(ws, form));
        ws.asmx("worksheetwisequestionandoption", form -> worksheetwisequestionandoption(ws, form));
        ws.asmx("saveworksheetnew", form -> saveworksheetnew(ws, form));
        if (!ws.hasAsmx("saveresultdetail")) {
            ws.asmx("saveresultdetail", form -> saveresultdetail(ws, form));
        }
        JSONArray sets = ws.data.optJSONArray("sets");
        for (int i = 0; sets != null && i < sets.length(); i++) {
            JSONObject set = sets.optJSONObject(i);
            if (set.has("instructions")) {
                ws.file("/instructions/" + set.optString("setid") + ".html", "text/html",
                        form -> "<html><body>" + set.optString("instructions") + "</body></html>");
            }
        }
        JSONArray papers = ws.data.optJSONArray("papers");
        for (int i = 0; papers != null && i < papers.length(); i++) {
            JSONObject paper = papers.optJSONObject(i);
            ws.file("/papers/" + paper.optString("file"), "application/pdf", form -> pdf(paper.optJSONArray("lines")));
        }
    }

    /** The student's purchase of a package, or null. */
    static JSONObject purchaseOf(WebService ws, String userid, String packageid) throws JSONException {
        for (JSONObject purchase : Tests.purchases(ws, userid, "")) {
            if (purchase.optString("packageid").equals(packageid)) {
                return purchase;
            }
        }
        return null;
    }

    /** The set named by the form's setid, if the student named by userid has bought its package; else null. */
    static JSONObject boughtSet(WebService ws, Map<String, String> form) throws JSONException {
        JSONObject set = ws.find("sets", "setid", field(form, "setid"));
        if (set == null || ws.find("students", "USERID", field(form, "userid")) == null
                || purchaseOf(ws, field(form, "userid"), set.optString("packageid")) == null) {
            return null;
        }
        return set;
    }

    /** The address of a set's instruction page. */
    static Object instructionnew(WebService ws, Map<String, String> form) throws JSONException {
        JSONObject set = boughtSet(ws, form);
        if (set == null) {
            return error("No test found", "This set is not in your packages.");
        }
        JSONObject row = WebService.row("Instructions", set.optString("setno"));
        row.put("url", ws.address() + "/instructions/" + set.optString("setid") + ".html");
        row.put("set1", set.optString("setno"));
        row.put("set1id", set.optString("setid"));
        row.put("set2", "");
        row.put("set2id", "");
        row.put("status", Tests.start(purchaseOf(ws, field(form, "userid"), set.optString("packageid"))));
        return new JSONArray().put(row);
    }

    /** A written set's questions, each with the set's question paper (pdfquestion, flag "1") if it has one. */
    static Object worksheetwisequestionandoption(WebService ws, Map<String, String> form) throws JSONException {
        JSONObject set = boughtSet(ws, form);
        if (set == null) {
            return error("No test found", "This set is not in your packages.");
        }
        String paper = set.optString("pdfquestion");
        JSONArray rows = new JSONArray();
        for (JSONObject question : Tests.questions(set)) {
            JSONObject row = Tests.questionRow(set, question);
            row.put("pdfquestion", paper.isEmpty() ? "" : ws.address() + "/papers/" + paper);
            row.put("flag", paper.isEmpty() ? "0" : "1");
            rows.put(row);
        }
        if (rows.length() == 0) {
            return error("No question found", "This set has no questions yet.");
        }
        return rows;
    }

    /**
     * Stores an answer sheet (the file's bytes as base64 in "file", its name in "filename") against the
     * student and set, and counts the set as attempted in "results".
     */
    static Object saveworksheetnew(WebService ws, Map<String, String> form) throws JSONException {
        JSONObject set = boughtSet(ws, form);
        if (set == null) {
            return error("Not uploaded", "This set is not in your packages.");
        }
        if (field(form, "file").isEmpty()) {
            return error("Not uploaded", "The answer sheet is empty.");
        }
        String userid = field(form, "userid");
        JSONObject sheet = new JSONObject();
        sheet.put("userid", userid);
        sheet.put("setid", set.optString("setid"));
        sheet.put("packageid", set.optString("packageid"));
        sheet.put("filename", field(form, "filename"));
        sheet.put("file", field(form, "file"));
        sheet.put("date", WebService.today());
        ws.table("answersheets").put(sheet);
        record(ws, userid, set, "");
        return new JSONArray().put(WebService.row("Answer sheet uploaded",
                field(form, "filename") + " is saved for " + set.optString("setno") + "."));
    }

    /** Adds a row to "results" for the student's purchase of the set's package. */
    static void record(WebService ws, String userid, JSONObject set, String score) throws JSONException {
        JSONObject result = new JSONObject();
        result.put("userid", userid);
        result.put("Purchageid", purchaseOf(ws, userid, set.optString("packageid")).optString("Purchageid"));
        result.put("packageid", set.optString("packageid"));
        result.put("setid", set.optString("setid"));
        result.put("date", WebService.today());
        result.put("Score", score);
        ws.table("results").put(result);
    }

    /**
     * Scores the answers ("questionno" [1, 2], "answer" [{answer :2}, {answer :000}]) against the key with
     * the questions' marks, one row per subject; records the score and ranks it among the set's results.
     */
    static Object saveresultdetail(WebService ws, Map<String, String> form) throws JSONException {
        JSONObject set = boughtSet(ws, form);
        if (set == null) {
            return error("Not submitted", "This set is not in your packages.");
        }
        List<String> numbers = new ArrayList<>();
        for (String n : field(form, "questionno").replaceAll("[\\[\\] ]", "").split(",")) {
            numbers.add(n);
        }
        List<String> answers = new ArrayList<>();
        Matcher m = Pattern.compile("answer :(\\d+)").matcher(field(form, "answer"));
        while (m.find()) {
            answers.add(m.group(1));
        }
        Map<String, double[]> subjects = new LinkedHashMap<>(); // marks, attempted, right, questions
        for (JSONObject question : Tests.questions(set)) {
            double[] s = subjects.computeIfAbsent(question.optString("subjectName", set.optString("SubjectName")),
                    k -> new double[4]);
            s[3]++;
            int i = numbers.indexOf(question.optString("QuestionNo"));
            String given = i < 0 || i >= answers.size() ? "0" : answers.get(i);
            if (given.matches("[1-7]")) {
                s[1]++;
                if (given.equals(question.optString("answer"))) {
                    s[2]++;
                    s[0] += Double.parseDouble(question.optString("RightAttpMarks", "1"));
                } else {
                    s[0] -= Double.parseDouble(question.optString("WrongAttpMarks", "0"));
                }
            }
        }
        double score = 0, attempted = 0, right = 0;
        for (double[] s : subjects.values()) {
            score += s[0];
            attempted += s[1];
            right += s[2];
        }
        record(ws, field(form, "userid"), set, fmt(score));
        int rank = 1;
        double highest = score;
        for (JSONObject result : ws.where("results", "setid", set.optString("setid"))) {
            if (!result.optString("Score").isEmpty()) {
                double other = Double.parseDouble(result.optString("Score"));
                rank += other > score ? 1 : 0;
                highest = Math.max(highest, other);
            }
        }
        JSONArray rows = new JSONArray();
        String cutoff = set.optString("cutofmarks", "0");
        for (Map.Entry<String, double[]> e : subjects.entrySet()) {
            double[] s = e.getValue();
            JSONObject row = WebService.row("Result", set.optString("setno"));
            row.put("subjectname", e.getKey());
            row.put("seq", String.valueOf(rows.length() + 1));
            row.put("marks", fmt(s[0]));
            row.put("Attempt", fmt(s[1]) + "/" + fmt(s[3]));
            row.put("Accuracy", fmt(s[1] == 0 ? 0 : Math.round(s[2] * 100 / s[1])) + "%");
            row.put("Time", set.optString("TotalMTime"));
            row.put("Staus", s[0] >= Double.parseDouble(cutoff) ? "Pass" : "Fail");
            row.put("cutofmarks", cutoff);
            row.put("Rank", String.valueOf(rank));
            row.put("Score", fmt(score));
            row.put("quickAccuracy", fmt(attempted == 0 ? 0 : Math.round(right * 100 / attempted)) + "%");
            row.put("HighestScore", fmt(highest));
            row.put("url", "");
            rows.put(row);
        }
        return rows;
    }

    private static String fmt(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
    }

    /** A one-page PDF (Helvetica, one line of text per entry), all ASCII so that it travels as text. */
    static String pdf(JSONArray lines) {
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 72 740 Td 16 TL");
        for (int i = 0; lines != null && i < lines.length(); i++) {
            text.append(" (").append(lines.optString(i).replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)"))
                    .append(") Tj T*");
        }
        text.append(" ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R"
                        + " /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.toString().getBytes(StandardCharsets.US_ASCII).length));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        return pdf.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(start)
                .append("\n%%EOF\n").toString();
    }
}
