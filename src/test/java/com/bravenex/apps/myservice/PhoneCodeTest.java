/*
 * Checks MainActivity's phone-code pages: settings saved to the "settings_prefs" file; balance,
 * recharge and transfer each dialling their operator's code through ACTION_CALL; the field errors
 * shown instead of dialling; contact picking; the About link; and the double Back press.
 * Robolectric records each started activity and toast, and the tests read them back. A
 * ContentProvider registered under the contacts authority answers the query for the picked
 * contact. The operator index 0–2 and the transfer PIN are written straight to the preferences, so
 * the dial tests do not depend on the settings page.
 */
package com.bravenex.apps.myservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The phone-code pages inside MainActivity's pager, the About link and Back, with Robolectric's
 * shadows as the phone's dialer and contacts app.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneCodeTest {
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // The same file and keys the app reads, so tests can write settings directly and check
        // what Save stored.
        prefs = main.getSharedPreferences("settings_prefs", Context.MODE_PRIVATE);
    }

    @After
    public void tearDown() {
        // The pages are single fragment instances: free them as a closing activity would.
        controller.pause().stop().destroy();
    }

    private void showPage(int page) {
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(page);
        // Runs whatever the page change posted before views on the page are looked up.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private EditText field(int id) {
        return (EditText) main.findViewById(id);
    }

    private String dialled() {
        // Takes the next recorded start off the queue, so consecutive calls see consecutive dials.
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // In these tel: URIs the # appears percent-encoded as %23.
        return call.getData().toString();
    }

    private void saveOperator(int operator) {
        // commit writes synchronously, so the very next click reads the new operator; the PIN 1234
        // is the one seen in the transfer codes.
        prefs.edit().putInt("current_operator", operator).putString("transfer_pin", "1234").commit();
    }

    @Test
    public void settingsShowDefaultsSaveAndShowAgain() {
        showPage(2);
        Spinner operators = (Spinner) main.findViewById(R.id.operators);
        // With no saved settings, the first operator and the PIN "0000" are shown.
        assertEquals(3, operators.getCount());
        assertEquals(0, operators.getSelectedItemPosition());
        assertEquals("0000", field(R.id.pin).getText().toString());

        operators.setSelection(2);
        field(R.id.pin).setText("4321");
        main.findViewById(R.id.save).performClick();
        assertEquals(2, prefs.getInt("current_operator", -1));
        assertEquals("4321", prefs.getString("transfer_pin", null));

        // The activity is rebuilt, so the values shown must come from the preferences and not from
        // kept views.
        controller.pause().stop().destroy();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        showPage(2);
        assertEquals(2, ((Spinner) main.findViewById(R.id.operators)).getSelectedItemPosition());
        assertEquals("4321", field(R.id.pin).getText().toString());
    }

    @Test
    public void checkBalanceDialsTheOperatorsCode() {
        // Entry i is the code that operator i dials.
        String[] codes = {"tel:*888%23", "tel:*222%23", "tel:*141%23"};
        for (int operator = 0; operator < 3; operator++) {
            saveOperator(operator);
            shadowOf(main).clickMenuItem(R.id.action_checkbalance);
            assertEquals(codes[operator], dialled());
        }
    }

    @Test
    public void checkBalanceWithoutOperatorOnlyToasts() {
        // Robolectric gives each test an empty preference store, so no operator is set here.
        shadowOf(main).clickMenuItem(R.id.action_checkbalance);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(main.getString(R.string.invalideUSSD), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rechargeNeedsPinThenDialsIt() {
        saveOperator(2);
        main.findViewById(R.id.recharge).performClick();
        // The error is set on the field itself, and no call is started.
        assertEquals(main.getString(R.string.cardNoRequired), field(R.id.scratch_pin).getError().toString());
        assertNull(shadowOf(main).getNextStartedActivity());

        field(R.id.scratch_pin).setText("1234");
        main.findViewById(R.id.recharge).performClick();
        // For operator 2, the PIN typed from the card follows *131*.
        assertEquals("tel:*131*1234%23", dialled());
    }

    @Test
    public void transferNeedsNumberAndAmount() {
        saveOperator(0);
        showPage(1);
        // One click gives both empty fields their errors.
        main.findViewById(R.id.transfer).performClick();
        assertEquals(main.getString(R.string.numberempty), field(R.id.number).getError().toString());
        assertEquals(main.getString(R.string.priceempty), field(R.id.price).getError().toString());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void transferDialsEachOperatorsCodeWithSavedPin() {
        showPage(1);
        // Number and amount stay set while the operator changes, so the codes differ only by
        // operator.
        field(R.id.number).setText("0911");
        field(R.id.price).setText("50");
        // Each operator orders number 0911, amount 50 and saved PIN 1234 differently, and the
        // second code has no trailing %23.
        String[] codes = {"tel:*200*1234*50*0911*0911%23", "tel:*333*50*0911*1234", "tel:*121*0911*50*1234%23"};
        for (int operator = 0; operator < 3; operator++) {
            saveOperator(operator);
            main.findViewById(R.id.transfer).performClick();
            assertEquals(codes[operator], dialled());
        }
    }

    /** The device's contacts app: answers each picked uri with one phone row. */
    public static class ContactsStandIn extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Each row holds one value, so this works only when the app's projection asks for a
            // single column.
            MatrixCursor cursor = new MatrixCursor(projection);
            // The expected results show the normalising: "+249 912 345 678" becomes 0912345678 and
            // "00249 123 456 789" becomes 0123456789, with the prefix replaced by 0 and the spaces
            // dropped.
            cursor.addRow(new Object[]{uri.getLastPathSegment().equals("1") ? "+249 912 345 678" : "00249 123 456 789"});
            return cursor;
        }

        /**
         * Returning true marks the provider as loaded; these tests use none of the other
         * operations.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void pickedContactFillsLocalNumber() {
        // Queries the app makes on contacts URIs are answered by the provider above.
        Robolectric.setupContentProvider(ContactsStandIn.class, ContactsContract.AUTHORITY);
        showPage(1);
        String[] expected = {"0912345678", "0123456789"};
        for (int contact = 1; contact <= 2; contact++) {
            main.findViewById(R.id.select_contact).performClick();
            Intent pick = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_PICK, pick.getAction());
            assertEquals(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE, pick.getType());
            // The last path segment, 1 or 2, selects the row the provider returns.
            Uri picked = Uri.withAppendedPath(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, "" + contact);
            // Delivered as the pick intent's result, the way the contacts app would return it.
            shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
            assertEquals(expected[contact - 1], field(R.id.number).getText().toString());
        }
    }

    @Test
    public void aboutDevelopedOpensWebPage() {
        showPage(3);
        main.findViewById(R.id.developed).performClick();
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The link opens the web address kept in R.string.web.
        assertEquals(main.getString(R.string.web), view.getDataString());
    }

    @Test
    public void backLeavesOnlyOnSecondPressWithin2000ms() {
        // Both presses happen with no clock advance, well inside the window, and the first one
        // only shows a toast.
        main.onBackPressed();
        assertEquals(main.getString(R.string.pressagain), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        // The second press finishes the activity.
        assertTrue(main.isFinishing());
    }
}
