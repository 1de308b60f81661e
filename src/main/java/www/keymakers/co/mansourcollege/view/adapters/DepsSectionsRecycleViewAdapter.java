/*
 * Binds sections to rows that show only each section's name. A tap on a row's container goes to an
 * optional listener with the row's current adapter position. Touch plays a press-down and release
 * effect on the container. The touch handler returns false, so clicks are still delivered after
 * the effect starts.
 */
package www.keymakers.co.mansourcollege.view.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import www.keymakers.co.communicationmodule.models.SectionModel;
import www.keymakers.co.mansourcollege.R;
import www.keymakers.co.mansourcollege.utils.AnimUtils;

/**
 * RecycleView adapter sections departments list
 */
public class DepsSectionsRecycleViewAdapter extends RecyclerView.Adapter<DepsSectionsRecycleViewAdapter.CustomViewHolder> {
    private List<SectionModel> sectionsList;
    private OnItemClickListener mItemClickListener;

    /**
     * Needs no context, because rows hold only text and no images are loaded.
     */
    public DepsSectionsRecycleViewAdapter(List<SectionModel> sectionsList) {
        this.sectionsList = sectionsList;
    }

    @Override public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // Inflated without a parent; the next line supplies full-width, wrap-content layout
        // params.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cell_department, null, false);
        v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new DepsSectionsRecycleViewAdapter.CustomViewHolder(v);
    }

    @Override public void onBindViewHolder(CustomViewHolder customViewHolder, int position) {
        SectionModel sectionModel = sectionsList.get(position);
        // Only the name is bound, so the section id must come from the list by position when a row
        // is clicked.
        customViewHolder.tv_title.setText(sectionModel.getSectionName());
    }

    @Override public int getItemCount() {
        return sectionsList.size();
    }

    /**
     * Stored in a field that each row reads at click time, so the listener can be set before or
     * after the rows exist.
     */
    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    class CustomViewHolder extends RecyclerView.ViewHolder implements View.OnTouchListener {
        LinearLayout ll_container;
        TextView     tv_title;

        CustomViewHolder(View view) {
            super(view);
            this.ll_container = view.findViewById(R.id.ll_container);
            this.tv_title = view.findViewById(R.id.tv_title);

            ll_container.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    if (mItemClickListener != null) {
                        // Guarded for null because the listener is optional. The row view passed
                        // is the one this holder was created with.
                        mItemClickListener.onItemClick(view, CustomViewHolder.this.getAdapterPosition());
                    }
                }
            });

            ll_container.setOnTouchListener(this);
        }

        /**
         * Down starts the press effect with factor 0.95, and up or cancel undoes it. Returning
         * false lets the click listener still receive the tap.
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
