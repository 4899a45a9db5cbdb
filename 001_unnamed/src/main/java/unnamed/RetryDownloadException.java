package unnamed;

class RetryDownloadException extends Throwable{
  private static final long serialVersionUID = 1L;
  final DownloadCore downloadCore;
  RetryDownloadException(DownloadCore downloadCore){
    super();
    this.downloadCore =  downloadCore;}
}
