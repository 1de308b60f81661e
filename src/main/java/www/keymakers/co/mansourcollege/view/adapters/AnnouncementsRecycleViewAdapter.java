/*
 * Binds a list of articles to announcement rows. Each row shows the title, the date and the body
 * text, and links in the body are made clickable. The list is held by reference, and rows have no
 * click handling.
 */
package www.keymakers.co.mansourcollege.view.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import www.keymakers.co.communicationmodule.models.ArticleModel;
import www.keymakers.co.mansourcollege.R;

/**
 * RecycleView adapter for announcements list
 */
public class AnnouncementsRecycleViewAdapter extends RecyclerView.Adapter<AnnouncementsRecycleViewAdapter.CustomViewHolder> {
    private List<ArticleModel> articlesList;

    public AnnouncementsRecycleViewAdapter(Context context, List<ArticleModel> articlesList) {
        this.articlesList = articlesList;
    }

    @Override public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // Inflated with no parent, so the next line sets layout params explicitly to make each row
        // full width and as tall as its content.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cell_annoucement, null, false);
        v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new CustomViewHolder(v);
    }

    @Override public void onBindViewHolder(CustomViewHolder customViewHolder, int position) {
        ArticleModel articleModel = articlesList.get(position);
        customViewHolder.tv_title.setText(articleModel.getTitle());
        customViewHolder.tv_date.setText(articleModel.getDate());
        customViewHolder.tv_content.setText(articleModel.getArticleText());
        // Runs after setText on every bind, because a recycled row gets new text and its links
        // must be built again. Linkify.ALL finds web URLs, email addresses, phone numbers and map
        // addresses.
        Linkify.addLinks(customViewHolder.tv_content, Linkify.ALL);
    }

    @Override public int getItemCount() {
        // Reads the held list directly, so changes to it show only after the adapter is notified.
        return articlesList.size();
    }

    /**
     * Finds each row's views once per inflated row, so binding does not look them up again.
     */
    class CustomViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_container;
        TextView     tv_title, tv_content, tv_date;

        CustomViewHolder(View view) {
            super(view);
            this.ll_container = view.findViewById(R.id.ll_container);
            this.tv_title = view.findViewById(R.id.tv_title);
            this.tv_content = view.findViewById(R.id.tv_content);
            this.tv_date = view.findViewById(R.id.tv_date);
        }
    }
}
