/*
 * Runs one HTTPS request off the main thread and reports the response text, or an error message,
 * to a StringPairListener together with the transaction id given at construction. doInBackground
 * uses the first a_2 parameter's c() as the URL, a() as the method, h() as the Content-Type and
 * e() as the body. The connection is limited to TLSv1.2 through TlsSocketFactory.
 */
package payu.verify;

import android.os.AsyncTask;

import app.callback.StringPairListener;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.InputStream;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class UpiVerifyTask extends AsyncTask<com.payu.custombrowser.bean.a_2, Void, String> {

    public StringPairListener callback;
    public String txnId;

    public UpiVerifyTask(StringPairListener callback,String txnId) {
        this.callback = callback;
        this.txnId = txnId;
        PayuLog.logVerbose("Class Name: " + getClass().getCanonicalName() + "Call " + txnId);
    }

    @Override
    public String doInBackground(com.payu.custombrowser.bean.a_2... params) {
        // Only the first parameter is used. execute must be given at least one, because this
        // indexing runs before the try block and would throw outside the catch.
        com.payu.custombrowser.bean.a_2 bean = params[0];

        try {
            URL url = new URL(bean.c());
            PayuLog.logVerbose("Class Name: " + getClass().getCanonicalName() + "URL Verify UPI " + url);

            HttpsURLConnection conn = (HttpsURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            conn.setRequestMethod(bean.a());
            conn.setSSLSocketFactory(new TlsSocketFactory());
            // 2 * 60000 ms gives a two-minute connect timeout. No read timeout is set here.
            conn.setConnectTimeout(2 * 60000);
            conn.setRequestProperty("Content-Type", bean.h());
            conn.setRequestProperty("Content-Length", "" + (bean.e() != null ? bean.e().length() : 0));

            byte[] data = bean.e().getBytes();

            PayuLog.logVerbose("Class Name: " + getClass().getCanonicalName() + "Request Data "
                    + "Verify: " + bean.e());
            conn.getOutputStream().write(data);

            InputStream inputStream = null;
            // getInputStream throws IOException for HTTP error statuses, so such responses land in
            // the catch and the callback receives an exception message instead of a body.
            inputStream = conn.getInputStream();


            PayuLog.logVerbose("Class Name: " + getClass().getCanonicalName() + "Response "
                    + "Code : : : " + conn.getResponseCode());
            PayuLog.logVerbose("Class Name: " + getClass().getCanonicalName() + "Response URL : : :" + " " + conn.getURL());
            PayuLog.logVerbose("Class Name: " + getClass().getCanonicalName() + "Request : : :" + " " + conn.getRequestMethod());

            int bufSize = 1024;
            byte[] buffer = new byte[bufSize];
            StringBuffer sb = new StringBuffer();
            int nRead = 0;
            while ((nRead=inputStream.read(buffer)) != -1) {
                sb.append(new String(buffer, 0, nRead));
            }

            PayuLog.logVerbose("Class Name: " + getClass().getCanonicalName() + "VPA Verify Response " + sb.toString());
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            PayuLog.logError("Class Name: " + getClass().getCanonicalName() + " Verify Error " + e.getMessage());
            // Falls back to toString() when the message is null, so the returned string is never
            // null on this path.
            return e.getMessage() != null ? e.getMessage() : e.toString();
        }
    }

    @Override
    public void onPostExecute(String result) {
        super.onPostExecute(result);
        PayuLog.logVerbose("Class Name: " + getClass().getCanonicalName() + "Res " + result);

        // Runs on the main thread. A response body and an error message both arrive as the first
        // argument, so the listener cannot tell them apart by argument.
        callback.onStringPair(result,txnId);
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }
}
