/*
 * Looks up the string resource named google_app_id, either in a caller-given package or in the
 * package that ResourceNames resolves from the context.
 */
package app.resources;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import androidx.core.util.Preconditions;

public abstract class GoogleAppIds {
   public static String getGoogleAppId(Context context, String value, String packageName) {
      Preconditions.checkNotNull(context);
      Resources resources = context.getResources();
      String lookupPackage;
      // Null or empty package names fall back to the resolved package.
      if (TextUtils.isEmpty(packageName)) {
         lookupPackage = ResourceNames.resolvePackageName(context);
      } else {
         lookupPackage = packageName;
      }

      // Yields null when no such string exists.
      return ResourceNames.getStringByName("google_app_id", resources, lookupPackage);
   }
}
