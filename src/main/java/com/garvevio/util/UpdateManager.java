/*
 * Offers an app update through a single shared instance, from a prompt dialog to a downloaded
 * package handed to the system installer. showUpdateDialog builds the prompt from the current
 * forceUpdate and updateContent, so setForceUpdate and setUpdateContent must be called before it.
 * The update button opens the progress dialog, which starts downloadApk on a background thread.
 * That worker streams apkUrl into a fixed file and posts messages to the handler, sharing the
 * progress and downloading fields with it. The handler updates the bar, then launches the
 * installer or, on a forced update, ends the process.
 */
package com.garvevio.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.activity.MainActivity;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateManager {
    private Context context;
    /**
     * Parent of apkPath; downloadApk creates it with mkdir, which makes only this last directory
     * level, before opening the file.
     */
    private static final String updateDir = "/sdcard/updateAPK/";
    private static final String apkPath = "/sdcard/updateAPK/exampleapp.apk";
    private static final int MSG_PROGRESS = 1;
    private static final int MSG_DOWNLOAD_DONE = 2;
    private static final int MSG_DOWNLOAD_FAILED = 3;
    /**
     * Shared by every getInstance caller; state such as forceUpdate and downloading carries over
     * between prompts.
     */
    private static UpdateManager instance = null;
    private String apkUrl = "";
    private ProgressBar progressBar;
    private TextView progressText;
    private AlertDialog updateDialog;
    private AlertDialog progressDialog;
    /**
     * The download loop checks this after each written chunk and stops reading once it is true.
     */
    private boolean cancelled = false;
    /**
     * Percentage written by the download thread and read by the handler on MSG_PROGRESS.
     */
    private int progress;
    private String updateContent = "更新描述";
    /**
     * Defaults to forced: the prompt offers to quit the app instead of postponing, the progress
     * dialog hides its background option, and the end of the download ends the process.
     */
    private boolean forceUpdate = true;
    /**
     * Toggled by the skip row in the prompt; it is saved to preferences only when a background
     * check is postponed.
     */
    private boolean skipChecked = false;
    /**
     * Set true when the worker starts and false by the handler on completion or failure; while
     * true, showUpdateDialog shows a toast and opens nothing.
     */
    private boolean downloading = false;

    private UpdateManager(Context _context, String _url) {
        this.context = _context;
        this.apkUrl = _url;
    }

    /**
     * Each call replaces the stored context and URL, so the latest caller's context is used for
     * toasts, preferences and launching the installer.
     */
    public static UpdateManager getInstance(Context context, String apkUrl) {
        if (instance == null) {
            instance = new UpdateManager(context, apkUrl);
        } else {
            instance.context = context;
            instance.apkUrl = apkUrl;
        }
        return instance;
    }

    /**
     * Falls back to the stored context when activity is null; in that case the window manager
     * comes from MainActivity.getInstance(), which must then exist.
     */
    public void showProgressDialog(final Activity activity) {
        AlertDialog.Builder builder = null;
        LayoutInflater inflater;
        if (null != activity) {
            builder = new AlertDialog.Builder(activity);
            inflater = LayoutInflater.from(activity);
        } else {
            builder = new AlertDialog.Builder(context);
            inflater = LayoutInflater.from(context);
        }
        View progressDialogView = inflater.inflate(R.layout.softupdate_progress, null);
        progressBar = (ProgressBar) progressDialogView.findViewById(R.id.update_progress);
        progressText = (TextView) progressDialogView.findViewById(R.id.id_txt_progress);
        TextView backstageText = (TextView) progressDialogView.findViewById(R.id.id_txt_backstage);
        builder.setView(progressDialogView);
        // Without a forced update the user can hide the dialog and let the download run on; the
        // handler still launches the installer at the end.
        if (!this.forceUpdate) {
            backstageText.setVisibility(View.VISIBLE);
            backstageText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != progressDialog) {
                        progressDialog.dismiss();
                    }
                }
            });
        } else {
            backstageText.setVisibility(View.GONE);
        }
        progressDialog = builder.create();
        // Not cancelable, so the back key cannot dismiss it; only the background text or the
        // handler closes it.
        progressDialog.setCancelable(false);
        progressDialog.show();
        WindowManager windowManager = null == activity ? MainActivity.getInstance().getWindowManager()
                : activity.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams params = progressDialog.getWindow().getAttributes();
        // The dialog takes seven eighths of the display width, e.g. 1080 px wide gives 945 px.
        params.width = display.getWidth() * 7 / 8;
        progressDialog.getWindow().setAttributes(params);

        // The progress views are assigned above before the worker starts, so every progress
        // message has views to update.
        downloadApk();
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    public void showUpdateDialog(String version, final Activity activity, final boolean isBackStage) {
        // Blocks a second prompt while a download is running, so two workers never write the same
        // file.
        if (downloading) {
            if (null != activity)
                Toast.makeText(activity, "正在下载中，请稍后", Toast.LENGTH_SHORT).show();
            else
                Toast.makeText(context, "正在下载中，请稍后", Toast.LENGTH_SHORT).show();
            return;
        }
        AlertDialog.Builder builder = null;
        LayoutInflater layoutInflater = null;
        if (null != activity) {
            builder = new AlertDialog.Builder(activity);
            layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        } else {
            builder = new AlertDialog.Builder(context);
            layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        View updateDialogView = layoutInflater.inflate(R.layout.layout_update_dialog, null);
        final ImageView checkImage = (ImageView) updateDialogView.findViewById(R.id.id_img_check);
        LinearLayout checkLayout = (LinearLayout) updateDialogView.findViewById(R.id.id_layout_check);
        TextView titleText = (TextView) updateDialogView.findViewById(R.id.id_txt_title);
        TextView cancelText = (TextView) updateDialogView.findViewById(R.id.id_txt_cancel);

        titleText.setText("检测到新版本:" + version);
        Button btnUpdate = (Button) updateDialogView.findViewById(R.id.id_btn_update);

        TextView contentText = (TextView) updateDialogView.findViewById(R.id.id_txt_content);
        // An empty description keeps whatever text the layout defines.
        if (!TextUtils.isEmpty(updateContent)) {
            contentText.setText(updateContent);
        }

        builder.setView(updateDialogView);
        updateDialog = builder.create();

        if (!this.forceUpdate) {
            // The skip option appears only for background checks, as only they save the choice.
            if (isBackStage) {
                checkLayout.setVisibility(View.VISIBLE);
                checkLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Flips the flag and swaps the icon so the row works as a checkbox.
                        if (skipChecked) {
                            skipChecked = false;
                            checkImage.setBackgroundResource(R.drawable.icon_url_unchech);
                        } else {
                            skipChecked = true;
                            checkImage.setBackgroundResource(R.drawable.icon_url_chech);
                        }
                    }
                });
            } else {
                checkLayout.setVisibility(View.GONE);
            }

            cancelText.setVisibility(View.VISIBLE);
            cancelText.setText("暂不升级");
            cancelText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For a background check the skip choice is saved before closing; otherwise
                    // the prompt just closes.
                    if (isBackStage) {
                        PreferenceHelper.setUpdateVersion(context, skipChecked);
                    }
                    if (null != updateDialog) {
                        updateDialog.dismiss();
                    }
                }
            });
        } else {
            // Forced update: no skip option, and the only alternative to updating is ending the
            // process.
            checkLayout.setVisibility(View.GONE);
            cancelText.setVisibility(View.VISIBLE);
            cancelText.setText("关闭APP");
            cancelText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    exitApp();
                }
            });
        }
        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The prompt closes before the progress dialog opens, so the two never show
                // together.
                updateDialog.dismiss();
                showProgressDialog(activity);
            }
        });

        // Not cancelable, so the user must choose one of the dialog's buttons.
        updateDialog.setCancelable(false);
        updateDialog.show();
        WindowManager windowManager = null == activity ? MainActivity.getInstance().getWindowManager()
                : activity.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams params = updateDialog.getWindow().getAttributes();
        params.width = display.getWidth() * 7 / 8;
        updateDialog.getWindow().setAttributes(params);
    }

    public void setForceUpdate(boolean force) {
        this.forceUpdate = force;
    }

    public boolean isDialogShowing() {
        // True while either the prompt or the progress dialog is visible.
        return (updateDialog != null && updateDialog.isShowing()) || (progressDialog != null && progressDialog.isShowing());
    }

    public boolean isDownloading() {
        return downloading;
    }

    /**
     * Each call starts a new worker thread that writes to the same apkPath.
     */
    public void downloadApk() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                InputStream is = null;
                FileOutputStream fos = null;
                try {
                    // Marked here on the worker thread and cleared by the handler on the main
                    // thread.
                    downloading = true;
                    URL url = new URL(apkUrl);
                    connection = (HttpURLConnection) url.openConnection();
                    connection.connect();

                    int length = connection.getContentLength();
                    is = connection.getInputStream();

                    File file = new File(updateDir);
                    if (!file.exists()) {
                        file.mkdir();
                    }
                    File apkFile = new File(apkPath);
                    // Overwrites any package left by an earlier download.
                    fos = new FileOutputStream(apkFile);
                    int count = 0;
                    byte[] buffer = new byte[1024];
                    // Reads until the stream ends; progress is reported before each chunk is written
                    do {
                        int numread = is.read(buffer);
                        count += numread;
                        // Percentage of the reported length, e.g. 1024 of 2048 bytes gives 50.
                        progress = (int) (((float) count / length) * 100);
                        handler.sendEmptyMessage(MSG_PROGRESS);
                        // A read of -1 marks the end of the stream: the completion message is sent
                        // and the loop exits without writing.
                        if (numread <= 0) {
                            handler.sendEmptyMessage(MSG_DOWNLOAD_DONE);
                            break;
                        }
                        fos.write(buffer, 0, numread);
                    } while (!cancelled);
                    // Closed here on success; the finally block closes them again, which for
                    // already closed streams has no effect, and also covers the exception path.
                    fos.close();
                    is.close();
                } catch (Exception e) {
                    // Any exception, from a malformed URL to a write error, ends the download as
                    // failed.
                    handler.sendEmptyMessage(MSG_DOWNLOAD_FAILED);
                    e.printStackTrace();
                } finally {
                    closeQuietly(fos);
                    closeQuietly(is);
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }).start();
    }

    /**
     * Close errors are only printed, so cleanup in the finally block cannot hide the download
     * result.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void exitApp() {
        // Kills this process and then calls System.exit as a second exit path.
        int pid = android.os.Process.myPid();
        android.os.Process.killProcess(pid);
        System.exit(0);
    }

    // Updates the progress UI and reacts to the end of the download on the main thread
    private Handler handler = new Handler() {
        // Runs on the looper of the thread that created this manager, so the progress views are
        // touched from that thread.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PROGRESS:
                    progressBar.setProgress(progress);
                    progressText.setText(progress + "%");
                    break;
                case MSG_DOWNLOAD_DONE:
                    downloading = false;
                    // Forced: the installer is started and the process is then killed; installApk
                    // returns without action if the file is missing.
                    if (forceUpdate) {
                        installApk();
                        exitApp();
                    } else {
                        if (null != progressDialog) {
                            progressDialog.dismiss();
                        }
                        installApk();
                    }
                    break;
                case MSG_DOWNLOAD_FAILED:
                    downloading = false;
                    // A failed forced update ends the process rather than letting the old version
                    // run.
                    if (forceUpdate) {
                        exitApp();
                    } else {
                        if (null != progressDialog) {
                            progressDialog.dismiss();
                        }
                    }
            }
        }
    };

    public void installApk() {
        File apkFile = new File(apkPath);
        if (!apkFile.exists()) {
            return;
        }
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.parse("file://" + apkFile.toString()), "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

}
