/*
 * Feeds a FancyCoverFlow from a list of CoverItem, turning each entry into a bordered image view
 * that shows the item's bitmap. The list reference is kept as given, so later changes to it show
 * once the adapter is notified. Item ids are simply positions.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.selravio.locker.activity.GuideActivity;
import app.selravio.locker.views.BorderImageView;

import at.technikum.mti.fancycoverflow.FancyCoverFlowAdapter;
import at.technikum.mti.fancycoverflow.FancyCoverFlow;

import java.util.ArrayList;

public class CoverFlowAdapter extends FancyCoverFlowAdapter {

    private ArrayList<CoverItem> items;


    @Override
    public Object getItem(int i) {
        // Returns the CoverItem itself, which CoverItemClickListener casts back to read the
        // package name.
        return getItemAt(i);
    }

    public CoverFlowAdapter(ArrayList<CoverItem> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public CoverItem getItemAt(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getCoverFlowItem(int position, View convertView, ViewGroup viewGroup) {
        BorderImageView imageView;
        // A recycled view already has its size and border, so only the bitmap is changed on
        // rebind.
        if (convertView != null) {
            imageView = (BorderImageView) convertView;
        } else {
            imageView = new BorderImageView(viewGroup.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Item size comes from GuideActivity's dp dimensions, converted to pixels.
            imageView.setLayoutParams(new FancyCoverFlow.LayoutParams(
                    DisplayUtils.dpToPx(GuideActivity.getItemWidth()), DisplayUtils.dpToPx(GuideActivity.getItemHeight())));
            // set border
            imageView.setBorderWidth(DisplayUtils.dpToPx(5f));
            // half-transparent white
            imageView.setBorderColor(0x80FFFFFF);
        }

        // Set on every bind so a reused view never keeps the previous position's image.
        imageView.setImageBitmap(getItemAt(position).image);
        return imageView;
    }


}
