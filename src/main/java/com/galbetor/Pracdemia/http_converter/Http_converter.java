package com.galbetor.Pracdemia.http_converter;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

// this class sends the form fields to a web service method and gives back the text it answers
public class Http_converter {

    /**
     * POSTs postparamtr as application/x-www-form-urlencoded (UTF-8) to url and returns the body.
     * It runs on the caller's background thread. On any failure it returns "", because the
     * callers log the result and parse it with org.json: "" ends in their JSONException dialog.
     */
    public String serverData(String url, HashMap<String, String> postparamtr) {
        try {
            // build key=value&key=value from the map
            StringBuilder form = new StringBuilder();
            for (Map.Entry<String, String> entry : postparamtr.entrySet()) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
            byte[] body = form.toString().getBytes("UTF-8");
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream outputStream = connection.getOutputStream();
            outputStream.write(body);
            outputStream.close();
            // a status of 400 or more throws here and ends in the catch
            try {
                return readResponse(connection);
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // reads the whole answer as UTF-8 text, keeping its line breaks
    static String readResponse(HttpURLConnection connection) throws Exception {
        BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
        StringBuilder response = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
            if (response.length() > 0) {
                response.append('\n');
            }
            response.append(line);
        }
        reader.close();
        return response.toString();
    }
}
