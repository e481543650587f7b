/*
 * Stand-in for the Hotline chat's conversation screen: says which user the chat is for and lists
 * the chat's push messages.
 */
package com.freshdesk.hotline;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

public class HotlineConversationsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HotlineUser user = Hotline.getInstance(this).getUser();
        TextView text = new TextView(this);
        text.setPadding(32, 32, 32, 32);
        text.setText((user.getExternalId() == null ? "Chat: no user signed in"
                : "Chat for user " + user.getExternalId())
                + "\n" + TextUtils.join("\n", Hotline.messages));
        setContentView(text);
    }
}
