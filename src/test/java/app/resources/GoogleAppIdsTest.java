/*
 * Runs under Robolectric to check GoogleAppIds.getGoogleAppId with the third argument null, empty
 * or another package's name, and with no context.
 */
package app.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.syderex.samib.theme.R;

@RunWith(RobolectricTestRunner.class)
public class GoogleAppIdsTest {

    @Test
    public void findsTheBundledIdOnlyInItsOwnPackage() {
        Context context = RuntimeEnvironment.getApplication();
        // The expected value is the string resource bundled with the app.
        String bundled = context.getString(R.string.google_app_id);
        assertEquals(bundled, GoogleAppIds.getGoogleAppId(context, null, null));
        assertEquals(bundled, GoogleAppIds.getGoogleAppId(context, null, ""));
        // A different package name must yield null, not the bundled id.
        assertNull(GoogleAppIds.getGoogleAppId(context, null, "android"));
    }

    @Test(expected = NullPointerException.class)
    public void nullContextFailsAtOnce() {
        // Expects the call to throw NullPointerException when the context is null.
        GoogleAppIds.getGoogleAppId(null, null, null);
    }
}
