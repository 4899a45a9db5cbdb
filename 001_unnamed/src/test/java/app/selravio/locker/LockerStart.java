/*
 * The start of the lock-screen app under Robolectric (not a test: surefire's default includes don't
 * name it). Run from the project root:
 *   mvn -B -q test -pl 001_unnamed -am -Dtest=LockerStart -Dsurefire.failIfNoSpecifiedTests=false
 * Robolectric creates LockerApp from the manifest; this class plays the rest of the phone: the
 * catalogue and weather stand-in servers on this machine (the app's settings point at them), the
 * launcher stand-in's theme service, the services the app starts, SplashActivity and every activity
 * it starts in turn once its 3 s have passed. It prints the visible text of the screen then on top
 * and writes a PNG of it to 001_unnamed/target/locker-start.png.
 */
package app.selravio.locker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.selravio.launcher.remote.LauncherRemoteService;
import app.selravio.locker.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.openweathermap.api.WeatherServer;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import stubs.catalogue.CatalogueServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LockerStart {
    private static final String THEME = "app.selravio.launcher.theme.skyscraperview.weather";
    private static CatalogueServer catalogue;
    private static final Map<String, ServiceController<?>> services = new HashMap<>();
    private static int startId;

    static {
        // The catalogue offers the bundled theme; its address must be set before the app reads it.
        try {
            File folder = Files.createTempDirectory("catalogue").toFile();
            Files.copy(new File("target/assets/theme/" + THEME + ".apk").toPath(), new File(folder, THEME + ".apk").toPath());
            Files.copy(new File("../002_app/src/main/res/drawable/preview.png").toPath(), new File(folder, THEME + ".png").toPath());
            catalogue = new CatalogueServer(folder);
            catalogue.start(0);
            System.setProperty("catalogue.url", catalogue.getBaseUrl());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WeatherServer weather = WeatherServer.start(0);
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("weather_server", weather.getBaseUrl()).commit();
        Intent launcher = new Intent(LauncherRemoteService.ACTION).setPackage(LauncherRemoteService.LAUNCHER_PACKAGE);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(launcher,
                new ComponentName(LauncherRemoteService.LAUNCHER_PACKAGE, LauncherRemoteService.class.getName()),
                Robolectric.buildService(LauncherRemoteService.class, launcher).create().get().onBind(launcher));

        Activity top = Robolectric.buildActivity(SplashActivity.class).setup().get();
        for (Intent next = runPending(app); next != null; next = runPending(app)) {
            top = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }

        System.out.println("On top: " + top.getClass().getName());
        printText(top.getWindow().getDecorView());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Context owner = dialog.getContext();
            while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            if (dialog.isShowing() && owner == top) {
                System.out.println("Dialog over it:");
                printText(dialog.getWindow().getDecorView());
            }
        }
        View root = top.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/locker-start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
        weather.stop();
        catalogue.stop();
    }

    /**
     * Lets 3 s pass, runs the services the app started (one instance each; bound ones are the
     * launcher's), and returns the next activity of this app that was started (null when none).
     */
    private static Intent runPending(Application app) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        for (Intent s = shadowOf(app).getNextStartedService(); s != null; s = shadowOf(app).getNextStartedService()) {
            if (s.getComponent() != null) {
                ServiceController<?> service = services.get(s.getComponent().getClassName());
                if (service == null) {
                    service = Robolectric.buildService(Class.forName(s.getComponent().getClassName()).asSubclass(Service.class), s).create();
                    services.put(s.getComponent().getClassName(), service);
                }
                service.withIntent(s).startCommand(0, ++startId);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        for (Intent a = shadowOf(app).getNextStartedActivity(); a != null; a = shadowOf(app).getNextStartedActivity()) {
            if (a.getComponent() != null && app.getPackageName().equals(a.getComponent().getPackageName())) {
                return a;
            }
        }
        return null;
    }

    private static void printText(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printText(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
