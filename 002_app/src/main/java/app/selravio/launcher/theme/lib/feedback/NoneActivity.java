/*
 * Shows the feedback dialog over an otherwise plain layout as soon as the activity is created.
 * Both buttons are made visible and labelled. The left one sends feedback by mail and the right
 * one cancels, and each of their listeners dismisses the dialog and finishes this activity. The
 * title and message views get the uninstall strings before show is called.
 */
package app.selravio.launcher.theme.lib.feedback;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

public class NoneActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(app.selravio.launcher.theme.lib.Layouts.activity_none);
        final FeedbackDialog dialog = new FeedbackDialog(this);

        OnClickListener feedbackListener = new SendFeedbackClickListener(this, dialog);
        // These lookups work only because the dialog's constructor has already set its content
        // view; an ID absent from that layout returns null and the next call throws.
        Button btnLeft = (Button) dialog.findViewById(app.selravio.launcher.theme.lib.Ids.left_btn);
        btnLeft.setVisibility(View.VISIBLE);
        btnLeft.setText(app.selravio.launcher.theme.lib.Strings.feedback_ok);
        btnLeft.setOnClickListener(feedbackListener);

        OnClickListener cancelListener = new CancelClickListener(this, dialog);
        Button btnRight = (Button) dialog.findViewById(app.selravio.launcher.theme.lib.Ids.right_btn);
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setText(app.selravio.launcher.theme.lib.Strings.btn_cancel);
        btnRight.setOnClickListener(cancelListener);

        TextView dlgTitle = (TextView) dialog
                .findViewById(app.selravio.launcher.theme.lib.Ids.title);
        dlgTitle.setText(app.selravio.launcher.theme.lib.Strings.uninstall_title);

        TextView dlgText = (TextView) dialog
                .findViewById(app.selravio.launcher.theme.lib.Ids.message);
        dlgText.setText(app.selravio.launcher.theme.lib.Strings.uninstall_feedback);
        dialog.show();
    }
}
