// Stand-in for the Ping++ billing SDK's PaymentActivity (a payment service that can't be had here): answers "cancel" (unpaid) unless a test's own call sets answer.
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PaymentActivity extends Activity {
    // For a test's own call only.
    public static String answer = "cancel";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent().putExtra("pay_result", answer));
        finish();
    }
}
