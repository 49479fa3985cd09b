/*
 * Sends a map of fields to the gateway as an XML document on a new background thread and hands the
 * outcome to an HttpInterface on the main thread. XmlNodeData builds the request and parses the
 * answer, HttpConfig supplies the address, and post does the blocking HTTP exchange. Each call
 * starts its own thread, so concurrent calls run in parallel and their callbacks may arrive in any
 * order.
 */
package com.talvatia.pay.http;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * 网关请求：在后台线程以 XML 报文 POST 到网关，结果回到主线程（报文格式见 HttpConfig）
 */
public final class HttpClient {

    /**
     * Used for both the connect and the read timeout, in milliseconds (30 seconds).
     */
    private static final int TIMEOUT = 30 * 1000;

    private HttpClient() {
    }

    /**
     * 把 data 作为 &lt;ORDER&gt; 报文 POST 到 网关地址 + action
     */
    public static void getXMLWithPostUrl(final String action, final Map<String, String> data,
                                         final HttpInterface callBack) {
        // Bound to the main looper rather than the calling thread's, so the callback runs on the
        // main thread whichever thread calls this.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String body;
                try {
                    body = post(HttpConfig.getInstance().getUrl() + action,
                            XmlNodeData.toXml("ORDER", data));
                } catch (IOException e) {
                    body = null;
                }
                XmlNodeData xml = null;
                if (body != null) {
                    try {
                        xml = XmlNodeData.parse(body);
                    } catch (Exception e) {
                        xml = null;
                    }
                }
                final String answer = body;
                final HttpResponse response = new HttpResponse(xml);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (answer == null) {
                            callBack.requestFailed(response);
                        } else if (response.getXml() == null) {
                            callBack.answerUnreadable(response);
                        } else {
                            callBack.answerReceived(response);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * @return 应答正文，HTTP 状态不是 200 时为 null
     */
    private static String post(String url, String xml) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(xml.getBytes("UTF-8"));
            out.close();
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            // The answer is decoded as UTF-8 whatever charset the server declares.
            return bytes.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }
}
