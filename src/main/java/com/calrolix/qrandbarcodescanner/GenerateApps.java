/*
 * Activity listing the installed apps in a one-column RecyclerView, with a search box that narrows
 * the list by app name. onCreate loads the list from ApkInfoExtractor and hands it to AppsAdapter.
 * Each change to the search text schedules filter 900 ms later; filter matches names
 * case-insensitively and passes the result to the adapter's filterList. A banner ad is hidden when
 * the "removeAds" preference in "MyPrefs" contains "true" and loaded otherwise, and the ad view
 * follows the activity's pause, resume and destroy.
 */
package com.calrolix.qrandbarcodescanner;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class GenerateApps extends AppCompatActivity {

    private static SharedPreferences sharedPref;
    private AdView mAdView;
    String v_removeAds;

    Handler mHandler = new Handler();

    /**
     * Full unfiltered list; filter reads from it on every call, so clearing the search brings back
     * every app.
     */
    public List<String> listOfInstalledApps = new ArrayList<String>();

    RecyclerView recyclerView;
    RecyclerView.LayoutManager recyclerViewLayoutManager;
    AppsAdapter adapter;
    /**
     * Created during field initialisation with this activity, before onCreate runs. filter uses
     * this instance to look up names, while onCreate loads the list with a separate instance.
     */
    ApkInfoExtractor apkInfoExtractor = new ApkInfoExtractor(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ChangeLocalization.setLocale(this);

        setContentView(R.layout.generate_apps);

        getSupportActionBar().setTitle(Html.fromHtml("<medium>" + getResources().
                getString(R.string.applications) + "</medium>"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();


        sharedPref = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        v_removeAds = sharedPref.getString("removeAds", "");

        if (v_removeAds != null) {
            // Substring test, so any stored value containing "true" hides the banner; the default
            // "" loads the ad.
            if (v_removeAds.contains("true")) {
                mAdView.setVisibility(View.GONE);
            } else {
                mAdView.loadAd(adRequest);
            }
        }
        else {
            mAdView.loadAd(adRequest);
        }

        recyclerView = findViewById(R.id.recycler_view);
        // A span count of 1 lays the grid out as a single column.
        recyclerViewLayoutManager = new GridLayoutManager(GenerateApps.this, 1);
        recyclerView.setLayoutManager(recyclerViewLayoutManager);

        listOfInstalledApps = new ApkInfoExtractor(this).GetAllInstalledApkInfo();

        adapter = new AppsAdapter(this, listOfInstalledApps);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_bar_with_search, menu);

        getMenuInflater();
        MenuItem item = menu.findItem(R.id.search);
        item.setVisible(true);

        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.search));
        searchView.setQueryHint("Search...");

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(final String newText) {
                // Debounce: filter only after typing pauses
                mHandler.removeCallbacksAndMessages(null);
                // Each change cancels any filter still pending, so only text left unchanged for
                // 900 ms is applied. Example: typing "c", "ca", "cam" quickly runs filter once,
                // with "cam".
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        filter(newText);
                    }
                }, 900);
                return true;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        item.getItemId();

        // Returning false leaves the up arrow to AppCompat, which then calls onSupportNavigateUp.
        return false;
    }

    private void filter(String text) {
        List<String> filteredList = new ArrayList<>();

        for (int i = 0; i < listOfInstalledApps.size(); i++) {
            // Keeps list order; an empty query matches every entry, because every string contains
            // the empty string.
            if (apkInfoExtractor.GetAppName(listOfInstalledApps.get(i)).toLowerCase().contains(text.toLowerCase())) {
                filteredList.add(listOfInstalledApps.get(i));
            }
        }

        adapter.filterList(filteredList);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }
}
