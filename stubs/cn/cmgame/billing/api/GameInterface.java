// Stand-in for China Mobile's billing SDK (billing is not rebuilt here): each billing answers
// failed (2) unless a test's own call sets the user's answer (1 paid, 3 cancelled); exit closes
// the game as a user confirming would. Calls are logged under "CMBilling".
package cn.cmgame.billing.api;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class GameInterface {
    private static int sResult = 2;

    public interface IPayCallback {
        void onResult(int resultCode, String billingIndex, Object obj);
    }

    public static void setResultForTest(int resultCode) {
        sResult = resultCode;
    }

    public static void initializeApp(Activity activity) {
        Log.i("CMBilling", "initializeApp");
    }

    public static void doBilling(Context context, boolean useSms, boolean repeated, String billingIndex,
            String cpParam, IPayCallback callback) {
        Log.i("CMBilling", "doBilling " + billingIndex);
        // The callback runs at once inside doBilling, with no payment screen; the SDK answers only
        // after the user acts on its own screen.
        callback.onResult(sResult, billingIndex, null);
    }

    public static void exit(Context context) {
        Log.i("CMBilling", "exit");
        ((Activity) context).finish();
    }
}
