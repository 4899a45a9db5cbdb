/*
 * Shows a theme preview and lets the user download, apply or delete the theme. With source 3 the
 * preview image loads through Volley and the package download starts at once; any other source
 * renders the preview from the installed package. Download callbacks update the progress views,
 * then move the finished package from the download folder to the theme folder and rebuild the
 * preview. The apply button requests permission first; with a secure keyguard it opens a
 * lock-setup dialog, and otherwise it applies the theme directly. The status field records the
 * outcome and is exposed through getStatus.
 */
package unnamed;

import android.app.Fragment;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;

import app.selravio.locker.LockerApp;
import app.selravio.locker.activity.PreviewActivity2;
import app.selravio.locker.activity.SetNumPasswdActivity;
import app.selravio.locker.activity.SetPasswdActivity;
import app.selravio.locker.activity.ThemeActivity;
import app.selravio.locker.applocker.R;
import app.selravio.locker.showcase.ShowcaseView;

import java.io.File;

/**
 * 预览主题
 */
public class PreviewFragment extends Fragment
        implements View.OnClickListener, ThemeDownloadListener, LockCallback {

    private String themePkg;
    /**
     * Where the theme comes from. 3, the default when the extra is absent, marks a remote theme
     * that is downloaded here.
     */
    private int source;
    private LockerSettings prefs;
    private ImageView previewImage;
    private ProgressBar progressBar;
    private TextView progressText;
    private ImageView applyButton, applySign; //返回主题列表后tab上的预览勾
    ThemeDownloader downloader;
    /**
     * Id of the running download; 0 means none.
     */
    private long downloadId;
    private BitmapCache bitmapCache;
    ImageLoader imageLoader;
    ShowcaseView showcaseView;
    public boolean applied;

    private View nullView;
    private View applyWord;
    Context context;
    private String previewUrl;
    private int previewWidth, previewHeight;
    /**
     * Set when an apply tap had to request the permission instead of applying.
     */
    public boolean pendingLockSetup = false; // wait permission is granted
    private KeyguardManager keyguardManager;
    private KeyguardManager.KeyguardLock keyguardLock;

    private View container;
    private String title;

    /**
     * Title tap counter, used by PreviewTitleClickListener.
     */
    int clickCount = 0;
    /**
     * Read and written only through the synchronized getStatus and setStatus.
     */
    private int status = STATUS_PRE_DOWNLOAD;
    static final int STATUS_PRE_DOWNLOAD = 2; //还未开始下载
    static final int STATUS_DOWNLOADED = 1; //下载完成
    static final int STATUS_DOWNLOADING = 3; //下载中
    static final int STATUS_APPLY = 5; //直接应用
    static final int STATUS_DOWNLOAD_AND_APPLY = 6; //下载完成后直接应用
    static final int STATUS_DELETE = 4; // to be removed by the list that opened the preview

    public synchronized int getStatus() {
        return status;
    }

    private synchronized void setStatus(int status) {
        this.status = status;
    }

    public static PreviewFragment newInstance() {
        return new PreviewFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Prepares the image loader and settings that onCreateView uses; the fragment lifecycle
        // calls onCreateView after onCreate.
        bitmapCache = BitmapUtils.getSharedCache();
        imageLoader = new ImageLoader(RequestQueueFactory.create(LockerApp.getInstance()), bitmapCache);
        prefs = LockerSettings.getInstance(getActivity().getApplicationContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (downloader != null) {
            downloader.removeListener(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent,
                             Bundle savedInstanceState) {
        context = getActivity().getApplicationContext();
        View layout = View.inflate(context, R.layout.activity_preview, null);
        previewWidth = getResources().getDimensionPixelSize(R.dimen.apk_theme_preview_width);
        previewHeight = getResources().getDimensionPixelSize(R.dimen.apk_theme_preview_height);

        Intent intent = getActivity().getIntent();
        // Theme details come from the host activity's intent extras, not from fragment arguments.
        themePkg = intent.getStringExtra("pkg");
        source = intent.getIntExtra("source", 3);
        previewUrl = intent.getStringExtra("preview_url");
        title = intent.getStringExtra("title");
        previewImage = (ImageView) layout.findViewById(R.id.preview_img);
        applySign = (ImageView) layout.findViewById(R.id.preview_apply_sign);

        if (source == 3) {
            previewImage.setTag(previewUrl);
            // Remote theme: the preview image loads asynchronously through the Volley ImageLoader.
            imageLoader.get(previewUrl, ImageListenerFactory.createListener(previewImage));
        } else {
            // Installed theme: the preview is rendered from the package at the preview dimensions,
            // and an invalid bitmap clears the image instead.
            Bitmap b = PluginThemeUtils.generatePreview(themePkg, previewWidth, previewHeight);
            if (BitmapUtils.isValid(b)) {
                previewImage.setImageBitmap(b);
            } else {
                previewImage.setImageBitmap(null);
            }
        }
        progressBar = (ProgressBar) layout.findViewById(R.id.progress_bar);
        progressText = (TextView) layout.findViewById(R.id.download_progress);
        layout.findViewById(R.id.btn_left).setOnClickListener(new PreviewBackClickListener(this));
        layout.findViewById(R.id.top_title).setOnClickListener(this);
        // A view keeps only one click listener, so this call replaces the one set just above and
        // title taps go to PreviewTitleClickListener.
        layout.findViewById(R.id.top_title).setOnClickListener(new PreviewTitleClickListener(this));
        layout.findViewById(R.id.set_theme).setOnClickListener(this);
        layout.findViewById(R.id.set_lock).setOnClickListener(this);
        container = layout.findViewById(R.id.fl_container);
        nullView = layout.findViewById(R.id.null_view);
        nullView.setOnClickListener(this);
        applyButton = (ImageView) layout.findViewById(R.id.apply);
        applyWord = layout.findViewById(R.id.apply_word);
        applyButton.setOnClickListener(this);
        boolean canDelete = intent.getBooleanExtra("can be deleted", false);
        // Without the delete extra the apply button ignores taps until onDownloadComplete enables
        // it; with the extra, the button is shown and the progress views are hidden.
        if (!canDelete) {
            applyButton.setClickable(false);
        } else {
            applyButton.setVisibility(View.VISIBLE);
            progressText.setVisibility(View.GONE);
            container.setVisibility(View.GONE);
        }
        // The delete menu is offered only when the intent allows deletion.
        setHasOptionsMenu(canDelete);

        // 如果是当前主题，以下显示不显示按钮功能直接隐藏
        if (ThemeManager.getInstance().getCurrentPackage()
                .equals(themePkg)) {
            // For the theme already in use, the apply controls are hidden and the applied mark is
            // shown; the first-time tip is offered only for other themes.
            applyButton.setVisibility(View.INVISIBLE);
            applyWord.setVisibility(View.INVISIBLE);
            applySign.setVisibility(View.VISIBLE);
            progressText.setVisibility(View.GONE);
            container.setVisibility(View.GONE);
        } else {
            showFirstTimeTip();
        }

        if (source == 3) {
            // Downloads start only for remote themes, after the progress and apply views above are
            // set up.
            startDownload(themePkg);
        }
        keyguardManager = (KeyguardManager) getActivity().getApplicationContext().getSystemService(Context.KEYGUARD_SERVICE);
        // Keyguard lock used to re-enable the keyguard after an apply tap.
        keyguardLock = keyguardManager.newKeyguardLock("PreviewActivity");
        // Records whether the device has a secure lock each time the view is created.
        if (KeyguardHelper.getInstance(getActivity().getApplicationContext()).isKeyguardSecure()) {
            ErrorLogger.reportEvent("has_pw");
        } else {
            ErrorLogger.reportEvent("no_pw");
        }
        return layout;
    }

    private void startDownload(String pkg) {
        // Reuses the downloader across calls, registers this fragment as its listener, marks the
        // state as downloading and shows the progress container.
        if (downloader == null) {
            downloader = ThemeDownloader.getInstance(LockerApp.getInstance());
        }
        downloader.setListener(this);
        setStatus(STATUS_DOWNLOADING);
        try {
            // If this throws IllegalArgumentException, the id held in downloadId is removed and
            // one more attempt is made; a second failure is only reported.
            downloadId = downloader.download(pkg);
        } catch (IllegalArgumentException e) {
            downloader.remove(new long[]{downloadId});
            try {
                downloadId = downloader.download(pkg);
            } catch (Exception ex) {
                ErrorLogger.reportError(ex.getMessage());
            }
        }
        container.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDownloadProgress(long id, int progress) {
        Logger.info("TAG", "download progress:" + progress);
        // Progress for other downloads is ignored by matching the id.
        if (id == downloadId) {
            progressBar.setProgress(progress);
            progressText.setText(progress + "%");
        }
    }

    @Override
    public void onDownloadComplete(long id, String downloadPath) {
        // Acts only once the progress bar reads 100 and both the id and a non-empty path match; a
        // completion that arrives before the final progress update is ignored.
        if (progressBar.getProgress() == 100) {
            if (id == downloadId
                    && !TextUtils.isEmpty(downloadPath)) {
                ErrorLogger.reportValue("theme_name", themePkg);
                Logger.debug("PreviewActivity", "path:" + downloadPath);
                progressText.setVisibility(View.GONE);
                applyButton.setClickable(true);
                container.setVisibility(View.GONE);
                // Announces which package finished downloading.
                Intent broadcastIntent = new Intent("THEME_CHANGE_ACTION_DOWNLOAD");
                broadcastIntent.putExtra("THEME_PKGNAME", themePkg);
                if (context != null) {
                    context.sendBroadcast(broadcastIntent);
                }
                // Moves the package from the download folder to the theme folder, so package a.b
                // ends up at the theme folder's a.b.apk; a missing source file is ignored.
                String oldPath = StorageDirs.getDownloadDir() + File.separator + themePkg + ".apk";
                String path = StorageDirs.getThemeDir() + File.separator + themePkg + ".apk";
                File dstFile = new File(path);
                File srcFile = new File(oldPath);
                try {
                    FileUtils.copy(srcFile, dstFile);
                    FileUtils.deleteFile(srcFile);
                } catch (Exception e) {
                    //file may not exist, do nothing
                }
                try {
                    // Loads the moved package and replaces the network preview with one rendered
                    // from it; a failure leaves the old image.
                    PluginThemeUtils.loadApk(path);
                    Bitmap b = PluginThemeUtils.generatePreview(themePkg, previewWidth, previewHeight);
                    previewImage.setImageBitmap(b);
                } catch (Exception ex) {
                }
                // Marks the download finished and clears downloadId so that cancelDownload does
                // nothing afterward.
                setStatus(STATUS_DOWNLOADED);
                downloadId = 0;
            } else {
                Logger.debug("PreviewActivity",
                        "path:" + downloadPath + ",,," + "id " + id + ",,,mDownloadId " + downloadId);
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Apply tap: hides the first-time tip, then requires the permission. With a secure
        // keyguard a dialog points to the system lock settings and receives this fragment as
        // callback, whose onApplyRequested applies the theme. Otherwise the theme applies now and
        // the apply controls hide.
        if (view == applyButton) {
            if (showcaseView != null && showcaseView.isShown()) {
                showcaseView.hide();
            }
            if (!PermissionHelper.hasPermission(getActivity())) {
                PermissionHelper.requestPermission(getActivity());
                pendingLockSetup = true;
            } else if (KeyguardHelper.getInstance(context).isKeyguardSecure()) {
                requestLockSetup();
                applied = true;
            } else {
                applyTheme();
                applyButton.setVisibility(View.INVISIBLE);
                applyWord.setVisibility(View.INVISIBLE);
            }
            // Runs after every apply tap, whichever branch was taken.
            keyguardLock.reenableKeyguard();
        } else if (id == R.id.set_theme) {
            startActivity(new Intent(context, ThemeActivity.class));
            ActivityTracker.getInstance(getActivity().getApplicationContext()).registerActivity(getActivity());
        } else if (id == R.id.set_lock) {
            // An existing password opens the number-password screen with LOCK_NUMBER_HAVE_SET set
            // to 1; with no password the full password setup opens.
            if (!TextUtils.isEmpty(LockerSettings.getInstance(getActivity().getApplicationContext()).getPassword())) {
                Intent intent = new Intent(context, SetNumPasswdActivity.class);
                intent.putExtra("LOCK_NUMBER_HAVE_SET", 1);
                startActivity(intent);
            } else {
                startActivity(new Intent(context, SetPasswdActivity.class));
            }
        }
    }

    @Override
    public void onApplyRequested() {
        applyTheme();
    }

    public void requestLockSetup() {
        // Explicit intent for the Settings app's lock-type chooser, passed to the dialog together
        // with this fragment as callback.
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.android.settings",
                "com.android.settings.ChooseLockGeneric"));
        PermissionHelper.showDialog(getActivity(), 0, R.string.passwd_setting_msg, intent,
                getString(R.string.passwd_setting_msg), this);
    }

    public void applyTheme() {
        // PRE_DOWNLOAD becomes APPLY; any other state, including DOWNLOADED and DOWNLOADING,
        // becomes DOWNLOAD_AND_APPLY.
        if (getStatus() == STATUS_PRE_DOWNLOAD) {
            setStatus(STATUS_APPLY);
        } else {
            setStatus(STATUS_DOWNLOAD_AND_APPLY);
        }

        Logger.info("STATUS_DOWNLOADED_AND_APPLY");

        // Loads the theme package, makes it the current theme and marks the guide as done.
        PluginThemeUtils.loadThemeByName(themePkg);
        ThemeManager.getInstance().applyTheme(0, themePkg);
        prefs.setGuideDone(true);

        Toast toast = Toast.makeText(context, R.string.main_info_theme_apply_success, Toast.LENGTH_SHORT);
        // Places the toast near the top of the screen, 160 pixels down.
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 160);
        toast.show();
        applySign.setVisibility(View.VISIBLE);
        // Removes the delete menu once the theme is applied.
        setHasOptionsMenu(false);

        // Announces the new current theme with a broadcast.
        broadcastCurrentTheme();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_preview, menu);
    }

    // Delete: back to the list, which removes the theme (result code 4).
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.delete_theme) {
            setStatus(STATUS_DELETE);
            ((PreviewActivity2) getActivity()).goBack();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void broadcastCurrentTheme() {
        Intent broadcastIntent = new Intent("THEME_CHANGE_ACTION_CURRENT");
        context.sendBroadcast(broadcastIntent);
    }

    public void cancelDownload() {
        // downloadId is non-zero only between startDownload and completion, and only startDownload
        // sets it after creating downloader, so downloader is never null here.
        if (downloadId != 0) {
            downloader.cancel(downloadId);
        }
    }

    private void showFirstTimeTip() {
        Logger.debug("PreviewActivity", "首次" + LockerSettings.getInstance(context).isPreviewTipShown());
        if (!LockerSettings.getInstance(context).isPreviewTipShown()) {
            Logger.debug("PreviewActivity", "首次");
            // Marks the tip as shown before creating it, so it appears only while the setting is
            // still unset.
            LockerSettings.getInstance(context).setPreviewTipShown(true);
            if (showcaseView == null) {
                // Points the tip at the apply button; tapping the tip hides it.
                showcaseView = ShowcaseView.createAndAttach(
                        getActivity(), new ShowcaseTarget(applyButton),
                        5);
                showcaseView.setOnClickListener(new PreviewShowcaseClickListener(this));
            }
        } else {
            Logger.debug("PreviewActivity", "首次 no");
        }
    }

    public boolean isTipShown() {
        // False when no tip was ever created.
        return showcaseView == null ? false : showcaseView.isShown();
    }

    public void hideTip() {
        // Requires a created tip; isTipShown returns true only in that case.
        showcaseView.hide();
    }
}
