/*
 * Shows a splash screen with a looping Lottie animation and an animated label, then reveals a
 * tappable message view after five seconds. Tapping it checks storage permissions before moving
 * on. When both permissions are held, the tap starts ServerLoadTask on a background thread,
 * immediately opens Minactview and finishes this activity. The task passes an encoded string
 * through StringDecoder, asks Config for a JSON object with the result, and copies the name, icon,
 * VPN name, username and password of each rural and urban entry of twelve countries into static
 * fields of ServerConfig. Those static fields are the state shared with other screens; they are
 * reset to empty strings at the start of every load and filled in as each array is parsed.
 */
package com.tools.free.vpn.protonvpn;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import codec.StringDecoder;
import server.Config;
import server.ServerConfig;

/**
 * The deprecation warnings silenced here come from AsyncTask and the no-argument Handler
 * constructor used below; the activity holds the splash views and the permission check that gates
 * leaving the screen.
 */
@SuppressWarnings("deprecation")
public class Spalshclass extends Activity {

    /**
     * Raw, untyped AsyncTask: execute passes its arguments into doInBackground as an Object array,
     * which is ignored, and the null returned by loadServers reaches onPostExecute, which does
     * nothing with it. Because it is a non-static inner class, each instance holds a reference to
     * the enclosing activity while it runs.
     */
    public class ServerLoadTask extends AsyncTask {
        /**
         * Each array keeps the last JSON array read for one country and area. They stay null when
         * the response is null, or when a JSONException stops parsing before their region is
         * reached. They are assigned only on the background thread inside loadServers.
         */
        public JSONArray
                canadaRural = null,
                canadaUrban = null,
                franceRural = null,
                franceUrban = null,
                germanyRural = null,
                germanyUrban = null,
                japanRural = null,
                japanUrban = null,
                southKoreaRural = null,
                southKoreaUrban = null,
                netherlandsRural = null,
                netherlandsUrban = null,
                russiaRural = null,
                russiaUrban = null,
                swedenRural = null,
                swedenUrban = null,
                thailandRural = null,
                thailandUrban = null,
                unitedKingdomRural = null,
                unitedKingdomUrban = null,
                ukraineRural = null,
                ukraineUrban = null,
                unitedStatesRural = null,
                unitedStatesUrban = null;

        /**
         * Runs on the UI thread before doInBackground; it is empty, so nothing is shown or reset
         * before loading begins.
         */
        @Override
        public void onPreExecute() {
        }

        /**
         * Runs on the background thread via doInBackground and always returns null; its real
         * output is the side effect on ServerConfig's static fields. Order matters: all fields are
         * reset first, then regions are parsed from Canada through United States. A failure in one
         * region therefore leaves every later region at its empty reset value, while earlier
         * regions keep what they parsed.
         */
        public String loadServers() {
            try {
                Config config = new Config();
                // The literal goes through StringDecoder.decode and the result is handed unchanged
                // to Config.getJsonObject, so editing the literal changes the argument Config
                // receives.
                String decodedValue = StringDecoder.decode("N2mxbPlHrSTa4jx0A4LvnjUfDffH/0gKiIJ1hAvzbCve20JKSRrjMLXTMMdue/Gg");
                // A null result is handled below by skipping all parsing, which leaves every
                // ServerConfig field as the empty string assigned next.
                JSONObject serverResponse = config.getJsonObject(decodedValue);
                // All five fields of all twenty-four country and area groups are reset to empty
                // strings before parsing. Values from an earlier run do not survive, and readers
                // see empty strings, not null, for any group that is not filled in.
                ServerConfig.canadaRuralName = new String();
                ServerConfig.canadaRuralIcon = new String();
                ServerConfig.canadaRuralVpnName = new String();
                ServerConfig.canadaRuralVpnUsername = new String();
                ServerConfig.canadaRuralVpnPass = new String();
                ServerConfig.canadaUrbanName = new String();
                ServerConfig.canadaUrbanIcon = new String();
                ServerConfig.canadaUrbanVpnName = new String();
                ServerConfig.canadaUrbanVpnUsername = new String();
                ServerConfig.canadaUrbanVpnPass = new String();
                ServerConfig.franceRuralName = new String();
                ServerConfig.franceRuralIcon = new String();
                ServerConfig.franceRuralVpnName = new String();
                ServerConfig.franceRuralVpnUsername = new String();
                ServerConfig.franceRuralVpnPass = new String();
                ServerConfig.franceUrbanName = new String();
                ServerConfig.franceUrbanIcon = new String();
                ServerConfig.franceUrbanVpnName = new String();
                ServerConfig.franceUrbanVpnUsername = new String();
                ServerConfig.franceUrbanVpnPass = new String();
                ServerConfig.germanyRuralName = new String();
                ServerConfig.germanyRuralIcon = new String();
                ServerConfig.germanyRuralVpnName = new String();
                ServerConfig.germanyRuralVpnUsername = new String();
                ServerConfig.germanyRuralVpnPass = new String();
                ServerConfig.germanyUrbanName = new String();
                ServerConfig.germanyUrbanIcon = new String();
                ServerConfig.germanyUrbanVpnName = new String();
                ServerConfig.germanyUrbanVpnUsername = new String();
                ServerConfig.germanyUrbanVpnPass = new String();
                ServerConfig.japanRuralName = new String();
                ServerConfig.japanRuralIcon = new String();
                ServerConfig.japanRuralVpnName = new String();
                ServerConfig.japanRuralVpnUsername = new String();
                ServerConfig.japanRuralVpnPass = new String();
                ServerConfig.japanUrbanName = new String();
                ServerConfig.japanUrbanIcon = new String();
                ServerConfig.japanUrbanVpnName = new String();
                ServerConfig.japanUrbanVpnUsername = new String();
                ServerConfig.japanUrbanVpnPass = new String();
                ServerConfig.southKoreaRuralName = new String();
                ServerConfig.southKoreaRuralIcon = new String();
                ServerConfig.southKoreaRuralVpnName = new String();
                ServerConfig.southKoreaRuralVpnUsername = new String();
                ServerConfig.southKoreaRuralVpnPass = new String();
                ServerConfig.southKoreaUrbanName = new String();
                ServerConfig.southKoreaUrbanIcon = new String();
                ServerConfig.southKoreaUrbanVpnName = new String();
                ServerConfig.southKoreaUrbanVpnUsername = new String();
                ServerConfig.southKoreaUrbanVpnPass = new String();
                ServerConfig.netherlandsRuralName = new String();
                ServerConfig.netherlandsRuralIcon = new String();
                ServerConfig.netherlandsRuralVpnName = new String();
                ServerConfig.netherlandsRuralVpnUsername = new String();
                ServerConfig.netherlandsRuralVpnPass = new String();
                ServerConfig.netherlandsUrbanName = new String();
                ServerConfig.netherlandsUrbanIcon = new String();
                ServerConfig.netherlandsUrbanVpnName = new String();
                ServerConfig.netherlandsUrbanVpnUsername = new String();
                ServerConfig.netherlandsUrbanVpnPass = new String();
                ServerConfig.russiaRuralName = new String();
                ServerConfig.russiaRuralIcon = new String();
                ServerConfig.russiaRuralVpnName = new String();
                ServerConfig.russiaRuralVpnUsername = new String();
                ServerConfig.russiaRuralVpnPass = new String();
                ServerConfig.russiaUrbanName = new String();
                ServerConfig.russiaUrbanIcon = new String();
                ServerConfig.russiaUrbanVpnName = new String();
                ServerConfig.russiaUrbanVpnUsername = new String();
                ServerConfig.russiaUrbanVpnPass = new String();
                ServerConfig.swedenRuralName = new String();
                ServerConfig.swedenRuralIcon = new String();
                ServerConfig.swedenRuralVpnName = new String();
                ServerConfig.swedenRuralVpnUsername = new String();
                ServerConfig.swedenRuralVpnPass = new String();
                ServerConfig.swedenUrbanName = new String();
                ServerConfig.swedenUrbanIcon = new String();
                ServerConfig.swedenUrbanVpnName = new String();
                ServerConfig.swedenUrbanVpnUsername = new String();
                ServerConfig.swedenUrbanVpnPass = new String();
                ServerConfig.thailandRuralName = new String();
                ServerConfig.thailandRuralIcon = new String();
                ServerConfig.thailandRuralVpnName = new String();
                ServerConfig.thailandRuralVpnUsername = new String();
                ServerConfig.thailandRuralVpnPass = new String();
                ServerConfig.thailandUrbanName = new String();
                ServerConfig.thailandUrbanIcon = new String();
                ServerConfig.thailandUrbanVpnName = new String();
                ServerConfig.thailandUrbanVpnUsername = new String();
                ServerConfig.thailandUrbanVpnPass = new String();
                ServerConfig.unitedKingdomRuralName = new String();
                ServerConfig.unitedKingdomRuralIcon = new String();
                ServerConfig.unitedKingdomRuralVpnName = new String();
                ServerConfig.unitedKingdomRuralVpnUsername = new String();
                ServerConfig.unitedKingdomRuralVpnPass = new String();
                ServerConfig.unitedKingdomUrbanName = new String();
                ServerConfig.unitedKingdomUrbanIcon = new String();
                ServerConfig.unitedKingdomUrbanVpnName = new String();
                ServerConfig.unitedKingdomUrbanVpnUsername = new String();
                ServerConfig.unitedKingdomUrbanVpnPass = new String();
                ServerConfig.ukraineRuralName = new String();
                ServerConfig.ukraineRuralIcon = new String();
                ServerConfig.ukraineRuralVpnName = new String();
                ServerConfig.ukraineRuralVpnUsername = new String();
                ServerConfig.ukraineRuralVpnPass = new String();
                ServerConfig.ukraineUrbanName = new String();
                ServerConfig.ukraineUrbanIcon = new String();
                ServerConfig.ukraineUrbanVpnName = new String();
                ServerConfig.ukraineUrbanVpnUsername = new String();
                ServerConfig.ukraineUrbanVpnPass = new String();
                ServerConfig.unitedStatesRuralName = new String();
                ServerConfig.unitedStatesRuralIcon = new String();
                ServerConfig.unitedStatesRuralVpnName = new String();
                ServerConfig.unitedStatesRuralVpnUsername = new String();
                ServerConfig.unitedStatesRuralVpnPass = new String();
                ServerConfig.unitedStatesUrbanName = new String();
                ServerConfig.unitedStatesUrbanIcon = new String();
                ServerConfig.unitedStatesUrbanVpnName = new String();
                ServerConfig.unitedStatesUrbanVpnUsername = new String();
                ServerConfig.unitedStatesUrbanVpnPass = new String();
                // Without a response the method falls through to return null with every field
                // empty.
                if (serverResponse != null) {
                    //region Canada

                    this.canadaRural = serverResponse.getJSONArray("Canadarural");
                    // Each loop overwrites the same five static fields on every pass, so only the
                    // last element of the array survives. With three entries the fields end up
                    // holding index 2's values; with an empty array the body never runs and the
                    // fields stay empty. getJSONArray above throws JSONException if the key is
                    // missing or is not an array, and getString throws if any of the five keys is
                    // absent.
                    for (int i = 0; i < this.canadaRural.length(); ++i) {
                        JSONObject obj = this.canadaRural.getJSONObject(i);
                        // The five keys Continame, Conticon, Vpnname, Vpnusername and Vpnpass are
                        // the same in every region, and getString converts non-string values such
                        // as numbers to text.
                        ServerConfig.canadaRuralName = obj.getString("Continame");
                        ServerConfig.canadaRuralIcon = obj.getString("Conticon");
                        ServerConfig.canadaRuralVpnName = obj.getString("Vpnname");
                        ServerConfig.canadaRuralVpnUsername = obj.getString("Vpnusername");
                        ServerConfig.canadaRuralVpnPass = obj.getString("Vpnpass");
                    }
                    // The urban array for the same country is read the same way into its own set
                    // of fields; rural and urban groups never share fields.
                    this.canadaUrban = serverResponse.getJSONArray("Canadaurban");
                    for (int i = 0; i < this.canadaUrban.length(); ++i) {
                        JSONObject obj = this.canadaUrban.getJSONObject(i);
                        ServerConfig.canadaUrbanName = obj.getString("Continame");
                        ServerConfig.canadaUrbanIcon = obj.getString("Conticon");
                        ServerConfig.canadaUrbanVpnName = obj.getString("Vpnname");
                        ServerConfig.canadaUrbanVpnUsername = obj.getString("Vpnusername");
                        ServerConfig.canadaUrbanVpnPass = obj.getString("Vpnpass");
                    }
                    //endregion

                    //region France
                    this.franceRural = serverResponse.getJSONArray("Francerural");
                    // Region keys are matched exactly, case and letters included, against the
                    // response, so each must stay spelled as the response spells it.
                    for (int i = 0; i < this.franceRural.length(); ++i) {
                        JSONObject obj = this.franceRural.getJSONObject(i);
                        ServerConfig.franceRuralName = obj.getString("Continame");
                        ServerConfig.franceRuralIcon = obj.getString("Conticon");
                        ServerConfig.franceRuralVpnName = obj.getString("Vpnname");
                        ServerConfig.franceRuralVpnUsername = obj.getString("Vpnusername");
                        ServerConfig.franceRuralVpnPass = obj.getString("Vpnpass");
                    }
                    this.franceUrban = serverResponse.getJSONArray("Franceurban");
                    for (int i = 0; i < this.franceUrban.length(); ++i) {
                        JSONObject obj = this.franceUrban.getJSONObject(i);
                        ServerConfig.franceUrbanName = obj.getString("Continame");
                        ServerConfig.franceUrbanIcon = obj.getString("Conticon");
                        ServerConfig.franceUrbanVpnName = obj.getString("Vpnname");
                        ServerConfig.franceUrbanVpnUsername = obj.getString("Vpnusername");
                        ServerConfig.franceUrbanVpnPass = obj.getString("Vpnpass");
                    }
                    //endregion

                    //region Germany
                    this.germanyRural = serverResponse.getJSONArray("Germanysrural");
                    // This key and the urban one read Germanysrural and Germanysurban, with an
                    // extra s that most other countries lack. Renaming them here without the
                    // response changing would make getJSONArray throw and stop every region after
                    // this one.
                    for (int i = 0; i < this.germanyRural.length(); ++i) {
                        JSONObject obj = this.germanyRural.getJSONObject(i);
                        ServerConfig.germanyRuralName = obj.getString("Continame");
                        ServerConfig.germanyRuralIcon = obj.getString("Conticon");
                        ServerConfig.germanyRuralVpnName = obj.getString("Vpnname");
                        ServerConfig.germanyRuralVpnUsername = obj.getString("Vpnusername");
                        ServerConfig.germanyRuralVpnPass = obj.getString("Vpnpass");
                    }
                    this.germanyUrban = serverResponse.getJSONArray("Germanysurban");
                    for (int i = 0; i < this.germanyUrban.length(); ++i) {
                        JSONObject obj = this.germanyUrban.getJSONObject(i);
                        ServerConfig.germanyUrbanName = obj.getString("Continame");
                        ServerConfig.germanyUrbanIcon = obj.getString("Conticon");
                        ServerConfig.germanyUrbanVpnName = obj.getString("Vpnname");
                        ServerConfig.germanyUrbanVpnUsername = obj.getString("Vpnusername");
                        ServerConfig.germanyUrbanVpnPass = obj.getString("Vpnpass");
                    }
                    //endregion

                    //region Japan
                    this.japanRural = serverResponse.getJSONArray("Japanrural");
                    for (int i = 0; i < this.japanRural.length(); ++i) {
                        JSONObject obj = this.japanRural.getJSONObject(i);
                        ServerConfig.japanRuralName = obj.getString("Continame");
                        ServerConfig.japanRuralIcon = obj.getString("Conticon");
                        ServerConfig.japanRuralVpnName = obj.getString("Vpnname");
                        ServerConfig.japanRuralVpnUsername = obj.getString("Vpnusername");
                        ServerConfig.japanRuralVpnPass = obj.getString("Vpnpass");
                    }
                    this.japanUrban = serverResponse.getJSONArray("Japanurban");
                    for (int i = 0; i < this.japanUrban.length(); ++i) {
                        JSONObject obj = this.japanUrban.getJSONObject(i);
                        ServerConfig.japanUrbanName = obj.getString("Continame");
                        ServerConfig.japanUrbanIcon = obj.getString("Conticon");
                        ServerConfig.japanUrbanVpnName = obj.getString("Vpnname");
                        ServerConfig.japanUrbanVpnUsername = obj.getString("Vpnusername");
                        ServerConfig.japanUrbanVpnPass = obj.getString("Vpnpass");
                    }
                    //endregion

                    //region South Korea
                    this.southKoreaRural = serverResponse.getJSONArray("Southkorearural");
                    for (int i = 0; i < this.southKoreaRural.length(); ++i) {
                        JSONObject obj = this.southKoreaRural.getJSONObject(i);
                        ServerConfig.southKoreaRuralName = obj.getString("Continame");
                        ServerConfig.southKoreaRuralIcon = obj.getString("Conticon");
                        ServerConfig.southKoreaRuralVpnName = obj.getString("Vpnname");
                        ServerConfig.southKoreaRuralVpnUsername = obj.getString("Vpnusername");
                        ServerConfig.southKoreaRuralVpnPass = obj.getString("Vpnpass");
                    }
                    this.southKoreaUrban = serverResponse.getJSONArray("Southkoreaurban");
                    for (int i = 0; i < this.southKoreaUrban.length(); ++i) {
                        JSONObject obj = this.southKoreaUrban.getJSONObject(i);
                        ServerConfig.southKoreaUrbanName = obj.getString("Continame");
                        ServerConfig.southKoreaUrbanIcon = obj.getString("Conticon");
                        ServerConfig.southKoreaUrbanVpnName = obj.getString("Vpnname");
                        ServerConfig.southKoreaUrbanVpnUsername = obj.getString("Vpnusername");
                        ServerConfig.southKoreaUrbanVpnPass = obj.getString("Vpnpass");
                    }
                    //endregion

                    //region Netherlands
                    this.netherlandsRural = serverResponse.getJSONArray("Netherlandssrural");
                    // As with Germany, the keys Netherlandssrural and Netherlandssurban carry an
                    // extra s and are looked up exactly as written.
                    for (int i = 0; i < this.netherlandsRural.length(); ++i) {
                        JSONObject obj = this.netherlandsRural.getJSONObject(i);
                        ServerConfig.netherlandsRuralName = obj.getString("Continame");
                        ServerConfig.netherlandsRuralIcon = obj.getString("Conticon");
                        ServerConfig.netherlandsRuralVpnName = obj.getString("Vpnname");
                        ServerConfig.netherlandsRuralVpnUsername = obj.getString("Vpnusername");
                        ServerConfig.netherlandsRuralVpnPass = obj.getString("Vpnpass");
                    }
                    this.netherlandsUrban = serverResponse.getJSONArray("Netherlandssurban");
                    for (int i = 0; i < this.netherlandsUrban.length(); ++i) {
                        JSONObject obj = this.netherlandsUrban.getJSONObject(i);
                        ServerConfig.netherlandsUrbanName = obj.getString("Continame");
                        ServerConfig.netherlandsUrbanIcon = obj.getString("Conticon");
                        ServerConfig.netherlandsUrbanVpnName = obj.getString("Vpnname");
                        ServerConfig.netherlandsUrbanVpnUsername = obj.getString("Vpnusername");
                        ServerConfig.netherlandsUrbanVpnPass = obj.getString("Vpnpass");
                    }
                    //endregion

                    //region Russia
                    this.russiaRural = serverResponse.getJSONArray("Russiarural");
                    for (int i = 0; i < this.russiaRural.length(); ++i) {
                        JSONObject obj = this.russiaRural.getJSONObject(i);
                        ServerConfig.russiaRuralName = obj.getString("Continame");
                        ServerConfig.russiaRuralIcon = obj.getString("Conticon");
                        ServerConfig.russiaRuralVpnName = obj.getString("Vpnname");
                        ServerConfig.russiaRuralVpnUsername = obj.getString("Vpnusername");
                        ServerConfig.russiaRuralVpnPass = obj.getString("Vpnpass");
                    }
                    this.russiaUrban = serverResponse.getJSONArray("Russiaurban");
                    for (int i = 0; i < this.russiaUrban.length(); ++i) {
                        JSONObject obj = this.russiaUrban.getJSONObject(i);
                        ServerConfig.russiaUrbanName = obj.getString("Continame");
                        ServerConfig.russiaUrbanIcon = obj.getString("Conticon");
                        ServerConfig.russiaUrbanVpnName = obj.getString("Vpnname");
                        ServerConfig.russiaUrbanVpnUsername = obj.getString("Vpnusername");
                        ServerConfig.russiaUrbanVpnPass = obj.getString("Vpnpass");
                    }
                    //endregion

                    //region Sweden
                    this.swedenRural = serverResponse.getJSONArray("Swedenrural");
                    for (int i = 0; i < this.swedenRural.length(); ++i) {
                        JSONObject obj = this.swedenRural.getJSONObject(i);
                        ServerConfig.swedenRuralName = obj.getString("Continame");
                        ServerConfig.swedenRuralIcon = obj.getString("Conticon");
                        ServerConfig.swedenRuralVpnName = obj.getString("Vpnname");
                        ServerConfig.swedenRuralVpnUsername = obj.getString("Vpnusername");
                        ServerConfig.swedenRuralVpnPass = obj.getString("Vpnpass");
                    }
                    this.swedenUrban = serverResponse.getJSONArray("Swedenurban");
                    for (int i = 0; i < this.swedenUrban.length(); ++i) {
                        JSONObject obj = this.swedenUrban.getJSONObject(i);
                        ServerConfig.swedenUrbanName = obj.getString("Continame");
                        ServerConfig.swedenUrbanIcon = obj.getString("Conticon");
                        ServerConfig.swedenUrbanVpnName = obj.getString("Vpnname");
                        ServerConfig.swedenUrbanVpnUsername = obj.getString("Vpnusername");
                        ServerConfig.swedenUrbanVpnPass = obj.getString("Vpnpass");
                    }
                    //endregion

                    //region Thailand
                    this.thailandRural = serverResponse.getJSONArray("Thailandrural");
                    for (int i = 0; i < this.thailandRural.length(); ++i) {
                        JSONObject obj = this.thailandRural.getJSONObject(i);
                        ServerConfig.thailandRuralName = obj.getString("Continame");
                        ServerConfig.thailandRuralIcon = obj.getString("Conticon");
                        ServerConfig.thailandRuralVpnName = obj.getString("Vpnname");
                        ServerConfig.thailandRuralVpnUsername = obj.getString("Vpnusername");
                        ServerConfig.thailandRuralVpnPass = obj.getString("Vpnpass");
                    }
                    this.thailandUrban = serverResponse.getJSONArray("Thailandurban");
                    for (int i = 0; i < this.thailandUrban.length(); ++i) {
                        JSONObject obj = this.thailandUrban.getJSONObject(i);
                        ServerConfig.thailandUrbanName = obj.getString("Continame");
                        ServerConfig.thailandUrbanIcon = obj.getString("Conticon");
                        ServerConfig.thailandUrbanVpnName = obj.getString("Vpnname");
                        ServerConfig.thailandUrbanVpnUsername = obj.getString("Vpnusername");
                        ServerConfig.thailandUrbanVpnPass = obj.getString("Vpnpass");
                    }
                    //endregion

                    //region United Kingdom
                    this.unitedKingdomRural = serverResponse.getJSONArray("Unitedkingdomrural");
                    for (int i = 0; i < this.unitedKingdomRural.length(); ++i) {
                        JSONObject obj = this.unitedKingdomRural.getJSONObject(i);
                        ServerConfig.unitedKingdomRuralName = obj.getString("Continame");
                        ServerConfig.unitedKingdomRuralIcon = obj.getString("Conticon");
                        ServerConfig.unitedKingdomRuralVpnName = obj.getString("Vpnname");
                        ServerConfig.unitedKingdomRuralVpnUsername = obj.getString("Vpnusername");
                        ServerConfig.unitedKingdomRuralVpnPass = obj.getString("Vpnpass");
                    }
                    this.unitedKingdomUrban = serverResponse.getJSONArray("Unitedkingdomsurban");
                    // The rural key has no extra s, but this urban key is Unitedkingdomsurban;
                    // each key is looked up exactly as written.
                    for (int i = 0; i < this.unitedKingdomUrban.length(); ++i) {
                        JSONObject obj = this.unitedKingdomUrban.getJSONObject(i);
                        ServerConfig.unitedKingdomUrbanName = obj.getString("Continame");
                        ServerConfig.unitedKingdomUrbanIcon = obj.getString("Conticon");
                        ServerConfig.unitedKingdomUrbanVpnName = obj.getString("Vpnname");
                        ServerConfig.unitedKingdomUrbanVpnUsername = obj.getString("Vpnusername");
                        ServerConfig.unitedKingdomUrbanVpnPass = obj.getString("Vpnpass");
                    }
                    //endregion

                    //region Ukraine
                    this.ukraineRural = serverResponse.getJSONArray("Ukrainerural");
                    for (int i = 0; i < this.ukraineRural.length(); ++i) {
                        JSONObject obj = this.ukraineRural.getJSONObject(i);
                        ServerConfig.ukraineRuralName = obj.getString("Continame");
                        ServerConfig.ukraineRuralIcon = obj.getString("Conticon");
                        ServerConfig.ukraineRuralVpnName = obj.getString("Vpnname");
                        ServerConfig.ukraineRuralVpnUsername = obj.getString("Vpnusername");
                        ServerConfig.ukraineRuralVpnPass = obj.getString("Vpnpass");
                    }
                    this.ukraineUrban = serverResponse.getJSONArray("Ukraineurban");
                    for (int i = 0; i < this.ukraineUrban.length(); ++i) {
                        JSONObject obj = this.ukraineUrban.getJSONObject(i);
                        ServerConfig.ukraineUrbanName = obj.getString("Continame");
                        ServerConfig.ukraineUrbanIcon = obj.getString("Conticon");
                        ServerConfig.ukraineUrbanVpnName = obj.getString("Vpnname");
                        ServerConfig.ukraineUrbanVpnUsername = obj.getString("Vpnusername");
                        ServerConfig.ukraineUrbanVpnPass = obj.getString("Vpnpass");
                    }
                    //endregion


                    //region United States
                    this.unitedStatesRural = serverResponse.getJSONArray("Unitedstatesrural");
                    // United States is parsed last, so it is the first group left empty when any
                    // earlier region throws.
                    for (int i = 0; i < this.unitedStatesRural.length(); ++i) {
                        JSONObject obj = this.unitedStatesRural.getJSONObject(i);
                        ServerConfig.unitedStatesRuralName = obj.getString("Continame");
                        ServerConfig.unitedStatesRuralIcon = obj.getString("Conticon");
                        ServerConfig.unitedStatesRuralVpnName = obj.getString("Vpnname");
                        ServerConfig.unitedStatesRuralVpnUsername = obj.getString("Vpnusername");
                        ServerConfig.unitedStatesRuralVpnPass = obj.getString("Vpnpass");
                    }
                    this.unitedStatesUrban = serverResponse.getJSONArray("Unitedstatesurban");
                    for (int i = 0; i < this.unitedStatesUrban.length(); ++i) {
                        JSONObject obj = this.unitedStatesUrban.getJSONObject(i);
                        ServerConfig.unitedStatesUrbanName = obj.getString("Continame");
                        ServerConfig.unitedStatesUrbanIcon = obj.getString("Conticon");
                        ServerConfig.unitedStatesUrbanVpnName = obj.getString("Vpnname");
                        ServerConfig.unitedStatesUrbanVpnUsername = obj.getString("Vpnusername");
                        ServerConfig.unitedStatesUrbanVpnPass = obj.getString("Vpnpass");
                    }
                    //endregion
                }
            } catch (JSONException e) {
                // A JSONException from any getJSONArray, getJSONObject or getString call ends
                // parsing of all remaining regions. It is only printed, so the caller still
                // receives null either way and cannot tell a failed load from a successful one.
                e.printStackTrace();
            }
            // onPostExecute does not use this value, so the loaded data is reachable only through
            // ServerConfig.
            return null;
        }

        /**
         * Called by AsyncTask on a worker thread; params is the empty String array passed to
         * execute and is never read.
         */
        @Override
        public Object doInBackground(Object[] params) {
            return loadServers();
        }

        /**
         * Empty, so no UI-thread code is told when loading ends. Because this runs on the UI
         * thread, it can only run after the click handler has returned, by which time the next
         * screen has already been started.
         */
        @Override
        public void onPostExecute(Object result) {
        }
    }

    /**
     * Returns true only when both storage permissions are already granted, or when the device runs
     * below API 23. Otherwise it starts a system request for whichever permissions are missing and
     * returns false at once, without waiting for the user's answer.
     */
    @SuppressLint("InlinedApi")
    public final boolean requestStoragePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // checkSelfPermission reports the current state as PERMISSION_GRANTED or
            // PERMISSION_DENIED without prompting the user.
            final int writeExternalPermission = ContextCompat.checkSelfPermission(Spalshclass.this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            final int readExternalPermission = ContextCompat.checkSelfPermission(Spalshclass.this,
                    Manifest.permission.READ_EXTERNAL_STORAGE);

            // Holds only the permissions still missing, so the dialog asks for exactly those. For
            // example, with write granted and read denied, the list is just READ_EXTERNAL_STORAGE
            // and the method returns false.
            final List<String> neededPermissions = new ArrayList<>();

            if (writeExternalPermission != PackageManager.PERMISSION_GRANTED) {
                neededPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (readExternalPermission != PackageManager.PERMISSION_GRANTED) {
                neededPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }

            if (!neededPermissions.isEmpty()) {
                // toArray sizes the array to the list, so it holds one or two entries; 123 is the
                // request code that identifies this request in the permission result callback.
                ActivityCompat.requestPermissions(Spalshclass.this,
                        neededPermissions.toArray(new String[neededPermissions.size()]),
                        123);
                // False tells the caller to wait; the click handler does so by checking again on
                // the next tap rather than reacting to the dialog's outcome.
                return false;
            } else {
                return true;
            }
        } else {
            // Below API 23 these permissions are granted at install time, so no runtime check is
            // made and access is assumed.
            return true;
        }
    }

    public static final int NO_FLAGS = 0;

    /**
     * Lottie view that plays the splash animation; it is assigned in onCreate and kept for the
     * activity's lifetime.
     */
    public LottieAnimationView splashAnimationView;
    /**
     * Loaded from R.anim.textanimation and applied to the label view, not to messageView.
     */
    public Animation textAnimation;
    /**
     * Tappable view that starts hidden, is shown after a delay, and leads to the next screen when
     * permissions allow.
     */
    public TextView messageView;

    /**
     * Sets up the full-screen window, asks for storage permissions once and starts both
     * animations. It then schedules messageView to appear after 5000 ms and installs the tap
     * handler that loads servers and leaves.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws an
        // AndroidRuntimeException, so this order must stay.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Passing FLAG_FULLSCREEN as both value and mask sets just that bit, hiding the status bar
        // for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.splash_act);
        // The return value is ignored here. This call only raises the permission dialog early; the
        // check that gates navigation happens again on tap.
        requestStoragePermissions();

        // findViewById depends on setContentView having run first; otherwise it returns null and
        // the calls below would throw.
        splashAnimationView = findViewById(R.id.splash_animation_view);

        // Loads the animation from a raw resource. CENTER_INSIDE scales it down uniformly to fit
        // the view without cropping and never enlarges it.
        splashAnimationView.setAnimation(R.raw.spalshjson);
        splashAnimationView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        splashAnimationView.setVisibility(View.VISIBLE);
        splashAnimationView.playAnimation();
        // INFINITE makes the animation loop for as long as the view is shown.
        splashAnimationView.setRepeatCount(LottieDrawable.INFINITE);

        // Start the text animation
        textAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.textanimation);
        // messageView and the animated label are separate views; only the label looked up next
        // receives textAnimation.
        messageView = findViewById(R.id.tegoviews);
        TextView textView = findViewById(R.id.mashsd);
        textView.startAnimation(textAnimation);


        // Initially hide messageView
        messageView.setVisibility(View.GONE);

        // Start a handler to show messageView after 5 seconds
        new Handler().postDelayed(new Runnable() {
            // The no-argument Handler binds to the looper of the thread running onCreate, the main
            // thread, so this callback runs where view changes are allowed.
            @Override
            public void run() {
                // Any exception from the visibility change is swallowed with nothing logged,
                // leaving messageView hidden.
                try {
                    messageView.setVisibility(View.VISIBLE);

                } catch (Exception ex) {

                }
            }
        }, 5000);

        // Set up click listener for messageView
        messageView.setOnClickListener(new View.OnClickListener() {
            // Each tap rechecks permissions rather than trusting the call in onCreate, because
            // requestStoragePermissions reports only the state at the moment it is called.
            @Override
            public void onClick(View v) {
                boolean readAndWrite = requestStoragePermissions();

                // When false, the tap does nothing except raise the dialog again for whatever is
                // still missing; the user must tap again after granting.
                if (readAndWrite) {
                    // The load is not awaited: execute returns at once and the next activity
                    // starts while the task is still running, so code that reads ServerConfig
                    // right away may still see empty strings.
                    new ServerLoadTask().execute(new String[0]);
                    Intent newActivity = new Intent(Spalshclass.this, Minactview.class);
                    // setFlags replaces any existing flags with CLEAR_TASK, and addFlags then adds
                    // CLEAR_TOP on top of it.
                    newActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    newActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(newActivity);
                    // finish destroys the splash activity, so pressing back from the next screen
                    // does not return here.
                    finish();

                }
            }
        });
    }

}
