package app.resources;

import android.content.Context;
import android.content.res.Resources;

import com.syderex.samib.theme.R;

public abstract class ResourceNames {
   // Package that holds the bundled resources; falls back to the app's own package.
   public static String resolvePackageName(Context context) {
      String packageName;
      try {
         Resources resources = context.getResources();
         int resourceId = R.string.google_app_id;
         // Throws NotFoundException when the id does not resolve in this build, which sends
         // control to the app-package fallback below.
         packageName = resources.getResourcePackageName(resourceId);
      } catch (Resources.NotFoundException e) {
         packageName = context.getPackageName();
      }

      return packageName;
   }

   // Returns null when the string resource does not exist.
   public static final String getStringByName(String name, Resources resources, String packageName) {
      int identifier = resources.getIdentifier(name, "string", packageName);
      String value;
      // getIdentifier returns 0 for an unknown name, so the lookup is skipped instead of letting
      // getString throw.
      if (identifier == 0) {
         value = null;
      } else {
         try {
            value = resources.getString(identifier);
         } catch (Resources.NotFoundException e) {
            value = null;
         }
      }

      return value;
   }
}
