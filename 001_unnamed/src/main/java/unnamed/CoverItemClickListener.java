/*
 * On a tap in the cover flow, applies the tapped item's theme package through ThemeManager,
 * records it as the default theme package and closes the guide activity.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import app.selravio.locker.activity.GuideActivity;

public class CoverItemClickListener implements AdapterView.OnItemClickListener {
    final GuideActivity activity;

    public CoverItemClickListener(final GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // This cast holds because CoverFlowAdapter.getItem returns a CoverItem.
        CoverItem select = (CoverItem) parent.getItemAtPosition(position);
        String pkg = select.packageName;
        ThemeManager.getInstance().applyTheme(0, pkg);
        DefaultThemes.setDefaultThemePackage(pkg);
        activity.finish();
    }
}
