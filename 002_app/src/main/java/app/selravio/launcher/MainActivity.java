package app.selravio.launcher;

import android.app.Activity;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.PaintDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.RemoteException;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.selravio.launcher.analytics.AnalyticsHelper;
import app.selravio.launcher.launcherutil.LauncherUtils;
import app.selravio.launcher.theme.lib.Strings;
import app.selravio.launcher.theme.skyscraperview.weather.R;

import com.viewpagerindicator.CirclePageIndicator;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity implements View.OnClickListener {
   static boolean DEBUG = false;
   ViewPager viewPager;
   private Button themeButton;
   private TextView homeHint;
   ArrayList pages;
   private String appName;
   private String ownPackage;
   String homePackage;
   private WallpaperInfo wallpaperInfo;
   int index = 0;
   ILauncherService service = null;
   private boolean fromLauncher = false;
   private boolean onLauncher = false;
   private boolean firstResume = true;
   Handler handler = new ReloadHandler(this);
   private ServiceConnection connection = new ServiceConnectionImpl(this);

   static void initPages(MainActivity activity) {
      activity.pages = new ArrayList();
      // Preview image framed by a translucent white border
      Drawable[] layers = {new PaintDrawable(-2130706433), activity.getResources().getDrawable(R.drawable.preview)};
      LayerDrawable framed = new LayerDrawable(layers);
      framed.setLayerInset(1, 3, 3, 3, 3);
      ImageView preview = new ImageView(activity);
      preview.setImageDrawable(framed);
      preview.setOnClickListener(activity);
      activity.pages.add(preview);
      PreviewPagerAdapter adapter = new PreviewPagerAdapter(activity.pages);
      activity.viewPager = (ViewPager)activity.findViewById(R.id.viewpager);
      activity.viewPager.setAdapter(adapter);
      CirclePageIndicator indicator = (CirclePageIndicator)activity.findViewById(R.id.indicator);
      indicator.setViewPager(activity.viewPager);
      if(activity.pages.size() <= 1) {
         indicator.setVisibility(View.GONE);
      }

      if(DEBUG) {
         Log.d("MainActivity", "init done");
      }
   }

   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.firstResume = true;
      this.setContentView(R.layout.activity_main);
      Intent intent = this.getIntent();
      if("launcher".equals(intent.getStringExtra("from"))) {
         this.fromLauncher = true;
      }

      this.onLauncher = intent.getBooleanExtra("onlauncher", false);
      this.homePackage = intent.getStringExtra("home");
      this.appName = this.getString(R.string.app_name);
      this.homeHint = (TextView)this.findViewById(R.id.need_home);
      this.homeHint.setOnClickListener(this);
      this.themeButton = (Button)this.findViewById(R.id.setter_theme);
      this.themeButton.setOnClickListener(this);
      this.findViewById(R.id.btn_back).setOnClickListener(this);
      this.findViewById(R.id.btn_delete).setOnClickListener(this);
      this.findViewById(R.id.top_title).setOnClickListener(this);
      this.bindLauncherService();
      this.handler.sendEmptyMessage(ReloadHandler.MSG_INIT_PAGES);
      this.wallpaperInfo = WallpaperManager.getInstance(this).getWallpaperInfo();
   }

   public final void bindLauncherService() {
      if(TextUtils.isEmpty(this.homePackage)) {
         if(LauncherUtils.isPackageInstalled(this, "app.selravio.launcher")) {
            this.homePackage = "app.selravio.launcher";
         } else {
            this.themeButton.setText(R.string.get_home);
            this.homeHint.setVisibility(View.VISIBLE);
         }
      }

      if(!TextUtils.isEmpty(this.homePackage)) {
         this.themeButton.setText(R.string.setter_theme);
         this.homeHint.setVisibility(View.GONE);
         Intent intent = new Intent("app.selravio.launcher.remote_service");
         intent.setPackage(this.homePackage);
         this.bindService(intent, this.connection, BIND_AUTO_CREATE);
      }

   }

   protected void onDestroy() {
      super.onDestroy();

      try {
         this.unbindService(this.connection);
      } catch (Exception ignored) {
      }

   }

   protected void onResume() {
      super.onResume();
      if(DEBUG) {
         Log.d("MainActivity", "onResume");
      }

      if(!this.firstResume && this.service == null) {
         this.handler.sendEmptyMessage(ReloadHandler.MSG_REBIND);
      }

      this.firstResume = false;
      AnalyticsHelper analytics = AnalyticsHelper.getInstance(this.getApplicationContext());
      analytics.tracker.onActivityStart(this);
      AnalyticsHelper eventAnalytics = AnalyticsHelper.getInstance(this.getApplicationContext());
      eventAnalytics.tracker.sendEvent(eventAnalytics.context, "open", eventAnalytics.context.getPackageName());
   }

   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      if(requestCode == LauncherUtils.REQUEST_SET_LIVE_WALLPAPER) {
         WallpaperInfo current = WallpaperManager.getInstance(this).getWallpaperInfo();
         if(current != null && (this.wallpaperInfo == null || !this.wallpaperInfo.getComponent().equals(current.getComponent()))) {
            LauncherUtils.startHome(this, this.homePackage);

            try {
               this.service.applyTheme(this.ownPackage);
            } catch (RemoteException e) {
               if(DEBUG) {
                  e.printStackTrace();
               }
            }

            this.finish();
         }
      }

   }

   protected void onPause() {
      super.onPause();
      Intent intent = new Intent("app.selravio.launcher.theme.apk_action.OPENED");
      intent.putExtra("pkg", this.getPackageName());
      this.sendBroadcast(intent);
      AnalyticsHelper analytics = AnalyticsHelper.getInstance(this.getApplicationContext());
      analytics.tracker.onActivityStop(this);
   }

   private void openMarket() {
      // Record which theme package sent the user to the store
      String path;
      if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
         path = Environment.getExternalStorageDirectory() + File.separator + "cobolauncher" + File.separator + ".theme" + File.separator + "source.json";
      } else {
         path = null;
      }

      if(!TextUtils.isEmpty(path)) {
         JSONObject source = new JSONObject();

         try {
            source.put("source", this.getPackageName());
            source.put("time", System.currentTimeMillis());
         } catch (JSONException e) {
            e.printStackTrace();
         }

         File file = new File(path);
         if(!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
         }

         PrintStream stream = null;

         try {
            stream = new PrintStream(new FileOutputStream(file));
            stream.print(source.toString());
         } catch (FileNotFoundException e) {
            e.printStackTrace();
         } finally {
            if(stream != null) {
               stream.close();
            }
         }
      }

      Intent marketIntent = new Intent(Intent.ACTION_VIEW);
      marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      marketIntent.setPackage("com.android.vending");
      marketIntent.setData(Uri.parse("market://details?id=app.cobo.launcher&referrer=utm_source%3D" + URLEncoder.encode(this.appName)));

      try {
         this.startActivity(marketIntent);
      } catch (Exception e) {
         if(this.getResources().getConfiguration().locale.toString().equals("zh_CN")) {
            Intent fallback = new Intent(Intent.ACTION_VIEW);
            fallback.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            fallback.setData(Uri.parse("market://details?id=" + "app.selravio.launcher"));

            try {
               this.startActivity(fallback);
            } catch (Exception e2) {
               Toast.makeText(this.getApplicationContext(), this.getString(Strings.no_gp), Toast.LENGTH_SHORT).show();
            }
         } else {
            Toast.makeText(this.getApplicationContext(), this.getString(Strings.no_gp), Toast.LENGTH_SHORT).show();
         }
      }

   }

   private void requestUninstall() {
      Uri uri = Uri.parse("package:" + this.getPackageName());
      Intent intent = new Intent(Intent.ACTION_DELETE, uri);
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

      try {
         this.startActivity(intent);
      } catch (Exception ignored) {
      }

   }

   public void onClick(View view) {
      int id = view.getId();
      if(view == this.themeButton) {
         try {
            this.ownPackage = this.getPackageName();
            boolean needsWallpaper = false;
            ComponentName wallpaperComponent = LauncherUtils.getWallpaperComponent(this);
            if(wallpaperComponent != null) {
               WallpaperManager manager = WallpaperManager.getInstance(this);
               if(manager.getWallpaperInfo() == null || !wallpaperComponent.equals(manager.getWallpaperInfo().getComponent())) {
                  needsWallpaper = true;
               }
            }

            if(!needsWallpaper || !LauncherUtils.setLiveWallpaper(this, wallpaperComponent)) {
               if(this.service != null) {
                  String currentTheme = this.service.getCurrentTheme();
                  if(currentTheme.equals(this.ownPackage)) {
                     if(wallpaperComponent == null) {
                        this.service.reloadThemes();
                     }

                     Toast.makeText(this.getApplicationContext(), R.string.theme_is_using, Toast.LENGTH_SHORT).show();
                     if(!this.onLauncher) {
                        LauncherUtils.startHome(this, this.homePackage);
                     }

                     this.finish();
                  } else {
                     if(!this.onLauncher) {
                        LauncherUtils.startHome(this, this.homePackage);
                     }

                     this.service.applyTheme(this.ownPackage);
                     this.setResult(5);
                     this.finish();
                  }
               } else {
                  this.openMarket();
                  AnalyticsHelper installAnalytics = AnalyticsHelper.getInstance(this.getApplicationContext());
                  installAnalytics.tracker.sendEvent(installAnalytics.context, "install", installAnalytics.context.getPackageName());
               }
            }

            AnalyticsHelper applyAnalytics = AnalyticsHelper.getInstance(this.getApplicationContext());
            applyAnalytics.tracker.sendEvent(applyAnalytics.context, "apply", applyAnalytics.context.getPackageName());
         } catch (RemoteException e) {
            if(DEBUG) {
               e.printStackTrace();
            }
         }
      } else if(view == this.homeHint) {
         this.openMarket();
      } else if(id == R.id.btn_back) {
         if(!this.fromLauncher) {
            LauncherUtils.startHome(this, this.homePackage);
         }

         this.finish();
      } else if(id == R.id.top_title) {
         if(!this.fromLauncher) {
            LauncherUtils.startHome(this, this.homePackage);
         }

         this.finish();
      } else if(id == R.id.btn_delete) {
         this.ownPackage = this.getPackageName();
         if(this.service != null) {
            try {
               String currentTheme = this.service.getCurrentTheme();
               if(currentTheme.equals(this.ownPackage)) {
                  Toast.makeText(this.getApplicationContext(), R.string.theme_is_using, Toast.LENGTH_SHORT).show();
               } else {
                  this.requestUninstall();
               }
            } catch (RemoteException e) {
               e.printStackTrace();
            }
         } else {
            this.requestUninstall();
         }
      } else {
         Iterator iterator = this.pages.iterator();

         while(iterator.hasNext()) {
            View page = (View)iterator.next();
            if(page == view && this.service == null) {
               this.openMarket();
            }
         }

      }
   }
}
