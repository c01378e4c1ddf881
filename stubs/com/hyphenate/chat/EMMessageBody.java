/* Stand-in for the Hyphenate IM SDK 3.x (not served by a registry): only the members this app calls, written from its callers. */
package com.hyphenate.chat;

/** What a message carries: EMTextMessageBody or EMCmdMessageBody. */
public abstract class EMMessageBody {
}
