package unnamed;

class ResultWrapperException extends Throwable{
  private static final long serialVersionUID = 1L;
  final DownloadCore detail;
  ResultWrapperException(DownloadCore detail){
    super();
    this.detail =  detail;}
}
