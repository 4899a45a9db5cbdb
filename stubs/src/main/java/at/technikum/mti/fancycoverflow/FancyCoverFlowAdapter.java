/*
 * Stand-in for the FancyCoverFlow library's adapter base, which no registry serves: a BaseAdapter
 * whose rows are built by getCoverFlowItem and handed to the FancyCoverFlow gallery.
 */
package at.technikum.mti.fancycoverflow;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class FancyCoverFlowAdapter extends BaseAdapter {

    public abstract View getCoverFlowItem(int position, View convertView, ViewGroup parent);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCoverFlowItem(position, convertView, parent);
    }
}
