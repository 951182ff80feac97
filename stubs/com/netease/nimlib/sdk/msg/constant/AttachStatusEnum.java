// Stand-in for the NetEase IM SDK's AttachStatusEnum: an attachment's transfer state.
package com.netease.nimlib.sdk.msg.constant;

public enum AttachStatusEnum {
    def, transferring, transferred, fail
}
