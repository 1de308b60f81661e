/*
 * Shows sections as icons only. The drawable is chosen by passing the section name to
 * IconsConverter and is loaded through the application instance. Clicks and touches are attached
 * to the image itself. A tap goes to an optional listener with the row's current adapter position,
 * and the press effect does not consume the event.
 */
package www.keymakers.co.mansourcollege.view.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

import www.keymakers.co.communicationmodule.models.SectionModel;
import www.keymakers.co.mansourcollege.R;
import www.keymakers.co.mansourcollege.app.KeyMakersApp;
import www.keymakers.co.mansourcollege.utils.AnimUtils;
import www.keymakers.co.mansourcollege.utils.IconsConverter;

/**
 * RecycleView adapter for sections list
 */
public class SectionsRecycleViewAdapter extends RecyclerView.Adapter<SectionsRecycleViewAdapter.CustomViewHolder> {
    private List<SectionModel> sectionsList;
    private OnItemClickListener mItemClickListener;

    public SectionsRecycleViewAdapter(List<SectionModel> sectionsList) {
        this.sectionsList = sectionsList;
    }

    @Override public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // Inflated with no parent, so the next line sets full-width, wrap-content params.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cell_section, null, false);
        v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new SectionsRecycleViewAdapter.CustomViewHolder(v);
    }

    @Override public void onBindViewHolder(CustomViewHolder customViewHolder, int position) {
        SectionModel sectionModel = sectionsList.get(position);
        // The icon is chosen by the section's name, not its id. It is resolved through the
        // application instance, not the parent view's context.
        customViewHolder.iv_container.setImageDrawable(KeyMakersApp.getInstance().getDrawable(IconsConverter.getIcon(sectionModel.getSectionName())));
    }

    @Override public int getItemCount() {
        return sectionsList.size();
    }

    /**
     * Replaces any earlier listener; each row reads the field at click time.
     */
    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    class CustomViewHolder extends RecyclerView.ViewHolder implements View.OnTouchListener {
        ImageView iv_container;

        CustomViewHolder(View view) {
            super(view);
            this.iv_container = view.findViewById(R.id.iv_container);

            // Listeners go on the image view itself, because it is the only view the holder keeps.
            iv_container.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    if (mItemClickListener != null) {
                        // Passes the holder's row view and its position when tapped, which can be
                        // -1 for a row being removed.
                        mItemClickListener.onItemClick(view, CustomViewHolder.this.getAdapterPosition());
                    }
                }
            });

            iv_container.setOnTouchListener(this);
        }

        /**
         * Down starts the press effect with factor 0.95, and up or cancel reverses it. Returning
         * false leaves the tap for the click listener.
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
