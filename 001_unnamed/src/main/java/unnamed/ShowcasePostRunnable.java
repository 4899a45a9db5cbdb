package unnamed;

import android.view.View;

import app.selravio.locker.showcase.ShowcaseView;

/** Runs once the target is laid out: hands its place, relative to the showcase, to the showcase. */
public class ShowcasePostRunnable implements Runnable {
    final ShowcaseView showcaseView;
    final ShowcaseTarget host;

    public ShowcasePostRunnable(ShowcaseView showcaseView, ShowcaseTarget host) {
        this.showcaseView = showcaseView;
        this.host = host;
    }

    @Override
    public void run() {
        View target = host.getTargetView();
        int[] targetPos = new int[2];
        int[] showcasePos = new int[2];
        target.getLocationInWindow(targetPos);
        showcaseView.getLocationInWindow(showcasePos);
        ShowcaseView.setShowcaseBounds(showcaseView, targetPos[0] - showcasePos[0],
                targetPos[1] - showcasePos[1], target.getWidth(), target.getHeight());
    }
}
