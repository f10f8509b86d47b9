/*
 * Holds the cached thread pool that SenceAnalyticsUtil and MainLoginModelImpl run their requests
 * on, and the blocking form POST those requests make. The server's base URL comes from the string
 * resource robust_foreign_base_url.
 */
package com.zalvenex.foreign.sdk.tools;

import android.content.Context;

import com.zalvenex.foreign.sdk.data.GlobalData;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpUtil {

    public static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    /** posts names and values, in turn, as a form to the game's server; returns the answer */
    public static String post(String path, String... params) throws IOException {
        StringBuilder form = new StringBuilder();
        // Steps through the pairs two at a time; for example, ("email", "a@b", "password", null)
        // builds email=a%40b&password= . Only the values are URL-encoded.
        for (int i = 0; i < params.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(params[i]).append('=')
                    .append(URLEncoder.encode(params[i + 1] == null ? "" : params[i + 1], "UTF-8"));
        }
        Context context = GlobalData.getInstance().getContext();
        // GlobalData.init must have run, or getContext returns null.
        URL url = new URL(context.getString(IdentifierUtil.getStringId("robust_foreign_base_url")) + path);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setDoOutput(true);
        OutputStream out = connection.getOutputStream();
        out.write(form.toString().getBytes("UTF-8"));
        out.close();
        // The \A delimiter makes next return the whole body as one token.
        return new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }
}
