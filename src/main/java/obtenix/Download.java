/*
 * Downloads a URL to a local file on a background AsyncTask and reports through two callbacks.
 * DownloadingCallback gets start, integer percentage and finish events, and DownloadCallback gets
 * one DownloadInfo result code. onStart must store both callbacks before the task runs, since
 * every task stage dereferences them. The target file is mPath followed by mName. Unless force is
 * set, an existing file is kept and fileExist is returned without any network access.
 */
package obtenix;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.belvetor.zhj.mylibrary.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class Download {
	/**
	 * 上下文
	 */
	private Context mContext;
	/**
	 * 要下载的文件地址
	 */
	private String mUrl;
	/**
	 * 下载到本地的文件地址
	 */
	private String mPath;
	/**
	 * 下载回调
	 */
	private DownloadCallback callback;
	/**
	 * 下载文件名称
	 */
	private String mName;
    /**
     * 是否强制更新
     */
	private boolean force = false;


	/**
	 * 下载过程回调
	 */
	private DownloadingCallback loading;
	/**
	 * 要保存到本地的file文件
	 */
	private File mFile;

	public Download(Context context, String url, String path,String name) {
		mContext = context;
		mUrl = url;
		mPath = path;
		mName = name;
	}

	/**
	 * 下载
	 * 
	 * @param call
	 *            下载回调
	 * @param load
	 *            下载过程回调
	 * @param force
	 *               是否强制下载
	 */
	public void onStart(DownloadCallback call, DownloadingCallback load , boolean force) {
		callback = call;
		loading = load;
		this.force = force;
		// A new task is created for each call, since an AsyncTask instance can be executed only
		// once.
		new LoadAsync(mContext).execute();
	}


	/**
	 * 下载节点 语法 第一个参数--》传递给Loadasytask的参数 第二个参数--》表示当前操作的进度，一般用于更新进度条
	 * 第三个参数--》任务执行完成后的返回值
	 */
	private class LoadAsync extends AsyncTask<Void, Integer, Integer> {
		private Context context;

		public LoadAsync(Context context) {
			this.context = context;
		}

		/**
		 * 后台处理
		 */
		@Override
		protected Integer doInBackground(Void... arg0) {
			mFile = new File(mPath + mName);
			// 判断文件是否已经存在
			if (force || !mFile.exists()) {
				// This is called inside doInBackground, so OnStart runs on the worker thread,
				// unlike OnDownloading and OnFinish, which AsyncTask delivers on the UI thread.
				loading.OnStart();
				URL url;
				try {
					url = new URL(mUrl);
					Log.d("haijiang", mUrl);

					HttpURLConnection conn = (HttpURLConnection) url
							.openConnection();
					conn.connect();
					int contentlength = conn.getContentLength();

					// A non-200 response falls through to return error. MalformedURLException and
					// IOException do the same after printing their stack traces.
					if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
						InputStream is = conn.getInputStream();
						// 判断文件夹是否存在
						File file = new File(FileUtils.getFilePath() + "/xdyk/download");
						if (!file.exists())
							file.mkdir();

						FileOutputStream fos = new FileOutputStream(mFile);
						int count = 0;
						byte buf[] = new byte[1024];
						while (true) {
							// 读取数据
							int numread = is.read(buf);
							// 结束判断
							if (numread <= 0)
								break;
							count += numread;
							// 下载进度计算
							int percentage = (int) ((float) count / contentlength * 100);
							publishProgress(percentage);
							Log.d("com.social.sec", percentage + "--->>>>>");
							fos.write(buf, 0, numread);
						}
						fos.close();
						is.close();
						return DownloadInfo.success;//成功下载
					}

				} catch (MalformedURLException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else {
				return DownloadInfo.fileExist;//文件存在
			}
			return DownloadInfo.error;
		}



		/**
		 * 取消
		 */
		@Override
		protected void onCancelled() {
			mFile.delete();
			super.onCancelled();
		}

		/**
		 * 处理完成
		 */
		@Override
		protected void onPostExecute(Integer result) {
			// OnFinish runs before the result callback, so listeners see progress complete before
			// they get the result code. A null result is reported as error.
			loading.OnFinish();
			if(result == null)
			{
				callback.OnBackResult(DownloadInfo.error);
			}
			else {
				callback.OnBackResult(result);
			}
			super.onPostExecute(result);
		}

		/**
		 * 处理前
		 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		/**
		 * 更新进度
		 */
		@Override
		protected void onProgressUpdate(Integer... values) {
			loading.OnDownloading(values[0]);
			super.onProgressUpdate(values);
		}

	}

}
