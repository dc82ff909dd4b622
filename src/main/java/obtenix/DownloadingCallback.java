/*
 * Receives download start, progress value and finish events.
 */
package obtenix;

public interface DownloadingCallback
{
    void OnStart();
    void OnFinish();
    void OnDownloading(Object value);
}
