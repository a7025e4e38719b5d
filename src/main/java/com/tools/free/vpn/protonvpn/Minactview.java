package com.tools.free.vpn.protonvpn;

import android.app.Activity;

/** The screen that the splash screen opens once the storage permissions are granted. */
public class Minactview extends Activity {
}
