/*
 * Callback contract for tracking which downloads are selected, keyed by download id.
 */
package unnamed;

public interface SelectListener {
    public boolean isSelected(long downloadId);

    public void setSelected(long downloadId, boolean selected);
}
