/*
 * Shows the caller screen for one customer, built from the customer_id and customer_name extras,
 * and on API 27 and above lets it appear over the lock screen.
 */
package com.lorroria.service;

import android.os.Build;
import android.os.Bundle;

import unnamed.BaseActivity;
import unnamed.CallerScreenContent;
import unnamed.ComposableBlock;
import unnamed.ContentSetter;
import unnamed.LockScreenSupport;

public final class CallerActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 27) {
            LockScreenSupport.showWhenLocked(this);
        }
        String customerId = getIntent().getStringExtra("customer_id");
        // Without an id there is nothing to show, so the activity finishes at once. A missing name
        // becomes an empty string instead.
        if (customerId == null) {
            finish();
            return;
        }
        String customerName = getIntent().getStringExtra("customer_name");
        if (customerName == null) {
            customerName = "";
        }
        ContentSetter.setComposeContent(this, new ComposableBlock(-1082838661, true, new CallerScreenContent(customerName, this, customerId, (byte) 3)));
    }
}
