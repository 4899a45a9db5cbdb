/*
 * Root view of one row of the downloads list (layout download_list_item). DownloadListAdapter tells it
 * the row's download id; ticking its checkbox selects or deselects that download through the
 * SelectListener.
 */
package app.selravio.download.providers.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import app.selravio.locker.applocker.R;
import unnamed.SelectListener;

public class DownloadItem extends RelativeLayout implements View.OnClickListener {
    private long downloadId;
    private SelectListener selectListener;
    private CheckBox checkBox;

    public DownloadItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        checkBox = (CheckBox) findViewById(R.id.download_checkbox);
        checkBox.setOnClickListener(this);
    }

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public void setDownloadId(long downloadId) {
        this.downloadId = downloadId;
    }

    @Override
    public void onClick(View v) {
        selectListener.setSelected(downloadId, checkBox.isChecked());
    }
}
