package unnamed;

import android.widget.RelativeLayout;

/**
 * Turns a theme's widget "align" text (the name of a RelativeLayout parent rule, as in its layout
 * attributes: "alignParentTop", "centerInParent", ...) into that rule.
 */
public class LayoutRuleParser {

    private static final String[] NAMES = {"alignParentLeft", "alignParentTop",
            "alignParentRight", "alignParentBottom", "centerInParent", "centerHorizontal",
            "centerVertical", "alignParentStart", "alignParentEnd"};
    private static final int[] RULES = {RelativeLayout.ALIGN_PARENT_LEFT,
            RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.ALIGN_PARENT_RIGHT,
            RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.CENTER_IN_PARENT,
            RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.CENTER_VERTICAL,
            RelativeLayout.ALIGN_PARENT_START, RelativeLayout.ALIGN_PARENT_END};

    /**
     * An unknown or missing name gives CENTER_HORIZONTAL, the stored default.
     */
    public static int layoutRuleId(String align) {
        for (int i = 0; i < NAMES.length; i++) {
            if (NAMES[i].equals(align)) {
                return RULES[i];
            }
        }
        return RelativeLayout.CENTER_HORIZONTAL;
    }
}
