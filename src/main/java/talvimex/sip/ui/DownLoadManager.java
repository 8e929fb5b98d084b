/*
 * Compares a server UpdateInfo's version code with the installed one, then either reports that no
 * update is needed or offers the update. Accepting the offer hands the APK URL to the system
 * DownloadManager. check decides and shows a TalvimexDialog whose OK callback calls download.
 * download reads the URL and version name from the UpdateInfo given to the constructor.
 */
package talvimex.sip.ui;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import cn.solreren.hidecall.R;

import talvimex.sip.models.UpdateInfo;

/**
 * Title: DownLoadManager<br>
 * Description: 检查更新的结果：服务器的版本不比本机新时（要显示结果时）提示已是最新版本；有新版本时提示更新内容，
 * 确定后交给系统下载服务下载安装包，下载完成的通知点开即安装<br>
 */
public class DownLoadManager {
    private static final String APK_NAME = "update.apk";

    private final Context mContext;
    private final UpdateInfo mUpdateInfo;
    private final boolean bShowResultDialog;

    public DownLoadManager(Context context, UpdateInfo updateInfo, boolean showResultDialog) {
        this.mContext = context;
        this.mUpdateInfo = updateInfo;
        this.bShowResultDialog = showResultDialog;
    }

    public void check(UpdateInfo updateInfo) {
        // Equal codes count as up to date, so server 12 against installed 12 returns here.
        // getVersionCode yields 0 when the package lookup fails, and then any positive server code
        // offers an update.
        if (updateInfo.getVersionCode() <= MyApplication.getInstance().getVersionCode()) {
            if (bShowResultDialog) {
                // The flags true, false, false mean buttons shown, no spinner and no cancel
                // button, so this result dialog has only OK.
                new TalvimexDialog(mContext, null, mContext.getString(R.string.title_warning),
                        mContext.getString(R.string.not_updated_yet), true, false, false).show();
            }
            return;
        }
        new TalvimexDialog(mContext, new TalvimexDialog.TalvimexDialogListener() {
            @Override
            public void onOkClick() {
                download();
            }

            @Override
            public void onCancelClick() {
            }
        }, mContext.getString(R.string.update_version_title) + updateInfo.getVersionName(),
                mContext.getString(R.string.update_description) + updateInfo.getContent(), true, false, true).show();
    }

    private void download() {
        // The APK is saved under the app's external files directory, which needs external storage
        // to be mounted.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            Toast.makeText(mContext, R.string.text_update_sdcard_not_mounted, Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(mUpdateInfo.getUrl()));
            request.setTitle(mContext.getString(R.string.app_name) + mUpdateInfo.getVersionName());
            request.setMimeType("application/vnd.android.package-archive");
            // The file is saved as update.apk in the app-specific Downloads folder.
            request.setDestinationInExternalFilesDir(mContext, Environment.DIRECTORY_DOWNLOADS, APK_NAME);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            ((DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
            // This toast only confirms the request was queued; completion appears in the system
            // notification.
            Toast.makeText(mContext, R.string.text_update_downloading, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            // a URL the download service cannot fetch
            Toast.makeText(mContext, R.string.download_update_apk_fail, Toast.LENGTH_SHORT).show();
        }
    }
}
