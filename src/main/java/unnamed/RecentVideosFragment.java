/*
 * Shows a pull-to-refresh list of videos, loaded page by page with Volley POST requests, and
 * inserts an ad row among the posts at an interval read from preferences. loadPageDelayed waits
 * 250 ms and then calls fetchPosts. Its response handler parses the posts into the static
 * recentVideos list and passes that list to displayPosts. Parse or network failures go to
 * onLoadFailed, which shows an error view whose retry button reloads lastPage. pageNumber and
 * recentVideos are static, so every instance shares them, and isLoading keeps a delayed load from
 * starting while a request is still open.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import com.alvilor.livetv.sonyfree.channel.tips.R;
import com.alvilor.livetv.sonyfree.channel.tips.ads_and_utils.ApplicationClass;
import com.alvilor.livetv.sonyfree.channel.tips.nineapp.YoutubePlayer_Act;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecentVideosFragment extends Fragment {


    public RecyclerView recyclerView;
    public VideoListAdapter adapter;
    public SwipeRefreshLayout swipeRefreshLayout;
    public View v;



    /**
     * This is the page sent in the next request. loadPageDelayed(1) sets it to 1, and each parsed
     * response adds one. Because it is static, it keeps its value across fragment instances.
     */
    public static int pageNumber = 1;


    /**
     * Holds the page passed to the last failed fetch; the error view's retry button reloads it.
     */
    public int lastPage = 0;

    public static String logTag = "recentfragement";
    /**
     * Holds only the posts and ad rows of the latest response, because fetchPosts clears it before
     * each request.
     */
    public static List<VideoItem> recentVideos = new ArrayList<>();
    /**
     * Set when a delayed load starts its request and cleared by the response or error handler. A
     * delayed load that finds it true does nothing.
     */
    public boolean isLoading = false;
    /**
     * Size of the list last shown, ad rows included; the load-more listener compares it with the
     * adapter's count.
     */
    public int itemCount = 0;
    /**
     * Raw body of the ads request, stored only when it parses as JSON.
     */
    public static String adsResponse;

    /**
     * Counts posts seen since the last ad row. It is not reset between pages, so the interval runs
     * across page boundaries.
     */
    public int adCounter = 0;




    public RecentVideosFragment() {
        // Required empty public constructor
    }


    /**
     * An empty list shows the empty view, but it is still handed to the adapter and still ends the
     * refresh spinner.
     */
    public void displayPosts(List<VideoItem> recentVideos) {
        if (recentVideos.size() == 0) {
            Log.e(logTag, "displayApiResult: nomoreiteam");
            showEmptyView(true);
        }



        adapter.setItems(recentVideos);
        setRefreshing(false);
        adapter.notifyDataSetChanged();
    }

    /**
     * Posts the package name to the ads URL taken from resources. The reply is parsed only to
     * check that it is JSON before it is kept in adsResponse.
     */
    public void loadAdsConfig(Context context) {

        StringRequest request = new StringRequest(Request.Method.POST, context.getResources().getString(R.string.url_ads), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    adsResponse = response;

                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.e("Error", e.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors are ignored.

            }
        }) {
            @Override
            public Map<String, String> getParams() {
                HashMap<String, String> params = new HashMap<>();
                params.put("package_name", "com.example.videoapp");
                return params;
            }
        };
        // The request is queued and runs asynchronously, so adsResponse stays unset until a valid
        // reply arrives.
        ApplicationClass.getInstance().addToRequestQueue(request);
    }



    /**
     * Appends the page as the last query parameter of a fixed category endpoint; fetchPosts passes
     * the string form of pageNumber.
     */
    public String buildPostsUrl(String page) {

        return "https://videos.example/stube_admin/api/get_posts_by_cat?id=117&api_key=YOUR_API_KEY&page=" + page;

    }

    /**
     * Records the failed page for retry, removes the footer loading rows and stops the spinner
     * before the failure message is shown.
     */
    public void onLoadFailed(int page) {
        lastPage = page;
        adapter.removeLoadingItems();
        setRefreshing(false);
        if (NetworkUtils.isConnected(getActivity())) {
            showErrorView(true, getString(R.string.failed_text));
        } else {
            showErrorView(true, getString(R.string.failed_text));
        }
    }



    /**
     * Page 1 is a full reload: it resets pageNumber and shows the pull spinner, while any other
     * value adds a footer loading row instead. The fetch runs 250 ms later through a Handler on
     * the calling thread's looper.
     */
    public void loadPageDelayed(final int page) {
        showErrorView(false, "");
        showEmptyView(false);
        if (page == 1) {
            pageNumber = 1;
            setRefreshing(true);
        } else {
            adapter.addLoadingItem();
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The busy check happens when the delay ends, not when the call is made. So if two
                // calls land within 250 ms, the second finds the first request open and does not
                // send another.
                if (!isLoading) {
                    isLoading = true;
                    fetchPosts(page);
                }
            }
        }, 250);
    }

    /**
     * The request uses the static pageNumber, not the page argument (loadPageDelayed(1) resets it
     * to 1); page is only used for retry on failure.
     */
    public void fetchPosts(final int page) {
        // Clearing the shared list here is what makes it hold a single page at a time.
        recentVideos.clear();
        // Read once per request; the key used below sets the ad interval, which defaults to 5.
        SharedPreferences preferences = this.requireContext().getSharedPreferences("admobad", Context.MODE_PRIVATE);
        StringRequest request = new StringRequest(Request.Method.POST, buildPostsUrl("" + pageNumber), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    Log.e(logTag, "onResponse: " + response);
                    JSONObject json = new JSONObject(response);

                    JSONArray postsArray = json.getJSONArray("posts");
                    // With the interval at 5 and adCounter starting at 0, the count reaches 5 on
                    // the fifth post. An ad row is added just before that post and the count
                    // restarts, so ads come before posts 5, 10, 15 and so on.
                    for (int i = 0; i < postsArray.length(); i++) {
                        adCounter++;

                        if (adCounter == preferences.getInt("invideoad_time", 5)){


                        VideoItem obj = new VideoItem();
                        obj.setItemType("ad");
                        recentVideos.add(obj);
                        adCounter = 0;
                        }

                        // Every field is read with getString. A post missing any of them throws
                        // JSONException, and the whole page then goes to onLoadFailed.
                        JSONObject object = postsArray.getJSONObject(i);

                        VideoItem newsInfo = new VideoItem();

                        newsInfo.setItemType("");
                        newsInfo.setVid(object.getString("vid"));
                        newsInfo.setCatId(object.getString("cat_id"));
                        newsInfo.setVideoTitle(object.getString("video_title"));
                        newsInfo.setVideoUrl(object.getString("video_url"));
                        newsInfo.setVideoId(object.getString("video_id"));
                        newsInfo.setVideoThumbnail(object.getString("video_thumbnail"));
                        newsInfo.setVideoDuration(object.getString("video_duration"));
                        newsInfo.setVideoDescription(object.getString("video_description"));
                        newsInfo.setVideoType(object.getString("video_type"));
                        newsInfo.setSize(object.getString("size"));
                        // A total_views that is not a number fails the page like malformed JSON.
                        newsInfo.setTotalViews(Integer.parseInt(object.getString("total_views")));
                        newsInfo.setDateTime(object.getString("date_time"));

                        newsInfo.setCategoryImage(object.getString("category_image"));
                        newsInfo.setCategoryName(object.getString("category_name"));

                        recentVideos.add(newsInfo);
                    }
                    // pageNumber and isLoading are updated as soon as parsing finishes, before the
                    // status field is checked.
                    pageNumber++;
                    isLoading = false;
                    // Only a status of ok shows the list. Any other status reports the page as
                    // failed, even though its posts were already parsed into recentVideos.
                    if (response != null && json.getString("status").equals("ok")) {
                        Log.e("getmemyresults", "onResponse: datalistsize" + recentVideos.toString());
                        itemCount = recentVideos.size();
                        displayPosts(recentVideos);

                    } else {
                        Log.e(logTag, "onResponsefaild: ");
                        onLoadFailed(page);
                    }
                } catch (JSONException | NumberFormatException e) {
                    e.printStackTrace();
                    Log.e("Error", e.getMessage());
                    isLoading = false;
                    onLoadFailed(page);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error sets the counter to 0 and shows the error view with retry.
                pageNumber = 0;
                isLoading = false;
                onLoadFailed(page);

            }
        }) {
            // The request sends no form fields; the page travels in the URL.
            @Override
            public Map<String, String> getParams() {
                HashMap<String, String> params = new HashMap<>();

                return params;
            }
        };
        ApplicationClass.getInstance().addToRequestQueue(request);
    }

    /**
     * The message is set even when hiding. The retry listener is attached again on every call and
     * reloads whichever page last failed.
     */
    public final void showErrorView(boolean show, String message) {
        View lyt_failed_home = v.findViewById(R.id.lyt_failed_home);
        TextView failed_message = (TextView) v.findViewById(R.id.failed_message);
        failed_message.setText(message);
        if (show) {
            recyclerView.setVisibility(View.GONE);
            lyt_failed_home.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            lyt_failed_home.setVisibility(View.GONE);
        }
        v.findViewById(R.id.failed_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadPageDelayed(lastPage);
            }
        });
    }

    /**
     * Switches between the list and the no-posts layout, always with the fixed no-post message.
     */
    public final void showEmptyView(boolean show) {
        View lyt_no_item_home = v.findViewById(R.id.lyt_no_item_home);
        TextView no_item_message = (TextView) v.findViewById(R.id.no_item_message);
        no_item_message.setText(R.string.no_post_found);
        if (show) {
            recyclerView.setVisibility(View.GONE);
            lyt_no_item_home.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            lyt_no_item_home.setVisibility(View.GONE);
        }
    }

    /**
     * Turning the spinner off happens at once. Turning it on is posted to the view's message
     * queue, so it runs after the work already queued there.
     */
    public final void setRefreshing(final boolean refreshing) {
        if (!refreshing) {
            swipeRefreshLayout.setRefreshing(refreshing);
        } else {
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setRefreshing(refreshing);
                }
            });
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                    Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        v = inflater.inflate(R.layout.fragment_recent, null);
        // The ads config is requested each time the view is created, before any other setup.
        loadAdsConfig(requireContext());


        swipeRefreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.swipe_refresh_layout_home);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorOrange, R.color.colorGreen, R.color.colorBlue, R.color.colorRed);

        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
        recyclerView.addItemDecoration(new ItemSpacingDecoration(0));
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        recyclerView.setHasFixedSize(true);
        //set data and list adapter
        adapter = new VideoListAdapter(getActivity(), recyclerView, recentVideos, 1);
        // The adapter was built on the static recentVideos list, the same list object that
        // fetchPosts clears and fills.
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new VideoListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, VideoItem obj, int pos) {
                // The player starts only from the ad manager's onFinished callback, with
                // innerClickCount passed as the interval.
                Intent intent = new Intent(getActivity(), YoutubePlayer_Act.class);
                intent.putExtra("video_id", obj.videoId);
                AdManager.getInstance().showInterstitialEvery(RecentVideosFragment.this.getActivity(), new AdManager.AdCallback() {
                    @Override
                    public void onFinished() {
                        startActivity(intent);
                    }
                }, AdManager.innerClickCount);



            }
        });

        // detect when scroll reach bottom
        adapter.setOnLoadMoreListener(new VideoListAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore(int current_page) {
                // A further load starts only when the last response held more rows than the
                // adapter reports and the page is non-zero. It passes 0, so only a footer row is
                // added and the request still uses pageNumber.
                if (itemCount > adapter.getItemCount() && current_page != 0) {
                    loadPageDelayed(0);
                } else {
                    adapter.removeLoadingItems();
                }
            }
        });

        // on swipe list
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Starts again at 0, so the refreshed first page gets its ad rows where the first
                // load put them.
                adCounter=0;
                adapter.resetItems();
                recentVideos.clear();
                loadPageDelayed(1);
            }
        });
        // The first fetch waits 250 ms, so the resetItems call below runs before any posts arrive.
        loadPageDelayed(1);
        adapter.resetItems();

        return v;
    }
}
