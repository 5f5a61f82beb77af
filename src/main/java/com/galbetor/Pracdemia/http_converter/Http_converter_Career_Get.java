package com.galbetor.Pracdemia.http_converter;

import java.net.HttpURLConnection;
import java.net.URL;

// this class gets a url from the server and gives back the text it answers (used by Web_Json_Resent_Get)
public class Http_converter_Career_Get {

    /**
     * GETs url and returns the body; on any failure it returns "", like Http_converter.
     */
    public String serverData(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("GET");
            String response = Http_converter.readResponse(connection);
            connection.disconnect();
            return response;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
