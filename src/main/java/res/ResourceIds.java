package res;

import com.syderex.samib.theme.R;

public abstract class ResourceIds {
   // A resource of the package that holds the bundled resources (the app's own).
   public static final int packageResourceId = R.string.google_app_id;
}
