package unnamed;

/** Implemented by the activity that holds the navigation drawer. */
public interface NavigationCallbacks {
    void toggleDrawer();
}
