package com.bravenex.apps.myservice;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.viewpagerindicator.LinePageIndicator;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class MainActivity extends ActionBarActivity
        implements BaseSliderView.OnSliderClickListener, ResultListener {

    /**
     * The # is percent-encoded because a raw # in a tel: URI is read as a fragment and dropped
     * from the dialled code.
     */
    String encodedHash = Uri.encode("#");
    DrawerLayout drawerLayout;
    private Toolbar toolbar;

    private ActionBarDrawerToggle drawerToggle;
    private ListView navDrawerList;
    private Integer[] categoryIcons;
    private JsonLoader adFetcher;
    private SliderLayout sliderLayout;
    private DefaultSliderView adSlider;
    /**
     * Static, so the double-press window is shared across instances of this activity.
     */
    private static long lastBackPressTime;
    private final String ussdCodeFirst = "888", ussdCodeSecond = "222", ussdCodeThird = "141", ussdStar = "*";
    private SharedPreferences prefs;
    private final String prefsName = "settings_prefs", keyOperator = "current_operator";
    private int currentOperator;
    private String adUrl,adId;

    private void dialBalanceUssd() {
        //get the current operator
        currentOperator = prefs.getInt(keyOperator, -1);
        String fullUssdStat = "";
        switch (currentOperator) {
            case 0:
                // For operator 0 this gives "*888%23".
                fullUssdStat = ussdStar + ussdCodeFirst + encodedHash;
                break;
            case 1:
                fullUssdStat = ussdStar + ussdCodeSecond + encodedHash;
                break;
            case 2:
                fullUssdStat = ussdStar + ussdCodeThird + encodedHash;
                break;
        }
        // Every built code starts with the star, so this fails only when no case matched.
        if (!fullUssdStat.startsWith(ussdStar)) {
            Toast.makeText(this, getString(R.string.invalideUSSD), Toast.LENGTH_SHORT).show();
        } else {
            // ACTION_CALL dials directly and needs the CALL_PHONE permission.
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + fullUssdStat));
            startActivityForResult(intent, 1);
        }

    }


    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so the Calligraphy default font set in App applies to this
        // activity's views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // A second press within 2000 ms of the previous one exits. The time is updated either way,
        // so presses at 0 ms and 1500 ms exit.
        if (lastBackPressTime + 2000 > System.currentTimeMillis()) {
            super.onBackPressed();
        } else
            Toast.makeText(this, getString(R.string.pressagain), Toast.LENGTH_SHORT).show();
        lastBackPressTime = System.currentTimeMillis();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        prefs = getSharedPreferences(prefsName, MODE_PRIVATE);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        navDrawerList = (ListView) findViewById(R.id.navdrawer);
        sliderLayout = (SliderLayout) findViewById(R.id.slider);
         /*Shown once an ad arrives*/
        sliderLayout.setVisibility(View.GONE);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // A failure while creating or loading the fetcher is only logged, so the screen opens with
        // the slider hidden.
        try {
            adFetcher = new JsonLoader(this);
            adFetcher.load();
        } catch (Exception e) {
            e.printStackTrace();
        }


        if (toolbar != null) {
            setSupportActionBar(toolbar);
            toolbar.setNavigationIcon(R.drawable.ic_ab_drawer);
            toolbar.setTitleTextColor(Color.WHITE);
        }

        //Creating pager
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new MainPagerAdapter(getSupportFragmentManager()));
        LinePageIndicator indicator = (LinePageIndicator) findViewById(R.id.indicator);
        indicator.setViewPager(pager);
        indicator.setOnPageChangeListener(new MainPageChangeListener(this));

        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.app_name, R.string.app_name);
        //Setting the actionbarToggle to drawer layout
        drawerLayout.setDrawerListener(drawerToggle);
        //Creating the titles array list
        final String[] items = getResources().getStringArray(R.array.categoreis);
        // Icons pair with drawer titles by position, so this order must follow the categoreis
        // array.
        categoryIcons = new Integer[]{
                R.drawable.ic_recharge,
                R.drawable.ic_transfer,
                R.drawable.ic_settings,
                R.drawable.ic_about
        };
        TitleIconAdapter adapter = new TitleIconAdapter(this, items, categoryIcons);
        navDrawerList.setAdapter(adapter);
        navDrawerList.setOnItemClickListener(new DrawerItemClickListener(this, pager));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The drawer toggle gets the item first; when it handles it, the menu switch is skipped.
        if (drawerToggle.onOptionsItemSelected(item))
            return true;
        switch (item.getItemId()) {
            case R.id.action_checkbalance:
                dialBalanceUssd();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        drawerToggle.syncState();
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
        //Opening the clicked slide
        Intent adIntent = new Intent(MainActivity.this, AdsDetails.class);
        adIntent.putExtra("id", adId);
        adIntent.putExtra("url", adUrl);
        startActivity(adIntent);
    }

    /**
     * Ad loader result listener.
     *
     * @param url     the url of the clicked ad
     * @param id      the id of the selected ad
     * @param content the images url of the selected ad
     */
    @Override
    public void onResult(String url, String id, String content) {
        System.out.println("new ad URL=" + url + "\n ID=" + id + "\n Content=" + content);
        // Each new result replaces the stored id and url, and a further slide is added to the
        // layout.
        adId = id;
        adUrl = url;
        sliderLayout.setVisibility(View.VISIBLE);
        adSlider = new DefaultSliderView(this);
        adSlider
                .image(content)
                .setScaleType(BaseSliderView.ScaleType.Fit);
        adSlider.setOnSliderClickListener(this);
        sliderLayout.addSlider(adSlider);
        sliderLayout.setPresetTransformer(SliderLayout.Transformer.Fade);
        sliderLayout.setCustomAnimation(new DescriptionAnimation());
        sliderLayout.startAutoCycle();
    }

}
