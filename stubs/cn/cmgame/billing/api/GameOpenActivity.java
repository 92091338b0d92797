// Stand-in for China Mobile's game splash (its logo is not rebuilt here): it hands over to the
// game activity that its manifest entry names in the "game_activity" meta-data, and finishes.
package cn.cmgame.billing.api;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

public class GameOpenActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            String game = getPackageManager().getActivityInfo(getComponentName(),
                    PackageManager.GET_META_DATA).metaData.getString("game_activity");
            startActivity(new Intent().setClassName(this, game));
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("Splash", "No manifest entry for " + getComponentName());
        }
        finish();
    }
}
