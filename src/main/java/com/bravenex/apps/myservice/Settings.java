package com.bravenex.apps.myservice;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import com.beardedhen.androidbootstrap.BootstrapButton;

public class Settings extends Fragment implements View.OnClickListener {


    private Spinner operatorSpinner;
    private EditText pinField;
    private BootstrapButton saveButton;
    private int savedOperator;
    private String savedPin;
    private SharedPreferences prefs;
    private final String prefsName = "settings_prefs", keyOperator = "current_operator", keyPin = "transfer_pin";
    /**
     * Created eagerly; getInstance always returns this same fragment.
     */
    private static Settings instance = new Settings();

    public Settings() {
    }

    public static Settings getInstance() {
        return instance;
    }

    private void saveSettings() {
        //Writing the selected operator and pin to the shared preferences
        prefs.edit().putInt(keyOperator, operatorSpinner.getSelectedItemPosition()).apply();
        // The pin is saved as typed, including when empty.
        prefs.edit().putString(keyPin, pinField.getText().toString()).apply();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_settings, container, false);
        operatorSpinner = (Spinner) rootView.findViewById(R.id.operators);
        pinField = (EditText) rootView.findViewById(R.id.pin);
        saveButton = (BootstrapButton) rootView.findViewById(R.id.save);
        prefs = getActivity().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // Shown defaults are operator 0 and pin "0000". MainActivity and Transfer read a missing
        // operator as -1, so nothing is dialled until Save is pressed.
        savedOperator = prefs.getInt(keyOperator, 0);
        savedPin = prefs.getString(keyPin, "0000");
        pinField.setText(savedPin);
        operatorSpinner.setSelection(savedOperator);

        saveButton.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.save:
                saveSettings();
                break;
        }
    }
}
