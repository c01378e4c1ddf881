/* Stand-in for the banner library's page animations (not served by a registry): only the members this app calls, written from its callers. */
package com.youth.banner;

/** How the banner changes from one image to the next; Default switches without an effect. */
public enum Transformer {
    Default
}
