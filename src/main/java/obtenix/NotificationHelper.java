/*
 * Maintains one notification under a fixed id, so each notify call replaces the previous one. A
 * shared builder first carries a custom layout showing the name and a progress bar, and
 * updateProgress re-renders that layout. setFinishNotificationView swaps it for a plain titled
 * notification whose tap opens the downloaded APK.
 */
package obtenix;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.belvetor.zhj.tourapp.R;

import java.io.File;

public class NotificationHelper {
    private static final int NOTIFICATION_ID = 0;
    private final Context context;
    private NotificationManager notificationManager;
    private NotificationCompat.Builder builder;
    private String name = "";


    public NotificationHelper(Context context) {
        this.context = context;

        // The manager and builder must exist before the first view is set on the builder.
        setUpNotificationRelative();
        setNotificationView(0);
    }

    public void setName(String name)
    {
      this.name = name;
      setNotificationView(0);
    }

    public void showNotification() {
        notificationManager.notify(NOTIFICATION_ID, builder.build());
    }

    public void updateProgress(int progress) {
        setNotificationView(progress);
        notificationManager.notify(NOTIFICATION_ID, builder.build());
    }

    public void dismissNotification() {
        notificationManager.cancel(NOTIFICATION_ID);
    }

    private void setUpNotificationRelative() {
        notificationManager = (NotificationManager) context.getSystemService(
                Context.NOTIFICATION_SERVICE);
        builder = new NotificationCompat.Builder(context);
        builder.setAutoCancel(true);
        builder.setDefaults(NotificationCompat.DEFAULT_LIGHTS);
        builder.setSmallIcon(android.R.drawable.stat_sys_download);
        // Until the finish view replaces it, the content intent wraps an empty Intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, new Intent(), PendingIntent.FLAG_CANCEL_CURRENT);
        builder.setContentIntent(pendingIntent);
    }

    private void setNotificationView(int progress) {
        // A fresh RemoteViews is built on each call. The progress bar's maximum is 100, so
        // progress is a percentage.
        RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.download_notification_layout);
        contentView.setTextViewText(R.id.name, name+"正在下载...");
        contentView.setProgressBar(R.id.progressbar , 100 ,
                progress, false);
        builder.setContent(contentView);
    }

    public void setFinishNotificationView(String FullFilename)
    {
        // Clearing the custom content makes the builder use its standard layout with the title set
        // below. If the file is missing, the intent carries no data.
        builder.setContent(null);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        File apkfile = new File(FullFilename);
        if (apkfile.exists()) {
            intent.setDataAndType(Uri.parse("file://" + apkfile.toString()), "application/vnd.android.package-archive");
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                intent,PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);
        builder.setContentTitle(name);

        notificationManager.notify(NOTIFICATION_ID, builder.build());
    }
}
