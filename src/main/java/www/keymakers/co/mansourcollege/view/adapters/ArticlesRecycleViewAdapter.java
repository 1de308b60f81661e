/*
 * Binds articles to rows that show the title, the date and a cover image. Picasso loads the cover
 * from the photo base URL followed by the article's media name. Each row's container passes taps
 * to an optional listener, with the row's current adapter position, and plays a press effect on
 * touch. The touch listener returns false, so the same gesture still reaches the click listener.
 */
package www.keymakers.co.mansourcollege.view.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

import www.keymakers.co.communicationmodule.interfaces.ClientApiInterface;
import www.keymakers.co.communicationmodule.models.ArticleModel;
import www.keymakers.co.mansourcollege.R;
import www.keymakers.co.mansourcollege.utils.AnimUtils;

/**
 * RecycleView adapter for articles list
 */
public class ArticlesRecycleViewAdapter extends RecyclerView.Adapter<ArticlesRecycleViewAdapter.CustomViewHolder> {
    /**
     * Used only as the Picasso context when cover images are loaded.
     */
    private Context      context;
    private List<ArticleModel> articlesList;
    /**
     * Null until setOnItemClickListener is called; taps before then are ignored.
     */
    private OnItemClickListener mItemClickListener;

    public ArticlesRecycleViewAdapter(Context context, List<ArticleModel> articlesList) {
        this.context = context;
        this.articlesList = articlesList;
    }

    @Override public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cell_article, null, false);
        v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ArticlesRecycleViewAdapter.CustomViewHolder(v);
    }

    @Override public void onBindViewHolder(CustomViewHolder customViewHolder, int position) {
        ArticleModel articleModel = articlesList.get(position);
        customViewHolder.tv_title.setText(articleModel.getTitle());
        customViewHolder.tv_date.setText(articleModel.getDate());

        // The URL is the base constant with the media name appended directly, with no separator
        // added here.
        Picasso.with(context).load(ClientApiInterface.PHOTOS_BASE_URL + articleModel.getMediaName())
                .into(customViewHolder.iv_cover);
        customViewHolder.iv_cover.setClipToOutline(true);// clip view corners
    }

    @Override public int getItemCount() {
        return articlesList.size();
    }

    /**
     * Replaces any earlier listener. Rows read the field at click time, so rows that already exist
     * use the new listener.
     */
    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public interface OnItemClickListener {
        /**
         * position is the adapter position at click time. It can be RecyclerView.NO_POSITION (-1)
         * if the row is being removed.
         */
        void onItemClick(View view, int position);
    }

    class CustomViewHolder extends RecyclerView.ViewHolder implements View.OnTouchListener {
        LinearLayout ll_container;
        ImageView    iv_cover;
        TextView     tv_title, tv_date;

        CustomViewHolder(View view) {
            super(view);
            this.ll_container = view.findViewById(R.id.ll_container);
            this.iv_cover = view.findViewById(R.id.iv_cover);
            this.tv_title = view.findViewById(R.id.tv_title);
            this.tv_date = view.findViewById(R.id.tv_date);

            ll_container.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    if (mItemClickListener != null) {
                        // Passes the whole row view, not just the container, so callers can find
                        // child views such as iv_cover.
                        mItemClickListener.onItemClick(view, CustomViewHolder.this.getAdapterPosition());
                    }
                }
            });
            // Added alongside the click listener so that the press effect and the click both come
            // from one gesture.
            ll_container.setOnTouchListener(this);
        }

        /**
         * ACTION_DOWN starts the press effect with factor 0.95. ACTION_UP or ACTION_CANCEL
         * restores it, so a drag that gets cancelled does not leave the row pressed. Returning
         * false leaves the event unconsumed, so onClick still fires.
         */
        @Override public boolean onTouch(View v, MotionEvent ev) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                AnimUtils.startTouchDownBubbleEffect(v, 0.95f);
            }
            if ((ev.getAction() == MotionEvent.ACTION_CANCEL) || (ev.getAction() == MotionEvent.ACTION_UP)) {
                AnimUtils.startTouchUpBubbleEffect(v);
            }
            return false;
        }
    }
}
