/*
 * Checked throwable that carries a numeric error code and the DownloadCore it belongs to, with an
 * optional cause. It extends Throwable directly, not Exception.
 */
package unnamed;

class DownloadException extends Throwable {
	private static final long serialVersionUID = 1L;
	public int code;
    final DownloadCore core;
    public DownloadException(DownloadCore core, int code, String message) {
        super(message);
        this.core = core;
        this.code = code;
    }
    public DownloadException(DownloadCore core, int code, String message ,Throwable cause) {
        super(message, cause);
        this.core = core;
        this.code = code;
    }
}
