// Stand-in for prime31's activity proxy (outside plug-in): a proxy that does nothing.
package com.prime31;

import com.calrilin.unity3d.player.ActivityProxy;

public class Prime31UnityPlayerNativeActivityProxy extends ActivityProxy {
}
