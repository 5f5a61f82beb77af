/*
 * Holds the YouTube developer key and a default video code as static values.
 */
package com.galbetor.Pracdemia.accuracy;

public class Config {
    public static final String DEVELOPER_KEY = "YOUR_YOUTUBE_API_KEY";
    public static String YOUTUBE_VIDEO_CODE = "qVYUABQwaSA";

    public static String getDeveloperKey(){
        return DEVELOPER_KEY;
    }

}
