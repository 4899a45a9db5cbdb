/*
 * Holds the mutable state of one download, built from a RequestSpec. The constructor copies the
 * title and URL, resolves the destination into localPath, and starts with no retries, status 0,
 * not paused and not cancelled.
 */
package unnamed;

import java.io.FileOutputStream;

class DownloadTask{
  
  public boolean cancelled;
  
  public String localPath;
  
  public int retryCount;
  
  public String tempPath;
  
  public String title;
  
  public String url;
  
  public FileOutputStream outputStream;
  
  public boolean paused;
  
  public int status;
  
  
  public DownloadTask(RequestSpec req){
      retryCount = 0;
      paused = false;
      status = 0;
      cancelled = false;
      localPath = DownloadCore.resolvePath(req.destination);
      title = req.title;
      url = req.url;
  }
}
