/*
 * Lets the user type or capture a scratch-card PIN, then dials a USSD code that carries it.
 * Capture opens OCRCameraActivity with request 12, and the result fills in the PIN and shows the
 * captured image. Recharge runs the Saripaar validator over the annotated PIN field: on success
 * dial builds the code from the operator saved in preferences and starts a call, and on failure
 * the field is marked with an error. Views, preferences and the validator are all set in
 * onCreateView, which must run before any click or result arrives.
 */
package com.bravenex.apps.myservice;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.beardedhen.androidbootstrap.BootstrapEditText;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;

import java.util.List;

public class RechargeFragment extends Fragment implements View.OnClickListener, Validator.ValidationListener {
    /**
     * One object for the whole app, created when the class loads.
     */
    private static RechargeFragment instance = new RechargeFragment();
    private SharedPreferences preferences;
    private int currentOperator;
    private final int defaultOperator = 1;
    private Button captureButton;
    /**
     * The message is a marker rather than display text: onValidationFailed swaps "1" for the
     * cardNoRequired string.
     */
    @NotEmpty(message = "1")
    private BootstrapEditText pinInput;
    private BootstrapButton rechargeButton;
    private ImageView scratchImage;
    private final String operator0Code = "888";
    private final String operator1Code = "222";
    private final String operator2Code = "131";
    private final String ussdPrefix = "*";
    /**
     * Uri.encode turns # into %23, so the code keeps its final # when parsed as a tel: URI, where
     * a raw # would begin the fragment.
     */
    String terminator = Uri.encode("#");
    Validator validator;
    private final String prefsName = "settings_prefs";
    private final String operatorKey = "current_operator";
    private final String pinKey = "transfer_pin";



    public static RechargeFragment getInstance() {
        return instance;
    }

    private void dial() {

        String ussd = "";
        String pin = pinInput.getText().toString();
        // Gives -1 when no operator has been saved. That value, or anything other than 0, 1 or 2,
        // leaves ussd empty.
        currentOperator = preferences.getInt(operatorKey, -1);
        switch (currentOperator) {
            case 0:
                // For example, operator 0 with PIN 1234 gives *888*1234%23.
                ussd = ussdPrefix + operator0Code + "*" + pin + terminator;
                break;
            case 1:
                ussd = ussdPrefix + operator1Code + "*" + pin + terminator;
                break;
            case 2:
                ussd = ussdPrefix + operator2Code + "*" + pin + terminator;
                break;
        }

        // Only a built code starts with *, so this check tells a known operator apart from an
        // empty result.
        if (ussd.startsWith("*")) {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + ussd));
            // ACTION_CALL places the call directly instead of opening the dialer.
            startActivityForResult(intent, 1);
        } else {
            Toast.makeText(getActivity(), getString(R.string.invalideUSSD), Toast.LENGTH_SHORT).show();
        }

    }


    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_recharge, container, false);

        captureButton = (Button) root.findViewById(R.id.capture);
        pinInput = (BootstrapEditText) root.findViewById(R.id.scratch_pin);
        scratchImage = (ImageView) root.findViewById(R.id.scratch_img);
        rechargeButton = (BootstrapButton) root.findViewById(R.id.recharge);
        captureButton.setOnClickListener(this);
        rechargeButton.setOnClickListener(this);
        preferences = getActivity().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        validator = new Validator(this);
        validator.setValidationListener(this);
        return root;

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the OCR capture started with code 12 is handled here. Its data carries the read
        // text under text and an image file path under img.
        if (requestCode == 12) {

            if (data != null) {

                // For example, text read as 1234 5678 becomes 12345678.
                pinInput.setText(data.getStringExtra("text").replaceAll(" ",""));/// remove spaces
                Bitmap bit = BitmapFactory.decodeFile(data.getStringExtra("img"));
                scratchImage.setImageBitmap(bit);


            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.capture) {
            Intent intent = new Intent(getActivity(), OCRCameraActivity.class);
            startActivityForResult(intent, 12);
        }

        if (v.getId() == R.id.recharge) {
            // validate checks the annotated fields, then calls onValidationSucceeded or
            // onValidationFailed.
            validator.validate();
        }
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(App.getAppContext());

            // Display error messages ;)
            if (view instanceof EditText) {
                String errorMsg = message.equals("1")?getString(R.string.cardNoRequired):message;
                ((EditText) view).setError(errorMsg);
            } else {
                Toast.makeText(App.getAppContext(), message, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onValidationSucceeded() {
        dial();
    }


}
