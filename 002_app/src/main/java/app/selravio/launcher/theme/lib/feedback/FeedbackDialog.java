/*
 * Builds the feedback dialog with a fixed style and layout. Callers then look up its buttons and
 * text views and fill them in before showing it.
 */
package app.selravio.launcher.theme.lib.feedback;

import android.app.Dialog;
import android.content.Context;

public final class FeedbackDialog extends Dialog {

    public FeedbackDialog(Context context) {
        super(context, app.selravio.launcher.theme.lib.Styles.ShowDialogStyle);
        // 参数：布局resID
        this.setContentView(app.selravio.launcher.theme.lib.Layouts.g_dialog);
        // 参数：是否触摸外部取消

        super.setCanceledOnTouchOutside(false);
    }
}
