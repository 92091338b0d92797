// Stand-in for China Unicom's game splash: the same hand-over as the China Mobile stand-in.
package com.unicom.dcLoader;

import cn.cmgame.billing.api.GameOpenActivity;

public class welcomeview extends GameOpenActivity {
}
