package com.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.resumebuilder.cvmaker.R;
import com.ui.activity.new_activity.MainEditorActivity;

import java.util.HashMap;
import java.util.Map;

import unnamed.AdManager;
import unnamed.ApiConstants;
import unnamed.ApiError;
import unnamed.AppPreferences;
import unnamed.ActivityUtil;
import unnamed.BaseActivity;
import unnamed.CategoryRequest;
import unnamed.EditorSession;
import unnamed.ErrorUtils;
import unnamed.GlideImageLoader;
import unnamed.ImageLoadListener;
import unnamed.ImageLoader;
import unnamed.JsonRequest;
import unnamed.PortfolioPayload;
import unnamed.PortfolioResponse;
import unnamed.PortfolioSection;
import unnamed.ConfigResponse;
import unnamed.VolleyHelper;

public class EditActivity extends BaseActivity implements View.OnClickListener  {

    public ImageView frontCardImage,closeButton;
    public String cardJson;
    public LinearLayout editButton,retryLayout;
    public int cardType,jsonId;
    public ProgressBar progressBar;
    public View disableView;
    public String sampleImage;
    public FrameLayout bannerAdLayout;
    public int reEditId;
    public ImageLoader imageLoader;
    public Gson gson;
    public PortfolioPayload cardData;

    //region Methods
    public void saveAndOpenEditor(PortfolioPayload cardData){

        if(cardData!=null) {
            // Fills in each empty layout section name from the section name of the payload sent.
            if(cardData.getSections()!=null && cardData.getSections().size()>0) {
                for (PortfolioSection section : cardData.getSections()) {
                    if(section.getLayoutSectionName().isEmpty())
                        section.setLayoutSectionName(section.getSectionName());
                }
            }
            AppPreferences.getInstance().setSavedJson(null);
            EditorSession.getInstance().pendingData = null;
            // Clears any earlier pending editor state before opening the editor with this payload.
            EditorSession.getInstance().editing = Boolean.FALSE;

            if(!AppPreferences.getInstance().isPurchased()){
                String watermarkUrl = ApiConstants.WATERMARK_URL;
                cardData.setIsRemoveWatermark(0);
            }else
                cardData.setIsRemoveWatermark(1);

            // Open the editor
            Intent startEditActicity = new Intent(this, MainEditorActivity.class);
            Bundle bundle = new Bundle();

            // A positive json id from the intent wins over reEditId. Both default to -1.
            if(jsonId>0)
                bundle.putInt("re_edit_id", jsonId);
            else
                bundle.putInt("re_edit_id", reEditId);

            bundle.putString("sample_img", sampleImage);
            bundle.putSerializable("json_obj",cardData);
            startEditActicity.putExtra("bundle", bundle);
            startActivity(startEditActicity);

            // The activity finishes right after starting the editor. The saved JSON below is still
            // written.
            finish();

            //Store Json String in preference
            Gson gson1 = new Gson();
            String savedJson = gson1.toJson(cardData);
            AppPreferences.getInstance().setSavedJson(savedJson);
        }
    }

    public final void refreshSessionToken(final int cardId) {
        try {
            String sessionBody = "{}";

            String sessiontApi = ApiConstants.CREATE_SESSION_URL;

            JsonRequest<ConfigResponse> jsonRequest = new JsonRequest<ConfigResponse>(
                    Request.Method.POST,
                    sessiontApi,
                    sessionBody,
                    ConfigResponse.class,
                    null,
                    new Response.Listener<ConfigResponse>() {
                        @Override
                        public void onResponse(ConfigResponse response) {

                            String sessionToken = response.getResponse()!=null ? response.getResponse().getSessionToken() : null;
                            // The card load is retried only when a non-empty token came back.
                            // Otherwise the retry control is shown.
                            if(sessionToken!=null && sessionToken.length()>0){
                                AppPreferences.getInstance().setSessionToken(response.getResponse().getSessionToken());
                                loadCardData(cardId);
                            }else {
                                progressBar.setVisibility(View.GONE);
                                retryLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if(EditActivity.this!=null) {
                        Snackbar.make(editButton, ErrorUtils.getErrorMessage(error,EditActivity.this), Snackbar.LENGTH_LONG).show();
                        progressBar.setVisibility(View.GONE);
                        retryLayout.setVisibility(View.VISIBLE);
                    }
                }
            });
            jsonRequest.setShouldCache(false);

            // Uses ApiConstants.TIMEOUT as the initial timeout in ms, with Volley's default
            // retry count and backoff.
            jsonRequest.setRetryPolicy(new DefaultRetryPolicy(
                    ApiConstants.TIMEOUT,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            VolleyHelper.getInstance(getApplicationContext()).getRequestQueue().add(jsonRequest);
        }catch (Throwable th){
            th.printStackTrace();
        }
    }

    public final Gson getGson() {

        if(gson==null){
            // Only fields marked @Expose are read or written. NaN and infinite floats are allowed
            // instead of throwing.
            gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().serializeSpecialFloatingPointValues().create();
        }

        return gson;
    }

    public void loadCardData(final int cardId) {

        try {
            // Locks the screen while loading. Every response path below either unlocks it or shows
            // the retry control.
            progressBar.setVisibility(View.VISIBLE);
            disableView.setVisibility(View.VISIBLE);
            retryLayout.setVisibility(View.GONE);
            editButton.setEnabled(false);

            String sessionToken = AppPreferences.getInstance().getSessionToken();
            // With no stored token, a session is fetched first, and that request calls back into
            // this method.
            if (sessionToken == null || sessionToken.length() == 0) {

                refreshSessionToken(cardId);
                return;
            }

            CategoryRequest categoryJson = new CategoryRequest();
            categoryJson.setJsonId(cardId);

            String requestBody = getGson().toJson(categoryJson, CategoryRequest.class);

            // Add the Authorization header with the session token
            Map<String, String> headers = new HashMap<>();
            headers.put("Authorization", "Bearer " + sessionToken);

            String cardApi = ApiConstants.GET_CARD_URL;

            JsonRequest<PortfolioResponse> jsonRequest = new JsonRequest<>(
                    Request.Method.POST,
                    cardApi,
                    requestBody,
                    PortfolioResponse.class,
                    headers,
                    new Response.Listener<PortfolioResponse>() {
                        @Override
                        public void onResponse(PortfolioResponse response) {
                            if(EditActivity.this!=null) {
                                if (response.getData()!=null) {
                                    cardData = response.getData();
                                    progressBar.setVisibility(View.GONE);
                                    disableView.setVisibility(View.GONE);
                                    retryLayout.setVisibility(View.GONE);
                                    editButton.setEnabled(true);
                                } else {
                                    progressBar.setVisibility(View.GONE);
                                    disableView.setVisibility(View.VISIBLE);
                                    editButton.setEnabled(false);
                                    retryLayout.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            if(EditActivity.this!=null) {
                                if (error instanceof ApiError) {
                                    ApiError apiError = (ApiError) error;

                                    // A 400 starts a token refresh, whose answer reloads. A 401
                                    // reloads only with the new token it brought. Any other code,
                                    // like a 401 without a token, shows the retry below.
                                    switch (apiError.getCode()) {
                                        case 400:
                                            refreshSessionToken(cardId);
                                            return;
                                        case 401:
                                            break;
                                    }

                                    String errCause = apiError.getErrCause();
                                    if(apiError.getCode() == 401 && errCause != null && !errCause.isEmpty())
                                    {
                                        AppPreferences preferences = AppPreferences.getInstance();
                                        // Stores errCause as the session token, then reloads.
                                        preferences.editor.putString("session_token", errCause);
                                        preferences.editor.commit();
                                        loadCardData(cardId);
                                        return;
                                    }
                                }
                                String errorMessage = ErrorUtils.getErrorMessage(error, EditActivity.this);
                                Snackbar.make(editButton, errorMessage, Snackbar.LENGTH_LONG).show();
                                retryLayout.setVisibility(View.VISIBLE);
                                disableView.setVisibility(View.VISIBLE);
                                progressBar.setVisibility(View.GONE);
                                editButton.setEnabled(true);
                            }
                        }
                    }
            );

            jsonRequest.setShouldCache(false);
            jsonRequest.setRetryPolicy(new DefaultRetryPolicy(
                    ApiConstants.TIMEOUT,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            VolleyHelper.getInstance(getApplicationContext()).getRequestQueue().add(jsonRequest);

        }catch (Throwable th){
            th.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result must use request code 223 and resultCode -1, which is Activity.RESULT_OK.
        if (requestCode == 223 && resultCode == RESULT_OK && data != null && data.hasExtra("bg_image_res")) {
            saveAndOpenEditor((PortfolioPayload) data.getSerializableExtra("bg_image_res"));
        }
    }

    //endregion

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Initialize the image loader
        imageLoader = new GlideImageLoader(this);
        
        setContentView(R.layout.fragment_edit_card);

        disableView = findViewById(R.id.layDisableView);
        editButton = findViewById(R.id.btnEdit);
        TextView proLabel = findViewById(R.id.proLabel);
        closeButton = findViewById(R.id.btnClose);
        progressBar = findViewById(R.id.progressBar);
        frontCardImage = findViewById(R.id.frontCard);
        retryLayout = findViewById(R.id.btnReTry);
        bannerAdLayout = findViewById(R.id.bannerAdView);

        Intent intent = getIntent();
        if(intent!=null) {
            cardJson = intent.getStringExtra("json_obj");
            cardType = intent.getIntExtra("type", 1);
            jsonId = intent.getIntExtra("json_id",-1);
            sampleImage = intent.getStringExtra("sample_img");
            reEditId = intent.getIntExtra("re_edit_id",-1);
            // A re-edit id means the payload came in the intent, so no network load happens.
            if(reEditId!=-1){

                PortfolioPayload payload = getGson().fromJson(cardJson,PortfolioPayload.class);
                if(payload!=null){
                    cardData = payload;
                    progressBar.setVisibility(View.GONE);
                    disableView.setVisibility(View.GONE);
                    retryLayout.setVisibility(View.GONE);
                    editButton.setEnabled(true);
                }else
                    editButton.setEnabled(false);
            }else {
                loadCardData(jsonId);
            }

            if(sampleImage!=null && !sampleImage.equals("")) {
                // Type 1 shows the sample image. Any other type shows the PDF placeholder with
                // padding.
                if (cardType == 1) {
                    String imageUrl = sampleImage;
                    ((GlideImageLoader) imageLoader).loadUrlIntoView(frontCardImage, imageUrl, new ImageLoadListener(EditActivity.this));
                } else {
                    frontCardImage.setPadding(5, 80, 5, 60);
                    frontCardImage.setImageResource(R.drawable.ic_pdf_large);
                }
            }
        }
        
        if(!AppPreferences.getInstance().isPurchased() && bannerAdLayout!=null) {
            boolean isOnline = ActivityUtil.isNetworkAvailable(EditActivity.this);
            if(isOnline)
                AdManager.getInstance().loadAdaptiveBanner(bannerAdLayout,EditActivity.this, false, AdManager.AdPosition.BOTTOM,null);
        }

        editButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        retryLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnEdit:
                saveAndOpenEditor(cardData);
                // The button is disabled for 1000 ms to block double taps that would open the
                // editor twice.
                editButton.setEnabled(false);
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        editButton.setEnabled(true);
                    }
                }, 1000);

                break;
            case R.id.btnReTry:
                retryLayout.setVisibility(View.GONE);
                editButton.setEnabled(false);
                loadCardData(jsonId);
                break;
            case R.id.btnClose:
                finish();
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        if(AppPreferences.getInstance().isPurchased()){
            if(bannerAdLayout!=null)
                bannerAdLayout.setVisibility(View.GONE);
        }
    }
}
