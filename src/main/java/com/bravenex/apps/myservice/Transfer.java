package com.bravenex.apps.myservice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;

import java.util.List;

public class Transfer extends Fragment implements View.OnClickListener, Validator.ValidationListener {

    /**
     * Messages are codes rather than text; onValidationFailed maps "1" and "4" to string
     * resources.
     */
    @NotEmpty(message = "1")
    EditText numberField;
    @NotEmpty(message = "4")
    EditText priceField;
    Button selectContactButton;
    BootstrapButton transferButton;
    Validator validator;
    private SharedPreferences prefs;
    /**
     * Operator order 0, 1, 2 must match the Settings spinner positions.
     */
    private final String ussdCodeFirst = "200", ussdCodeSecond = "333", ussdCodeThird = "121", ussdStar = "*";
    private int operator;
    private String pin;
    private final int callRequestCode = 1;
    /**
     * Created eagerly; getInstance always returns this same fragment.
     */
    private static Transfer instance = new Transfer();
    String encodedHash = Uri.encode("#");
    private final String prefsName = "settings_prefs", keyOperator = "current_operator", keyPin = "transfer_pin";

    public Transfer() {
    }

    public static Transfer getInstance() {
        return instance;
    }

    private void pickContact() {
        // Limited to phone-number content, so the returned uri points at a row that NUMBER can be
        // read from.
        final Intent pickContactIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        pickContactIntent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE); // Show user only contacts w/ phone numbers
        startActivityForResult(pickContactIntent, 0);
    }

    private void dialTransferUssd() {
        String receiverNumber = numberField.getText().toString();
        String amount = priceField.getText().toString();
        //get the current operator
        operator = prefs.getInt(keyOperator, -1);
        pin = prefs.getString(keyPin, "0000");
        String fullUssdStat = "";

        switch (operator) {
            case 0:
                // Pin 1234, amount 50 and number 0911 give "*200*1234*50*0911*0911%23"; the number
                // appears twice.
                fullUssdStat = ussdStar + ussdCodeFirst + ussdStar + pin + ussdStar + amount + ussdStar + receiverNumber + ussdStar + receiverNumber + encodedHash;
                break;
            case 1:
                // Operator 1 ends with the pin and has no trailing #.
                fullUssdStat = ussdStar + ussdCodeSecond + ussdStar + amount + ussdStar + receiverNumber + ussdStar + pin;
                break;
            case 2:
                // Operator 2 puts the number before the amount.
                fullUssdStat = ussdStar + ussdCodeThird + ussdStar + receiverNumber + ussdStar + amount + ussdStar + pin + encodedHash;
                break;
        }
        if (!fullUssdStat.startsWith(ussdStar)) {
            Toast.makeText(getActivity(), getString(R.string.invalideUSSD), Toast.LENGTH_SHORT).show();
        } else {
            // Field values go into the tel: URI as typed; only the # is encoded.
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + fullUssdStat));
            startActivityForResult(intent, callRequestCode);
        }

    }

    //replacing +249 with 0 and 00249 with 0
    private String normalizePhone(String phoneNumber) {
        if (phoneNumber.startsWith("+249"))
            phoneNumber = "0" + phoneNumber.substring(4);
        else if (phoneNumber.startsWith("00249"))
            phoneNumber = "0" + phoneNumber.substring(5);
        return phoneNumber;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_transfer, container, false);
        numberField = (EditText) rootView.findViewById(R.id.number);
        priceField = (EditText) rootView.findViewById(R.id.price);
        selectContactButton = (Button) rootView.findViewById(R.id.select_contact);
        transferButton = (BootstrapButton) rootView.findViewById(R.id.transfer);
        selectContactButton.setOnClickListener(this);
        transferButton.setOnClickListener(this);
        validator = new Validator(this);
        validator.setValidationListener(this);
        prefs = getActivity().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return rootView;
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        // Request code 0 is the contact pick. The call uses callRequestCode 1, which is not
        // handled here.
        if (resultCode == Activity.RESULT_OK && reqCode == 0) {
            if (data != null) {
                Uri uri = data.getData();
                String number = null;
                Cursor cursor = null;
                try {
                    cursor = getActivity().getContentResolver().query(uri,
                            new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);

                    // Only the first row is read; an empty cursor leaves the field unchanged.
                    if (cursor != null && cursor.moveToFirst()) {
                        number = cursor.getString(0);
                        String normalizedNumber = normalizePhone(number);
                        // Spaces are removed after the prefix swap; other separators such as
                        // dashes stay.
                        numberField.setText(normalizedNumber.replaceAll(" ", ""));
                        priceField.requestFocus();
                    }
                } finally {
                    // The cursor is closed on every path, including when the query throws.
                    if (cursor != null)
                        cursor.close();
                }
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_contact:
                pickContact();
                break;
            case R.id.transfer:
                // Performing validation
                validator.validate();
                break;
        }
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(App.getAppContext());
            // Display error messages ;)
            if (view instanceof EditText) {
                // The fields here carry only codes 1 and 4. Any unmapped message is shown
                // unchanged.
                if (message.equals("1"))
                    message = getString(R.string.numberempty);
                if (message.equals("2"))
                    message = getString(R.string.numbernotdigit);
                if (message.equals("3"))
                    message = getString(R.string.numbershort);
                if (message.equals("4"))
                    message = getString(R.string.priceempty);
                if (message.equals("5"))
                    message = getString(R.string.priceinvalide);
                ((EditText) view).setError(message);
            } else {
                // Views other than EditText get a long toast with the raw message.
                Toast.makeText(App.getAppContext(), message, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onValidationSucceeded() {
        dialTransferUssd();
    }
}
