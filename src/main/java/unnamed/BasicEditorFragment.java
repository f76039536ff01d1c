package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.resumebuilder.cvmaker.R;
import com.ui.activity.BaseFragmentActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Tab 0 of the editor: the sections of the resume it gets as "json_obj", each with its current content. A tap opens
 * the section's editor in BaseFragmentActivity; MainEditorActivity hands the editor's result back to
 * onActivityResult, which merges it into the resume and saves the draft.
 */
public class BasicEditorFragment extends Fragment {

    public PortfolioPayload resume;
    public LinearLayout sectionList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments resume stays null. Then no sections show and editor results are
            // ignored.
            resume = (PortfolioPayload) bundle.getSerializable("json_obj");
        }
        // The resume being edited, for the preview tab.
        EditorSession.getInstance().pendingData = resume;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_basic_editor, container, false);
        sectionList = view.findViewById(R.id.sectionList);
        showSections();
        return view;
    }

    /**
     * One block a section: its title, a row per item (a tap edits it) and, for a list or an empty section, an add
     * button. A section that no editor handles shows its title only.
     */
    public void showSections() {
        // Cleared first, so redrawing after a result doesn't repeat blocks.
        sectionList.removeAllViews();
        if (resume == null || resume.getSections() == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        for (int index = 0; index < resume.getSections().size(); index++) {
            final PortfolioSection section = resume.getSections().get(index);
            final int sectionId = sectionId(section.getSectionName());
            // The section's index in the list, passed on as GradientPosition.
            final int gradient = index;
            View block = inflater.inflate(R.layout.item_editor_section, sectionList, false);
            ((TextView) block.findViewById(R.id.txtSectionName)).setText(title(section));
            LinearLayout items = block.findViewById(R.id.layItems);
            // Kept so the add button uses the count of rows at build time as the new item's
            // position.
            final List<String> texts = itemTexts(resume, sectionId);
            for (int position = 0; position < texts.size(); position++) {
                final int itemPosition = position;
                TextView item = (TextView) inflater.inflate(android.R.layout.simple_list_item_1, items, false);
                item.setText(texts.get(position));
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Task 1: edit the item at this row's position.
                        openEditor(section, sectionId, 1, itemPosition, gradient);
                    }
                });
                items.addView(item);
            }
            View add = block.findViewById(R.id.btnAdd);
            // These four sections hold lists; the others hold one object each.
            boolean isList = sectionId == 3 || sectionId == 4 || sectionId == 7 || sectionId == 17;
            // A list section always shows the add button, and a single section only while empty. A
            // section with no editor (-1) never shows it.
            add.setVisibility(sectionId != -1 && (isList || texts.isEmpty()) ? View.VISIBLE : View.GONE);
            add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Task 0 adds: with 2 items the position is 2.
                    openEditor(section, sectionId, 0, texts.size(), gradient);
                }
            });
            sectionList.addView(block);
        }
    }

    /**
     * Starts the section's editor from the activity, so that its result reaches MainEditorActivity. Task 1 edits the
     * item at position, task 0 adds one. The editors write into the model they get, so a new item gets an empty one.
     */
    public void openEditor(PortfolioSection section, int sectionId, int task, int position, int gradient) {
        Serializable model;
        switch (sectionId) {
            case 0:
                // Single sections pass their object, or a new empty one, whatever the task.
                model = resume.getProfile() != null ? resume.getProfile() : new ProfileModel();
                break;
            case 12:
                model = resume.getPersonalInformation() != null ? resume.getPersonalInformation() : new PersonalInfo();
                break;
            case 16:
                model = resume.getCareerHighlight() != null ? resume.getCareerHighlight() : new CareerHighlight();
                break;
            case 3:
                // Task 1 reads the list at position. Rows exist only for items of that list, so
                // the index is valid while the list is unchanged.
                model = task == 1 ? resume.getWorkExperience().get(position) : new WorkExperience();
                break;
            case 4:
                model = task == 1 ? resume.getPortfolio().get(position) : new PortfolioModel();
                break;
            case 7:
                model = task == 1 ? resume.getLanguages().get(position) : new LanguageModel();
                break;
            default:
                // Only 17 reaches here: a -1 section has no rows and no add button.
                model = task == 1 ? resume.getCustomSection().get(position) : new CustomSectionModel();
                break;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("json_obj", model);
        bundle.putInt("Task", task);
        bundle.putString("SectionName", section.getSectionName());
        bundle.putInt("ItemPosition", position);
        bundle.putInt("GradientPosition", gradient);
        Intent intent = new Intent(getActivity(), BaseFragmentActivity.class);
        intent.putExtra("EXTRA_FRAGMENT_SIGNUP", editorNumber(sectionId));
        intent.putExtra("bundle", bundle);
        // Started from the activity, so the request code arrives unchanged; merging uses the
        // SectionId extra, not this code.
        getActivity().startActivityForResult(intent, sectionId);
    }

    /**
     * An editor's result: MainJson holds only its section (none after a delete); the language editor answers with
     * result code 100 instead of RESULT_OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is accepted because the language editor answers with it.
        if ((resultCode != Activity.RESULT_OK && resultCode != 100) || data == null || resume == null) {
            return;
        }
        PortfolioPayload result = (PortfolioPayload) data.getSerializableExtra("MainJson");
        if (result == null) {
            return;
        }
        // An unknown SectionId returns before anything is saved.
        switch (data.getIntExtra("SectionId", -1)) {
            case 0:
                resume.setProfile(result.getProfile());
                break;
            case 3:
                resume.setWorkExperience(merge(resume.getWorkExperience(), result.getWorkExperience(), data));
                break;
            case 4:
                resume.setPortfolio(merge(resume.getPortfolio(), result.getPortfolio(), data));
                break;
            case 7:
                resume.setLanguages(merge(resume.getLanguages(), result.getLanguages(), data));
                break;
            case 12:
                resume.setPersonalInformation(result.getPersonalInformation());
                break;
            case 16:
                resume.setCareerHighlight(result.getCareerHighlight());
                break;
            case 17:
                resume.setCustomSection(merge(resume.getCustomSection(), result.getCustomSection(), data));
                break;
            default:
                return;
        }
        // Every accepted result updates the preview's data, marks the resume edited and saves the
        // draft.
        EditorSession.getInstance().pendingData = resume;
        EditorSession.getInstance().editing = Boolean.TRUE;
        AppPreferences.getInstance().setSavedJson(new Gson().toJson(resume));
        // If the result arrives while the view doesn't exist, the model is still updated;
        // onCreateView draws it later.
        if (sectionList != null) {
            showSections();
        }
    }

    /**
     * A list section after an editor's result: DeletePosition removes that item (a new item, never added, leaves the
     * list as it is), task 1 replaces the item at UpdatePosition with the one returned, task 0 adds it.
     */
    public static <T> List<T> merge(List<T> items, List<T> returned, Intent data) {
        // A null list becomes a new one. The caller stores it through its setter, so the result is
        // kept either way.
        List<T> merged = items == null ? new ArrayList<T>() : items;
        if (data.hasExtra("DeletePosition")) {
            // An out-of-range index is ignored. Deleting an item that was being added, position 2
            // of a 2-item list, changes nothing.
            if (data.getIntExtra("DeletePosition", 0) < merged.size()) {
                // int argument, so List.remove(int) removes by index, not by value.
                merged.remove(data.getIntExtra("DeletePosition", 0));
            }
        } else if (returned != null && !returned.isEmpty()) {
            if (data.getIntExtra("Task", 0) == 1) {
                // Only the first returned item is used; UpdatePosition must be inside the list.
                merged.set(data.getIntExtra("UpdatePosition", 0), returned.get(0));
            } else {
                merged.add(returned.get(0));
            }
        }
        return merged;
    }

    /**
     * The editor's section id for an entry of the template's section list, by its name; -1 when no editor has it.
     */
    public static int sectionId(String sectionName) {
        // String.valueOf turns a null name into "null", which maps to -1 instead of throwing in
        // the switch.
        switch (String.valueOf(sectionName)) {
            case "Profile":
                return 0;
            case "Work Experience":
                return 3;
            case "Portfolio":
                return 4;
            case "Languages":
                return 7;
            case "Personal Information":
                return 12;
            case "Career Highlight":
                return 16;
            case "Custom Section":
                return 17;
            default:
                return -1;
        }
    }

    /**
     * BaseFragmentActivity's number for a section's editor: the section id where that number is free, else id + 10.
     */
    public static int editorNumber(int sectionId) {
        // 0 gives 10, 3 gives 13, 4 gives 14; 7, 12, 16 and 17 stay as they are.
        return sectionId == 0 || sectionId == 3 || sectionId == 4 ? sectionId + 10 : sectionId;
    }

    public static String title(PortfolioSection section) {
        String name = section.getLayoutSectionName();
        // The layout's name wins; a null or empty one falls back to the section name.
        return name == null || name.isEmpty() ? section.getSectionName() : name;
    }

    /**
     * The text of each item of a section, in the list's order; a single-item section with no content has none.
     */
    public static List<String> itemTexts(PortfolioPayload resume, int sectionId) {
        List<String> texts = new ArrayList<>();
        switch (sectionId) {
            case 0:
                ProfileModel profile = resume.getProfile();
                if (profile != null) {
                    texts.add(join(profile.getFullName(), profile.getHeadline(), profile.getEmail(), profile.getPhone(),
                            profile.getAddress(), profile.getWebsite()));
                }
                break;
            case 12:
                PersonalInfo info = resume.getPersonalInformation();
                if (info != null) {
                    texts.add(join(info.getGender(), info.getMaritalStatus(), info.getBirthday(), info.getNationality(),
                            info.getPassportNo(), info.getExpirationDate(), info.getFatherName(), info.getMotherName()));
                }
                break;
            case 16:
                if (resume.getCareerHighlight() != null) {
                    texts.add(join(resume.getCareerHighlight().getDescription()));
                }
                break;
            case 3:
                if (resume.getWorkExperience() != null) {
                    for (WorkExperience work : resume.getWorkExperience()) {
                        texts.add(join(work.getJobTitle(), work.getOrganization(), work.getDescription()));
                    }
                }
                // List sections return here and keep empty texts, so row positions match list
                // indexes.
                return texts;
            case 4:
                if (resume.getPortfolio() != null) {
                    for (PortfolioModel portfolio : resume.getPortfolio()) {
                        texts.add(join(portfolio.getTitle(), portfolio.getDescription()));
                    }
                }
                return texts;
            case 7:
                if (resume.getLanguages() != null) {
                    for (LanguageModel language : resume.getLanguages()) {
                        texts.add(join(language.getName(), language.getLevel()));
                    }
                }
                return texts;
            case 17:
                if (resume.getCustomSection() != null) {
                    for (CustomSectionModel custom : resume.getCustomSection()) {
                        texts.add(join(custom.getTitle(), custom.getDescription()));
                    }
                }
                return texts;
        }
        // A single section whose fields are all empty gives "". Removing it marks the section
        // empty, which shows the add button.
        texts.remove("");
        return texts;
    }

    private static String join(String... parts) {
        StringBuilder text = new StringBuilder();
        for (String part : parts) {
            if (part != null && !part.isEmpty()) {
                // Newline only between non-empty parts: ("A", null, "B") gives "A\nB", and
                // all-empty parts give "".
                text.append(text.length() > 0 ? "\n" : "").append(part);
            }
        }
        return text.toString();
    }
}
