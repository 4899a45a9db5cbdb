/*
 * Supplies rows for the city search results list. When the list is empty it shows a single
 * "automatic location" placeholder row instead of nothing. Every position-based method checks the
 * same condition, position 0 with an empty list, to tell the placeholder from a real city.
 */
package app.selravio.launcher.theme.weather.lib;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.survivingwithandroid.weather.lib.model.City;

import java.util.List;

final class CityAdapter extends ArrayAdapter {

    /**
     * The same list is also passed to super, so the ArrayAdapter clear and addAll calls made by
     * the search listeners change what these overrides read.
     */
    List cities;
    private Context context;

    @Override
    public final Object getItem(int position) {
        // For the placeholder row this returns null, so callers must handle a null item.
        return position == 0 && cities.size() == 0 ?
                null : cities.get(position);
    }

    public CityAdapter(Context context, List cities) {
        super(context, LayoutIds.list_item_weather_location_result, cities);
        this.cities = cities;
        this.context = context;
    }

    @Override
    public final int getCount() {
        // Never returns less than one row: 0 cities gives 1 placeholder row, and 3 cities give 3
        // rows.
        return Math.max(1, cities.size());
    }

    @Override
    public final long getItemId(int position) {
        // The placeholder gets id -1. A city row's id is the hash code of the city's getId()
        // value.
        return position == 0 && cities.size() == 0 ?
                -1L : ((City)cities.get(position)).getId().hashCode();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when there is no recycled view to reuse.
        if (convertView == null)
            convertView = ((LayoutInflater) context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(LayoutIds.list_item_weather_location_result, parent, false);
        // The placeholder shows the automatic-location title and description instead of a city
        // name and country.
        if (position == 0 && cities.size() == 0) {
            ((TextView)convertView.findViewById(android.R.id.text1))
                    .setText(StringIds.pref_weather_location_automatic);
            ((TextView)convertView.findViewById(android.R.id.text2))
                    .setText(StringIds.pref_weather_location_automatic_description);
        } else {
            City city = (City)cities.get(position);
            ((TextView)convertView.findViewById(android.R.id.text1)).setText(city.getName());
            ((TextView)convertView.findViewById(android.R.id.text2)).setText(city.getCountry());
        }
        return convertView;
    }

}
