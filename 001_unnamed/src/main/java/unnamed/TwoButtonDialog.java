/*
 * Base dialog with a title, a message and two buttons, built from a layout in the constructor.
 * Touches outside the dialog are ignored. Subclasses can swap the layout by overriding getLayoutId
 * and add setup in onInit. Both are called from this constructor, before the subclass's field
 * initialisers run.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.selravio.locker.applocker.R;

public class TwoButtonDialog extends Dialog {

    public TwoButtonDialog(Context context) {
        super(context, R.style.ShowDialogStyle);
        // The layout must be set before onInit so that hook and every setter can find views by id.
        setContentView(getLayoutId());
        super.setCanceledOnTouchOutside(false);
        onInit();
    }

    /**
     * Default layout. An override must provide views with the same ids for the setters to work.
     */
    protected int getLayoutId() {
        return R.layout.g_dialog;
    }

    /**
     * Empty by default; runs once the layout is in place.
     */
    protected void onInit() {
    }

    /**
     * Hides Dialog.setTitle(int) and writes into the layout's title view.
     */
    public void setTitle(int resId) {
        TextView title = (TextView) findViewById(R.id.title);
        title.setText(resId);
    }

    /**
     * TextView.setHeight takes pixels, not dp.
     */
    public void setTitleHeight(int height) {
        TextView title = (TextView) findViewById(R.id.title);
        title.setHeight(height);
    }

    /**
     * The text is parsed with Html.fromHtml, and LinkMovementMethod makes any links in it
     * tappable.
     */
    public void setMessageHtml(String html) {
        TextView message = (TextView) findViewById(R.id.message);
        message.setText(Html.fromHtml(html));
        message.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setMessage(int resId) {
        TextView message = (TextView) findViewById(R.id.message);
        message.setText(resId);
    }

    /**
     * Buttons are shown only once set. This code never dismisses the dialog, so the listener must,
     * as the rate listeners do.
     */
    public void setLeftButton(int resId, View.OnClickListener listener) {
        Button button = (Button) findViewById(R.id.left_btn);
        button.setVisibility(View.VISIBLE);
        button.setText(resId);
        button.setOnClickListener(listener);
    }

    public void setRightButton(int resId, View.OnClickListener listener) {
        Button button = (Button) findViewById(R.id.right_btn);
        button.setVisibility(View.VISIBLE);
        button.setText(resId);
        button.setOnClickListener(listener);
    }

    /**
     * Resource id 0 means no title. GONE removes the view from the layout; any other id shows the
     * title centred.
     */
    public void setTitleOrHide(int res) {
        TextView title = (TextView) findViewById(R.id.title);
        if (res == 0) {
            title.setVisibility(View.GONE);
        } else {
            title.setVisibility(View.VISIBLE);
            title.setGravity(Gravity.CENTER);
            title.setText(res);
        }
    }

    /**
     * Same rule for the message view: id 0 removes it, and any other id shows the text centred.
     */
    public void setMessageOrHide(int res) {
        TextView title = (TextView) findViewById(R.id.message);
        if (res == 0) {
            title.setVisibility(View.GONE);
        } else {
            title.setVisibility(View.VISIBLE);
            title.setGravity(Gravity.CENTER);
            title.setText(res);
        }
    }
}
