/*
 * Streams an HTTP GET response into a local file in 1 KB chunks. The File argument is the
 * destination file itself, opened for writing before the connection is made. Errors are only
 * printed; if the file had been opened it is closed and deleted, and the input stream and
 * connection are released in the finally block whether or not the copy succeeded.
 */
package com.galbetor.Pracdemia.writtenExamination;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

//Download Files Methods
public class Downloader {
    public static void DownloadFile(String fileURL, File directory) {
        FileOutputStream f = null;
        HttpURLConnection c = null;
        InputStream in = null;
        try {
            f = new FileOutputStream(directory);
            URL u = new URL(fileURL);
            c = (HttpURLConnection) u.openConnection();
            c.setRequestMethod("GET");
            c.setDoOutput(false);
            c.connect();

            in = c.getInputStream();

            byte[] buffer = new byte[1024];
            int len1 = 0;
            // read returns -1 at end of stream, which ends the copy loop.
            while ((len1 = in.read(buffer)) > 0) {
                f.write(buffer, 0, len1);
            }
            f.close();
        } catch (Exception e) {
            e.printStackTrace();
            if (f != null) {
                try {
                    f.close();
                } catch (IOException ignored) {
                }
                directory.delete();
            }
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
            if (c != null) {
                c.disconnect();
            }
        }
    }
}
