/* Stand-in for the Easemob helpdesk chat screen: no chat service can be had here, so it shows
 * whom the chat would be with. */
package com.hyphenate.helpdesk.easeui.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class ChatActivity extends Activity {
    public static final String EXTRA_SERVICE_IM_NUMBER = "serviceIMNumber";
    public static final String EXTRA_TITLE_NAME = "titleName";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setPadding(32, 32, 32, 32);
        text.setText("客服 " + getIntent().getStringExtra(EXTRA_SERVICE_IM_NUMBER)
                + "\n" + getIntent().getStringExtra(EXTRA_TITLE_NAME));
        setContentView(text);
    }
}
