/* Stand-in for UMeng share's WXCallbackActivity: WeChat's share callbacks would arrive here;
 * with no WeChat app there is nothing to hand on, so it closes. */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
