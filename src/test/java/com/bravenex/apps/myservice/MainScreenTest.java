/*
 * Checks MainActivity's page navigation: a four-page pager whose page changes set the action bar
 * title, a four-row drawer whose row click moves the pager and closes the drawer, and a toolbar
 * button that opens the drawer. Each test builds a fresh activity and destroys it afterwards.
 * Drawer motion is settled by hand, because its animation only advances through computeScroll.
 */
package com.bravenex.apps.myservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * The main screen's pager, page titles, drawer rows and drawer toggle.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private ViewPager pager;
    private DrawerLayout drawer;

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        pager = (ViewPager) main.findViewById(R.id.pager);
        drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
    }

    @After
    public void tearDown() {
        // The pages are single fragment instances: free them as a closing activity would.
        controller.pause().stop().destroy();
    }

    /** DrawerLayout slides on each frame, and Robolectric draws none: step its scroll by hand. */
    private void settleDrawer() {
        // Sixty frames of 16 ms run about one second of looper time, and computeScroll is called
        // each frame to advance the drawer's scroller as drawing would.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }

    private CharSequence title() {
        return main.getSupportActionBar().getTitle();
    }

    @Test
    public void pageChangeSetsTitle() {
        // The titles of pages 1 and 2 and the return to page 0 are checked here; the title of page
        // 3 is checked in the drawer test.
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        assertEquals(main.getString(R.string.transfer), title());
        pager.setCurrentItem(2);
        assertEquals(main.getString(R.string.title_activity_settings), title());
        // Returning to page 0 shows that the title is reset and not left over from page 2.
        pager.setCurrentItem(0);
        assertEquals(main.getString(R.string.app_name), title());
    }

    @Test
    public void drawerRowMovesPagerClosesDrawerAndSetsTitle() {
        ListView list = (ListView) main.findViewById(R.id.navdrawer);
        // The row view is built directly so its label can be checked and the same view passed to
        // performItemClick.
        View row = list.getAdapter().getView(3, null, list);
        assertEquals(main.getString(R.string.about), ((TextView) row.findViewById(R.id.title)).getText());
        assertEquals(4, list.getAdapter().getCount());

        // Opened without animation, so the drawer is fully open before the click.
        drawer.openDrawer(GravityCompat.START, false);
        list.performItemClick(row, 3, 3);
        settleDrawer();
        assertEquals(3, pager.getCurrentItem());
        assertEquals(main.getString(R.string.about), title());
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void toolbarNavigationTogglesDrawer() {
        Toolbar toolbar = (Toolbar) main.findViewById(R.id.toolbar);
        ImageButton navigation = null;
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // The last ImageButton child is kept; if there is none, navigation stays null and the
            // click throws.
            if (toolbar.getChildAt(i) instanceof ImageButton) navigation = (ImageButton) toolbar.getChildAt(i);
        }
        navigation.performClick();
        settleDrawer();
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
    }
}
