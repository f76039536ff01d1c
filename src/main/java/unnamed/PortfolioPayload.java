package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The whole resume. It travels between screens as a Serializable extra ("json_obj", "MainJson"),
 * and a section editor returns one holding only its own section.
 */
public class PortfolioPayload implements Serializable {

    @Expose
    @SerializedName("profile")
    private ProfileModel profile;

    @Expose
    @SerializedName("personal_information")
    private PersonalInfo personalInformation;

    /**
     * Gson leaves a field null when its key is missing, as in a section editor's reply holding one
     * section; check each before use.
     */
    @Expose
    @SerializedName("work_experience")
    private List<WorkExperience> workExperience;

    @Expose
    @SerializedName("portfolio")
    private List<PortfolioModel> portfolio;

    @Expose
    @SerializedName("languages")
    private List<LanguageModel> languages;

    @Expose
    @SerializedName("career_highlight")
    private CareerHighlight careerHighlight;

    @Expose
    @SerializedName("custom_section")
    private List<CustomSectionModel> customSection;

    /**
     * PreviewFragment prints the sections in this list's order.
     */
    @Expose
    @SerializedName("sections")
    private List<PortfolioSection> sections;

    /**
     * An int, so the JSON carries a number rather than true or false.
     */
    @Expose
    @SerializedName("is_remove_watermark")
    private int isRemoveWatermark;

    /**
     * The payload travels as a Serializable extra; every nested model must be Serializable too, or
     * writing the extra throws.
     */
    private static final long serialVersionUID = -3521289658049934810L;

    public List<PortfolioSection> getSections() {
        return sections;
    }

    public ProfileModel getProfile() {
        return profile;
    }

    public PersonalInfo getPersonalInformation() {
        return personalInformation;
    }

    public List<WorkExperience> getWorkExperience() {
        return workExperience;
    }

    public List<PortfolioModel> getPortfolio() {
        return portfolio;
    }

    public List<LanguageModel> getLanguages() {
        return languages;
    }

    public CareerHighlight getCareerHighlight() {
        return careerHighlight;
    }

    public List<CustomSectionModel> getCustomSection() {
        return customSection;
    }

    public void setProfile(ProfileModel profile) {
        this.profile = profile;
    }

    public void setPersonalInformation(PersonalInfo personalInformation) {
        this.personalInformation = personalInformation;
    }

    public void setWorkExperience(List<WorkExperience> workExperience) {
        this.workExperience = workExperience;
    }

    public void setPortfolio(List<PortfolioModel> portfolio) {
        this.portfolio = portfolio;
    }

    public void setLanguages(List<LanguageModel> languages) {
        this.languages = languages;
    }

    public void setCareerHighlight(CareerHighlight careerHighlight) {
        this.careerHighlight = careerHighlight;
    }

    public void setCustomSection(List<CustomSectionModel> customSection) {
        this.customSection = customSection;
    }

    public void setIsRemoveWatermark(int isRemoveWatermark) {
        this.isRemoveWatermark = isRemoveWatermark;
    }

    /**
     * Nested models print through their own toString, so personal fields appear in full.
     */
    @Override
    public String toString() {
        return "PortfolioPayload{" +
                "profile=" + profile +
                ", personalInformation=" + personalInformation +
                ", workExperience=" + workExperience +
                ", portfolio=" + portfolio +
                ", languages=" + languages +
                ", careerHighlight=" + careerHighlight +
                ", customSection=" + customSection +
                ", sections=" + sections +
                ", isRemoveWatermark=" + isRemoveWatermark +
                '}';
    }
}
