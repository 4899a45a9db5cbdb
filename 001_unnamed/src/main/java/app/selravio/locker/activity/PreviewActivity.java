/*
 * Theme preview and apply screen. It reads pkg, source, preview URL and title from the launching
 * intent. Source 3 marks an online theme: its preview comes from the shared bitmap cache, and its
 * APK is fetched with ThemeDownloader, this activity receiving progress and completion; the APK is
 * then moved into the theme directory and loaded. Applying passes a permission check, then a
 * password-setup prompt when the keyguard is secure, and ends in finishWithResult.
 * finishWithResult maps the result code to 5 or 6 and leaves through onBackPressed, which cancels
 * any outstanding download and returns the package name with that code.
 */
package app.selravio.locker.activity;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.selravio.locker.LockerApp;
import app.selravio.locker.applocker.R;
import app.selravio.locker.showcase.ShowcaseView;

import com.umeng.analytics.MobclickAgent;

import java.io.File;

import unnamed.BitmapUtils;
import unnamed.PluginThemeUtils;
import unnamed.ErrorLogger;
import unnamed.FileUtils;
import unnamed.KeyguardHelper;
import unnamed.LockCallback;
import unnamed.Logger;
import unnamed.PermissionHelper;
import unnamed.StorageDirs;
import unnamed.ThemeDownloadListener;
import unnamed.ThemeDownloader;
import unnamed.ThemeManager;

public class PreviewActivity extends Activity
        implements View.OnClickListener, ThemeDownloadListener, LockCallback {
    private String pkg;
    private int source;
    private String previewUrl;
    private String title;

    private ImageView previewImage;
    private TextView progressText;
    private ProgressBar progressBar;

    private KeyguardManager keyguardManager;
    private KeyguardManager.KeyguardLock keyguardLock;

    private long downloadId;
    private View nullView;
    private ImageView applyButton;
    private int previewWidth;
    private int previewHeight;
    private ShowcaseView showcase;

    ThemeDownloader downloader;

    /**
     * awaitingPermission is set when apply is clicked without permission, and is checked again on
     * focus regain and on resume. awaitingUnlock is set when apply met a secure keyguard and
     * opened the password prompt.
     */
    private boolean awaitingPermission = false;
    private boolean awaitingUnlock;

    /**
     * Codes as this class uses them: 2 initially, 3 while a download runs, 1 once it completes.
     * finishWithResult turns 2 into 5 and any other value into 6.
     */
    private int resultCode = 2;
    private synchronized int getResultCode()  {
        return resultCode;
    }

    private synchronized void setResultCode(int code) {
        resultCode = code;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);

        previewWidth = getResources().getDimensionPixelSize(R.dimen.apk_theme_preview_width);
        previewHeight = getResources().getDimensionPixelSize(R.dimen.apk_theme_preview_height);

        Intent intent = getIntent();
        pkg = intent.getStringExtra("pkg");
        // A missing source extra defaults to 3, which takes the online path: cache preview plus
        // download.
        source = intent.getIntExtra("source", 3);
        previewUrl = intent.getStringExtra("preview_url");
        title = intent.getStringExtra("title");

        previewImage = (ImageView) findViewById(R.id.preview_img);
        Bitmap bmp;
        if (source == 3) {
            bmp = BitmapUtils.getSharedCache().get(previewUrl);
        } else {
            bmp = PluginThemeUtils.generatePreview(pkg, previewWidth, previewHeight);
        }

        previewImage.setImageBitmap(bmp);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        progressText = (TextView) findViewById(R.id.download_progress);


        ((TextView) findViewById(R.id.top_title)).setText(title);

        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.top_title).setOnClickListener(this);
        findViewById(R.id.set_theme).setOnClickListener(this);
        findViewById(R.id.set_lock).setOnClickListener(this);

        nullView = findViewById(R.id.null_view);
        nullView.setOnClickListener(this);


        applyButton = (ImageView) findViewById(R.id.apply);
        applyButton.setOnClickListener(this);

        boolean canBeDeleted = intent.getBooleanExtra("can be deleted", false);
        // The apply button shows when the intent marks the theme deletable, or when it is already
        // the current theme. Otherwise it stays hidden until a download completes.
        if (!canBeDeleted) {
            applyButton.setVisibility(View.GONE);
        } else {
            applyButton.setVisibility(View.VISIBLE);
            progressText.setVisibility(View.GONE);
        }

        String currentPkg = ThemeManager.getInstance().getCurrentPackage();
        if (currentPkg.equals(pkg)) {
            applyButton.setVisibility(View.VISIBLE);
            progressText.setVisibility(View.GONE);
        }

        if (source == 3) {
            startDownload(pkg);
        }

        keyguardManager = (KeyguardManager) getApplicationContext().getSystemService(
                Context.KEYGUARD_SERVICE);
        // This lock is tagged "PreviewActivity". Within this class, only reenableKeyguard is
        // called on it.
        keyguardLock = keyguardManager.newKeyguardLock("PreviewActivity");

        if (KeyguardHelper.getInstance(this).isKeyguardSecure()) {
            ErrorLogger.reportEvent("has_pw");
        } else {
            ErrorLogger.reportEvent("no_pw");
        }
    }

    private void startDownload(String themeName) {
        if (downloader == null) {
            downloader = ThemeDownloader.getInstance(LockerApp.getInstance());
        }

        downloader.setListener(this);

        // Set before starting, so a back press mid-download returns code 3.
        setResultCode(3);

        try {
            // On IllegalArgumentException, the download held in downloadId (0 if none yet) is
            // removed and the request retried once. A second failure is only reported, and
            // downloadId keeps its old value.
            downloadId = downloader.download(themeName);
        } catch (IllegalArgumentException e) {
            downloader.remove(new long[]{downloadId});

            try {
                downloadId = downloader.download(themeName);
            } catch (Exception e1) {
                ErrorLogger.reportError(e1.getMessage());
            }
        }

        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDownloadProgress(long id, int progress) {
        Logger.debug("TAG", "download progress:" + progress);
        // Callbacks for other downloads are ignored by comparing ids.
        if (id == downloadId) {
            progressBar.setProgress(progress);
            progressText.setText(progress + "%");
        }
    }

    @Override
    public void onPanelClosed(int featureId, Menu menu) {
        super.onPanelClosed(featureId, menu);
    }

    @Override
    public void onDownloadComplete(long id, String path) {
        // Only the current download with a non-empty path is handled. Any other callback is just
        // logged.
        if ((id == downloadId) && !TextUtils.isEmpty(path)) {
            ErrorLogger.reportValue("theme_name", pkg);
            Logger.log("PreviewActivity", "path:" + path);
            progressText.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            applyButton.setVisibility(View.VISIBLE);

            Intent intent = new Intent("THEME_CHANGE_ACTION_DOWNLOAD");
            // The broadcast carries the package under "THEME_PKGNAME" so other components learn a
            // theme was downloaded.
            intent.putExtra("THEME_PKGNAME", pkg);
            this.getApplicationContext().sendBroadcast(intent);

            // Example: downloadDir/pkg.apk is copied to themeDir/pkg.apk and the original deleted.
            // Copy and load failures are swallowed, so the apply button still appears and the
            // result becomes 1.
            String downloadedPath = StorageDirs.getDownloadDir() + File.separator + pkg + ".apk";
            String themePath = StorageDirs.getThemeDir() + File.separator + pkg
                    + ".apk";
            File file = new File(themePath);

            try {
                FileUtils.copy(new File(downloadedPath), file);
                FileUtils.deleteFile(new File(downloadedPath));
            } catch (Exception e) {
            }
            try {
                PluginThemeUtils.loadApk(themePath);
                Bitmap bitmap = PluginThemeUtils.generatePreview(this.pkg, previewWidth, previewHeight);
                previewImage.setImageBitmap(bitmap);
            } catch (Exception e) {
            }


            setResultCode(1);
            // Zero marks that no download is outstanding, so onBackPressed no longer cancels or
            // removes it.
            downloadId = 0;
        } else {
            Logger.log("PreviewActivity", "path:" + path + ",,,id " + id + ",,,mDownloadId " + downloadId);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Logger.debug("PreviewActivity", "onWindowFocusChanged ");

        // Regaining focus after the permission request applies the theme directly through
        // ThemeManager, once permission is granted.
        if (awaitingPermission && hasFocus && PermissionHelper.hasPermission(this)) {
            awaitingPermission = false;
            ThemeManager.getInstance().applyTheme(source, pkg);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("PreviewActivity");
        MobclickAgent.onResume(this);
        Logger.debug("PreviewActivity", "onResume ");
        KeyguardHelper helper = KeyguardHelper.getInstance(this);
        boolean kgSecured = helper.isKeyguardSecure();

        // Without permission, resume does nothing and leaves the awaiting flags set for a later
        // check.
        if (!PermissionHelper.hasPermission(this)) {
            return;
        }

        // Permission pending with a secure keyguard shows the password-setup prompt. Permission
        // pending without one, or a pending unlock, finishes with a result.
        if (kgSecured && awaitingPermission) {
            openPasswordSetup();
        } else if ((awaitingPermission && !kgSecured)
                || awaitingUnlock) {
            finishWithResult();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("PreviewActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (downloader != null) {
            downloader.removeListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        int rid = v.getId();

        // Without permission, apply requests it and waits. With a secure keyguard, it shows the
        // password prompt and waits. Otherwise it finishes at once. reenableKeyguard runs in all
        // three cases.
        if (v == applyButton) {
            if (!PermissionHelper.hasPermission(this)) {
                PermissionHelper.requestPermission(this);
                awaitingPermission = true;
            } else {
                if (KeyguardHelper.getInstance(this).isKeyguardSecure()) {
                    openPasswordSetup();
                    awaitingUnlock = true;
                } else {
                    finishWithResult();
                }
            }

            keyguardLock.reenableKeyguard();

        } else if (rid == R.id.btn_back) {
            onBackPressed();
        } else if (rid == R.id.null_view) {
            if (showcase != null && showcase.isShown()) {
                showcase.hide();
            }
        } else if (rid == R.id.set_theme) {
            Intent intent = new Intent(getApplicationContext(), ThemeActivity.class);
            startActivity(intent);
        } else if (rid == R.id.set_lock) {
            Intent intent = new Intent(getApplicationContext(), SetPasswdActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        // A failed download is removed, and any other outstanding one is cancelled, with cancel
        // errors only printed.
        if (downloader != null && downloadId != 0) {
            if (downloader.getStatus(downloadId) == DownloadManager.STATUS_FAILED) {
                downloader.remove(new long[]{downloadId});
            } else {
                try {
                    downloader.cancel(downloadId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The result must be set before super.onBackPressed finishes the activity, or the caller
        // would not receive it.
        setResultPackage();
        super.onBackPressed();

    }

    private synchronized void setResultPackage()    {
        Intent intent = new Intent();
        // The caller gets the package back under the key "package name", alongside the current
        // result code.
        intent.putExtra("package name", pkg);

        setResult(resultCode, intent);
    }

    @Override
    public void onApplyRequested() {
        finishWithResult();
    }

    private void openPasswordSetup() {
        Intent intent = new Intent();
        // The intent targets the system Settings lock chooser. It is only handed to
        // PermissionHelper.showDialog, which is where any launch happens.
        intent.setComponent(new ComponentName(
                "com.android.settings",
                "com.android.settings.ChooseLockGeneric"));
        PermissionHelper.showDialog(this, 0,
                R.string.passwd_setting_msg,
                intent,
                getString(R.string.passwd_setting_msg),
                this);
    }

    private void finishWithResult() {
        // Example: an installed theme with no download gives 2, which becomes 5. After a completed
        // download, 1 becomes 6. Mid-download, 3 becomes 6.
        if (getResultCode() == 2) {
            setResultCode(5);
        } else {
            setResultCode(6);
        }
        onBackPressed();
    }
}
