/*
 * Shows the splash layout, then after 3000 ms runs a SplashStarter given this activity.
 * onSplashFinished opens MainActivity with FLAG_ACTIVITY_SINGLE_TOP and finishes the splash so it
 * is not left on the back stack.
 */
package app.selravio.locker.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import app.selravio.locker.applocker.R;

import unnamed.SplashStarter;

public class SplashActivity extends Activity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_splash);
    new Handler().postDelayed(new SplashStarter(this), 3000);
  }

  public static void onSplashFinished(SplashActivity activity) {
    activity.startMainActivity();
  }

  @SuppressWarnings("unused")
  private void startMainActivity() {
    Intent intent = new Intent(this, MainActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    startActivity(intent);
    finish();
  }

}
