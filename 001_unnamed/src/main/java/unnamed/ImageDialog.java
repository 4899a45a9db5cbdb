/*
 * The content is built from g_image_dialog in the constructor, so every setter can look up its
 * view by id as soon as the dialog exists. The message, the lower message and both buttons are
 * made visible by their setters. The title and image setters only change content.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.selravio.locker.applocker.R;

/**
 * Dialog with an image, a message and a second message below it. Like TwoButtonDialog, a touch
 * outside does not close it.
 */
public class ImageDialog extends Dialog {
    public ImageDialog(Context context) {
        // ShowDialogStyle gives the dialog window its look.
        super(context, R.style.ShowDialogStyle);
        setContentView(R.layout.g_image_dialog);
        super.setCanceledOnTouchOutside(false);
    }

    /**
     * Hides Dialog.setTitle(int) and writes into the layout's title view, not the window title.
     */
    public void setTitle(int resId) {
        TextView title = (TextView) findViewById(R.id.title);
        title.setText(resId);
    }

    public void setMessage(int resId) {
        TextView message = (TextView) findViewById(R.id.message);
        message.setVisibility(View.VISIBLE);
        message.setText(resId);
    }

    /**
     * Shows the second text view and sets its text from a string resource.
     */
    public void setMessageBelow(int resId) {
        TextView message = (TextView) findViewById(R.id.message_below);
        message.setVisibility(View.VISIBLE);
        message.setText(resId);
    }

    /**
     * The argument is a color resource id resolved through the resources, not a raw ARGB value.
     * The call also reveals the lower message.
     */
    public void setMessageBelowColor(int color) {
        TextView message = (TextView) findViewById(R.id.message_below);
        message.setVisibility(View.VISIBLE);
        int textColor = getContext().getResources().getColor(color);
        message.setTextColor(textColor);

    }

    /**
     * Sets the picture from a drawable resource; visibility is left as the layout has it.
     */
    public void setImage(int resId) {
        ImageView image = (ImageView) findViewById(R.id.image);
        image.setImageResource(resId);
    }

    /**
     * This code never dismisses the dialog, so the listener must do so when it should close.
     */
    public void setLeftButton(int resId, View.OnClickListener listener) {
        Button button = (Button) findViewById(R.id.left_btn);
        button.setVisibility(View.VISIBLE);
        button.setText(resId);
        button.setOnClickListener(listener);
    }

    /**
     * Same as setLeftButton but for the right button.
     */
    public void setRightButton(int resId, View.OnClickListener listener) {
        Button button = (Button) findViewById(R.id.right_btn);
        button.setVisibility(View.VISIBLE);
        button.setText(resId);
        button.setOnClickListener(listener);
    }
}
