/*
 * Lays out a flat item list as a grid inside a list view. Each list row is a horizontal
 * LinearLayout holding columnCount equal-width FrameLayout cells. getCount reports rows, while
 * getItem and bindView take flat item indexes computed as columnCount × row + column. Subclasses
 * supply each cell's content through bindView and may pad cells through getPadding.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.List;

public abstract class PagedGridAdapter<T> extends ArrayAdapter<T> {

    private final boolean flag;
    protected Activity activity;
    protected Integer columnCount;

	
	public PagedGridAdapter(Activity activity, List<T> items, Integer columnCount) {
        super(activity, 0, items);
        this.flag = false;
        this.activity = activity;
        this.columnCount = columnCount;
    }
	
	public int getCount() {
        // Rounds up so that a partial last row still counts: 10 items in 3 columns give (10 + 2) /
        // 3 = 4 rows. columnCount must be non-null and positive.
        return ((super.getCount() + columnCount.intValue() - 1) / columnCount.intValue());
    }
	
	
	/**
	 * Takes a flat item index, not a row position.
	 */
	public T getItem(int position) {
        return (super.getItem(position));
    }
	
	public long getItemId(int position) {
        return position;
    }

	public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row;
        if(convertView != null) {
            row = ((LinearLayout)convertView);
        } else {
            row = new LinearLayout(this.activity);
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setOrientation(LinearLayout.HORIZONTAL);
        }
        int column = 0;
        // Equivalent to column < columnCount; each pass fills the cell for flat index columnCount
        // × position + column.
        while(columnCount*position+column < columnCount*position+columnCount.intValue()) {
            FrameLayout cell;
            if(column < row.getChildCount()) {
                cell = ((FrameLayout)row.getChildAt(column));
                if(columnCount*position+column < super.getCount()) {
                    View child = cell.getChildAt(0);
                    // When the cell already has a child, that child is passed as convertView and
                    // the returned view is not added, so bindView must update the given view in
                    // place.
                    View view = this.bindView(columnCount*position + column, this.getItem(columnCount*position + column), child);
                    if(child != null) {
                        child.setVisibility(View.VISIBLE);
                    } else {
                        cell.addView(view); // a cell left empty when the row was made
                    }
                } else {
                    // Past the last item, as with indexes 10 and 11 in the fourth row of 10 items
                    // in 3 columns, the cell keeps its slot but its content is set to GONE, so the
                    // remaining columns keep their widths.
                    View child = cell.getChildAt(0);
                    if(child != null) {
                        child.setVisibility(View.GONE);
                    }
                }
            } else {
                cell = new FrameLayout(this.activity);
                // Zero width with weight 1 splits the row width equally across the columns.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0F);
                cell.setLayoutParams(params);
                Rect rect = this.getPadding();
                if(rect != null) {
                    cell.setPadding(rect.left, rect.top, rect.right, rect.bottom);
                }
                if(columnCount*position + column < super.getCount()) {
                    View view = this.bindView(columnCount*position + column, this.getItem(columnCount*position + column), null);
                    cell.addView(view);
                }
                row.addView(cell);
            }
            column++;
        }
        return row;
    }
	
	/**
	 * Hook for cell padding; the default null leaves cells unpadded.
	 */
	public Rect getPadding() {
        return null;
    }
	
	protected abstract View bindView(int index, T item, View convertView);
}
