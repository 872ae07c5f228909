/*
 * Runs the language picker screen. onCreate fills three parallel static lists in AppConfig (ids,
 * names, selected flags) from MessageDatabase.queryLanguages and passes those same lists to a
 * static LanguageAdapter shown in a ListView; the save button writes each flag back to the
 * database. Index i in every list belongs to the same language, and the adapter shows whatever the
 * lists hold when refreshAdapter notifies it. Alongside this, a native ad is requested after
 * Mobile Ads initialization, and the consent SDK is asked for the user's status, with a consent
 * form loaded and shown when the status is unknown and the location is in the EEA or unknown.
 */
package com.syderex.samib.theme;

import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import java.net.MalformedURLException;
import java.net.URL;

import adapters.LanguageAdapter;
import utils.AppConfig;
import database.MessageDatabase;

public class Languages extends AppCompatActivity {
    ListView languageList;
    Button saveButton;
    ImageView backButton;
    private final String logTag = "myApp";
    /**
     * Static so refreshAdapter can reach it without an instance; it is replaced each time onCreate
     * runs.
     */
    public static LanguageAdapter adapter;
    MessageDatabase database;

    /**
     * Set only in the UNKNOWN consent branch, before load is called, so it is non-null by the time
     * the loaded callback asks to show it.
     */
    private ConsentForm consentForm;

    /**
     * The null check makes this a no-op if called before the consent form was built.
     */
    private void showConsentForm() {
        if (consentForm != null) {
            Log.d(logTag,"show ok");
            consentForm.show();
        }
    }

    /**
     * super already finishes the activity here; the extra finish call follows it.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Releases the native ad held by the template before the activity is torn down.
     */
    @Override
    protected void onDestroy() {
        ((TemplateView) findViewById(R.id.my_template)).destroyNativeAd();
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The window feature must be requested before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_languages);

        Log.d(logTag,"Native Ad Project runs");
        final TemplateView templateView = findViewById(R.id.my_template);

        // Same ad flow as the settings screen: the loader is built only after the SDK reports
        // ready.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

                Log.d(logTag,"Google SDK Initialized");

                AdLoader adLoader = new AdLoader.Builder(Languages.this,getString(R.string.native_AD_UNIT_ID))
                        .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                            @Override
                            public void onNativeAdLoaded(NativeAd nativeAd) {
                                // Show the ad.
                                Log.d(logTag,"Native Ad Loaded");


                                // Ads that arrive after the screen closed are destroyed rather
                                // than attached to a dead view.
                                if (isDestroyed()) {
                                    nativeAd.destroy();
                                    Log.d(logTag, "Native Ad Destroyed");

                                    return;
                                }


                                NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();

                                templateView.setStyles(styles);
                                templateView.setVisibility(View.VISIBLE);
                                templateView.setNativeAd(nativeAd);

                            }
                        })
                        .withAdListener(new AdListener() {
                            @Override
                            public void onAdFailedToLoad(LoadAdError adError) {
                                // Handle the failure by logging, altering the UI, and so on.
                                Log.d(logTag,"Native Ad Failed To Load");
                                templateView.setVisibility(View.GONE);

                            }
                        })
                        .withNativeAdOptions(new NativeAdOptions.Builder().build())
                        .build();

                adLoader.loadAd(new AdRequest.Builder().build());

            }
        });

        database = new MessageDatabase(getApplicationContext());
        // The lists are static and outlive this activity, so they are cleared first; otherwise
        // reopening the screen would append a second copy of every language.
        AppConfig.languageNames.clear();
        AppConfig.languageIds.clear();
        AppConfig.languageSelected.clear();

        Cursor cursor = database.queryLanguages();
        saveButton = findViewById(R.id.ll_save);

        // Column order is 0 id, 1 name, 2 selected flag; all three lists grow together, which
        // keeps their indexes aligned.
        while (cursor.moveToNext()){
            AppConfig.languageIds.add(cursor.getInt(0));
            AppConfig.languageNames.add(cursor.getString(1));
            AppConfig.languageSelected.add(cursor.getInt(2));
        }
        // Closed once the rows are copied, since nothing later reads the cursor.
        cursor.close();
        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Bounded by the names list, which is valid because the load loop filled all three
                // lists to the same length.
                for (int i = 0; i < AppConfig.languageNames.size(); i ++){

                    database.updateLanguageSelection(AppConfig.languageIds.get(i),AppConfig.languageSelected.get(i));
                }

                boolean isAnyLanguageSelected = false;
                // A flag of exactly 1 counts as selected; any other value does not.
                for (int i = 0; i < AppConfig.languageNames.size(); i++){
                    if (AppConfig.languageSelected.get(i) == 1){
                        isAnyLanguageSelected = true;
                    }
                }
                // With nothing selected, fall back to the first language
                if (!isAnyLanguageSelected){
                    // Marks id 1 in the database and index 0 in the list, which refer to the same
                    // language only when the query returns id 1 first; set(0, 1) also needs at
                    // least one language loaded.
                    database.updateLanguageSelection(1,1);
                    AppConfig.languageSelected.set(0, 1);
                    refreshAdapter();

                }
                // Shown after both the normal save and the fallback.
                Toast.makeText(getApplicationContext(),"Save language Successfully",Toast.LENGTH_SHORT).show();
            }
        });

        // The adapter is given the lists themselves, so a later set on AppConfig.languageSelected
        // appears after refreshAdapter is called.
        adapter = new LanguageAdapter(getApplicationContext(), AppConfig.languageIds,
                AppConfig.languageNames,AppConfig.languageSelected);
        languageList = findViewById(R.id.lv_languages);
        languageList.setAdapter(adapter);


        // Add your publisher ID to the array below
        ConsentInformation consentInformation = ConsentInformation.getInstance(this);
        String[] publisherIds = {"pub-0000000000000000"};

        // The update runs asynchronously; its callbacks arrive after onCreate has returned.
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                Log.d(logTag, "onConsentInfoUpdated");
                switch (consentStatus) {
                    case PERSONALIZED:
                        Log.d(logTag, "PERSONALIZED");
                        // The reported status is stored back unchanged so the SDK keeps it for
                        // later requests.
                        ConsentInformation.getInstance(Languages.this).setConsentStatus(ConsentStatus.PERSONALIZED);

                        break;
                    case NON_PERSONALIZED:
                        Log.d(logTag, "NON_PERSONALIZED");
                        ConsentInformation.getInstance(Languages.this).setConsentStatus(ConsentStatus.NON_PERSONALIZED);
                        break;
                    case UNKNOWN:
                        Log.d(logTag, "UNKNOWN");
                        // Only users in the EEA or at an unknown location get the form; everyone
                        // else is set to personalized in the else branch.
                        if (ConsentInformation.getInstance(Languages.this)
                                .isRequestLocationInEeaOrUnknown()) {

                            URL privacyUrl = null;

                            try {
                                privacyUrl = new URL("https://policy.example/privacy-policy");
                            } catch (MalformedURLException e) {
                                e.printStackTrace();
                            }

                            // The form offers both personalized and non-personalized ads; it is
                            // shown from onConsentFormLoaded, not right after build, because it
                            // must finish loading first.
                            consentForm = new ConsentForm.Builder(Languages.this, privacyUrl)
                                    .withListener(new ConsentFormListener() {
                                        @Override
                                        public void onConsentFormError(String reason) {
                                            Log.d(logTag, "onConsentFormError");
                                            Log.d(logTag, reason);
                                        }

                                        @Override
                                        public void onConsentFormLoaded() {
                                            Log.d(logTag, "onConsentFormLoaded");
                                            showConsentForm();
                                        }

                                        @Override
                                        public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                                            Log.d(logTag, "onConsentFormClosed");
                                        }

                                        @Override
                                        public void onConsentFormOpened() {
                                            Log.d(logTag, "onConsentFormOpened");
                                        }
                                    })
                                    .withPersonalizedAdsOption()
                                    .withNonPersonalizedAdsOption()
                                    .build();

                            consentForm.load();

                        }else{
                            Log.d(logTag, "PERSONALIZED else");
                            // Outside the EEA the unknown status is replaced with personalized
                            // without asking.
                            ConsentInformation.getInstance(Languages.this).setConsentStatus(ConsentStatus.PERSONALIZED);
                        }
                        break;
                }
            }

            @Override
            public void onFailedToUpdateConsentInfo(String reason) {
                Log.d(logTag, "onFailedToUpdateConsentInfo");
                Log.d(logTag, reason);
            }
        });


    }

    /**
     * Must only be called after onCreate has assigned adapter; before that the static field is
     * null.
     */
    public static void refreshAdapter(){
        adapter.notifyDataSetChanged();
    }

}
