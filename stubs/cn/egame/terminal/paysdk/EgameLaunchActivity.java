// Stand-in for China Telecom's game splash: the same hand-over as the China Mobile stand-in.
package cn.egame.terminal.paysdk;

import cn.cmgame.billing.api.GameOpenActivity;

public class EgameLaunchActivity extends GameOpenActivity {
}
