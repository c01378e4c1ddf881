/*
 * Package-private enum with three states, GRANTED, DENIED and NOT_FOUND, and no behaviour.
 */
package com.melbemex.focusing.chatui.runtimepermissions;

enum Permissions {
    GRANTED, DENIED, NOT_FOUND
}
