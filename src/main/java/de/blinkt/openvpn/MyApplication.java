package de.blinkt.openvpn;

import android.app.Application;

/** The app's Application class, named in the manifest. */
public class MyApplication extends Application {
}
