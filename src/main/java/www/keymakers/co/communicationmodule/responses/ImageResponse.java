/*
 * One image row of a reply; it carries only the media_name value.
 */
package www.keymakers.co.communicationmodule.responses;

import com.google.gson.annotations.SerializedName;

public class ImageResponse {

    @SerializedName("media_name")
    private String mediaName;

    public String getMediaName() {
        return mediaName;
    }
}
