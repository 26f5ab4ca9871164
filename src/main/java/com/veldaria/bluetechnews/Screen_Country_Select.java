/*
 * Lets the user pick a news country from a fixed list of 54 name and code pairs, stores the choice
 * in shared preferences, and then opens Screen_Dashboard. onCreate fills obj2, shows it through
 * MySpinnerAdapter and saves the spinner's current name under KEY_COUNTRY_NAME. Each selection
 * event installs the submit button's click handler. That handler saves the chosen code under
 * KEY_COUNTRY and the name under KEY_COUNTRY_NAME, then navigates, either through the interstitial
 * ad or directly. The stored code is what the news fragments send as their country parameter.
 */
package com.veldaria.bluetechnews;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

public class Screen_Country_Select extends BaseActivity {

    Spinner spinner2;
    Button btn_submit;
    /**
     * Sized to exactly the 54 entries assigned in onCreate. MySpinnerAdapter counts by the array
     * length, so every slot from 0 to 53 must be filled before the adapter is created.
     */
    MyClass obj2[] = new MyClass[54];


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_select_country);

        spinner2 = findViewById(R.id.spinner2);
        btn_submit = findViewById(R.id.btn_submit);

        // The first argument is the name shown in the spinner, and the second is the code later
        // stored under KEY_COUNTRY.
        obj2[0] = new MyClass("Argentina", "ar");
        obj2[1] = new MyClass("Australia", "au");
        obj2[2] = new MyClass("Austria", "at");
        obj2[3] = new MyClass("Belgium", "be");
        obj2[4] = new MyClass("Brazil", "br");
        obj2[5] = new MyClass("Bulgaria", "bg");
        obj2[6] = new MyClass("Canada", "ca");
        obj2[7] = new MyClass("China", "cn");
        obj2[8] = new MyClass("Colombia", "co");
        obj2[9] = new MyClass("Cuba", "cu");
        obj2[10] = new MyClass("Czech Republic", "cz");
        obj2[11] = new MyClass("Egypt", "eg");
        obj2[12] = new MyClass("France", "fr");
        obj2[13] = new MyClass("Germany", "de");
        obj2[14] = new MyClass("Greece", "gr");
        obj2[15] = new MyClass("Hong Kong", "hk");
        obj2[16] = new MyClass("Hungary", "hu");
        obj2[17] = new MyClass("India", "in");
        obj2[18] = new MyClass("Indonesia", "id");
        obj2[19] = new MyClass("ireland", "ie");
        obj2[20] = new MyClass("Israel", "il");
        obj2[21] = new MyClass("Italy", "it");
        obj2[22] = new MyClass("Japan", "jp");
        obj2[23] = new MyClass("Latvia", "lv");
        obj2[24] = new MyClass("Lithuania", "lt");
        obj2[25] = new MyClass("Malaysia", "my");
        obj2[26] = new MyClass("Mexico", "mx");
        obj2[27] = new MyClass("Morocco", "ma");
        obj2[28] = new MyClass("Netherlands", "nl");
        obj2[29] = new MyClass("New Zealand", "nz");
        obj2[30] = new MyClass("Nigeria", "ng");
        obj2[31] = new MyClass("Norway", "no");
        obj2[32] = new MyClass("Philippines", "ph");
        obj2[33] = new MyClass("Poland", "pl");
        obj2[34] = new MyClass("Portugal", "pt");
        obj2[35] = new MyClass("Romania", "ro");
        obj2[36] = new MyClass("Russia", "ru");
        obj2[37] = new MyClass("Saudi Arabia", "sa");
        obj2[38] = new MyClass("Serbia", "rs");
        obj2[39] = new MyClass("Singapore", "sg");
        obj2[40] = new MyClass("Slovakia", "sk");
        obj2[41] = new MyClass("Slovenia", "si");
        obj2[42] = new MyClass("South Africa", "za");
        obj2[43] = new MyClass("South Korea", "kr");
        obj2[44] = new MyClass("Sweden", "se");
        obj2[45] = new MyClass("Switzerland", "ch");
        obj2[46] = new MyClass("Taiwan", "tw");
        obj2[47] = new MyClass("Thailand", "th");
        obj2[48] = new MyClass("Turkey", "tr");
        obj2[49] = new MyClass("UAE", "ae");
        obj2[50] = new MyClass("Ukraine", "ua");
        obj2[51] = new MyClass("United Kingdom", "gb");
        obj2[52] = new MyClass("United States", "us");
        obj2[53] = new MyClass("Venuzuela", "ve");

        // The same array is passed to the ArrayAdapter superclass and kept in myObjs, which the
        // overrides read directly.
        MySpinnerAdapter adapter2 = new MySpinnerAdapter(this,R.layout.simple_spinner_item, obj2);
        spinner2.setAdapter(adapter2);

        spinner2.setOnItemSelectedListener(onItemSelectedListener2);

        SharedPreferenceManager sharedPreferenceManager = SharedPreferenceManager.getInstance(this);
        // Right after setAdapter, the selected item is the first entry, so this stores "Argentina"
        // until submit overwrites it with the real choice.
        sharedPreferenceManager.setValueInPref(SharedPreferenceManager.KEY_COUNTRY_NAME, ((MyClass) spinner2.getSelectedItem()).getText());

        // Loads the ad that the submit handler later checks through interstitialAdsForAdmob.
        loadInterstitialAd(R.string.interstitial_ad);
    }

    // Custom Adapter class for spinner2
    public class MySpinnerAdapter extends ArrayAdapter<MyClass> {

        private Context context;
        private MyClass[] myObjs;

        public MySpinnerAdapter(Context context, int textViewResourceId,
                                MyClass[] myObjs) {
            super(context, textViewResourceId, myObjs);
            this.context = context;
            this.myObjs = myObjs;
        }

        @Override
        public int getCount() {
            // Counts from the array itself, so the 54 entries give 54 rows.
            return myObjs.length;
        }

        @Override
        public MyClass getItem(int position) {
            return myObjs[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Builds a fresh TextView for each call instead of reusing convertView, and shows only
            // the display name, never the code.
            TextView label = new TextView(context);
            label.setText(myObjs[position].getText());
            return label;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            // The open dropdown list is built the same way, with one new TextView holding the name
            // per row.
            TextView label = new TextView(context);
            label.setText(myObjs[position].getText());
            return label;
        }
    }

    // Custom object which has two fields [text and value]
    public class MyClass {

        /**
         * r becomes the display text and s the code value.
         */
        public MyClass(String r, String s) {
            text = r;
            value = s;
        }

        private String text;
        private String value;

        public void setText(String value) {
            text = value;
        }

        public String getText() {
            return text;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    //    Spinner OnItemSelected Listener
    AdapterView.OnItemSelectedListener onItemSelectedListener2 = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(final AdapterView<?> parent, View view, final int position, long id) {
            // Each selection replaces the button's listener, so submit always uses the latest
            // position. Until a selection event arrives, the button has no listener set here.
            btn_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getItemAtPosition goes through getItem, returning the obj2 entry at this
                    // position.
                    MyClass obj = (MyClass) parent.getItemAtPosition(position);
                    String str_value = obj.getValue();
                    Log.e("value_country : ", str_value);

                    SharedPreferenceManager sharedPreferenceManager = SharedPreferenceManager.getInstance(Screen_Country_Select.this);
                    sharedPreferenceManager.setValueInPref(SharedPreferenceManager.KEY_COUNTRY, str_value);
                    // Overwrites the name saved in onCreate, so both keys now describe the same
                    // choice.
                    sharedPreferenceManager.setValueInPref(SharedPreferenceManager.KEY_COUNTRY_NAME, obj.getText());

                    Intent intent = new Intent(Screen_Country_Select.this, Screen_Dashboard.class);
                    // When the ad exists and is loaded, navigation is handed to showInterstitial
                    // with the dashboard intent. Otherwise the dashboard starts at once, and
                    // finish closes this screen so Back does not return to it.
                    if (interstitialAdsForAdmob != null) {
                        if (interstitialAdsForAdmob.isLoaded()){
                            interstitialAdsForAdmob.showInterstitial(intent, 1, true, false);
                        } else {
                            startActivity(intent);
                            finish();
                        }
                    } else {
                        startActivity(intent);
                        finish();
                    }
                }
            });
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };


}
