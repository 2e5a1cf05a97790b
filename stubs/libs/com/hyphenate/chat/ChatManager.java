/* Stand-in for the Easemob helpdesk SDK's ChatManager: present once a user is logged in. */
package com.hyphenate.chat;

public class ChatManager {
}
