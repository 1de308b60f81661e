/*
 * Binds search results to rows that show the article name and date. Tapping a row's container goes
 * to an optional listener with the current adapter position, and touches play a press effect. The
 * touch handler does not consume events, so the tap still reaches the click listener.
 */
package www.keymakers.co.mansourcollege.view.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import www.keymakers.co.communicationmodule.responses.SearchResponse;
import www.keymakers.co.mansourcollege.R;
import www.keymakers.co.mansourcollege.utils.AnimUtils;

/**
 * RecycleView adapter for search results list
 */
public class SearchResultRecycleViewAdapter extends RecyclerView.Adapter<SearchResultRecycleViewAdapter.CustomViewHolder> {
    /**
     * Stored by the constructor but not read by binding, since rows show only text.
     */
    private Context                       context;
    private List<SearchResponse> articlesList;
    private OnItemClickListener           mItemClickListener;

    public SearchResultRecycleViewAdapter(Context context, List<SearchResponse> articlesList) {
        this.context = context;
        this.articlesList = articlesList;
    }

    @Override public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cell_search_result, null, false);
        // Inflated without a parent, so explicit full-width, wrap-content params follow.
        v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new SearchResultRecycleViewAdapter.CustomViewHolder(v);
    }

    @Override public void onBindViewHolder(CustomViewHolder customViewHolder, int position) {
        SearchResponse result = articlesList.get(position);
        // The name and date come from SearchResponse getters, not from ArticleModel like the other
        // article lists.
        customViewHolder.tv_title.setText(result.getArticleName());
        customViewHolder.tv_date.setText(result.getArticleDate());
    }

    @Override public int getItemCount() {
        return articlesList.size();
    }

    /**
     * Replaces any earlier listener. Rows read the field when clicked, not when bound.
     */
    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    class CustomViewHolder extends RecyclerView.ViewHolder implements View.OnTouchListener {
        LinearLayout ll_container;
        TextView     tv_title, tv_date;

        CustomViewHolder(View view) {
            super(view);
            this.ll_container = view.findViewById(R.id.ll_container);
            this.tv_title = view.findViewById(R.id.tv_title);
            this.tv_date = view.findViewById(R.id.tv_date);

            ll_container.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    if (mItemClickListener != null) {
                        // Passes the holder's row view and its position at click time, which can
                        // be -1 for a row being removed.
                        mItemClickListener.onItemClick(view, CustomViewHolder.this.getAdapterPosition());
                    }
                }
            });

            ll_container.setOnTouchListener(this);
        }

        /**
         * Down starts the press effect with factor 0.95, and up or cancel ends it. Returning false
         * lets onClick still run.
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
