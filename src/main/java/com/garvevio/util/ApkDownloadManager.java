package com.garvevio.util;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Fetches APK files through the system's download manager into the app's download folder.
 */
public class ApkDownloadManager {
    private static ApkDownloadManager instance;

    private final Context context;
    private final DownloadManager downloadManager;

    private ApkDownloadManager(Context context) {
        this.context = context.getApplicationContext();
        this.downloadManager = (DownloadManager) this.context.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    public static synchronized ApkDownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new ApkDownloadManager(context);
        }
        return instance;
    }

    /** Where the APK at url is kept: its last path segment in the app's download folder. */
    public File getApkFile(String url) {
        return new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                Uri.parse(url).getLastPathSegment());
    }

    /** The APK fetched from url, or null while it is missing or still on its way. */
    public File getDownloadedApk(String url) {
        File apk = getApkFile(url);
        return apk.exists() && findDownloads(url).isEmpty() ? apk : null;
    }

    /** Starts fetching url unless it is already on its way; silent hides the notification. */
    public void download(String url, boolean silent) {
        if (!findDownloads(url).isEmpty()) {
            return;
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .setDestinationUri(Uri.fromFile(getApkFile(url)))
                .setMimeType("application/vnd.android.package-archive")
                .setNotificationVisibility(silent ? DownloadManager.Request.VISIBILITY_HIDDEN
                        : DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        downloadManager.enqueue(request);
    }

    /** Drops the downloads that failed, with what they left on disk. */
    public void removeFailedDownload(Context context) {
        for (long id : findDownloads(null)) {
            downloadManager.remove(id);
        }
    }

    /** Ids of the downloads of url still on their way, or with url null of those that failed. */
    private List<Long> findDownloads(String url) {
        List<Long> ids = new ArrayList<>();
        Cursor cursor = downloadManager.query(new DownloadManager.Query());
        if (cursor != null) {
            while (cursor.moveToNext()) {
                int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                boolean match = url == null ? status == DownloadManager.STATUS_FAILED
                        : status != DownloadManager.STATUS_SUCCESSFUL && status != DownloadManager.STATUS_FAILED
                        && url.equals(cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_URI)));
                if (match) {
                    ids.add(cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID)));
                }
            }
            cursor.close();
        }
        return ids;
    }
}
