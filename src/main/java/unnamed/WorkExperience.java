package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One work experience entry (section id 3). The end month and year are empty for a current job.
 */
public class WorkExperience implements Serializable {

    @Expose
    @SerializedName("job_title")
    private String jobTitle;

    @Expose
    @SerializedName("organization")
    private String organization;

    @Expose
    @SerializedName("description")
    private String description;

    /**
     * Month and year are strings, not numbers, so compare or sort them only after parsing.
     */
    @Expose
    @SerializedName("start_month")
    private String startMonth;

    @Expose
    @SerializedName("start_year")
    private String startYear;

    @Expose
    @SerializedName("end_month")
    private String endMonth;

    @Expose
    @SerializedName("end_year")
    private String endYear;

    @Expose
    @SerializedName("address")
    private String address;

    @Expose
    @SerializedName("website")
    private String website;

    /**
     * This is a primitive, so a reply without is_current_job reads as false.
     */
    @Expose
    @SerializedName("is_current_job")
    private boolean isCurrentJob;

    /**
     * Fixed so entries serialized earlier can still be read after fields are added. Changing this
     * value makes old serialized entries unreadable.
     */
    private static final long serialVersionUID = -2875293200062377941L;

    public String getJobTitle() {
        return jobTitle;
    }

    public String getOrganization() {
        return organization;
    }

    public String getDescription() {
        return description;
    }

    public String getStartMonth() {
        return startMonth;
    }

    public String getStartYear() {
        return startYear;
    }

    public String getEndMonth() {
        return endMonth;
    }

    public String getEndYear() {
        return endYear;
    }

    public String getAddress() {
        return address;
    }

    public String getWebsite() {
        return website;
    }

    public boolean getIsCurrentJob() {
        return isCurrentJob;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setStartMonth(String startMonth) {
        this.startMonth = startMonth;
    }

    public void setStartYear(String startYear) {
        this.startYear = startYear;
    }

    public void setEndMonth(String endMonth) {
        this.endMonth = endMonth;
    }

    public void setEndYear(String endYear) {
        this.endYear = endYear;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public void setIsCurrentJob(boolean isCurrentJob) {
        this.isCurrentJob = isCurrentJob;
    }

    @Override
    public String toString() {
        // Lists every field, description and website included, so keep it in step when a field is
        // added.
        return "WorkExperience{" +
                "jobTitle='" + jobTitle + '\'' +
                ", organization='" + organization + '\'' +
                ", description='" + description + '\'' +
                ", startMonth='" + startMonth + '\'' +
                ", startYear='" + startYear + '\'' +
                ", endMonth='" + endMonth + '\'' +
                ", endYear='" + endYear + '\'' +
                ", address='" + address + '\'' +
                ", website='" + website + '\'' +
                ", isCurrentJob=" + isCurrentJob +
                '}';
    }
}
