/*
 * Receives a single result object from a download step.
 */
package obtenix;

public interface DownloadCallback
{
    void OnBackResult(Object o);
}
