/*
 * Called when the cancel key is pressed, with that key's code.
 */
package unnamed;

public interface KeypadCancelListener {
    public void onCancel(int primaryCode);
}
