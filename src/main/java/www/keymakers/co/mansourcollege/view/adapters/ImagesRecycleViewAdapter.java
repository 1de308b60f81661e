/*
 * Shows a list of image responses as full-width image rows. Each image is loaded by Picasso from
 * the photo base URL followed by the image's media name, and that URL is logged first. Rows have
 * no click handling.
 */
package www.keymakers.co.mansourcollege.view.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.List;

import www.keymakers.co.communicationmodule.interfaces.ClientApiInterface;
import www.keymakers.co.communicationmodule.responses.ImageResponse;
import www.keymakers.co.mansourcollege.R;
import www.keymakers.co.mansourcollege.app.KeyMakersApp;

/**
 * RecycleView adapter for images list
 */
public class ImagesRecycleViewAdapter extends RecyclerView.Adapter<ImagesRecycleViewAdapter.CustomViewHolder> {
    private List<ImageResponse> images;
    /**
     * Passed to Picasso on every bind.
     */
    private Context            context;

    public ImagesRecycleViewAdapter(Context context, List<ImageResponse> images) {
        this.context = context;
        this.images = images;
    }

    @Override public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // Inflated with no parent; layout params are set next so the row fills the width.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cell_image, null, false);
        v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ImagesRecycleViewAdapter.CustomViewHolder(v);
    }

    @Override public void onBindViewHolder(CustomViewHolder customViewHolder, int position) {
        ImageResponse image = images.get(position);
        // Logs the same URL that the next line loads.
        KeyMakersApp.log("image url: " + ClientApiInterface.PHOTOS_BASE_URL + image.getMediaName());
        Picasso.with(context).load(ClientApiInterface.PHOTOS_BASE_URL + image.getMediaName()).into(customViewHolder.iv_image);
        // Clipping is set on every bind, so recycled rows keep it.
        customViewHolder.iv_image.setClipToOutline(true);// clip view corners
    }

    @Override public int getItemCount() {
        // The count comes straight from the held list.
        return images.size();
    }

    class CustomViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_image;

        CustomViewHolder(View view) {
            super(view);
            iv_image = view.findViewById(R.id.iv_image);
        }
    }
}
