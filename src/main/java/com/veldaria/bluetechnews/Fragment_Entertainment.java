/*
 * Fetches entertainment top headlines for the country stored in preferences and shows them as a
 * scrollable list of cards. onCreateView inflates the layout and calls initView, which sets up the
 * RecyclerView and starts get_news. That task shows a progress HUD, downloads the JSON on a
 * background thread, then on the UI thread fills the shared news_list and attaches a new
 * CustomRecyclerAdapter. Each card shows title, reformatted date and image, shares the title and
 * link, and on a tap opens MainActivity with the article URL.
 */
package com.veldaria.bluetechnews;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.veldaria.bluetechnews.custom_font.MyTextView_Medium;
import com.veldaria.bluetechnews.custom_font.MyTextView_Semi;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.squareup.picasso.Picasso;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_Entertainment extends Fragment {

    View view;
    RecyclerView rl_news;

    /**
     * One list shared by reference: get_news fills it in onPostExecute and the adapter reads the
     * same object, so no copy is passed around.
     */
    List<Package_News> news_list;

    RecyclerView.Adapter mAdapter;
    RecyclerView.LayoutManager layoutManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is kept in a field because initView looks up rl_news through it; the layout
        // must contain an rl_news RecyclerView.
        view = inflater.inflate(R.layout.activity_main, container, false);

        initView();

        return view;
    }

    /**
     * The list must be created before the task starts, because onPostExecute clears and fills it.
     */
    private void initView(){
        rl_news = view.findViewById(R.id.rl_news);
        rl_news.setHasFixedSize(true);

        layoutManager = new LinearLayoutManager(getActivity());
        rl_news.setLayoutManager(layoutManager);

        news_list = new ArrayList<>();

        // A new fetch runs each time the fragment's view is created, so returning to the fragment
        // reloads the list.
        new get_news().execute();

    }


    public class CustomRecyclerAdapter extends RecyclerView.Adapter<CustomRecyclerAdapter.ViewHolder> {

        private Context context;
        private List<Package_News> pkg_news;

        public CustomRecyclerAdapter(Context context, List newsList) {
            this.context = context;
            this.pkg_news = newsList;
        }


        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.screen_item_news, parent, false);

            return new ViewHolder(v);
        }

        @Override
        public int getItemCount() {
            return pkg_news.size();
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // The tag is how the item click listener in ViewHolder finds the article at click
            // time.
            holder.itemView.setTag(pkg_news.get(position));

            final Package_News pn = pkg_news.get(position);
            holder.tv_title.setText(pn.getTitle());

            String str_date = pn.getDate();

            // Example: a date of "2018-05-01T10:00:00Z" has no "To", so the whole string stays in
            // index 0; parse(String) reads only the leading "2018-05-01" and ignores the rest.
            String[] separated = str_date.split("To");
            String str_main_date = separated[0];


            DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
            DateFormat outputFormat = new SimpleDateFormat("dd MMM yyyy");
            Date date = null;
            try {
                date = inputFormat.parse(str_main_date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Continuing the example, the output is "01 May 2018" in an English locale; both
            // formats use the default time zone, so the day does not shift.
            String new_date = outputFormat.format(date);

            holder.tv_date.setText(new_date);

            String image_news = pn.getUrlToImage();
            // An empty image URL shows the launcher icon directly; otherwise Picasso shows that
            // icon as a placeholder until the download finishes.
            if (image_news.isEmpty()){

                holder.imv_news.setImageResource(R.mipmap.ic_launcher);

            }else {
                Picasso.with(getActivity())
                        .load(image_news)
                        .placeholder(R.mipmap.ic_launcher)
                        .into(holder.imv_news);
            }

            // The listener is set again on every bind because holders are recycled; it captures
            // this position's pn, so sharing always sends the article currently shown.
            holder.ll_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("text/plain");
                    share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                    share.putExtra(Intent.EXTRA_SUBJECT, "Bluelight");
                    share.putExtra(Intent.EXTRA_TEXT, pn.getTitle() + "\n\n" + pn.getUrl());
                    startActivity(Intent.createChooser(share, "Share to Friends!"));
                }
            });

        }

        /**
         * The click listener is attached once, when the holder is created, and reads the tag at
         * click time, so it follows whatever article was bound last.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            public MyTextView_Semi tv_title;
            public MyTextView_Medium tv_date;
            public ImageView imv_news;
            public LinearLayout ll_share;

            public ViewHolder(View itemView) {
                super(itemView);
                tv_title = itemView.findViewById(R.id.tv_title);
                tv_date = itemView.findViewById(R.id.tv_date);
                imv_news = itemView.findViewById(R.id.imv_news);
                ll_share = itemView.findViewById(R.id.ll_share);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Package_News pn = (Package_News) view.getTag();

                        // MainActivity receives the article link under the "url" extra.
                        Intent intent = new Intent(getActivity(), MainActivity.class);

                        String url = pn.getUrl();
                        intent.putExtra("url", url);

                        startActivity(intent);
                    }
                });


            }
        }

    }

    /**
     * responsestr carries the body from the background thread to onPostExecute; the value returned
     * by doInBackground is null and is not used.
     */
    private class get_news extends AsyncTask<String, String, String> {
        KProgressHUD dialog;
        String responsestr;

        @Override
        protected void onPreExecute() {

            // Shown on the UI thread before the download starts, and dismissed in onPostExecute
            // whether or not parsing succeeds.
            dialog = KProgressHUD.create(getActivity());
            dialog.show();

            super.onPreExecute();
        }
        @Override
        protected String doInBackground(String... strings) {

            SharedPreferenceManager sharedPreferenceManager = SharedPreferenceManager.getInstance(getActivity());

            String str_country = sharedPreferenceManager.getValueFromPref(SharedPreferenceManager.KEY_COUNTRY);

            // The category parameter is what makes this list entertainment news.
            String url = BaseActivity.NEWS_API + "/v2/top-headlines?country="+str_country+"&category=entertainment&apiKey=YOUR_NEWSAPI_KEY";
            // the API key is left out of the log
            Log.e("url_news : ", url.substring(0, url.indexOf("&apiKey=")));

            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder()
                    .url(url)
                    .build();

            try {
                // A blocking call, which is allowed here because doInBackground runs off the UI
                // thread; any exception leaves responsestr null.
                Response response = client.newCall(request).execute();
                responsestr = response.body().string();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(String s) {

            Log.i("res_news","res_news : "+responsestr);
            try {
                // no answer (a failed request): handled as an answer that can't be read
                if (responsestr == null) {
                    throw new JSONException("no answer");
                }
                // The body must be a JSON object with an "articles" array; an entry missing any of
                // the five keys makes getString throw, so the loop stops with only the earlier
                // entries in the list.
                JSONObject jresponse = new JSONObject(responsestr);

                JSONArray articles = jresponse.getJSONArray("articles");

                // Cleared before refilling so a reload does not append duplicates.
                news_list.clear();

                for (int i=0; i<articles.length(); i++){
                    JSONObject jsonObject = (JSONObject) articles.get(i);

                    String title = jsonObject.getString("title");
                    String description = jsonObject.getString("description");
                    String url = jsonObject.getString("url");
                    String urlToImage = jsonObject.getString("urlToImage");
                    String publishedAt = jsonObject.getString("publishedAt");

                    news_list.add(new Package_News(title, description, url, urlToImage, publishedAt));
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Reached on success and on failure, because the catch sits inside.
            dialog.dismiss();

            // A new adapter is attached after each fetch; after a failed request the list is empty
            // and nothing is shown.
            mAdapter = new CustomRecyclerAdapter(getActivity(), news_list);
            rl_news.setAdapter(mAdapter);

        }
    }

}
