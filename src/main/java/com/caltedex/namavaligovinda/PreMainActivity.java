/*
 * Deprecated empty activity holding only a public static restart flag.
 */
package com.caltedex.namavaligovinda;

import android.app.Activity;

@Deprecated
public class PreMainActivity extends Activity{

    public static Boolean ENABLE_RESTART = false;

}
