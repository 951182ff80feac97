/*
 * Drives the wallet, payout-account, records, VIP/SVIP and gold-recharge screens end to end under
 * Robolectric, with each test first registering a fresh member so balances and records start from
 * a known state. Screens are opened directly with open, or reached with follow, which builds the
 * next activity from the exact intent the previous screen fired. Asynchronous loads are awaited
 * with waitUntil or waitForToast, while toasts raised synchronously by a click are read straight
 * away. List rows are read only after list forces a layout. Order outcomes are checked through
 * server.lastOrderPlan and the pay-result value on PayTask.
 */
package com.mitaren.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.mitaren.chat.activity.AddTxActivity;
import com.mitaren.chat.activity.BindMobieActivity;
import com.mitaren.chat.activity.MoneyNoteListActivity;
import com.mitaren.chat.activity.OtherPeopleMsgActivity;
import com.mitaren.chat.activity.QingDanActivity;
import com.mitaren.chat.activity.RechargeListActivity;
import com.mitaren.chat.activity.TiXianNoteListActivity;
import com.mitaren.chat.activity.VipCenterActivity;
import com.mitaren.chat.activity.WalletActivity;
import com.mitaren.chat.base.TcWebActivity;
import com.netease.nim.uikit.net.SharedHelper;
import com.netease.nim.uikit.net.rxjava.HttpMethods;
import com.vondear.rxui.view.dialog.RxDialogJBSureCancel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * G1-G8: wallet balances, withdrawal and its checks, payout account, records, inviter codes,
 * VIP/SVIP orders and gold recharge against the API stand-in; billing answers unpaid.
 */
public class WalletTest extends AppTestBase {

    /** Registers and signs in a new member through the sign-in screen; returns the member id. */
    private static String newMember() {
        LoginTest.register(LoginTest.newPhone(), "123456");
        // The id is read only after register returns, so it belongs to the member just signed in.
        // The tests pass it to server.lastOrderPlan to find that member's orders.
        return SharedHelper.readId(RuntimeEnvironment.getApplication());
    }

    private static <T extends Activity> T open(Class<T> cls) {
        // setup() runs create, start, resume and visible. No intent is given, so the screen sees
        // no extras.
        return Robolectric.buildActivity(cls).setup().get();
    }

    /** Opens the screen that the given one started, with the intent it started it with. */
    private static <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent intent = started(from);
        // Checking the target class first makes a wrong navigation fail with a clear mismatch
        // instead of a cast or launch error.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static Intent started(Activity from) {
        // peek leaves the intent queued while waiting, and getNextStartedActivity then removes it.
        // Each started intent can therefore be taken only once, and a second call waits for a new
        // start.
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String toast() {
        // This holds only the most recent toast, so a check reads it right after the click that
        // should have shown it.
        return ShadowToast.getTextOfLatestToast();
    }

    private static void settle() {
        // This treats "no dialog at all" and "latest dialog hidden" as done, for example when a
        // loading dialog closes after a request.
        waitUntil(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    private static RecyclerView list(Activity activity, int id) {
        RecyclerView rv = activity.findViewById(id);
        // RecyclerView creates view holders only during layout. Without this fixed 1080x1920 pass,
        // findViewHolderForAdapterPosition would find no holder.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    private static int count(Activity activity, int id) {
        // This reads the adapter's item count with no layout, so it also counts rows that are not
        // bound yet.
        return ((RecyclerView) activity.findViewById(id)).getAdapter().getItemCount();
    }

    private static String rowText(Activity activity, int listId, int position, int id) {
        return ((TextView) list(activity, listId).findViewHolderForAdapterPosition(position).itemView
                .findViewById(id)).getText().toString();
    }

    private static void clickRow(Activity activity, int listId, int position) {
        list(activity, listId).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Picks a channel on the pay sheet that tv_pay opened. */
    private static void pay(Activity activity, int channel) {
        click(activity, R.id.tv_pay);
        // This assumes the pay sheet opened by tv_pay is the latest dialog when the channel button
        // is looked up.
        ShadowDialog.getLatestDialog().findViewById(channel).performClick();
    }

    @Test
    public void walletShowsBalances() {
        newMember();
        WalletActivity wallet = open(WalletActivity.class);
        // Balances arrive asynchronously, so the test waits for the red-packet figure of 5. The
        // other fields are then checked as already loaded.
        waitUntil(() -> text(wallet, R.id.hongbaoMoney).equals("5"));
        assertEquals("0", text(wallet, R.id.goldMoney));
        assertEquals("5元", text(wallet, R.id.xrhbtxMoney));
        assertEquals("0元", text(wallet, R.id.ywjjTxMoney));
        assertEquals(4, count(wallet, R.id.rec_main));
        assertEquals("10元", rowText(wallet, R.id.rec_main, 0, R.id.priceTv));
    }

    @Test
    public void withdrawRedPacketToAlipayAndSeeItInRecords() {
        newMember();
        WalletActivity wallet = open(WalletActivity.class);
        waitUntil(() -> text(wallet, R.id.hongbaoMoney).equals("5"));
        click(wallet, R.id.tv_tixian);
        // With no payout account saved, the first attempt shows this toast and starts
        // AddTxActivity, which follow then opens.
        assertEquals("请先维护支付宝提现账号，然后进行提现！", toast());
        AddTxActivity account = follow(wallet, AddTxActivity.class);
        settle();
        type(account, R.id.et_true_name, "张三");
        type(account, R.id.et_ali_name, "zhangsan@alipay.example");
        click(account, R.id.btn_right);
        // Saving finishes the account screen. Waiting for that ensures the account is stored
        // before the wallet retries.
        waitUntil(account::isFinishing);

        // The withdrawal kind must be chosen before tv_tixian, or the screen asks for a kind
        // instead.
        click(wallet, R.id.xrhbRelation);
        click(wallet, R.id.tv_tixian);
        waitForToast("提现申请已提交，请等待审核");
        // The full 5 is withdrawn, so the shown red-packet balance drops from 5 to 0.
        waitUntil(() -> text(wallet, R.id.hongbaoMoney).equals("0"));

        click(wallet, R.id.tixianNoteBtn);
        TiXianNoteListActivity notes = follow(wallet, TiXianNoteListActivity.class);
        waitUntil(() -> count(notes, R.id.rec_recharge_list) == 1);
        assertEquals("新人红包提现到支付宝", rowText(notes, R.id.rec_recharge_list, 0, R.id.tv_type));
        assertEquals("￥5", rowText(notes, R.id.rec_recharge_list, 0, R.id.tv_money));
        assertEquals("待审核", rowText(notes, R.id.rec_recharge_list, 0, R.id.tv_status));
    }

    @Test
    public void withdrawChecksMobileTypeAndWishCoins() {
        newMember();
        Context app = RuntimeEnvironment.getApplication();
        String mobile = SharedHelper.readMobile(app);
        // The mobile number is blanked so the mobile check is the one that fires. The saved value
        // is restored below for the later checks.
        SharedHelper.saveMobile(app, "");
        WalletActivity wallet = open(WalletActivity.class);
        waitUntil(() -> text(wallet, R.id.ywjjMoney).equals("0"));
        click(wallet, R.id.tv_tixian);
        assertEquals("请先到设置里边绑定手机号，然后进行提现！", toast());
        assertEquals(BindMobieActivity.class.getName(), started(wallet).getComponent().getClassName());

        SharedHelper.saveMobile(app, mobile);
        // Writing zfbNo directly satisfies the payout-account check without going through
        // AddTxActivity.
        SharedHelper.saveKeyValue(app, "zfbNo", "zhangsan@alipay.example");
        click(wallet, R.id.tv_tixian);
        assertEquals("请选择提现种类！", toast());
        // The ywjj balance loaded as 0, which is below the 50 needed to withdraw, so this choice
        // must be refused.
        click(wallet, R.id.ywjjRelation);
        click(wallet, R.id.tv_tixian);
        assertEquals("愿望币满50可提现！", toast());
    }

    @Test
    public void payoutAccountNeedsTrueNameAndIsKept() {
        newMember();
        AddTxActivity account = open(AddTxActivity.class);
        settle();
        type(account, R.id.et_ali_name, "lisi@alipay.example");
        // Only the account field is filled, so saving stops at the true-name check.
        click(account, R.id.btn_right);
        assertEquals("请输入真实姓名", toast());
        type(account, R.id.et_true_name, "李四");
        click(account, R.id.btn_right);
        waitForToast("保存成功");
        assertEquals("lisi@alipay.example", SharedHelper.readValueByKey(RuntimeEnvironment.getApplication(), "zfbNo"));

        // A new instance must show the saved name and account again, proving they outlast the
        // screen that entered them.
        AddTxActivity again = open(AddTxActivity.class);
        waitUntil(() -> text(again, R.id.et_true_name).equals("李四"));
        assertEquals("lisi@alipay.example", text(again, R.id.et_ali_name));
    }

    @Test
    public void recordsListsOpenByKind() {
        newMember();
        WalletActivity wallet = open(WalletActivity.class);
        click(wallet, R.id.btn_right);
        QingDanActivity records = follow(wallet, QingDanActivity.class);
        int[] rows = {R.id.hongbaoLinear, R.id.wishMoneyLinear, R.id.goldLinear, R.id.superVipLinear};
        // Row index i must start MoneyNoteListActivity with extra type i, giving 0 to 3 for the
        // four rows. started consumes each intent, so the next pass sees only its own.
        for (int type = 0; type < rows.length; type++) {
            click(records, rows[type]);
            Intent intent = started(records);
            assertEquals(MoneyNoteListActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(type, intent.getExtras().getInt("type"));
        }
        click(records, R.id.hongbaoLinear);
        MoneyNoteListActivity hongbao = follow(records, MoneyNoteListActivity.class);
        assertEquals("红包记录", text(hongbao, R.id.tv_base_title));
        waitUntil(() -> count(hongbao, R.id.rec_recharge_list) == 1);
        // A fresh member's only red-packet entry is the 5 shown in the wallet.
        assertEquals("新人红包 +5", rowText(hongbao, R.id.rec_recharge_list, 0, R.id.tv_content));

        click(records, R.id.tixianLinear);
        TiXianNoteListActivity withdrawals = follow(records, TiXianNoteListActivity.class);
        // No withdrawal happens in this test, so once loading ends the list must be empty.
        settle();
        assertEquals(0, count(withdrawals, R.id.rec_recharge_list));
    }

    @Test
    public void bindInviterCodeAndOpenInviter() {
        newMember();
        WalletActivity wallet = open(WalletActivity.class);
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.inviteTv).getVisibility());
        click(wallet, R.id.inviteLinear);
        RxDialogJBSureCancel dialog = (RxDialogJBSureCancel) ShadowDialog.getLatestDialog();
        // Confirming with an empty code is rejected with a toast.
        dialog.getSureView().performClick();
        assertEquals("请输入邀请码", toast());

        click(wallet, R.id.inviteLinear);
        dialog.getEditText().setText("SV8888");
        dialog.getSureView().performClick();
        waitForToast("绑定成功");
        waitUntil(() -> text(wallet, R.id.inviteName).equals("小美"));
        click(wallet, R.id.inviteName);
        Intent intent = started(wallet);
        assertEquals(OtherPeopleMsgActivity.class.getName(), intent.getComponent().getClassName());
        // The inviter page gets the id stored under sjId as its id extra.
        assertEquals(SharedHelper.readValueByKey(wallet, "sjId"), intent.getStringExtra("id"));
    }

    @Test
    public void buyVipMakesOrderThatStaysUnpaid() {
        String me = newMember();
        VipCenterActivity vip = open(VipCenterActivity.class);
        waitUntil(() -> count(vip, R.id.rec_recharge) == 3);
        assertEquals("3个月", rowText(vip, R.id.rec_recharge, 1, R.id.monthTv));
        clickRow(vip, R.id.rec_recharge, 1);
        // Row 1 is the 3-month plan, paid through the Alipay channel.
        pay(vip, R.id.tv_share_ali);
        waitForToast("订单未支付");
        // The order is still created for the chosen plan while payment stays unpaid.
        assertEquals("102", server.lastOrderPlan(me));
    }

    @Test
    public void svipOrderSendsSvipPlanAndLabelShowsMonths() {
        String me = newMember();
        VipCenterActivity vip = open(VipCenterActivity.class);
        waitUntil(() -> count(vip, R.id.rec_recharge) == 3);
        click(vip, R.id.svipRelation);
        assertEquals("12个月", text(vip, R.id.svipmonth));
        assertEquals("¥365元", text(vip, R.id.svipPrice));
        // The WeChat channel is refused with the not-installed toast, yet the SVIP order is still
        // recorded.
        pay(vip, R.id.tv_share_weixin);
        waitForToast("未安装微信，无法支付");
        assertEquals("109", server.lastOrderPlan(me));
    }

    @Test
    public void paidOrderNotifiesScreens() {
        newMember();
        // This static value is shared by every test. The finally block puts back "6001" so later
        // tests do not inherit "9000".
        PayTask.resultStatus = "9000";
        try {
            VipCenterActivity vip = open(VipCenterActivity.class);
            waitUntil(() -> count(vip, R.id.rec_recharge) == 3);
            pay(vip, R.id.tv_share_ali);
            waitForToast("支付成功");
            // Success must reach other screens as a broadcast with action PaySuccess.
            assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                    .anyMatch(i -> "PaySuccess".equals(i.getAction())));
        } finally {
            PayTask.resultStatus = "6001";
        }
    }

    @Test
    public void svipInviteCodeCopyAndRulesPage() throws Exception {
        newMember();
        VipCenterActivity vip = open(VipCenterActivity.class);
        settle();
        click(vip, R.id.svipRelation);
        assertEquals(View.VISIBLE, vip.findViewById(R.id.wgmLinear).getVisibility());
        click(vip, R.id.yqmBtnSubmit);
        assertEquals("请填写邀请码！", toast());
        type(vip, R.id.yqmEdit, "SV8888");
        click(vip, R.id.yqmBtnSubmit);
        waitForToast("绑定成功");
        // After the code is bound, the ygmLinear section is shown.
        assertEquals(View.VISIBLE, vip.findViewById(R.id.ygmLinear).getVisibility());

        click(vip, R.id.yqmYqbtn);
        assertEquals("复制成功，请发给邀请人！", toast());
        ClipboardManager clip = (ClipboardManager) vip.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the member's NIM id, read through SharedHelper.readNimId.
        assertEquals(SharedHelper.readNimId(vip), clip.getText().toString());

        click(vip, R.id.cjhyInfo);
        Intent intent = started(vip);
        assertEquals(TcWebActivity.class.getName(), intent.getComponent().getClassName());
        String url = intent.getStringExtra("url");
        assertEquals(HttpMethods.BASE_URL + "p/front_editorHtmlShow.html?code=superVipInfoCode", url);
        // The rules URL is fetched and must serve a page containing the rules heading.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("超级会员说明"));
        }
    }

    @Test
    public void rechargeGoldMakesOrderThatStaysUnpaid() {
        String me = newMember();
        RechargeListActivity recharge = open(RechargeListActivity.class);
        // Both the three plan rows and the 0 gold balance load asynchronously, so the test waits
        // for both together.
        waitUntil(() -> count(recharge, R.id.rec_recharge) == 3
                && text(recharge, R.id.tv_gold_number).equals("当前金币：0"));
        assertEquals("300", rowText(recharge, R.id.rec_recharge, 1, R.id.goldNumber));
        clickRow(recharge, R.id.rec_recharge, 1);
        pay(recharge, R.id.tv_share_ali);
        waitForToast("订单未支付");
        // Row 1, the 300-gold plan, must be recorded as the member's last order plan even though
        // payment is not made.
        assertEquals("202", server.lastOrderPlan(me));
    }
}
