package android.support.v4.view.a;

class z extends y {
}
