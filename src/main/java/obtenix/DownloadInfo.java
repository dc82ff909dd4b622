package obtenix;

/**
 * 下载状态
 */
public class DownloadInfo {
    /**
     * Result codes for DownloadCallback. The 404 and 500 values match the HTTP status numbers.
     */
    public static final int error = 0;//出错
    public static final int start = 1;//开始
    public static final int success = 2;//成功
    public static final int fileExist = 3;//文件已经存在
    public static final int cancel= 4;//取消
    public static final int end= 5;//结束
    public static final int error_404= 404;//找不到文件
    public static final int error_500= 500;//相应错误
}
