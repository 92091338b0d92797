/*
 * Forwards at once to one of three SDK launch activities chosen by GameSdkApplication's operator
 * id, or to MainActivity, then closes itself.
 */
package com.mellevex.game;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.cmgame.billing.api.GameOpenActivity;
import cn.egame.terminal.paysdk.EgameLaunchActivity;

import com.unicom.dcLoader.welcomeview;

public class LauncherActivity extends Activity {

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final int simOperatorId = GameSdkApplication.getSimOperatorId();

		Intent lIntent = null;

		switch (simOperatorId) {
		case Const.ChinaMobile:
			lIntent = new Intent(LauncherActivity.this, GameOpenActivity.class);
			break;
		case Const.ChinaTelecom:
			lIntent = new Intent(LauncherActivity.this, EgameLaunchActivity.class);
			break;
		case Const.ChinaUnicom:
			lIntent = new Intent(LauncherActivity.this, welcomeview.class);
		}

		// Reached for ChinaNull, ChinaMi and every id with no case above.
		if (lIntent == null)
			lIntent = new Intent(LauncherActivity.this, MainActivity.class);

		startActivity(lIntent);
		// Finishing removes this screen, so Back does not return to it.
		finish();

	}

}
