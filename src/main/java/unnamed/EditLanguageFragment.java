/*
 * Edit screen for one language entry of a portfolio. onCreate takes the entry, section name, task
 * and positions from the fragment arguments. onCreateView binds the name field and level spinner,
 * fills them from the entry and wires the save, cancel and delete buttons. Saving checks that the
 * name has a non-blank character and writes name and level into the same model. It wraps the model
 * as a one-item list in a PortfolioPayload and hands it to the calling activity with result code
 * 100 before finishing. A global layout listener hides the bottom bar while the soft keyboard is
 * open, and a banner ad loads unless the app is purchased.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.resumebuilder.cvmaker.R;

import java.util.ArrayList;
import java.util.List;

public class EditLanguageFragment extends BaseFragment {
   public Activity activity;
   public EditText et_Name;
   private FrameLayout frameLayout;
   public Spinner spn_Language_Level;
   public LinearLayout layout_Save;
   public LinearLayout layout_Cancel;
   public LinearLayout layout_Delete;
   public RelativeLayout layout_bottom;

   /**
    * The spinner position becomes a level name by scanning indexes up to items.length, so items
    * supplies only the count. If the position matches no index, for example when nothing is
    * selected, languageStatus keeps its previous value. Example: position 2 stores names[2].
    */
   public static void saveLanguage(EditLanguageFragment fragment) {
      int selectedPosition = fragment.spn_Language_Level.getSelectedItemPosition();
      for (int i = 0; i < fragment.items.length; i++) {
         if (selectedPosition == i) {
            fragment.languageStatus = fragment.names[i];
            //save with selected language level
         }
      }
      fragment.name = fragment.et_Name.getText().toString();
      final String message = fragment.getString(R.string.msg_empty_name);
      // The pattern passes only text with at least one non-whitespace character: "  " fails, "
      // French" passes. On failure nothing is saved and the activity stays open.
      if (ActivityUtil.validateTextView(fragment.et_Name, "^(?=\\s*\\S).*$", message)) {
         fragment.languageModel.setName(fragment.name);
         fragment.languageModel.setLevel(fragment.languageStatus);
         // The list is cleared first so the payload always carries exactly this one entry.
         fragment.languageList.clear();
         fragment.languageList.add(fragment.languageModel);
         PortfolioPayload model = new PortfolioPayload();
         model.setLanguages(fragment.languageList);
         Intent intent = new Intent();
         intent.putExtra("UpdatePosition", fragment.position);
         // Only a task of 0 or 1 is copied into the result; any other value leaves the Task extra
         // out.
         if (fragment.task == 0) {
            intent.putExtra("Task", 0);
         } else if (fragment.task == 1) {
            intent.putExtra("Task", 1);
         }
         intent.putExtra("SectionName", fragment.sectionName);
         intent.putExtra("SectionId", 7);
         intent.putExtra("MainJson", model);
         // The result is set before finish so that the calling activity receives it.
         fragment.activity.setResult(100, intent);
         fragment.activity.finish();
      }
   }

   /**
    * Asks for confirmation before deleting; DeleteConfirmListener gets the fragment and handles
    * the answer.
    */
   public static void showDeleteDialog(EditLanguageFragment fragment) {
      ConfirmDialogBuilder builder = ConfirmDialogBuilder.create(fragment.getString(R.string.confirm),
            fragment.getString(R.string.delete_item_message), fragment.getString(R.string.yes),
            fragment.getString(R.string.no));
      builder.listener = new DeleteConfirmListener(fragment);
      Dialog dialog = builder.build(fragment.activity);
      if (dialog != null)
         dialog.show();
   }

   /**
    * Leaves at once when ActivityUtil.allEmpty reports the name empty; otherwise it asks whether
    * to save. Yes runs the normal save, which finishes only if the name passes the check, and any
    * other button finishes without saving.
    */
   public void onBackClick() {
      name = et_Name.getText().toString();
      if (ActivityUtil.allEmpty(name)) {
         activity.finish();
      } else {
         //Show dialog
         ConfirmDialogBuilder builder = ConfirmDialogBuilder.create(getString(R.string.confirm), getString(R.string.confirm_message),
               getString(R.string.yes), getString(R.string.no));
         builder.listener = new DialogActionListener() {
            @Override
            public void onAction(DialogInterface dialog, int which, Object object) {
               if (which == DialogInterface.BUTTON_POSITIVE) {
                  saveLanguage(EditLanguageFragment.this);
               } else {
                  activity.finish();
               }
            }
         };
         Dialog dialog = builder.build(activity);
         if (dialog != null)
            dialog.show();
      }
   }

   public static final String TAG = EditLanguageFragment.class.getSimpleName();
   public String name;
   public String languageStatus;
   public int[] items;
   public String[] names;
   public int position;
   public int gradient;
   public String sectionName;
   public LanguageModel languageModel = null;
   public int task;
   public List<LanguageModel> languageList = new ArrayList<>();
   public String isNew;

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      activity = getActivity();
      setToolbarTitle(getResources().getString(R.string.edit) + " " + getResources().getString(R.string.languages));
      // Without arguments, languageModel stays null and the int fields stay 0. A missing key also
      // reads as 0, so task defaults to 0.
      Bundle bundle = getArguments();
      if (bundle != null) {
         languageModel = (LanguageModel) bundle.getSerializable("json_obj");
         sectionName = bundle.getString("SectionName");
         task = bundle.getInt("Task");
         position = bundle.getInt("ItemPosition");
         gradient = bundle.getInt("GradientPosition");
      }
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.activity_edit_language, container, false);
      et_Name = view.findViewById(R.id.et_Name);
      spn_Language_Level = view.findViewById(R.id.spn_Language_Level);
      layout_Save = view.findViewById(R.id.layout_Save);
      layout_Cancel = view.findViewById(R.id.layout_Cancel);
      layout_Delete = view.findViewById(R.id.layout_Delete);
      // Both arrays come from the same resource, so an index that is valid for items is valid for
      // names. names holds the labels that are compared with the stored level.
      items = getResources().getIntArray(R.array.language_level_list);
      names = getResources().getStringArray(R.array.language_level_list);
      frameLayout = view.findViewById(R.id.bannerAdView);
      layout_bottom = view.findViewById(R.id.layout_bottom);
      spn_Language_Level.setOnTouchListener(new SpinnerTouchListener(this));
      // Any failure while filling the fields is logged and ignored, so the click listeners below
      // are still attached.
      try {
         if (languageModel != null) {
            name = languageModel.getName();
            languageStatus = languageModel.getLevel();

            et_Name.setText(name);
            // Selects the spinner entry whose label equals the stored level. A null or unknown
            // level leaves the spinner at its default selection.
            for (int i = 0; i < items.length; i++) {
               if (languageStatus != null && languageStatus.equals(names[i])) {
                  spn_Language_Level.setSelection(i);
               }
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
      layout_Save.setOnClickListener(new SaveClickListener(this));
      layout_Cancel.setOnClickListener(new CancelClickListener(this));
      layout_Delete.setOnClickListener(new LanguageDeleteClickListener(this));
      return view;
   }

   @Override
   public BaseFragment createFragment(Bundle extras) {
      return null;
   }

   @Override
   public void onResume() {
      super.onResume();
      // This runs on every resume, so the banner is hidden once the purchase flag is set, even if
      // an ad was loaded in onViewCreated.
      if (AppPreferences.getInstance().isPurchased()) {
         if (frameLayout != null) {
            frameLayout.setVisibility(View.GONE);
         }
      }
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      if (view != null) {
         if (view.getViewTreeObserver() != null) {
            view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
               @Override
               public void onGlobalLayout() {
                  Rect r = new Rect();
                  view.getWindowVisibleDisplayFrame(r);
                  int screenHeight = view.getRootView().getHeight();

                  // r.bottom is the position above soft keypad or device button.
                  // if keypad is shown, the r.bottom is smaller than that before.
                  int keypadHeight = screenHeight - r.bottom;

                  // Example: a root height of 2000 and a visible bottom of 1200 give 800, which is
                  // above 300, so the bar is hidden. A visible bottom of 1900 gives 100, and the
                  // bar shows.
                  if (keypadHeight > screenHeight * 0.15) { // 0.15 ratio is perhaps enough to determine keypad height.
                     // keyboard is opened
                     if (layout_bottom != null) {
                        layout_bottom.setVisibility(View.GONE);
                     }
                  } else {
                     if (layout_bottom != null) {
                        layout_bottom.setVisibility(View.VISIBLE);
                     }
                  }
               }
            });
         }
      }

      // An ad loads only when the app is not purchased, the banner container exists and the
      // activity passes isActivityValid.
      if (!AppPreferences.getInstance().isPurchased() && frameLayout != null && ActivityUtil.isActivityValid(activity)) {
         AdManager.getInstance().loadAdaptiveBanner(frameLayout, activity, false,
               AdManager.AdPosition.BOTH, null);
      }
   }
}
