package app.selravio.locker;

public final class R$styleable {
    /** The preference rows' attributes (res/values/attrs_core.xml), as aapt numbers them. */
    public static final int[] Pref = app.selravio.locker.applocker.R.styleable.Pref;
}
