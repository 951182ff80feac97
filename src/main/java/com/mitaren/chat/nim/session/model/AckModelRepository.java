/*
 * Fetches the read-receipt details of a team message from the NIM team service and exposes them as
 * LiveData. getMsgAckInfo returns a new, empty LiveData at once, and the SDK callback fills it
 * later. Only onSuccess sets a value, so observers receive nothing when the request fails or
 * throws.
 */
package com.mitaren.chat.nim.session.model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.netease.nimlib.sdk.NIMSDK;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.TeamMsgAckInfo;

public class AckModelRepository {

    public LiveData<TeamMsgAckInfo> getMsgAckInfo(IMMessage message) {
        MutableLiveData<TeamMsgAckInfo> teamMsgAckInfoLiveData = new MutableLiveData<>();

        NIMSDK.getTeamService()
                .fetchTeamMessageReceiptDetail(message)
                .setCallback(new RequestCallback<TeamMsgAckInfo>() {
                    @Override
                    public void onSuccess(TeamMsgAckInfo teamMsgAckInfo) {
                        teamMsgAckInfoLiveData.setValue(teamMsgAckInfo);
                    }

                    @Override
                    public void onFailed(int i) {

                    }

                    @Override
                    public void onException(Throwable throwable) {

                    }
                });

        return teamMsgAckInfoLiveData;
    }
}
