// Stand-in for the Cardboard Unity player activity (the engine and its renderer are not rebuilt
// here): it makes itself Unity's current activity and shows a plain placeholder where the game
// would draw.
package com.google.vrtoolkit.cardboard.plugins.unity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.unity3d.player.UnityPlayer;

public class UnityCardboardActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UnityPlayer.currentActivity = this;
        TextView placeholder = new TextView(this);
        placeholder.setText("Unity player");
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setTextColor(Color.WHITE);
        placeholder.setBackgroundColor(Color.DKGRAY);
        setContentView(placeholder);
    }
}
