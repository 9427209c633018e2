// Stand-in for the Play billing client: there is no store on this host to pay in, so billing is
// not rebuilt. Written from its one caller, SettingsActivity; see BillingClient for what it answers.
// SettingsActivity imports it and uses none of its members.
package com.android.billingclient.api;

public class ConsumeParams {
}
