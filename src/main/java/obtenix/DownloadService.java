/*
 * Coordinates a download: start builds a Download and a progress dialog, then translates
 * DownloadInfo codes into notification updates. Outcomes go to the single registered callback as
 * the strings "finish" or "error", or as Integer progress percentages. The percent field is shared
 * between the progress listener and destroy, which uses it to tell whether the download completed.
 */
package obtenix;

import android.app.Notification;
import android.content.Context;

public class DownloadService{

    private static final int NOTIFY_ID = 0;

    private boolean loadCancel = false;
    private String Url;
    private String Filename;
    private String FilePath;
    private int percent=0;
    private DownloadCallback mcallback;
    private Notification mNotification;
    private Context mcontext;
    private ProgressBarDialog progressBarDialog;
    private NotificationHelper notificationHelper;

	public DownloadService(Context context)
	{
		mcontext = context;
        notificationHelper = new NotificationHelper(mcontext);
	}

    public void setName(String name)
    {
        notificationHelper.setName(name);
    }


    /**
     * force only decides whether the modal progress dialog is shown. The Download is always
     * started with force true, so an existing file is downloaded again.
     */
    public void start(Context context,String Url , String Filename , String FilePath  , DownloadCallback callback , boolean force)
    {
        this.Url = Url;
        this.Filename = Filename;
        this.FilePath = FilePath;
        addCallback(callback);
        // FilePath is passed as the path and Filename as the name, so Download writes to FilePath
        // + Filename, the same path setFinishNotification uses.
        Download load = new Download(context,Url,FilePath,Filename);
        progressBarDialog = new ProgressBarDialog(context);

        if(force)
        {
            progressBarDialog.show();
        }

        load.onStart(new DownloadCallback() {
            @Override
            public void OnBackResult(Object result) {
                // Only success reports "finish". Cancel, error, 404, 500 and any other code,
                // including fileExist, remove the notification and report "error".
                switch ((Integer)result)
                {
                    case DownloadInfo.success:
                        setFinishNotification();
                        mcallback.OnBackResult("finish");
                        break;
                    case DownloadInfo.cancel:
                        setDownErrorNotification();
                        break;
                    case DownloadInfo.error:
                        setErrorNotification();
                        break;
                    case DownloadInfo.error_404:
                        setErrorNotification();
                        break;
                    case DownloadInfo.error_500:
                        setErrorNotification();
                        break;
                    default:
                        setErrorNotification();
                        break;
                }
            }
        }, new DownloadingCallback() {
            @Override
            public void OnStart() {
                setUpNotification();
                percent = 0;
                update();
            }

            @Override
            public void OnFinish() {
                percent = 100;
                if(progressBarDialog.isShowing())
                    progressBarDialog.dismiss();
                update();
            }

            @Override
            public void OnDownloading(Object result) {
               int r = (Integer)result;
                // Progress is throttled: with percent at 10, a value of 12 is skipped and 13 is
                // applied, which limits dialog and notification refreshes.
                if (r - percent>2) {
                    percent = r;
                    if (progressBarDialog.isShowing()) {
                        progressBarDialog.setProgressBar(percent);
                    }
                    update();
                }
            }
        },true);
    }

    public void cancel()
    {
        loadCancel = true;
    }

    public boolean isCanceled()
    {
       return loadCancel;
    }

    public void destroy()
    {
        // Once OnFinish has set percent to 100, the notification is left in place, so the
        // completed-download notification stays visible.
        if(percent!=100)
            notificationHelper.dismissNotification();
    }

	public void addCallback(DownloadCallback callback){
        mcallback = callback;
	}

	/**
	 * update the state
	 */
	private void update() {
        notificationHelper.updateProgress(percent);
        // The callback also receives Integer percentages, which listeners that compare against
        // "finish" and "error" ignore.
        mcallback.OnBackResult(percent);
	}

    private void setUpNotification()
    {
        notificationHelper.showNotification();
    }

    private void setErrorNotification()
    {
        notificationHelper.dismissNotification();
        mcallback.OnBackResult("error");
    }

    private void setDownErrorNotification()
    {
        notificationHelper.dismissNotification();
        mcallback.OnBackResult("error");
    }

    private void setFinishNotification()
    {
        notificationHelper.setFinishNotificationView(FilePath+Filename);
    }

}
