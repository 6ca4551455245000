/*
 * Sends GET requests to a server address the user configured and reports the outcome through
 * HttpResponseHandler. sendGet builds the base URL once, checks connectivity and starts a
 * GetAsyncTask. In the background, the task adds the user's ids and a time-based MD5 token to the
 * query, runs OkHttp synchronously and reads the body. onPostExecute then runs on the main thread,
 * unwraps the server's IsSuccess/Data/Message envelope, and ends in onSuccess or onFailure.
 */
package com.rentanex.cloudattendance.http;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Base64;

import com.rentanex.cloudattendance.BaseActivity;
import com.rentanex.cloudattendance.Login.LoginMainActivity;
import com.rentanex.cloudattendance.MainApplication;
import com.rentanex.cloudattendance.bean.UserBean;
import com.rentanex.cloudattendance.tools.QianUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpRequest {
    /**
     * Built once from the ipport preferences and then reused for every later request. Because it
     * is public, setting it back to null makes the next sendGet rebuild it.
     */
    public static String pathUrl;
    private static HttpRequest request;

    public static HttpRequest getInstance() {
        if (request == null) {
            request = new HttpRequest();
        }
        return request;
    }

    public void sendPost(final Context context, final String action, Map<String, Object> map, HttpResponseHandler httpInterface) {

    }

    public void sendGet(Context context, final String action, Map<String, Object> map, HttpResponseHandler httpInterface) {

        if (pathUrl == null) {
            SharedPreferences ipportShare = context.getSharedPreferences("ipport", Context.MODE_PRIVATE);
            String ip = ipportShare.getString("ip", "");
            String port = ipportShare.getString("port", "");
            // Missing preferences default to empty strings, which gives ":/Api/". The ip is used
            // as-is, so it must include an http or https scheme for OkHttp to accept the URL.
            pathUrl = ip + ":" +port + "/Api/";
        }
        if (QianUtils.getInstance().isNetworkAvailable(context)) {
            final GetAsyncTask mTask = new GetAsyncTask(context, httpInterface);
            mTask.execute(action, map);
        } else {
            // With no network, the handler is told at once on the calling thread and no task is
            // started.
            httpInterface.onFailure("请检查您的网络");
        }
    }

    public class GetAsyncTask extends AsyncTask<Object, Integer, Object> {

        HttpResponseHandler httpResponse;
        Context mContext;
        String errMess;

        public GetAsyncTask(Context context, HttpResponseHandler httpResponse) {
            this.httpResponse = httpResponse;
            mContext = context;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Object doInBackground(Object... params) {
            String action = (String) params[0];
            // The map must be a HashMap. This cast runs before the try block, so any other Map
            // type throws without reaching onFailure.
            Map<String, Object> map = (HashMap<String, Object>) params[1];
            Object result = null;
            try {
                OkHttpClient client = new OkHttpClient()
                        .newBuilder()
                        .connectTimeout(10, TimeUnit.SECONDS)
                        .writeTimeout(10, TimeUnit.SECONDS)
                        .readTimeout(10, TimeUnit.SECONDS)
                        .build();

                StringBuffer sbf = new StringBuffer();
                for (Map.Entry<String, Object> entry : map.entrySet()) {
                    // Values are appended with String.valueOf and no URL encoding, so callers must
                    // pass text that is already safe in a query string. A null value becomes
                    // "null".
                    sbf.append(entry.getKey() + "=" + String.valueOf(entry.getValue()) + "&");
                }
                UserBean userBean = MainApplication.getApplication().userBean;
                // Without a signed-in user, the query carries only the caller's parameters and
                // ends with a trailing "&".
                if (userBean != null) {
                    sbf.append("empID=" + userBean.getEmpID() + "&");
                    sbf.append("orgID=" + userBean.getOrgID() + "&");
                    long baseTime = userBean.getLongDate();
                    if(baseTime <=0){
                        baseTime = MainApplication.getApplication().systemTime;
                    }
                    // userTime is multiplied by 1000 before being added. Example: baseTime 5000
                    // and userTime 3 give a randomCode of 8000.
                    long time = baseTime + (MainApplication.getApplication().userTime * 1000L);
                    sbf.append("randomCode=" + time + "&");
                    // The multiplication runs before the string concatenation. With empID 42 and
                    // time 8000, the hashed text is the fixed prefix followed by "4272000".
                    String token = "YOUR_TOKEN_SALT" + userBean.getEmpID() + (9 * time);
                    sbf.append("token=" + getMD5(token));
                }

                final Request request = new Request.Builder()
                        .header("User-Agent", "OkHttp Headers.java")
                        .url(pathUrl + action + "?" + sbf.toString())
                        .get()
                        .build();

                Response response = client.newCall(request).execute();
                if (response.isSuccessful()) {
                    InputStream inputStream = response.body().byteStream();
                    result = convertStreamToString(inputStream);

                }
                response.close();
            } catch (Exception e) {
                e.printStackTrace();
                errMess = e.getMessage();
            }
            return result;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }

        @Override
        protected void onPostExecute(Object result) {
            // A null result covers both a caught exception and a non-2xx status. The user sees a
            // toast, and the handler gets the same text.
            if (result == null) {
                QianUtils.getInstance().showToast(mContext, "服务器异常" + errMess);
                httpResponse.onFailure("服务器异常" + errMess);
            } else {
                try {
                    JSONObject json = new JSONObject(result.toString());
                    boolean isSuccess = json.getBoolean("IsSuccess");
                    if (isSuccess) {
                        // Data is passed on as its JSON text, so an object or array arrives as a
                        // string that the caller must parse again.
                        httpResponse.onSuccess(json.get("Data").toString());
                    } else {
                        int successCode = json.getInt("SuccessCode");
                        errMess = json.getString("Message");
                        QianUtils.getInstance().showToast(mContext, errMess);
                        httpResponse.onFailure(errMess);
                        // Code 10: session invalid, return to login
                        if(successCode ==10){
                            BaseActivity.finish_all();
                            mContext.startActivity(new Intent(mContext, LoginMainActivity.class));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    httpResponse.onFailure("json异常" + errMess);
                }
            }

        }

        @Override
        protected void onCancelled() {
        }
    }

    /**
     * Reads the stream line by line and appends a newline after every line, including the last,
     * then closes the stream. If an IOException occurs mid-read, it returns what was read so far.
     * Text is decoded with the platform default charset.
     */
    public static String convertStreamToString(InputStream is) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line = null;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

    /**
     * Writes two lowercase hex digits per byte, zero-padding single digits. Byte 10 gives "0a",
     * and byte -1, masked to 255, gives "ff".
     */
    public static String bytes2Hex(byte[] bts) {
        String des = "";
        String tmp = null;
        for (int i = 0; i < bts.length; i++) {
            tmp = (Integer.toHexString(bts[i] & 0xFF));
            if (tmp.length() == 1) {
                des += "0";
            }
            des += tmp;
        }
        return des;
    }

    public static String getMD5(String val) {
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        md5.update(val.getBytes());
        // NO_WRAP keeps the Base64 on one line. URL encoding then escapes +, / and =, so the
        // trailing "==" of a 16-byte digest's 24 characters becomes "%3D%3D" in the query.
        String base64 = Base64.encodeToString(md5.digest(), Base64.NO_WRAP);
        return URLEncoder.encode(base64);
    }
}
