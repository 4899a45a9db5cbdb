/*
 * Activity, laid out like a dialog, for searching and picking a weather location. Typing in the
 * query field sends a delayed search through searchHandler. The results fill a CityAdapter, and a
 * tap broadcasts the chosen value back to the preference. If the activity finishes without a
 * choice, it broadcasts "canceled", so the preference's one-shot receiver is always released.
 */
package app.selravio.launcher.theme.weather.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;

public class LocationChooseDialog extends Activity {

    private EditText locationQuery;
    private ListView cityList;

    /**
     * Set by CityItemClickListener just before finish(). onPause checks it to avoid sending
     * "canceled" after a real choice.
     */
    boolean selected = false;
    /**
     * Created with the default Handler constructor during construction, so it is bound to the
     * thread that builds the activity.
     */
    Handler searchHandler = new SearchHandler(this);

    CityAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Full width with height wrapping the content. ADJUST_RESIZE shrinks the window when the
        // keyboard opens, so the list stays visible.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // The result is marked canceled here. The choice travels by broadcast instead.
        setResult(Activity.RESULT_CANCELED);
        setContentView(LayoutIds.dialog_weather_location_chooser);
        // Starts with an empty list, so the adapter shows the automatic-location placeholder until
        // a search returns.
        adapter = new CityAdapter(this, new ArrayList<>());

        cityList = (ListView) findViewById(ViewIds.city_list);
        cityList.setAdapter(adapter);
        cityList.setOnItemClickListener(new CityItemClickListener(this));

        locationQuery = (EditText) findViewById(ViewIds.location_query);
        locationQuery.addTextChangedListener(new SearchTextWatcher(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Only a pause that ends the activity without a choice counts as a cancel; moving to the
        // background does not.
        if(!selected && isFinishing()){
            try {
                sendBroadcast(new Intent("canceled").setPackage(getPackageName()));
            } catch (Exception e) {
            }
        }
    }
}
