// Part of the web-service replacement (see WebService): reading practice. The reading-speed sets'
// passage pages, the word (accuracy) sets with their audio files (audio/ beside the data file) and
// video ids, kept in "sets" of type "speed" / "accuracy".
package host.webservice;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;

import static host.webservice.WebService.error;
import static host.webservice.WebService.field;

class Reading {

    static void register(WebService ws) {
        ws.asmx("studentaccuracysetdetail", form -> Tests.setList(ws, form, "accuracy"));
        ws.asmx("accuracytest", form -> accuracytest(ws, form));
        try {
            for (JSONObject set : ws.where("sets", "type", "speed")) {
                ws.file(passagePath(set.optString("setid")), "text/html", form -> passagePage(set));
            }
            for (JSONObject set : ws.where("sets", "type", "accuracy")) {
                for (JSONObject word : Tests.objects(set, "words")) {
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
        for (JSONObject word : Tests.objects(set, "words")) {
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
}
