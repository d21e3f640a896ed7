package com.calnelin.dadloan.utils;

import android.app.Application;
import android.util.DisplayMetrics;

import com.lzy.okgo.OkGo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The application: singleton access, screen size, a small file cache of Serializable objects and
 * the one OkHttpClient shared by OkGo and check.OkHttpUtils.
 */
public class App extends Application {
    /**
     * System property naming a server (e.g. http://127.0.0.1:8080) that receives every request
     * instead of the host in its URL; read on each request.
     */
    public static final String SERVER_PROPERTY = "dadloan.server";
    private static App instance;
    public static int screenWidth;
    public static int screenHeight;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must be set before anything else: SharedPrefsUtil reaches the prefs through
        // getInstance().
        instance = this;
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        // Every OkGo request now passes through ServerInterceptor.
        OkGo.getInstance().setOkHttpClient(new OkHttpClient.Builder()
                .addInterceptor(new ServerInterceptor())
                .build());
    }

    /**
     * Reads the object saved under key, or null when there is none or it cannot be read.
     */
    public Serializable readObject(String key) {
        // key is used as a file name under the app's files directory, so it must be a valid single
        // name.
        File file = new File(getFilesDir(), key);
        if (!file.exists()) {
            return null;
        }
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new FileInputStream(file));
            return (Serializable) in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            close(in);
        }
    }

    /**
     * Saves obj under key, replacing what was there; returns false when writing fails.
     */
    public boolean saveObject(Serializable obj, String key) {
        ObjectOutputStream out = null;
        try {
            // FileOutputStream truncates an existing file, so the old object is replaced, not
            // appended to.
            out = new ObjectOutputStream(new FileOutputStream(new File(getFilesDir(), key)));
            out.writeObject(obj);
            out.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            close(out);
        }
    }

    /**
     * Errors while closing are ignored; the result has already been decided.
     */
    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Sends the request to the server named by the dadloan.server property, if set, keeping the
     * path and query.
     */
    private static class ServerInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // Read on every request, so setting or clearing the property takes effect at once.
            String server = System.getProperty(SERVER_PROPERTY);
            // An unset, empty or unparsable value leaves the request as it is.
            HttpUrl target = server == null || server.isEmpty() ? null : HttpUrl.parse(server);
            if (target != null) {
                HttpUrl url = request.url().newBuilder()
                        .scheme(target.scheme())
                        .host(target.host())
                        .port(target.port())
                        .build();
                request = request.newBuilder().url(url).build();
            }
            return chain.proceed(request);
        }
    }
}
