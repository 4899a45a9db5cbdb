/*
 * Click listener that sends the preview fragment's host back through goBack, so the host must be a
 * PreviewActivity2.
 */
package unnamed;

import android.view.View;

import app.selravio.locker.activity.PreviewActivity2;

class PreviewBackClickListener implements View.OnClickListener {
    final PreviewFragment fragment;

    PreviewBackClickListener(final PreviewFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        ((PreviewActivity2)fragment.getActivity()).goBack();
    }
}
