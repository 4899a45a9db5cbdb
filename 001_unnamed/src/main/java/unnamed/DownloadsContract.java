/*
 * Content URIs for the downloads provider, plus helpers that sort HTTP-style status codes.
 */
package unnamed;

import android.net.Uri;
import android.provider.BaseColumns;

public final class DownloadsContract implements BaseColumns {
    public final static Uri myDownloadsUri = Uri
            .parse("content://app.selravio.locker.applocker.downloads/my_downloads");
    public final static Uri allDownloadsUri = Uri
            .parse("content://app.selravio.locker.applocker.downloads/all_downloads");
    
    public static boolean isError(int status){
      // Status 400 through 599 counts as an error: 404 is an error, 399 is not.
      return status>=400&&status<600;
    }
    public static boolean isFinished(int status){
      // Finished means success (200–299) or any error. Statuses 1xx and 3xx are not finished.
      return (status>=200&&status<300)||(status>=400&&status<600);
    }
}
