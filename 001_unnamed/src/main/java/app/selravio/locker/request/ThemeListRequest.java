package app.selravio.locker.request;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Fetches theme lists from the catalogue server ({"themes":[{"n":..,"k":..,"d":..,"cin":..,"new":0|1}]})
 * and keeps the last list of each address.
 */
public class ThemeListRequest extends RequestBase {

    private final HashMap<String, ArrayList<ApkThemes.ThemeInfo>> lists =
            new HashMap<String, ArrayList<ApkThemes.ThemeInfo>>();

    public ThemeListRequest(Context context) {
        super(context);
    }

    /**
     * Asks the server for the list at url, past the request cache; listeners are told when it is
     * done. Every caller refreshes.
     */
    public void fetchThemes(final String url, boolean refresh) {
        StringRequest request = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String body) {
                lists.put(url, parse(body));
                notifyRequestDone();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                notifyRequestDone();
            }
        });
        request.setShouldCache(false);
        queue.add(request);
    }

    /** The list last fetched from url; empty when none came (server down, bad answer). */
    public ArrayList<ApkThemes.ThemeInfo> getThemeInfos(String url) {
        ArrayList<ApkThemes.ThemeInfo> list = lists.get(url);
        return list == null ? new ArrayList<ApkThemes.ThemeInfo>() : list;
    }

    private static ArrayList<ApkThemes.ThemeInfo> parse(String body) {
        ArrayList<ApkThemes.ThemeInfo> list = new ArrayList<ApkThemes.ThemeInfo>();
        try {
            JSONArray themes = new JSONObject(body).getJSONArray("themes");
            for (int i = 0; i < themes.length(); i++) {
                JSONObject entry = themes.getJSONObject(i);
                ApkThemes.ThemeInfo info = new ApkThemes.ThemeInfo();
                info.packageName = entry.getString("n");
                info.kind = entry.optString("k");
                info.title = entry.optString("d");
                info.previewFile = entry.optString("cin");
                info.newFlag = entry.optInt("new");
                list.add(info);
            }
        } catch (JSONException e) {
            list.clear();
        }
        return list;
    }
}
