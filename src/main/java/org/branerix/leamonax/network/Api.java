/*
 * Builds addresses for the note server, sends GET and multipart POST requests, and parses the
 * answers as JSON. An {"Ok": false} answer or malformed JSON becomes an IOException. The blocking
 * calls belong on worker threads: run moves any such call onto a shared pool and delivers its
 * result on the main thread, and showImage uses run to load a picture into a view. Every address
 * carries the token whenever one is set.
 */
package org.branerix.leamonax.network;

import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import org.branerix.leamonax.model.Account;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BiConsumer;

/**
 * The note server's API at one host: GET calls with query parameters, POST calls as multipart forms.
 * A call that answers {"Ok": false} throws an IOException with the server's message.
 */
public class Api {

    /**
     * A cached pool makes a thread for each concurrent call and reuses idle ones, so simultaneous
     * calls do not wait for each other.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private final String mHost;

    /**
     * May be null, in which case addresses are built without a token.
     */
    private final String mToken;

    public Api(String host, String token) {
        mHost = host;
        mToken = token;
    }

    public Api(Account account) {
        this(account.host, account.accessToken);
    }

    /** Runs the call off the main thread; on the main thread, hands on its result or its error's message. */
    public static <T> void run(Callable<T> call, BiConsumer<T, String> callback) {
        // The handler is bound to the main looper, so the callback always runs on the main thread,
        // whichever thread calls run.
        Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            try {
                T result = call.call();
                main.post(() -> callback.accept(result, null));
            } catch (Exception e) {
                // On failure the second argument is never null, because String.valueOf turns a
                // missing message into "null". On success the second argument is always null.
                main.post(() -> callback.accept(null, String.valueOf(e.getMessage())));
            }
        });
    }

    /** Shows the image at url in the view, fetched off the main thread; the account's host gets its token. */
    public static void showImage(ImageView view, Account account, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Only addresses on the account's own host get the token added, so the token is not sent
        // to other servers.
        String address = url.startsWith(account.host)
                ? Uri.parse(url).buildUpon().appendQueryParameter("token", account.accessToken).toString() : url;
        run(() -> {
            try (InputStream in = new URL(address).openStream()) {
                return BitmapFactory.decodeStream(in);
            }
        }, (bitmap, error) -> {
            // A failed download or an image that cannot be decoded leaves the view as it was.
            if (bitmap != null) {
                view.setImageBitmap(bitmap);
            }
        });
    }

    /** The address of a call with its parameters (names and values in turn) and the token. */
    public String url(String path, Object... params) {
        // With host H, path note/getSyncNotes and params afterUsn, 5, the result is
        // H/api/note/getSyncNotes?token=T&afterUsn=5. The token always comes before the params.
        Uri.Builder url = Uri.parse(mHost + "/api/" + path).buildUpon();
        if (mToken != null) {
            url.appendQueryParameter("token", mToken);
        }
        // params must come in pairs: an odd count makes params[i + 1] throw
        // ArrayIndexOutOfBoundsException. Values go through String.valueOf, so a null value
        // becomes "null".
        for (int i = 0; i < params.length; i += 2) {
            url.appendQueryParameter(String.valueOf(params[i]), String.valueOf(params[i + 1]));
        }
        return url.build().toString();
    }

    public byte[] getBytes(String path, Object... params) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url(path, params)).openConnection();
        return read(connection);
    }

    public JSONObject get(String path, Object... params) throws IOException {
        // The cast throws ClassCastException when the answer's top-level value is not an object;
        // getArray follows the same rule for arrays.
        return (JSONObject) parse(getBytes(path, params));
    }

    public JSONArray getArray(String path, Object... params) throws IOException {
        return (JSONArray) parse(getBytes(path, params));
    }

    /** POSTs the fields (names and values in turn) as a multipart form; a File value goes along as a file. */
    public JSONObject post(String path, Object... fields) throws IOException {
        // The boundary is random so that it is very unlikely to appear inside any field's bytes,
        // which would break the form.
        String boundary = UUID.randomUUID().toString();
        // No fields go into the address, but the token still does, through url.
        HttpURLConnection connection = (HttpURLConnection) new URL(url(path)).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        try (OutputStream out = connection.getOutputStream()) {
            for (int i = 0; i < fields.length; i += 2) {
                boolean file = fields[i + 1] instanceof File;
                // Each part is written as a boundary line, a header naming the field (plus a
                // filename for a File), a blank line, the body, and then CRLF.
                out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + fields[i] + "\""
                        + (file ? "; filename=\"" + ((File) fields[i + 1]).getName() + "\"" : "")
                        + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                // A File is read whole into memory before it is written.
                out.write(file ? Files.readAllBytes(((File) fields[i + 1]).toPath())
                        : String.valueOf(fields[i + 1]).getBytes(StandardCharsets.UTF_8));
                out.write("\r\n".getBytes(StandardCharsets.UTF_8));
            }
            // The closing boundary ends with two dashes. Closing the stream sends the body before
            // the answer is read.
            out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        }
        return (JSONObject) parse(read(connection));
    }

    private static byte[] read(HttpURLConnection connection) throws IOException {
        // For an HTTP error status, getInputStream throws IOException, so such answers never reach
        // parse.
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream, which ends the loop. The buffer is never
            // empty, so a return of 0 does not occur.
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toByteArray();
        } finally {
            // Runs on success and on failure alike, releasing the connection.
            connection.disconnect();
        }
    }

    private static Object parse(byte[] body) throws IOException {
        try {
            Object json = new JSONTokener(new String(body, StandardCharsets.UTF_8)).nextValue();
            // A missing Ok counts as success, and only an explicit false fails. Arrays pass
            // through unchecked.
            if (json instanceof JSONObject && !((JSONObject) json).optBoolean("Ok", true)) {
                throw new IOException(((JSONObject) json).optString("Msg"));
            }
            return json;
        } catch (JSONException e) {
            // Malformed text becomes an IOException, so callers handle a single exception type.
            throw new IOException(e);
        }
    }
}
