// Stand-in for the Pgyer update SDK. register() asks the update service named by the system
// property "pgyer.url" (RunApp and the tests point it at the backend stand-in's /apiv2/app/check;
// unset, there is no service and it reports onNoUpdateAvailable()) for the newest build, and reports
// onUpdateAvailable() when that version is newer than the installed versionName. downLoadApk fetches
// an APK through OkHttp into the app's cache dir and reports to the last registered
// DownloadFileListener; installApk hands an APK to the system installer. Every report runs on the
// main looper. The application context comes from utilcode's Utils.getApp().
package com.pgyersdk.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;
import com.pgyersdk.update.javabean.AppBean;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class PgyUpdateManager {
    private static final OkHttpClient client = new OkHttpClient();
    private static DownloadFileListener downloadListener;

    public static class Builder {
        private UpdateManagerListener updateListener;
        private DownloadFileListener fileListener;

        /**
         * canRetry is ignored here; in the Pgyer SDK it decides whether the user may retry a
         * failed download.
         */
        public Builder setUserCanRetry(boolean canRetry) {
            return this;
        }

        /**
         * delete is ignored here, and each download simply overwrites update.apk in the cache dir;
         * in the Pgyer SDK it decides whether earlier downloaded APKs are removed.
         */
        public Builder setDeleteHistroyApk(boolean delete) {
            return this;
        }

        public Builder setUpdateManagerListener(UpdateManagerListener listener) {
            updateListener = listener;
            return this;
        }

        public Builder setDownloadFileListener(DownloadFileListener listener) {
            fileListener = listener;
            return this;
        }

        public void register() {
            downloadListener = fileListener;
            final UpdateManagerListener listener = updateListener;
            if (listener == null) return;
            String service = System.getProperty("pgyer.url");
            if (service == null || service.isEmpty()) {
                post(listener::onNoUpdateAvailable);
                return;
            }
            client.newCall(new Request.Builder().url(service + "/apiv2/app/check").build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    post(() -> listener.checkUpdateFailed(e));
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try (Response r = response) {
                        JSONObject build = new JSONObject(r.body().string()).getJSONObject("data");
                        Context app = Utils.getApp();
                        String installed = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
                        if (newer(build.getString("buildVersion"), installed)) {
                            AppBean bean = new AppBean(build.optString("buildUpdateDescription"), build.optString("downloadURL"));
                            post(() -> listener.onUpdateAvailable(bean));
                        } else {
                            post(listener::onNoUpdateAvailable);
                        }
                    } catch (Exception e) {
                        post(() -> listener.checkUpdateFailed(e));
                    }
                }
            });
        }
    }

    /** True when dotted version a is above b, compared number by number ("1.10" above "1.9"). */
    private static boolean newer(String a, String b) {
        String[] x = a.split("\\."), y = String.valueOf(b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            if (part(x, i) != part(y, i)) return part(x, i) > part(y, i);
        }
        return false;
    }

    private static int part(String[] version, int i) {
        String digits = i < version.length ? version[i].replaceAll("\\D", "") : "";
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    public static void downLoadApk(String url) {
        final DownloadFileListener listener = downloadListener;
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            if (listener != null) post(listener::downloadFailed);
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (listener != null) post(listener::downloadFailed);
            }

            @Override
            public void onResponse(Call call, Response response) {
                File file = new File(Utils.getApp().getCacheDir(), "update.apk");
                long total = response.body().contentLength();
                long current = 0;
                int percent = -1;
                byte[] buffer = new byte[8192];
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        current += n;
                        int now = total > 0 ? (int) (current * 100 / total) : 0;
                        if (now != percent && listener != null) {
                            percent = now;
                            post(() -> listener.onProgressUpdate(now));
                        }
                    }
                } catch (IOException e) {
                    if (listener != null) post(listener::downloadFailed);
                    return;
                } finally {
                    response.close();
                }
                if (listener != null) post(() -> listener.downloadSuccessful(file));
            }
        });
    }

    /** Opens the system installer for the APK (ACTION_VIEW, type application/vnd.android.package-archive). */
    public static void installApk(File file) {
        Context context = Utils.getApp();
        if (context == null || file == null) return;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
