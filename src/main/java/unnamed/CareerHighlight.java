/*
 * Holds one career highlight, a section name and its description, as a Serializable bean. Gson
 * maps its two fields to the JSON keys section_name and description.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CareerHighlight implements Serializable {

    @Expose
    @SerializedName("section_name")
    private String sectionName;

    @Expose
    @SerializedName("description")
    private String description;

    /**
     * A fixed value lets Java serialization read back stored instances after compatible changes to
     * the class.
     */
    private static final long serialVersionUID = -8005667063323710466L;

    public CareerHighlight() {
    }

    public String getDescription() {
        return description;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    @Override
    public String toString() {
        return "CareerHighlight{" +
                "description='" + description + '\'' +
                ", sectionName='" + sectionName + '\'' +
                '}';
    }

    /**
     * Sets only the description, so sectionName stays null until setSectionName is called.
     */
    public CareerHighlight(String description) {
        this.description = description;
    }
}
