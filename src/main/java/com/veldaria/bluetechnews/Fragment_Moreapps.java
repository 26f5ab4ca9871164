/*
 * Fetches a JSON array of apps from the apps host on a background task and shows them in a
 * ListView whose rows open each app's store page. onCreateView inflates the layout, and initView
 * finds lv_news and then starts get_apps. get_apps.onPostExecute parses the reply on the main
 * thread, refills data_apps, hides the progress HUD and only then builds a new CustomAdapter.
 * CustomAdapter reads lv_news in its field initializer and data_apps in every call, so it can only
 * be created after initView has run.
 */
package com.veldaria.bluetechnews;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.veldaria.bluetechnews.custom_font.MyTextView_Regular;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_Moreapps extends Fragment {

    View view;

    /**
     * Created in the constructor so getCount returns 0 before any reply; written only by
     * get_apps.onPostExecute and read by CustomAdapter.
     */
    ArrayList<Pkg_apps> data_apps ;

    /**
     * Replaced by a fresh adapter each time a reply is handled.
     */
    CustomAdapter customAdapter;
    //news

    ListView lv_news;

    public Fragment_Moreapps() {
        data_apps = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.new_activity_main,container,false);
        initView();
        return view;
    }

    private void initView() {

        lv_news = view.findViewById(R.id.lv_news);

        new get_apps().execute();
    }

    /**
     * Positions index straight into data_apps, so the adapter must not outlive a change to that
     * list without being rebuilt.
     */
    public class CustomAdapter extends BaseAdapter {

        // the list's own context: the fragment may have left its activity (Back, rotation) before the list arrives
        private LayoutInflater inflater = (LayoutInflater) lv_news.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        @Override
        public int getCount() {
            return data_apps.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the Pkg_apps; callers wanting the record read
            // data_apps at that index.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {

            Holder holder = new Holder();
            View rowView;
            // Every call inflates a new row and looks up its views again; the Holder only groups
            // those views for this call.
            rowView = inflater.inflate(R.layout.screen_item_apps, null);
            holder.tv_app_name = rowView.findViewById(R.id.tv_app_name);
            holder.imv_icon = rowView.findViewById(R.id.imv_icon);
            //get data from array list
            final Pkg_apps pkg_app = data_apps.get(position);

            String app_name = pkg_app.app_name;
            // The icon URL joins APPS_HOST, a fixed assets path and the file name from the reply,
            // e.g. app_img "x.png" gives APPS_HOST + "/assets/app_img/x.png".
            String img = BaseActivity.APPS_HOST + "/assets/app_img/"+pkg_app.app_img;

            holder.tv_app_name.setText(app_name);
            Picasso.with(getActivity()).load(img).into(holder.imv_icon);

            holder.ll_install = rowView.findViewById(R.id.ll_install);

            // The click first reports an item click on the parent ListView, so any list listener
            // runs, and then opens the store.
            holder.ll_install.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((ListView) parent).performItemClick(view, position, 0);
                    // Tries the store app's market: URI first; if no activity can handle it, the
                    // ActivityNotFoundException branch opens the web store page for the same
                    // package id.
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg_app.app_pkg)));
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + pkg_app.app_pkg)));
                    }
                }
            });

            return rowView;

        }

        public class Holder {
            MyTextView_Regular tv_app_name;
            ImageView imv_icon;
            LinearLayout ll_install;
        }
    }

    /**
     * One record per entry in the reply; app_url is stored but not read in this file.
     */
    public class Pkg_apps{
        public String app_name;
        public String app_url;
        public String app_img;
        public String app_pkg;
    }

    /**
     * onPreExecute shows the HUD on the main thread, doInBackground does a blocking GET, and
     * onPostExecute parses. The result travels through the responsestr field, not through the
     * return value, which is always null.
     */
    private class get_apps extends AsyncTask<String, String, String>{

        /**
         * Written on the worker thread and read in onPostExecute; AsyncTask makes the write
         * visible there.
         */
        String responsestr;
        KProgressHUD dialog;

        @Override
        protected void onPreExecute() {
            dialog = KProgressHUD.create(getActivity());
            dialog.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {

            String url_apps = BaseActivity.APPS_HOST + "/json_api/get_app";
            Log.e("url_apps : ",url_apps);
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder().url(url_apps).build();
            try {
                Response response = client.newCall(request).execute();
                // Any exception, including a network failure, leaves responsestr null.
                responsestr = response.body().string();

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(String s) {

            Log.i("res_apps", "res_apps : " + responsestr);

            try {
                // no answer (a failed request): handled as an answer that can't be read
                if (responsestr == null) {
                    throw new JSONException("no answer");
                }
                JSONArray jsonArray = new JSONArray(responsestr);
                // Cleared only after the reply parses as an array, so an unreadable reply keeps
                // the old entries. A missing key partway through keeps the entries added before
                // it.
                data_apps.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = (JSONObject) jsonArray.get(i);

                    String app_name = jsonObject.getString("app_name");
                    String app_url = jsonObject.getString("app_url");
                    String app_img = jsonObject.getString("app_img");
                    String app_pkg = jsonObject.getString("app_pkg");

                    Pkg_apps pkg_app = new Pkg_apps();
                    pkg_app.app_name = app_name;
                    pkg_app.app_url = app_url;
                    pkg_app.app_img = app_img;
                    pkg_app.app_pkg = app_pkg;
                    data_apps.add(pkg_app);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Runs whether parsing failed or not, so an error still ends with the HUD hidden and
            // an adapter over whatever data_apps holds.
            dialog.dismiss();

            customAdapter = new CustomAdapter();
            lv_news.setAdapter(customAdapter);

        }
    }
}
