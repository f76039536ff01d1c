package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One entry of the resume's section list. layoutSectionName is filled from sectionName when empty.
 */
public class PortfolioSection implements Serializable {

    /**
     * BasicEditorFragment.sectionId maps this name to a section id; changing the text changes
     * which items the section shows.
     */
    @Expose
    @SerializedName("section_name")
    private String sectionName;

    @Expose
    @SerializedName("layout_section_name")
    private String layoutSectionName;

    private static final long serialVersionUID = -172237242060633201L;

    public String getSectionName() {
        return sectionName;
    }

    public String getLayoutSectionName() {
        return layoutSectionName;
    }

    /**
     * The only setter: sectionName comes from JSON and stays as received.
     */
    public void setLayoutSectionName(String layoutSectionName) {
        this.layoutSectionName = layoutSectionName;
    }

    @Override
    public String toString() {
        return "PortfolioSection{" +
                "sectionName='" + sectionName + '\'' +
                ", layoutSectionName='" + layoutSectionName + '\'' +
                '}';
    }
}
