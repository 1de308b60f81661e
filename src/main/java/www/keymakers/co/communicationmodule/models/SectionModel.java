/*
 * Holds a section's id and name, read from or written as JSON under the section_id and
 * section_name keys. Tests search printed output for its toString text, such as
 * SectionModel{sectionId=59, ...}.
 */
package www.keymakers.co.communicationmodule.models;

import com.google.gson.annotations.SerializedName;

public class SectionModel {

    @SerializedName("section_id")
    private long sectionId;

    @SerializedName("section_name")
    private String sectionName;

    public SectionModel(long sectionId, String sectionName) {
        this.sectionId = sectionId;
        this.sectionName = sectionName;
    }

    public long getSectionId() {
        return sectionId;
    }

    public String getSectionName() {
        return sectionName;
    }

    @Override
    public String toString() {
        return "SectionModel{" +
                "sectionId=" + sectionId +
                ", sectionName='" + sectionName + '\'' +
                '}';
    }
}
