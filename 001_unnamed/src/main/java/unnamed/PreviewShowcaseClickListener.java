/*
 * Click listener that hides the preview fragment's first-time tip when the tip itself is tapped.
 */
package unnamed;

import android.view.View;

class PreviewShowcaseClickListener implements View.OnClickListener {
    final PreviewFragment fragment;

    PreviewShowcaseClickListener(final PreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.showcaseView.hide();
    }
}
