// Stand-in for the NetEase IM SDK's TeamMsgAckInfo: who read a team message. The stand-in has no
// teams, so none is ever made.
package com.netease.nimlib.sdk.msg.model;

public class TeamMsgAckInfo {
}
