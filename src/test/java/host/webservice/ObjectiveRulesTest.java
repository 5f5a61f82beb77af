/*
 * Checks the web service's scoring and ranking by calling Objective.saveresultdetail and
 * Objective.showanalysisdetail as plain methods on a WebService built from the inline DATA. DATA
 * holds three students, purchases 1 and 2 of package P for S1 and S2, and set 9, whose four
 * questions carry the answer key and the marks. Each test starts the service on port 0, and the
 * @After method stops it. submit builds the answer form for set 9, and keys flattens one field of
 * the reply rows into a comma list for compact comparison.
 */
package host.webservice;

import static org.junit.Assert.assertEquals;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

/** The rules saveresultdetail rests on: scoring against the set's key and marks, and the rank among stored results. */
public class ObjectiveRulesTest {
    /**
     * JUnit 4 creates a new instance for each test method, so each test gets its own service with
     * an empty results table.
     */
    private final WebService ws;

    /**
     * Questions 1 to 3 take the set's subject, Maths, at +2 for right and -0.5 for wrong. Question
     * 4 names its own subject, Science, at +1 and -1. Each reply therefore has one row per
     * subject, Maths first. The cutoff is 2 for both subjects.
     */
    private static final String DATA = "{"
            + "\"students\": [{\"USERID\": \"S1\"}, {\"USERID\": \"S2\"}, {\"USERID\": \"S3\"}],"
            + "\"purchases\": [{\"Purchageid\": \"1\", \"userid\": \"S1\", \"packageid\": \"P\"},"
            + " {\"Purchageid\": \"2\", \"userid\": \"S2\", \"packageid\": \"P\"}],"
            + "\"sets\": [{\"setid\": \"9\", \"setno\": \"Set 9\", \"packageid\": \"P\", \"SubjectName\": \"Maths\","
            + " \"TotalMTime\": \"30\", \"cutofmarks\": \"2\", \"questions\": ["
            + "  {\"QuestionNo\": \"1\", \"enop\": [\"a\", \"b\", \"c\"], \"answer\": \"1\", \"RightAttpMarks\": \"2\", \"WrongAttpMarks\": \"0.5\"},"
            + "  {\"QuestionNo\": \"2\", \"enop\": [\"a\", \"b\", \"c\"], \"answer\": \"3\", \"RightAttpMarks\": \"2\", \"WrongAttpMarks\": \"0.5\"},"
            + "  {\"QuestionNo\": \"3\", \"enop\": [\"a\", \"b\", \"c\"], \"answer\": \"2\", \"RightAttpMarks\": \"2\", \"WrongAttpMarks\": \"0.5\"},"
            + "  {\"QuestionNo\": \"4\", \"subjectName\": \"Science\", \"enop\": [\"a\", \"b\"], \"answer\": \"2\","
            + "   \"RightAttpMarks\": \"1\", \"WrongAttpMarks\": \"1\"}]}],"
            + "\"results\": []}";

    public ObjectiveRulesTest() throws Exception {
        ws = new WebService(new JSONObject(DATA));
    }

    @After
    public void stop() {
        ws.stop();
    }

    private static JSONArray submit(WebService ws, String userid, String purchageid, String answers) throws Exception {
        Map<String, String> form = new HashMap<>();
        form.put("userid", userid);
        form.put("setid", "9");
        form.put("Purchageid", purchageid);
        // Every submit answers all four questions in order, with one {answer :n} entry per
        // question, where n is the chosen option.
        form.put("questionno", "[1, 2, 3, 4]");
        form.put("answer", answers);
        return (JSONArray) Objective.saveresultdetail(ws, form);
    }

    private static String keys(JSONArray rows, String key) throws Exception {
        StringBuilder values = new StringBuilder();
        for (int i = 0; i < rows.length(); i++) {
            values.append(i == 0 ? "" : ",").append(rows.getJSONObject(i).getString(key));
        }
        return values.toString();
    }

    @Test
    public void rightEarnsWrongLosesAndSkippedScoresNothingWithTheSetsMarks() throws Exception {
        ws.start(0);
        // Q1 right (+2), Q2 wrong (-0.5), Q3 cleared, Q4 never answered
        JSONArray rows = submit(ws, "S1", "801", "[{answer :1}, {answer :2}, {answer :0}, {answer :000}]");
        assertEquals("Maths,Science", keys(rows, "subjectname"));
        assertEquals("1.5,0", keys(rows, "marks"));
        assertEquals("2/3,0/1", keys(rows, "Attempt"));
        assertEquals("50,0", keys(rows, "Accuracy"));
        assertEquals("Fail,Fail", keys(rows, "Staus"));
        assertEquals("2,2", keys(rows, "cutofmarks"));
        assertEquals("1.5", rows.getJSONObject(0).getString("Score"));
        // quickAccuracy covers the whole test, 1 right of 2 attempted = 50, and row 1 carries it
        // even though Science itself is at 0. Score 1.5 is the sum of the subject marks.
        assertEquals("50", rows.getJSONObject(1).getString("quickAccuracy"));

        // All of Maths is right: 3 x 2 = 6, Pass. Question 4 is wrong: -1, Fail. Score is 6 - 1 =
        // 5, and 3 right of 4 attempted gives 75.
        rows = submit(ws, "S1", "1", "[{answer :1}, {answer :3}, {answer :2}, {answer :1}]");
        assertEquals("6,-1", keys(rows, "marks"));
        assertEquals("Pass,Fail", keys(rows, "Staus"));
        assertEquals("5", rows.getJSONObject(0).getString("Score"));
        assertEquals("75", rows.getJSONObject(0).getString("quickAccuracy"));

        // stored with the answers, under the student's purchase of the set's package
        JSONObject stored = ws.table("results").getJSONObject(0);
        // Row 0 comes from the first submit, which was sent with 801, yet it is stored under
        // purchase 1, S1's purchase of P.
        assertEquals("1", stored.getString("Purchageid"));
        assertEquals("P", stored.getString("packageid"));
        assertEquals("[{answer :1}, {answer :2}, {answer :0}, {answer :000}]", stored.getString("answer"));
    }

    @Test
    public void rankCountsTheStoredResultsOfTheSetThatScoredHigher() throws Exception {
        ws.start(0);
        // S1 scores 2 + 2 = 4 with nothing stored before, so rank 1.
        JSONArray first = submit(ws, "S1", "1", "[{answer :1}, {answer :3}, {answer :000}, {answer :000}]");   // 4
        assertEquals("1", first.getJSONObject(0).getString("Rank"));
        // S2 scores 2 - 0.5 = 1.5. One stored result is higher, so rank 2, and HighestScore shows
        // the set's best, 4.
        JSONArray second = submit(ws, "S2", "2", "[{answer :1}, {answer :1}, {answer :000}, {answer :000}]");  // 1.5
        assertEquals("2", second.getJSONObject(0).getString("Rank"));
        assertEquals("4", second.getJSONObject(0).getString("HighestScore"));
        // S3 ties S1 at 4 and still gets rank 1, because only strictly higher scores count.
        JSONArray third = submit(ws, "S3", "0", "[{answer :1}, {answer :3}, {answer :000}, {answer :000}]");   // 4, a tie
        assertEquals("1", third.getJSONObject(0).getString("Rank"));

        Map<String, String> form = new HashMap<>();
        form.put("userid", "S2");
        form.put("setid", "9");
        form.put("Purchageid", "2");
        // The analysis ranks S2's stored 1.5 against the results stored now. Two scores of 4 sit
        // above it, so it gets rank 3 instead of the 2 it got on submit.
        JSONArray analysis = (JSONArray) Objective.showanalysisdetail(ws, form);
        assertEquals("3", analysis.getJSONObject(0).getString("Rank"));
        assertEquals("1.5", analysis.getJSONObject(0).getString("Score"));
    }
}
