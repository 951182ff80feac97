/*
 * Fills each withdrawal-record row from a TiXianNote: serial number, review status, a
 * source-and-destination label, request and handling times, and the amount prefixed with a yuan
 * sign.
 */
package com.mitaren.chat.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nim.uikit.net.entity.TiXianNote;
import com.mitaren.chat.R;

import java.util.List;

public class TiXianNoteListAdapter extends BaseQuickAdapter<TiXianNote, BaseViewHolder> {

    public TiXianNoteListAdapter(int layoutResId, List<TiXianNote> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper,   TiXianNote item) {

        helper.setText(R.id.tv_lsh,item.getSerialNo());

        // Status "0" reads as pending review and "1" as approved; every other value, null
        // included, shows as rejected.
        helper.setText(R.id.tv_status,"0".equals(item.getStatus())?"待审核":"1".equals(item.getStatus())?"通过":"不通过");

        String typeStr = "";
        if("0".equals(item.getTxType())){
            typeStr+="新人红包提现";
        }else  if("1".equals(item.getTxType())){
            typeStr+="愿望币提现";
        }else  if("2".equals(item.getTxType())){
            typeStr+="收益金币提现";
        }else  if("3".equals(item.getTxType())){
            typeStr+="超级会员收益提现";
        }

        // typeStr stays empty for a txType outside "0" to "3", leaving only the destination; type
        // "0" means Alipay, anything else WeChat.
        helper.setText(R.id.tv_type,"0".equals(item.getType())?typeStr+"到支付宝":typeStr+"到微信");

        helper.setText(R.id.tv_addDate,"申请时间："+item.getTxsqTime());
        helper.setText(R.id.tv_handleTime,"处理时间："+item.getHandleTime());
         helper.setText(R.id.tv_money,"￥"+item.getMoney());


        helper.setVisible(R.id.tv_handleTime,!StringUtil.isEmpty(item.getHandleTime()));
    }






}
