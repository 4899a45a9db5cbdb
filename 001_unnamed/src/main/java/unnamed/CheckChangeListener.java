package unnamed;

import app.selravio.locker.views.GCheckBox;

/** Told when a GCheckBox row changes its checked state. */
public interface CheckChangeListener {
    void onCheckChanged(GCheckBox checkBox, boolean checked);
}
