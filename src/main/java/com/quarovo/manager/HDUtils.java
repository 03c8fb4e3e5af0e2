package com.quarovo.manager;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class HDUtils {
    /**
     * Asks the self-ad server at AdsConfig.SELF_AD_URL for this app's settings. Returns its JSON
     * reply, or null when there is no server, the status is not 200 or the reply is not a JSON
     * object.
     */
    public static JSONObject requestSelfAdData(String appId, String channel, String version) {
        HttpURLConnection conn = null;
        try {
            String query = "?app_id=" + URLEncoder.encode(appId, "UTF-8")
                    + "&channel=" + URLEncoder.encode(channel, "UTF-8")
                    + "&version=" + URLEncoder.encode(version, "UTF-8");
            conn = (HttpURLConnection) new URL(AdsConfig.SELF_AD_URL + query).openConnection();
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) return null;
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
            }
            return JSON.parseObject(body.toString("UTF-8"));
        } catch (Exception e) {
            Log.w("HDSDK", "Self ad data unavailable: " + e);
            return null;
        } finally {
            if (conn != null) conn.disconnect();
        }
    }
}
