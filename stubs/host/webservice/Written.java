// Part of the web-service replacement (see WebService): the written exam. It serves each set's
// instruction page (the set's "instructions") at /instructions/<setid>.html and each question paper of
// the table "papers" as a text-only PDF at /papers/<file>; it gives a written set's questions, stores an
// uploaded answer sheet in "answersheets" against the student and set.
package host.webservice;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import static host.webservice.WebService.error;
import static host.webservice.WebService.field;

class Written {

    static void register(WebService ws) {
        ws.asmx("instructionnew", form -> instructionnew(ws, form));
        ws.asmx("worksheetwisequestionandoption", form -> worksheetwisequestionandoption(ws, form));
        ws.asmx("saveworksheetnew", form -> saveworksheetnew(ws, form));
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

    /** The set named by the form's setid, if the student named by userid has bought its package; else null. */
    static JSONObject boughtSet(WebService ws, Map<String, String> form) throws JSONException {
        JSONObject set = ws.find("sets", "setid", field(form, "setid"));
        if (set == null || ws.find("students", "USERID", field(form, "userid")) == null
                || Objective.purchaseOf(ws, field(form, "userid"), "", set.optString("packageid")) == null) {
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
        row.put("status", Tests.start(Objective.purchaseOf(ws, field(form, "userid"), "", set.optString("packageid"))));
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
            // the non-sectional written screen hides an empty option; the sectional one, like the
            // objective screens, hides "0", which questionRow gives
            JSONArray options = question.optJSONArray("enop");
            if (!set.optString("timertype").equals("Sectional")) {
                for (int n = options == null ? 1 : options.length() + 1; n <= 7; n++) {
                    row.put("enop" + n, "").put("hiop" + n, "");
                }
            }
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
        result.put("Purchageid", Objective.purchaseOf(ws, userid, "", set.optString("packageid")).optString("Purchageid"));
        result.put("packageid", set.optString("packageid"));
        result.put("setid", set.optString("setid"));
        result.put("date", WebService.today());
        result.put("Score", score);
        ws.table("results").put(result);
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
