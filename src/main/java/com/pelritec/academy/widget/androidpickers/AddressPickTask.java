/*
 * Reads a list of provinces from the asset city.json with Gson off the UI thread, behind a
 * progress dialog, then builds a dialog of three NumberPicker wheels for province, city and
 * county. The strings passed to execute choose the entries shown first, and changing an upper
 * wheel refills the wheels below it from their first entry. The confirm button looks the chosen
 * objects up by wheel index and hands them to the Callback. Setters only take effect if called
 * before the result arrives, since the fields are read in onPostExecute and showPicker.
 */
package com.pelritec.academy.widget.androidpickers;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.County;
import cn.addapp.pickers.entity.Province;

/**
 * Loads the province / city / county list from the asset city.json in the background, then lets
 * the user pick one in a dialog of three wheels. execute(province, city, county) names the
 * entries shown first (a name matches when it starts with the given text, e.g. "贵州" matches
 * "贵州省"). Without data, onAddressInitFailed is called instead.
 */
public class AddressPickTask extends AsyncTask<String, Void, List<Province>> {
    private final Activity activity;
    private ProgressDialog dialog;
    private Callback callback;
    /**
     * An empty value means no preference, so indexOf falls back to entry 0.
     */
    private String selectedProvince = "", selectedCity = "", selectedCounty = "";
    /**
     * Hidden wheels are still built and filled, only set to GONE, so the index logic is the same
     * either way.
     */
    private boolean hideProvince, hideCounty;

    public interface Callback {
        void onAddressInitFailed();

        /** county is null when the county wheel is hidden or the city has no counties. */
        void onAddressPicked(Province province, City city, County county);
    }

    public AddressPickTask(Activity activity) {
        this.activity = activity;
    }

    public void setHideProvince(boolean hideProvince) {
        this.hideProvince = hideProvince;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        // The last two arguments make the dialog indeterminate and cancelable; cancelling only
        // closes it, and the task keeps running.
        dialog = ProgressDialog.show(activity, null, "正在初始化数据...", true, true);
    }

    @Override
    protected List<Province> doInBackground(String... params) {
        // Missing or null arguments keep the default empty text.
        if (params.length > 0 && params[0] != null) selectedProvince = params[0];
        if (params.length > 1 && params[1] != null) selectedCity = params[1];
        if (params.length > 2 && params[2] != null) selectedCounty = params[2];
        try {
            // Any failure to open, decode or parse the asset ends in the catch below with an empty
            // list, which onPostExecute reports as a failure.
            Reader reader = new InputStreamReader(activity.getAssets().open("city.json"), "UTF-8");
            try {
                List<Province> list = new Gson().fromJson(reader, new TypeToken<List<Province>>() {
                }.getType());
                // A null result from Gson is treated the same as an empty list.
                return list == null ? new ArrayList<Province>() : list;
            } finally {
                reader.close();
            }
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    @Override
    protected void onPostExecute(List<Province> provinces) {
        // The progress dialog is closed first so it never stays up, even when no picker is shown.
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        // Nothing is shown without a callback or once the activity is finishing.
        if (callback == null || activity.isFinishing()) return;
        if (provinces.isEmpty()) {
            callback.onAddressInitFailed();
        } else {
            showPicker(provinces);
        }
    }

    private void showPicker(final List<Province> provinces) {
        LinearLayout wheels = new LinearLayout(activity);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        final NumberPicker provinceWheel = addWheel(wheels, !hideProvince);
        final NumberPicker cityWheel = addWheel(wheels, true);
        final NumberPicker countyWheel = addWheel(wheels, !hideCounty);
        // p is 0 when no name matches, which is valid because the list is not empty here.
        final int p = indexOf(names(provinces), selectedProvince);
        fill(provinceWheel, names(provinces), p);
        final int c = indexOf(names(provinces.get(p).getCities()), selectedCity);
        fill(cityWheel, names(provinces.get(p).getCities()), c);
        // The county wheel follows the selected city; a city without counties gives a wheel
        // showing only "".
        fill(countyWheel, names(counties(provinces.get(p), c)), indexOf(names(counties(provinces.get(p), c)), selectedCounty));
        provinceWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Choosing another province resets both the city and the county to their first
                // entries.
                fill(cityWheel, names(provinces.get(newVal).getCities()), 0);
                fill(countyWheel, names(counties(provinces.get(newVal), 0)), 0);
            }
        });
        cityWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // The province index is read from its wheel because this listener only receives
                // the city index.
                fill(countyWheel, names(counties(provinces.get(provinceWheel.getValue()), newVal)), 0);
            }
        });
        new AlertDialog.Builder(activity).setView(wheels).setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        Province province = provinces.get(provinceWheel.getValue());
                        List<City> cities = province.getCities();
                        // The city index is taken from the wheel, which fill keeps within the
                        // list's range.
                        City city = cities.isEmpty() ? null : cities.get(cityWheel.getValue());
                        List<County> counties = counties(province, cityWheel.getValue());
                        County county = hideCounty || counties.isEmpty() ? null : counties.get(countyWheel.getValue());
                        callback.onAddressPicked(province, city, county);
                    }
                }).show();
    }

    private NumberPicker addWheel(LinearLayout parent, boolean visible) {
        NumberPicker wheel = new NumberPicker(activity);
        // Keeps focus off the wheel's inner text field, so values are chosen by scrolling rather
        // than typing.
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheel.setVisibility(visible ? View.VISIBLE : View.GONE);
        // Width 0 with weight 1 splits the row evenly among the visible wheels, and GONE wheels
        // take no space.
        parent.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /**
     * Returns an empty list instead of null for a missing city list, an index past the end, or a
     * city without counties, so callers can test isEmpty.
     */
    private static List<County> counties(Province province, int cityIndex) {
        List<City> cities = province.getCities();
        return cities == null || cityIndex >= cities.size() || cities.get(cityIndex).getCounties() == null
                ? new ArrayList<County>() : cities.get(cityIndex).getCounties();
    }

    private static List<String> names(List<?> areas) {
        List<String> names = new ArrayList<>();
        if (areas != null) for (Object a : areas) {
            // Items that are neither Province nor City are cast to County, so the list must hold
            // only these three types.
            names.add(a instanceof Province ? ((Province) a).getAreaName() : a instanceof City ? ((City) a).getAreaName() : ((County) a).getAreaName());
        }
        return names;
    }

    private static int indexOf(List<String> names, String start) {
        for (int i = 0; i < names.size(); i++) {
            // Matching is by prefix and the first hit wins; e.g. names ["Ax", "Bx", "By"] with "B"
            // give 1. An empty start matches nothing and yields 0.
            if (!start.isEmpty() && names.get(i) != null && names.get(i).startsWith(start)) return i;
        }
        return 0;
    }

    /** Shows the names on the wheel ("" alone when there are none) and selects one. */
    private static void fill(NumberPicker wheel, List<String> names, int selected) {
        // Adds the placeholder to the list it is given, which keeps the maximum value at 0 or
        // more.
        if (names.isEmpty()) names.add("");
        // Displayed values are cleared before the range changes so the new range is not checked
        // against the previous names array.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.size() - 1);
        wheel.setDisplayedValues(names.toArray(new String[0]));
        // Clamped so that an index from a longer list still lands inside this one.
        wheel.setValue(Math.min(selected, names.size() - 1));
    }
}
