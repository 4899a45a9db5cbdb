/*
 * Debounces typing in the location query field. Each change cancels any pending search and
 * schedules a new one 500 ms later.
 */
package app.selravio.launcher.theme.weather.lib;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

final class SearchTextWatcher implements TextWatcher {

    final LocationChooseDialog dialog;

    SearchTextWatcher(LocationChooseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
        // Cancels the previous pending search. For example, typing "Par" and then "Pari" within
        // 500 ms searches only for "Pari".
        dialog.searchHandler.removeMessages(0);
        // Clearing makes the adapter show its placeholder row at once. A search for the empty
        // string is still scheduled below.
        if (TextUtils.isEmpty(sequence)) dialog.adapter.clear();
        dialog.searchHandler.sendMessageDelayed(
                dialog.searchHandler.obtainMessage(
                        0,
                        sequence.toString()),
                500L);
    }

    @Override
    public final void afterTextChanged(Editable s) {

    }
}
