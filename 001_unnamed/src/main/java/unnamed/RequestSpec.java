/*
 * What one download asks for: the URL to fetch, where to put the file (an absolute path or a file://
 * URI) and the title shown in the list and the notification. DownloadCore builds it from a row of the
 * downloads provider and hands it to DownloadTask.
 */
package unnamed;

class RequestSpec {
    public String destination;
    public String title;
    public String url;

    RequestSpec(String url, String destination, String title) {
        this.url = url;
        this.destination = destination;
        this.title = title;
    }
}
