/*
 * Feeds a RecyclerView with rows of three kinds: ad rows (items whose type is "ad"), video rows,
 * and null entries that draw a loading footer. The constructor attaches a scroll listener that
 * asks the load-more listener for data once the last row shows and raises isLoading so the request
 * is not repeated. addLoadingItem appends the null footer; setItems removes footers, which clears
 * isLoading, and appends the next page. Every list change is reported through the matching notify
 * call, and clicks on video rows go to the item click listener.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.makeramen.roundedimageview.RoundedImageView;
import com.alvilor.livetv.sonyfree.channel.tips.R;

import de.hdodenhof.circleimageview.CircleImageView;

import org.ocpsoft.prettytime.PrettyTime;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Activity activity;
    /**
     * True from a load-more request or a footer insert until removeLoadingItems runs; while true
     * the scroll listener asks for nothing more.
     */
    public boolean isLoading;
    public OnItemClickListener itemClickListener;
    public OnLoadMoreListener loadMoreListener;
    /**
     * Rows in display order, where a null entry is the loading footer; the constructor keeps the
     * caller's list itself, so appends here change that list too.
     */
    public List<VideoItem> items;

    /**
     * Row that gives AdManager the ads1 container to fill with a native ad at bind time.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout adContainer;

        public AdViewHolder(View view) {
            super(view);
            this.adContainer = (FrameLayout) view.findViewById(R.id.ads1);
        }
    }

    /**
     * Footer row drawn for each null entry, inflated from item_load_more.
     */
    public static class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        public LoadMoreViewHolder(View view) {
            super(view);
            ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.load_more);
        }
    }

    /**
     * Row for one VideoItem, holding the views of item_video_single_column that onBindViewHolder
     * fills.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public TextView categoryName;
        public CircleImageView categoryImage;
        public TextView videoTitle;
        public TextView videoDuration;
        public TextView dateTime;
        public TextView totalViews;
        public RoundedImageView videoThumbnail;
        public MaterialRippleLayout parentLayout;

        public VideoViewHolder(View view) {
            super(view);
            this.categoryName = (TextView) view.findViewById(R.id.category_name);
            this.categoryImage = (CircleImageView) view.findViewById(R.id.cat_image);
            this.videoTitle = (TextView) view.findViewById(R.id.video_title);
            this.videoDuration = (TextView) view.findViewById(R.id.video_duration);
            this.dateTime = (TextView) view.findViewById(R.id.date_time);
            this.totalViews = (TextView) view.findViewById(R.id.total_views);
            this.videoThumbnail = (RoundedImageView) view.findViewById(R.id.video_thumbnail);
            this.parentLayout = (MaterialRippleLayout) view.findViewById(R.id.lyt_parent);
            MaterialRippleLayout rippleOverflow = (MaterialRippleLayout) view.findViewById(R.id.ripple_overflow);
        }
    }

    /**
     * The adapter's own scroll listener always passes 0 for page.
     */
    public interface OnLoadMoreListener {
        void onLoadMore(int page);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, VideoItem item, int position);
    }

    /**
     * The scroll listener is attached only if recyclerView already has a LinearLayoutManager here,
     * so the layout manager has to be set before this constructor runs.
     */
    public VideoListAdapter(Activity activity, RecyclerView recyclerView, List<VideoItem> list, int i) {
        this.items = list;
        this.activity = activity;
        attachScrollListener(recyclerView);
    }

    public void setItems(List<VideoItem> list) {
        // Drops footers first, which also resets isLoading, so the null footer does not end up
        // between the old rows and the new page.
        removeLoadingItems();
        // The new rows are appended after the ones already shown.
        int listSize = getListSize();
        int size = list.size();
        this.items.addAll(list);
        // With 10 rows shown and a page of 5, positions 10 to 14 are reported as inserted.
        notifyItemRangeInserted(listSize, size);
    }

    /**
     * Checks on every scroll callback; with no load-more listener set, isLoading stays false and
     * the check keeps running.
     */
    public final void attachScrollListener(RecyclerView recyclerView) {
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    int lastVisible = linearLayoutManager.findLastVisibleItemPosition();
                    // With 20 rows, a last visible position of 19 fires onLoadMore(0); later
                    // scrolls are ignored until removeLoadingItems clears isLoading.
                    if (!VideoListAdapter.this.isLoading && lastVisible == VideoListAdapter.this.getItemCount() - 1) {
                        OnLoadMoreListener loadMoreListener = VideoListAdapter.this.loadMoreListener;
                        if (loadMoreListener != null) {
                            loadMoreListener.onLoadMore(0);
                            VideoListAdapter.this.isLoading = true;
                        }
                    }
                }
            });
        }
    }

    /**
     * Sends no change notification, so the RecyclerView keeps the old row count until one is sent.
     */
    public void resetItems() {
        this.items = new ArrayList();
    }

    /**
     * Scans by index and removes each null entry it meets, reporting the removal at that index;
     * getListSize is read again on each pass as the list shrinks.
     */
    public void removeLoadingItems() {
        this.isLoading = false;
        for (int i = 0; i < getListSize(); i++) {
            if (this.items.get(i) == null) {
                this.items.remove(i);
                notifyItemRemoved(i);
            }
        }
    }

    public void addLoadingItem() {
        // An empty list gets no footer, so no spinner shows before the first page arrives.
        if (getListSize() != 0) {
            this.items.add(null);
            // With 10 rows the footer lands at index 10, the position reported here.
            notifyItemInserted(getListSize() - 1);
            this.isLoading = true;
        }
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.itemClickListener = clickListener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Returns 0 for ad rows, 1 for video rows and 2 for the null footer, the codes
     * onCreateViewHolder maps to layouts.
     */
    @Override
    public int getItemViewType(int position) {
        if (this.items != null) {
            // The type is matched ignoring case, so "AD" also counts; a non-null item whose
            // getType() returns null throws NullPointerException here.
            if (this.items.get(position) != null && this.items.get(position).getType().equalsIgnoreCase("ad")) {
                return 0;
            }
            if (this.items.get(position) != null) {
                return 1;
            }
        }
        return 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof VideoViewHolder) {
            VideoViewHolder videoHolder = (VideoViewHolder) holder;
            getAdjustedPosition(position);
            final VideoItem item = this.items.get(position);
            videoHolder.categoryName.setText(item.categoryName);
            videoHolder.videoTitle.setText(item.videoTitle);
            videoHolder.videoTitle.setSelected(true);
            // The category picture comes from the category upload folder, with default_image shown
            // until Picasso finishes.
            RequestCreator categoryRequest = Picasso.get().load("https://media.example/stube_admin/upload/category/" + item.categoryImage);
            categoryRequest.placeholder(R.drawable.default_image);
            categoryRequest.into(videoHolder.categoryImage);
            videoHolder.videoDuration.setText(item.videoDuration);
            // The view count passes through Tools.formatViewCount and gets the localized
            // views_count suffix.
            videoHolder.totalViews.setText(Tools.formatViewCount(item.totalViews) + " " + this.activity.getResources().getString(R.string.views_count));
            // Date(long) takes epoch milliseconds, so Tools.toTimestamp has to return that;
            // PrettyTime turns it into relative text.
            videoHolder.dateTime.setText(new PrettyTime().format(new Date(Tools.toTimestamp(item.dateTime))));
            String videoType = item.videoType;
            // Only the exact value "youtube" takes the YouTube thumbnail built from videoId; a
            // null or any other type loads videoThumbnail from the upload folder.
            if (videoType != null && videoType.equals("youtube")) {
                RequestCreator thumbnailRequest = Picasso.get().load("http://img.youtube.com/vi/" + item.videoId + "/mqdefault.jpg");
                thumbnailRequest.placeholder(R.drawable.default_image);
                thumbnailRequest.into(videoHolder.videoThumbnail);
            } else {
                RequestCreator thumbnailRequest = Picasso.get().load("https://media.example/stube_admin/upload/" + item.videoThumbnail);
                thumbnailRequest.placeholder(R.drawable.default_image);
                thumbnailRequest.into(videoHolder.videoThumbnail);
            }
            // The item and position are those of this bind, and the listener receives them until
            // the row is bound again.
            videoHolder.parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OnItemClickListener clickListener = VideoListAdapter.this.itemClickListener;
                    if (clickListener != null) {
                        VideoListAdapter.this.getAdjustedPosition(position);
                        clickListener.onItemClick(view, item, position);
                    }
                }
            });
        } else if (holder instanceof AdViewHolder) {
            // Every bind of an ad row asks AdManager for a native ad in that row's container.
            AdManager.getInstance().loadNativeAlternate(this.activity, ((AdViewHolder) holder).adContainer, AdManager.admobNative2Id, AdManager.fbNative2Id, 1);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Code 1 builds a video row, 0 an ad row, and any other code, the footer's 2 included, a
        // load-more row.
        if (viewType == 1) {
            return new VideoViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_video_single_column, viewGroup, false));
        }
        if (viewType != 0) {
            return new LoadMoreViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_load_more, viewGroup, false));
        }
        return new AdViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.native_layer, viewGroup, false));
    }

    /**
     * Gives the same count as getItemCount.
     */
    public int getListSize() {
        return this.items.size();
    }

    /**
     * Returns its argument unchanged.
     */
    public int getAdjustedPosition(int i) {
        return i;
    }
}
