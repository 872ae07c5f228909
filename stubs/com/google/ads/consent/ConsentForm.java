// Stand-in for the Google consent SDK, which no registry here serves.
// The form is a plain dialog with the options that were asked for; the choice is stored.
package com.google.ads.consent;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.net.URL;

public class ConsentForm {
    private final Builder options;

    private ConsentForm(Builder options) {
        this.options = options;
    }

    public void load() {
        // Reports the form loaded at once without fetching anything, unlike the consent SDK, which
        // loads its form asynchronously and can report an error.
        options.listener.onConsentFormLoaded();
    }

    public void show() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(options.context)
                .setMessage(String.valueOf(options.privacyUrl));
        if (options.personalized) {
            dialog.setPositiveButton("Personalized", choice(ConsentStatus.PERSONALIZED));
        }
        if (options.nonPersonalized) {
            dialog.setNegativeButton("Non-personalized", choice(ConsentStatus.NON_PERSONALIZED));
        }
        dialog.show();
        options.listener.onConsentFormOpened();
    }

    private DialogInterface.OnClickListener choice(final ConsentStatus status) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                ConsentInformation.getInstance(options.context).setConsentStatus(status);
                // Always passes false for the ad-free preference, whereas the SDK reports the
                // user's actual choice.
                options.listener.onConsentFormClosed(status, false);
            }
        };
    }

    public static class Builder {
        private final Context context;
        private final URL privacyUrl;
        private ConsentFormListener listener;
        private boolean personalized, nonPersonalized;

        public Builder(Context context, URL privacyUrl) {
            this.context = context;
            this.privacyUrl = privacyUrl;
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withPersonalizedAdsOption() {
            personalized = true;
            return this;
        }

        public Builder withNonPersonalizedAdsOption() {
            nonPersonalized = true;
            return this;
        }

        public ConsentForm build() {
            return new ConsentForm(this);
        }
    }
}
