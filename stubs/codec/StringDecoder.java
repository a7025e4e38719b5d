/*
 * Stand-in for the app's string decoder, which is not part of this source. The app hides its
 * config address as the text it hands to decode(); this stand-in decodes nothing. It returns the
 * JVM system property named by that text, the setting that points the address at this machine
 * (see the README), or the text unchanged when no such setting is given.
 */
package codec;

public class StringDecoder {

    public static String decode(String text) {
        return System.getProperty(text, text);
    }
}
