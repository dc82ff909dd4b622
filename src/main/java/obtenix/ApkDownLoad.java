/*
 * Starts an APK download through the application's shared download service and reacts to its
 * string results. On "finish" it shows a toast, launches the package installer for the saved file
 * and ends the process. On "error" it shows a toast and ends the process.
 */
package obtenix;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.belvetor.zhj.mylibrary.utils.FileUtils;
import com.belvetor.zhj.tourapp.activity.MainApp;

import java.io.File;

public class ApkDownLoad {
	private Context context;
	private String Url;
	private String Filename;
	private String FilePath;

	public ApkDownLoad(Context mContext) {
		this.context = mContext;
	}

	/**
	 * Filename is kept for installApk. FilePath is set only on the SD-card branch, which is also
	 * the only branch that registers the callback.
	 */
	public void download(String Url, String Filename, String name, boolean force) {
		this.Url = Url;
		this.Filename = Filename;

		if (!FileUtils.hasSDCard()) {
			Toast.makeText(context, "SD卡不存在无法更新", Toast.LENGTH_SHORT).show();
		} else {

			// 更新
			FilePath = FileUtils.getFilePath();

			MainApp.theApp.downloadService.setName(name);
			MainApp.theApp.downloadService.start(context, Url, Filename, FilePath, callback, force);
		}
	}

	private DownloadCallback callback = new DownloadCallback() {
		@Override
		public void OnBackResult(Object result) {
			if ("finish".equals(result)) {
				Toast.makeText(context, "下载完成!", Toast.LENGTH_SHORT).show();
				installApk();
			} else if ("error".equals(result)) {
				Toast.makeText(context, "下载出错!", Toast.LENGTH_SHORT).show();
				//杀死进程
				System.exit(0);
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		}
	};

	/**
	 * The path is FilePath followed directly by Filename, with no separator added, which matches
	 * where Download writes the file. A missing file returns silently.
	 */
	private void installApk() {
		File apkfile = new File(FilePath + Filename);
		if (!apkfile.exists()) {
			return;
		}
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		i.setDataAndType(Uri.parse("file://" + apkfile.toString()),
				"application/vnd.android.package-archive");
		context.startActivity(i);
		System.exit(0);
		android.os.Process.killProcess(android.os.Process.myPid());
	}

}
