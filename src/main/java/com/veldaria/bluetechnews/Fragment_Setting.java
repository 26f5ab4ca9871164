/*
 * Settings screen for choosing the news country. A spinner lists fixed display-name and code
 * pairs, preselected from the saved name, and the submit button saves both the code and the name
 * and then starts a new dashboard. Tapping ll_main shares an invitation text with the app's store
 * link through a chooser. The submit handler is installed by onItemSelected, so the button always
 * acts on the most recently selected position. KEY_COUNTRY feeds the country parameter of the
 * science request, and KEY_COUNTRY_NAME is used only to restore the selection here.
 */
package com.veldaria.bluetechnews;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

public class Fragment_Setting extends Fragment {


    View view;

    Spinner spinner2;
    Button btn_submit;

    LinearLayout ll_main;

    /**
     * Each entry pairs the label shown with the two-letter code sent as the country parameter;
     * array order fixes the spinner positions.
     */
    MyClass[] obj2 = new MyClass[] {
            new MyClass("Argentina", "ar"),
            new MyClass("Australia", "au"),
            new MyClass("Austria", "at"),
            new MyClass("Belgium", "be"),
            new MyClass("Brazil", "br"),
            new MyClass("Bulgaria", "bg"),
            new MyClass("Canada", "ca"),
            new MyClass("China", "cn"),
            new MyClass("Colombia", "co"),
            new MyClass("Cuba", "cu"),
            new MyClass("Czech Republic", "cz"),
            new MyClass("Egypt", "eg"),
            new MyClass("France", "fr"),
            new MyClass("Germany", "de"),
            new MyClass("Greece", "gr"),
            new MyClass("Hong Kong", "hk"),
            new MyClass("Hungary", "hu"),
            new MyClass("India", "in"),
            new MyClass("Indonesia", "id"),
            new MyClass("ireland", "ie"),
            new MyClass("Israel", "il"),
            new MyClass("Italy", "it"),
            new MyClass("Japan", "jp"),
            new MyClass("Latvia", "lv"),
            new MyClass("Lithuania", "lt"),
            new MyClass("Malaysia", "my"),
            new MyClass("Mexico", "mx"),
            new MyClass("Morocco", "ma"),
            new MyClass("Netherlands", "nl"),
            new MyClass("New Zealand", "nz"),
            new MyClass("Nigeria", "ng"),
            new MyClass("Norway", "no"),
            new MyClass("Philippines", "ph"),
            new MyClass("Poland", "pl"),
            new MyClass("Portugal", "pt"),
            new MyClass("Romania", "ro"),
            new MyClass("Russia", "ru"),
            new MyClass("Saudi Arabia", "sa"),
            new MyClass("Serbia", "rs"),
            new MyClass("Singapore", "sg"),
            new MyClass("Slovakia", "sk"),
            new MyClass("Slovenia", "si"),
            new MyClass("South Africa", "za"),
            new MyClass("South Korea", "kr"),
            new MyClass("Sweden", "se"),
            new MyClass("Switzerland", "ch"),
            new MyClass("Taiwan", "tw"),
            new MyClass("Thailand", "th"),
            new MyClass("Turkey", "tr"),
            new MyClass("UAE", "ae"),
            new MyClass("Ukraine", "ua"),
            new MyClass("United Kingdom", "gb"),
            new MyClass("United States", "us"),
            new MyClass("Venuzuela", "ve"),
    };

    public Fragment_Setting() {


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.screen_select_country,container,false);
        initView();
        return view;
    }

    private void initView() {

        spinner2 = view.findViewById(R.id.spinner2);
        btn_submit = view.findViewById(R.id.btn_submit);
        ll_main = view.findViewById(R.id.ll_main);
        ll_main.setVisibility(View.VISIBLE);

        SharedPreferenceManager sharedPreferenceManager = SharedPreferenceManager.getInstance(getActivity());
        String str_country_name = sharedPreferenceManager.getValueFromPref(sharedPreferenceManager.KEY_COUNTRY_NAME);

        // The same array backs the adapter and the preselection loop, so spinner positions equal
        // array indexes.
        MySpinnerAdapter adapter2 = new MySpinnerAdapter(getActivity(), R.layout.simple_spinner_item, obj2);
        spinner2.setAdapter(adapter2);
        // the saved country is the one selected
        for (int i = 0; i < obj2.length; i++) {
            if (obj2[i].getText().equals(str_country_name)) {
                spinner2.setSelection(i);
            }
        }
        // Set after the preselection; the spinner reports its current selection once laid out, and
        // that call installs the submit handler.
        spinner2.setOnItemSelectedListener(onItemSelectedListener2);

        ll_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent share = new Intent(android.content.Intent.ACTION_SEND);
                share.setType("text/plain");
                share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                // Add data to the intent, the receiving app will decide
                // what to do with it.
                share.putExtra(Intent.EXTRA_SUBJECT, "Bluetech News");
                share.putExtra(Intent.EXTRA_TEXT, "We constantly work towards bringing helpful updates for you.I am using this News application. Please download this app through this link.\n"+"https://play.google.com/store/apps/details?id="+getActivity().getPackageName());

                startActivity(Intent.createChooser(share, "Share to Friends!"));

            }
        });

    }

    /**
     * Each selection replaces the button's click listener with one bound to this parent and
     * position, so the button has no handler until a first selection is reported.
     */
    AdapterView.OnItemSelectedListener onItemSelectedListener2 = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(final AdapterView<?> parent, @SuppressWarnings("unused") View view, final int position, final long id) {

            btn_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // For example, choosing "Canada" gives the value "ca", which is saved together
                    // with the label "Canada".
                    final MyClass obj = (MyClass) parent.getItemAtPosition(position);
                    final String str_value = obj.getValue();

                    Log.e("value_country : ",str_value);

                    SharedPreferenceManager sharedPreferenceManager = SharedPreferenceManager.getInstance(getActivity());
                    // Both keys are written before the dashboard starts, so the new screens read
                    // the new country and a reopened settings screen preselects the same entry.
                    sharedPreferenceManager.setValueInPref(sharedPreferenceManager.KEY_COUNTRY,str_value);
                    sharedPreferenceManager.setValueInPref(sharedPreferenceManager.KEY_COUNTRY_NAME,obj.getText());
                    // A new dashboard is started and this activity finished, so the news lists are
                    // built again with the stored country.
                    Intent intent = new Intent(getActivity(),Screen_Dashboard.class);
                    startActivity(intent);
                    getActivity().finish();

                }
            });

        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {
        }
    };

    /**
     * Label and code pair: text is what the spinner shows and what is saved as the name, and value
     * is the code sent in requests.
     */
    public class MyClass {
        private String text;
        private String value;


        public MyClass(String text, String value) {
            this.text = text;
            this.value = value;


        }

        public void setText(String text) {
            this.text = text;
        }
        public String getText() {
            return this.text;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }

    }

    /**
     * getCount and getItem read the array directly, and getItemAtPosition in the submit handler
     * returns these MyClass objects.
     */
    public class MySpinnerAdapter extends ArrayAdapter<MyClass> {

        private MyClass[] myObjs;
        private Context context;

        public MySpinnerAdapter(Context context, int textViewResourceId, MyClass[] objs) {
            super(context, textViewResourceId, objs);
            this.context = context;
            this.myObjs = objs;
        }

        @Override
        public int getCount() {
            return myObjs.length;
        }

        @Override
        public MyClass getItem(int position){
            return myObjs[position];
        }

        @Override
        public long getItemId(int position){
            return position;
        }

        @Override
        // Set spinner selected item
        public View getView(int position, View convertView, ViewGroup parent) {
            // Both the closed spinner and the drop-down build a new plain TextView per call
            // showing the label, so the layout resource passed to the constructor is not used by
            // these two methods.
            TextView label = new TextView(context);
            label.setText(myObjs[position].getText());
            return label;
        }

        @Override
        // Set items in list
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            TextView label = new TextView(context);
            label.setText(myObjs[position].getText());
            return label;
        }
    }
}
