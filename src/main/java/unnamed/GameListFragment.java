/*
 * Shows a two-column grid of games fetched as JSON over the network, with a full-width native ad
 * slot after every six games, and opens the chosen game in a portrait or landscape web view.
 * onCreateView wires the views and the adapter and then calls loadGames, which swipe-to-refresh
 * calls again. loadGames checks connectivity and queues a Volley GET; on success it rebuilds the
 * shared games list and notifies the adapter, and on a parse error, a request error or no network
 * it stops the refresh spinner and shows the error view. GameAdapter and the span lookup both read
 * the games list and tell ads from games by the code "ads". A tap first goes through the
 * interstitial ad helper, whose finish callback starts the game activity.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.alvilor.livetv.sonyfree.channel.tips.R;
import com.alvilor.livetv.sonyfree.channel.tips.ads_and_utils.ApplicationClass;
import com.alvilor.livetv.sonyfree.channel.tips.ads_and_utils.Gamezoap_Landscape_WebView;
import com.alvilor.livetv.sonyfree.channel.tips.ads_and_utils.Gamezoap_Potrait_WebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameListFragment extends Fragment {


    public GameAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * Shared by the adapter, the span lookup and the click callbacks; loadGames replaces its
     * contents in place, so the same list object stays bound to the adapter.
     */
    public List<GameItem> games;
    public SwipeRefreshLayout swipeRefresh;
    public TextView errorText;
    public LinearLayout errorView;
    /**
     * The list exists from construction so the adapter and the span lookup can count it before the
     * first response arrives.
     */
    public GameListFragment() {
        games = new ArrayList<>();

    }

    /**
     * Returns true only when an active network exists and is connected; requireContext throws
     * IllegalStateException when the fragment is detached.
     */
    public final boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) requireContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Each outcome handled here (success, parse error, Volley error and no network) stops the
     * refresh spinner, and without a network no request is sent.
     */
    public final void loadGames() {
        if (isNetworkAvailable()) {
            StringRequest stringRequest = new StringRequest(Request.Method.GET, AdManager.gamezopGamesUrl,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            JSONArray jsonArray = null;
                            // If the top-level object or its "games" array cannot be parsed,
                            // onResponse returns before clearing, so the previously loaded games
                            // stay in the list.
                            try {
                                JSONObject json = new JSONObject(response);
                                jsonArray = json.getJSONArray("games");
                            } catch (JSONException e) {
                                e.printStackTrace();
                                swipeRefresh.setRefreshing(false);
                                errorText.setText(requireContext().getResources().getString(R.string.somthing_wrong));
                                errorView.setVisibility(View.VISIBLE);
                                return;
                            }
                            // Clearing right before refilling keeps a refresh from appending
                            // duplicates.
                            games.clear();
                            int adcount = 0;
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Each field has its own default and its own try, so a missing key
                                // leaves only that field at its default; for example, a game
                                // without "rating" gets 4.8 and one without "gamePlays" gets
                                // 7258925.
                                String code = "", description = "", url = null;
                                String square = "";
                                String color = "#000000", color2 = "#000000";
                                Double rate = 4.8;
                                int gamePlays = 7258925;
                                boolean isPortrait = true;
                                JSONObject jsonObjectLocale = null;
                                try {
                                    jsonObjectLocale = jsonArray.getJSONObject(i);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                try {
                                    code = jsonObjectLocale.getString("code");
                                } catch (JSONException e) {

                                }
                                try {
                                    url = jsonObjectLocale.getString("url");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                try {
                                    jsonObjectLocale.getJSONObject("name").getString("en");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                try {
                                    description = jsonObjectLocale.getJSONObject("description").getString("en");
                                } catch (JSONException e) {

                                }

                                try {
                                    isPortrait = jsonObjectLocale.getBoolean("isPortrait");
                                } catch (JSONException e) {

                                }
                                try {
                                    square = jsonObjectLocale.getJSONObject("assets").getString("square");
                                } catch (JSONException e) {

                                }
                                try {
                                    color = jsonObjectLocale.getString("colorMuted");
                                } catch (JSONException e) {

                                }

                                try {
                                    color2 = jsonObjectLocale.getString("colorMuted");
                                } catch (JSONException e) {

                                }
                                try {
                                    rate = jsonObjectLocale.getDouble("rating");
                                } catch (JSONException e) {

                                }

                                try {
                                    gamePlays = jsonObjectLocale.getInt("gamePlays");
                                } catch (JSONException e) {

                                }
                                adcount++;
                                GameItem gameItem = new GameItem(code, url, "Play Game to Win", description, isPortrait, square, color, color2, rate, gamePlays);
                                games.add(gameItem);


                                // an ad slot follows every six games
                                if (adcount == 6) {
                                    // The ad slot copies the preceding game's fields but uses the
                                    // code "ads", which the adapter and the span lookup match
                                    // case-insensitively against "Ads"; with 14 games the list
                                    // holds six games, an ad, six games, an ad and then two games.
                                    GameItem adItem = new GameItem("ads", url, "Play Game to Win", description, isPortrait, square, color, color2, rate, gamePlays);
                                    games.add(adItem);
                                    adcount = 0;
                                }

                            }
                            // notifyDataSetChanged rebinds every item, since the whole list may
                            // have changed.
                            adapter.notifyDataSetChanged();
                            swipeRefresh.setRefreshing(false);
                            errorView.setVisibility(View.GONE);
                        }


                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    swipeRefresh.setRefreshing(false);
                    errorText.setText(requireContext().getResources().getString(R.string.somthing_wrong));
                    errorView.setVisibility(View.VISIBLE);
                }
            }) {
                // Returns an empty map, so no request parameters are added.
                @Override
                public Map<String, String> getParams() {
                    return new HashMap<String, String>();
                }

            };

            ApplicationClass.getInstance().addToRequestQueue(stringRequest);
        } else {
            // No request is sent; the spinner stops and the error view shows the check_internet
            // text instead.
            swipeRefresh.setRefreshing(false);
            errorText.setText(requireContext().getResources().getString(R.string.check_internet));
            errorView.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Binds two view types from the shared games list: 1 for ad slots, inflated from the ads
     * layout, and 0 for game cards.
     */
    public class GameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Used only as a scratch value inside onBindViewHolder; it is recomputed from the position
         * on each bind.
         */
        public int colorIndex = 0;

        @Override
        public int getItemViewType(int position) {
            // A game whose own code equals "ads" in any letter case would also be treated as an ad
            // slot.
            if (games.get(position).getCode().equalsIgnoreCase("Ads")) {
                return 1;
            } else {
                return 0;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 1) {
                // The inflater comes from getActivity, so the fragment must be attached when views
                // are created.
                return new AdViewHolder(getActivity().getLayoutInflater().inflate(R.layout.ads_layout, parent, false));
            } else {
                return new GameViewHolder(getActivity().getLayoutInflater().inflate(R.layout.game_custom, parent, false));
            }
        }

        public class GameViewHolder extends RecyclerView.ViewHolder {
            public RoundedImageView image;
            public TextView name, rate, user;
            public LinearLayout card;

            public GameViewHolder(View itemView) {
                super(itemView);
                image = (RoundedImageView) itemView.findViewById(R.id.img);
                name = (TextView) itemView.findViewById(R.id.name);
                rate = (TextView) itemView.findViewById(R.id.rate);
                user = (TextView) itemView.findViewById(R.id.user);
                card = (LinearLayout) itemView.findViewById(R.id.main_card);

            }
        }

        public class AdViewHolder extends RecyclerView.ViewHolder {
            public FrameLayout adContainer;

            public AdViewHolder(View itemView) {
                super(itemView);
                adContainer = itemView.findViewById(R.id.ads);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Game cards get a background, an image, texts and listeners; ad holders only get a
            // native ad loaded into their container.
            if (holder instanceof GameViewHolder) {
                final GameViewHolder gameHolder = (GameViewHolder) holder;

                // The cycle step comes from the game's index (every seventh item is an ad), so a
                // card keeps its background whatever the bind order.
                colorIndex = (position - position / 7) % 4;

                // Four-step cycle bg5, bg4, bg4, bg5 across successive games.
                if (colorIndex == 0) {
                    colorIndex = 1;
                    gameHolder.card.setBackgroundResource(R.drawable.bg5);
                } else if (colorIndex == 1) {
                    colorIndex = 2;
                    gameHolder.card.setBackgroundResource(R.drawable.bg4);
                } else if (colorIndex == 2) {
                    colorIndex = 3;
                    gameHolder.card.setBackgroundResource(R.drawable.bg4);
                } else {
                    // Case 3, for example position 8: one ad precedes it, and (8 - 1) % 4 = 3, so
                    // this eighth game gets bg5.
                    colorIndex = 0;
                    gameHolder.card.setBackgroundResource(R.drawable.bg5);
                }
                // Glide.with(activity) ties the image load to the activity's lifecycle.
                Glide.with(getActivity()).load(games.get(position).getImageUrl()).into(gameHolder.image);
                gameHolder.name.setText(games.get(position).getName());
                // A game without a rating shows the 4.8 default set in loadGames.
                gameHolder.rate.setText(games.get(position).getRating().toString());
                int countuser = games.get(position).getGamePlays();
                String gamePlayed;
                // Each tier needs cu >= 1, so exactly 1,000,000 shows "1 M+" and 1,500 shows
                // "1 K+". Example: 7,258,925 gives "7 M+".
                int cu = countuser / 1000000000;
                if (cu >= 1) {
                    gamePlayed = cu + " B+";
                } else {
                    cu = countuser / 1000000;
                    if (cu >= 1) {
                        gamePlayed = cu + " M+";
                    } else {
                        cu = countuser / 1000;
                        if (cu >= 1) {
                            gamePlayed = cu + " K+";
                        } else {
                            gamePlayed = countuser + "";
                        }
                    }
                }
                gameHolder.user.setText(gamePlayed);

                // Setting a new listener replaces the previous one each time a recycled holder is
                // rebound.
                gameHolder.card.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        try {
                            int action = motionEvent.getAction();
                            // A press shrinks the card to 92% in 50 ms and a release restores it;
                            // MOVE keeps the current scale, and any other action, such as a
                            // cancel, also restores full size.
                            if (action == MotionEvent.ACTION_DOWN) {
                                // scale on x-axis
                                gameHolder.card.clearAnimation();
                                gameHolder.card.animate().scaleX(0.92f).setDuration(50).start();
                                // scale on y-axis
                                gameHolder.card.animate().scaleY(0.92f).setDuration(50).start();

                            } else if (action == MotionEvent.ACTION_UP) {
                                gameHolder.card.clearAnimation();
                                gameHolder.card.animate().scaleX(1f).setDuration(50).start();
                                // scale on y-axis
                                gameHolder.card.animate().scaleY(1f).setDuration(50).start();


                            } else if (action == MotionEvent.ACTION_MOVE) {

                            } else {
                                gameHolder.card.clearAnimation();
                                gameHolder.card.animate().scaleX(1f).setDuration(50).start();
                                // scale on y-axis
                                gameHolder.card.animate().scaleY(1f).setDuration(50).start();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Not consuming the event lets the click listener below still fire for the
                        // same tap.
                        return false;
                    }
                });

                // The position is fixed at bind time and is read again from the games list when
                // the ad callback runs.
                gameHolder.card.setOnClickListener(new GameClickListener(GameAdapter.this, position));
            } else {
                // Each bind of an ad holder requests a fresh native ad into its container, passing
                // the admobNative2Id and fbNative2Id units.
                AdManager.getInstance().loadNativeAlternate(getActivity(), ((AdViewHolder) holder).adContainer, AdManager.admobNative2Id, AdManager.fbNative2Id, 1);
            }
        }

        @Override
        public int getItemCount() {
            // Ad slots count as items, so 14 games give 16 items.
            return games.size();
        }

        /**
         * Captures the card's bound position for the deferred game launch.
         */
        public class GameClickListener implements View.OnClickListener {
            public final GameAdapter adapter;
            public final int position;

            public GameClickListener(final GameAdapter adapter, final int position) {
                this.adapter = adapter;
                this.position = position;
            }

            @Override
            public void onClick(View v) {
                // The game is opened only from LaunchCallback.onFinished, which the ad helper
                // receives together with the activity and innerClickCount.
                AdManager.getInstance().showInterstitialEvery(GameListFragment.this.getActivity(), new LaunchCallback(this), AdManager.innerClickCount);


            }

            public class LaunchCallback implements AdManager.AdCallback {
                public final GameClickListener clickListener;

                public LaunchCallback(GameClickListener listener) {
                    this.clickListener = listener;
                }

                @Override
                public void onFinished() {
                    // Portrait and landscape games open different web-view activities; both
                    // receive the game URL and colour as the "game_url" and "color" extras.
                    if (games.get(clickListener.position).isPortrait) {
                        Intent intent = new Intent(getActivity(), Gamezoap_Potrait_WebView.class);
                        intent.putExtra("game_url", games.get(clickListener.position).getUrl());
                        intent.putExtra("color", games.get(clickListener.position).getColor());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), Gamezoap_Landscape_WebView.class);
                        intent.putExtra("game_url", games.get(clickListener.position).getUrl());
                        intent.putExtra("color", games.get(clickListener.position).getColor());
                        startActivity(intent);
                    }
                }
            }
        }
    }


    /**
     * Inflates the layout and binds the view fields first, because the adapter, the span lookup
     * and loadGames all use them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_gamezoap_, container, false);
        swipeRefresh = v.findViewById(R.id.swip);
        recyclerView = v.findViewById(R.id.rv);
        errorText = v.findViewById(R.id.error_text);
        errorView = v.findViewById(R.id.error_view);

        // The adapter and layout manager are attached before the first load, so the response's
        // notifyDataSetChanged has a bound list to update.
        adapter = new GameAdapter();
        GridLayoutManager glm = new GridLayoutManager(requireContext(), 2);
        glm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Ad slots span both columns; since each block holds six games, filling three full
                // rows, an ad always starts a new row.
                if (games.get(position).getCode().equalsIgnoreCase("Ads"))
                    return 2;
                return 1;
            }
        });
        recyclerView.setLayoutManager(glm);
        recyclerView.setAdapter(adapter);
        // The first load runs as soon as the view exists, and pull-to-refresh repeats the same
        // request.
        loadGames();
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadGames();
            }
        });
        return v;
    }
}
