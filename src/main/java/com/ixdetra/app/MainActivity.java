/*
 * Declares an activity that takes all its behaviour unchanged from Capacitor's BridgeActivity.
 */
package com.ixdetra.app;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {
}
