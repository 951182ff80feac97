/*
 * Drives the chat, gift, paid-picture, share-card and message-centre screens end to end under
 * Robolectric, against the API server that AppTestBase starts. Each test registers fresh members
 * with LoginTest's helpers. Registering or signing in leaves that member signed in, so the order
 * of the newMember, signInAs and idOf calls decides who sends and who receives. Messages are
 * created either by sending through NIMClient's MsgService as the signed-in member or by the chat
 * screen itself, and they are read back from LocalMsgService with last. Server state such as gold,
 * follows, likes and notices is set up with api calls, and the tests poll the built screens with
 * waitUntil and shows until the asynchronous replies arrive.
 */
package com.mitaren.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.entity.LocalMedia;
import com.mitaren.chat.activity.DTmsgActivity;
import com.mitaren.chat.activity.GuanZhuPushMsgActivity;
import com.mitaren.chat.activity.NetPicShowActivity;
import com.mitaren.chat.activity.NoticePushMsgActivity;
import com.mitaren.chat.activity.PushMsgActivity;
import com.mitaren.chat.activity.RechargeListActivity;
import com.mitaren.chat.activity.ShareMemberActivity;
import com.mitaren.chat.activity.WalletActivity;
import com.mitaren.chat.activity.WishPushMsgActivity;
import com.mitaren.chat.activity.ZanOrPlPushMsgActivity;
import com.mitaren.chat.fragment.MessageFragment;
import com.mitaren.chat.nim.session.extension.SImageAttachment;
import com.mitaren.chat.nim.session.extension.ShareAttachment;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.net.SharedHelper;
import com.netease.nimlib.local.LocalMsgService;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;


/**
 * D1-D8: the message tab, chats with gifts, paid pictures and share cards, and the message centre.
 */
public class ChatTest extends AppTestBase {

    /**
     * Phone of a member already on the server, signed in with the shared password 123456; the gift
     * tests use it as a member that can pay for gifts.
     */
    private static final String XIAOXUE = "13800000001";

    @Test
    public void messageTabListsConversationAndOpensIt() {
        // b registers first and a second, so a stays signed in and the text below goes from a to
        // b.
        String phoneB = LoginTest.newPhone();
        String b = newMember(phoneB);
        String a = newMember(LoginTest.newPhone());
        send(MessageBuilder.createTextMessage(b, SessionTypeEnum.P2P, "在吗"));

        // Switching to b makes the message tab show the conversation b received from a.
        signInAs(phoneB);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.btn_message);
        RecyclerView list = messageFragment(main).getView().findViewById(R.id.rec_main);
        // The adapter fills from an asynchronous load, so the test polls until exactly one row
        // holds the text.
        waitUntil(() -> list.getAdapter().getItemCount() == 1 && shows(list, "在吗"));

        // The list is refilled, not appended to, when the fragment loads again (MessageFragment:104)
        Fragment fragment = messageFragment(main);
        // commitNow runs each transaction at once, so the fragment's view is rebuilt and reloaded
        // before the count is read.
        main.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        RecyclerView again = fragment.getView().findViewById(R.id.rec_main);
        assertEquals(1, again.getAdapter().getItemCount());

        // Idling lays out the rows; findViewHolderForAdapterPosition returns null for a row that
        // is not yet bound.
        idle();
        again.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tapping b's row starts the chat with the other party, so the extra carries a's account.
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(P2PMessageActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(a, open.getStringExtra(P2PMessageActivity.EXTRA_ACCOUNT));
    }

    @Test
    public void textSentInChatIsSeenByPeer() {
        // b registers before a, so a is signed in when the chat with b opens, and a types and
        // sends the text.
        String phoneB = LoginTest.newPhone();
        String b = newMember(phoneB);
        String a = newMember(LoginTest.newPhone());
        P2PMessageActivity chat = chat(b);
        first(chat.getWindow().getDecorView(), EditText.class).setText("晚上一起吃饭吗");
        // The send button is found by its label anywhere in the chat screen's view tree.
        withText(chat.getWindow().getDecorView(), "发送").performClick();
        idle();
        assertTrue(shows(chat.getWindow().getDecorView(), "晚上一起吃饭吗"));

        // b then opens the chat with a and must see the same text from the receiving side.
        signInAs(phoneB);
        assertTrue(shows(chat(a).getWindow().getDecorView(), "晚上一起吃饭吗"));
    }

    @Test
    public void giftIsSentAndShownAtBothEnds() {
        String phoneB = LoginTest.newPhone();
        String b = newMember(phoneB);
        // The seed member signs in last, so it is the sender, and its id is kept so that b can
        // open the chat with it.
        String xiaoxue = signInAs(XIAOXUE);
        P2PMessageActivity chat = chat(b);
        withText(chat.getWindow().getDecorView(), "礼物").performClick();
        RecyclerView gifts = giftList();
        // The gift list is expected to hold four gifts, and the first must also be bound to a view
        // holder before it can be clicked.
        waitUntil(() -> gifts.getAdapter().getItemCount() == 4 && gifts.findViewHolderForAdapterPosition(0) != null);
        gifts.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The sender's bubble shows 10 gold taken for the gift at position 0, while the receiver's
        // bubble below shows 5 gained.
        waitUntil(() -> shows(chat.getWindow().getDecorView(), "打赏玫瑰:-10金币"));

        signInAs(phoneB);
        assertTrue(shows(chat(xiaoxue).getWindow().getDecorView(), "收到玫瑰:+5金币"));
        // The receiver is a fresh member, and its wallet is expected to read exactly the 5 that
        // its bubble shows.
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        waitUntil(() -> "5".equals(((TextView) wallet.findViewById(R.id.goldMoney)).getText().toString()));
    }

    @Test
    public void giftWithoutEnoughGoldOffersRecharge() {
        // idOf comes before newMember because its first call signs in as the seed member, and the
        // member registered next must be the one signed in, whose gold is not enough for the gift.
        String xiaoxue = idOf(XIAOXUE);
        newMember(LoginTest.newPhone());
        P2PMessageActivity chat = chat(xiaoxue);
        withText(chat.getWindow().getDecorView(), "礼物").performClick();
        RecyclerView gifts = giftList();
        waitUntil(() -> gifts.findViewHolderForAdapterPosition(0) != null);
        gifts.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The shortage shows as a dialog rather than a toast, and its recharge button must start
        // RechargeListActivity.
        Dialog dialog = waitForDialog("您的金币不足，请充值金币！");
        withText(dialog.getWindow().getDecorView(), "去充值").performClick();
        assertStarted(chat, RechargeListActivity.class);
    }

    @Test
    public void paidPictureIsCheckedAndSent() throws IOException {
        String b = newMember(LoginTest.newPhone());
        // The second registration leaves a member other than b signed in, and that member sends
        // the picture to b.
        newMember(LoginTest.newPhone());
        P2PMessageActivity chat = chat(b);
        // The private picture action starts a picker; the test answers that intent with a result
        // instead of running the picker.
        withText(chat.getWindow().getDecorView(), "私密照片").performClick();
        Intent pick = shadowOf(chat).getNextStartedActivity();
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(new LocalMedia(picture().getPath(), 0, 1, "image/png", 8, 8));
        // The picked media go back to the chat under extra_result_media with RESULT_OK.
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("extra_result_media", picked));
        // Sending is asynchronous, so the test polls the local store until the last message with b
        // holds an SImageAttachment.
        waitUntil(() -> last(b) != null && last(b).getAttachment() instanceof SImageAttachment);
        // A picture that has just been sent carries image_type 0 in its local extension; the next
        // test expects 1 once it has been paid for.
        assertEquals(0, last(b).getLocalExtension().get("image_type"));
        assertNotNull(chat.getWindow().getDecorView().findViewById(R.id.message_item_thumb_thumbnail));
    }

    @Test
    public void lockedPictureIsPaidForThenOpens() throws IOException {
        String viewerPhone = LoginTest.newPhone();
        String viewer = newMember(viewerPhone);
        // The viewer gets 20 gold from a gift, enough for one picture at 10
        api("daShangPresent", "sendMemberId", idOf(XIAOXUE), "receiverMemberId", viewer, "presentId", "2");
        // a registers after the gift, so a is signed in and sends the picture to the viewer.
        String a = newMember(LoginTest.newPhone());
        File file = picture();
        SImageAttachment attachment = new SImageAttachment();
        attachment.setPath(file.getPath());
        send(MessageBuilder.createCustomMessage(viewer, SessionTypeEnum.P2P, attachment));

        // The viewer then opens the chat with a, where the picture arrives from a.
        signInAs(viewerPhone);
        P2PMessageActivity chat = chat(a);
        // The thumbnail view may have no click listener of its own, so tap climbs to the ancestor
        // that handles the tap.
        tap(chat.getWindow().getDecorView().findViewById(R.id.message_item_thumb_thumbnail));
        // The first tap asks for payment: 10 gold of the 20 that the viewer received.
        Dialog dialog = waitForDialog("支付10金币查看图片");
        withText(dialog.getWindow().getDecorView(), "确定").performClick();
        // Payment sets image_type to 1 on the stored message; the local extension can still be
        // null while the reply is pending, hence the null check.
        waitUntil(() -> Integer.valueOf(1).equals(last(a).getLocalExtension() == null ? null : last(a).getLocalExtension().get("image_type")));

        // Once the picture is paid for, the same tap opens the full picture screen instead of the
        // payment dialog.
        tap(chat.getWindow().getDecorView().findViewById(R.id.message_item_thumb_thumbnail));
        Intent open = assertStarted(chat, NetPicShowActivity.class);
        // listPath holds the picture paths to show, and its first entry must be the file sent
        // above.
        assertEquals(file.getPath(), ((ArrayList<?>) open.getSerializableExtra("listPath")).get(0));
    }

    @Test
    public void postCardIsSharedToAContact() {
        String b = newMember(LoginTest.newPhone());
        String a = newMember(LoginTest.newPhone());
        // a, signed in last, follows b, and the share screen is expected to list exactly one
        // contact, to whom the card below is sent.
        api("saveGuanZhu", "gzrId", a, "bgzId", b);
        // The extras describe the shared post: id, image, title, content and share type 0.
        Intent intent = new Intent(app(), ShareMemberActivity.class).putExtra("id", "77").putExtra("image", "")
                .putExtra("title", "我的动态").putExtra("content", "周末去爬山").putExtra("type", 0);
        ShareMemberActivity share = Robolectric.buildActivity(ShareMemberActivity.class, intent).setup().get();
        RecyclerView list = share.findViewById(R.id.rec_main);
        waitUntil(() -> list.getAdapter().getItemCount() == 1 && list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        // Choosing a contact sends the card and closes the share screen.
        assertTrue(share.isFinishing());
        // The card is the last message with b and keeps the title and share type taken from the
        // extras.
        ShareAttachment card = (ShareAttachment) last(b).getAttachment();
        assertEquals("我的动态", card.getTitle());
        assertEquals(0, card.getType());
        // The share type stays apart from the message's wire type 8
        assertTrue(last(b).getAttachStr().contains("\"type\":8"));
    }

    @Test
    public void shareCardOpensTheSharedPost() {
        String phoneB = LoginTest.newPhone();
        String b = newMember(phoneB);
        String a = newMember(LoginTest.newPhone());
        // a, signed in last, sends b a card for post 55.
        ShareAttachment card = new ShareAttachment();
        card.setTitle("一条动态");
        card.setDescribe("看看这个");
        card.setId("55");
        card.setType(0);
        send(MessageBuilder.createCustomMessage(b, SessionTypeEnum.P2P, card));

        signInAs(phoneB);
        P2PMessageActivity chat = chat(a);
        // A card of share type 0 is expected to show the post label in its bubble.
        assertTrue(shows(chat.getWindow().getDecorView(), "动态"));
        // Tapping the card body must open DTmsgActivity with the shared id.
        chat.getWindow().getDecorView().findViewById(R.id.otherLinear).performClick();
        assertEquals("55", assertStarted(chat, DTmsgActivity.class).getStringExtra("id"));
    }

    @Test
    public void messageCentreCountsAndListsNotices() {
        String phoneB = LoginTest.newPhone();
        String b = newMember(phoneB);
        // createDynamic and createWish return the new ids as data, and a's actions below target
        // them.
        String post = api("createDynamic", "memberId", b, "content", "今天天气不错", "type", 0);
        String wish = api("createWish", "memberId", b, "content", "想去看海");
        String a = newMember(LoginTest.newPhone());
        // a leaves b one notice of each kind: a like, a comment, a follow and a wish help.
        api("saveDianZan", "dzrId", a, "bdzId", post, "type", 0);
        api("savePingLun", "memberId", a, "objId", post, "content", "真好");
        api("saveGuanZhu", "gzrId", a, "bgzId", b);
        api("saveWishHelp", "memberId", a, "wishId", wish);

        signInAs(phoneB);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView badge = main.findViewById(R.id.unread_num);
        // The unread badge on the main screen counts all four notices.
        waitUntil(() -> "4".equals(badge.getText().toString()));
        click(main, R.id.btn_message);
        click(main, R.id.tv_msg_centre);
        // Opening the message tab and then its centre row starts PushMsgActivity, which is then
        // built from that intent.
        Intent intent = assertStarted(main, PushMsgActivity.class);
        PushMsgActivity centre = Robolectric.buildActivity(PushMsgActivity.class, intent).setup().get();
        TextView zanNum = centre.findViewById(R.id.zanNum);
        // The counters load asynchronously, so the like counter is polled and the other three are
        // read once it has arrived; each kind shows 1.
        waitUntil(() -> "1".equals(zanNum.getText().toString()));
        assertEquals("1", ((TextView) centre.findViewById(R.id.plNum)).getText().toString());
        assertEquals("1", ((TextView) centre.findViewById(R.id.gzNum)).getText().toString());
        assertEquals("1", ((TextView) centre.findViewById(R.id.wishNum)).getText().toString());

        // Each row opens its own list screen, which must show a line from the matching notice.
        assertTrue(opensList(centre, R.id.zanLinear, ZanOrPlPushMsgActivity.class, "赞了你的动态"));
        assertTrue(opensList(centre, R.id.pingLunLinear, ZanOrPlPushMsgActivity.class, "真好"));
        assertTrue(opensList(centre, R.id.guanzhuLinear, GuanZhuPushMsgActivity.class, "关注了你"));
        assertTrue(opensList(centre, R.id.wishLinear, WishPushMsgActivity.class, "想帮你实现愿望：想去看海"));
        // The system row only has to start the notice screen, because no system notice is checked
        // for content here.
        click(centre, R.id.sysLinear);
        assertStarted(centre, NoticePushMsgActivity.class);
    }

    @Test
    public void noticeListsPageAgainAfterARefresh() {
        String phoneB = LoginTest.newPhone();
        String b = newMember(phoneB);
        String post = api("createDynamic", "memberId", b, "content", "翻页看评论", "type", 0);
        // Six members each make two calls of each kind, so each of the three lists is expected to
        // hold 6 × 2 = 12 entries: a full first page of 10 and a second page of 2.
        for (int i = 0; i < 6; i++) {
            String a = newMember(LoginTest.newPhone());
            api("callMember", "memberId", a, "otherMemberId", b);
            api("jiaSuMember", "memberId", a, "otherMemberId", b);
            for (int j = 0; j < 2; j++) {
                api("savePingLun", "memberId", a, "objId", post, "content", "评论" + i + j);
                // Each wish help targets a new wish of b's, created inline so that every help has
                // its own wish.
                api("saveWishHelp", "memberId", a, "wishId", api("createWish", "memberId", b, "content", "愿望" + i + j));
            }
        }

        signInAs(phoneB);
        // The centre is built directly, because no intent extras are needed here.
        PushMsgActivity centre = Robolectric.buildActivity(PushMsgActivity.class).setup().get();
        int[] rows = {R.id.pingLunLinear, R.id.wishLinear, R.id.sysLinear};
        Class<?>[] screens = {ZanOrPlPushMsgActivity.class, WishPushMsgActivity.class, NoticePushMsgActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(centre, rows[i]);
            // The intent that each row starts builds the list screen of the class asserted for
            // that row.
            Activity list = Robolectric.buildActivity(screens[i].asSubclass(Activity.class),
                    assertStarted(centre, screens[i])).setup().get();
            RecyclerView rec = list.findViewById(R.id.rec_main);
            SmartRefreshLayout srl = list.findViewById(R.id.srl_all);
            waitUntil(() -> rec.getAdapter().getItemCount() == 10);
            // The short second page ends the paging; a refresh starts it over
            PostsTest.pullUp(srl, rec);
            // Loading more appends the 2 remaining rows: 10 + 2 = 12.
            waitUntil(() -> rec.getAdapter().getItemCount() == 12);
            // Advancing the main looper's clock by 2 seconds runs the delayed work left by the
            // finished load before the next gesture.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            // The refresh must reset the list to the first page's 10 rows rather than keep all 12.
            srl.autoRefresh();
            waitUntil(() -> rec.getAdapter().getItemCount() == 10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            // Paging must work again after the refresh and reach 12 once more.
            PostsTest.pullUp(srl, rec);
            waitUntil(() -> rec.getAdapter().getItemCount() == 12);
        }
    }

    // ---- helpers ----------------------------------------------------------------------------

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Runs every task queued on the main looper now, without advancing the clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Registers a member through the sign-in screen, which leaves it signed in; returns its id. */
    private static String newMember(String phone) {
        // Registration leaves the new member signed in, so the id read afterwards is that
        // member's.
        LoginTest.signOut();
        LoginTest.register(phone, "123456");
        return SharedHelper.readId(app());
    }

    static String signInAs(String phone) {
        // LoginTest.started waits until sign-in has started the next screen, so the id read
        // afterwards belongs to this phone.
        LoginTest.signOut();
        LoginTest.started(LoginTest.signIn(phone, "123456"));
        return SharedHelper.readId(app());
    }

    /**
     * Seed members' ids by phone, filled by idOf so that each seed is signed in through idOf at
     * most once.
     */
    private static final Map<String, String> IDS = new HashMap<>();

    /** A seed member's id (signing in as it once). */
    private static String idOf(String phone) {
        // Only the first call for a phone signs in as it and leaves it signed in; later calls do
        // not change who is signed in.
        if (!IDS.containsKey(phone)) {
            IDS.put(phone, signInAs(phone));
        }
        return IDS.get(phone);
    }

    private static void send(IMMessage message) {
        // Sends as whichever member is signed in at that moment.
        NIMClient.getService(MsgService.class).sendMessage(message, false);
    }

    /** The signed-in member's last message with the other account. */
    private static IMMessage last(String other) {
        // The local store's messages for the conversation with that account; the last entry is
        // taken as the newest, and null is returned when there are none.
        List<IMMessage> list = LocalMsgService.INSTANCE.queryMessages(other);
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    /** The chat screen as NimUIKit.startP2PSession opens it. */
    static P2PMessageActivity chat(String account) {
        Intent intent = new Intent(app(), P2PMessageActivity.class).putExtra(P2PMessageActivity.EXTRA_ACCOUNT, account);
        P2PMessageActivity chat = Robolectric.buildActivity(P2PMessageActivity.class, intent).setup().get();
        // Idling after setup draws the messages loaded on start before the caller searches for
        // them.
        idle();
        return chat;
    }

    private static Fragment messageFragment(MainActivity main) {
        // The message tab is looked up by type; if there is none, the test fails at once.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MessageFragment) {
                return f;
            }
        }
        throw new AssertionError("no message tab");
    }

    /** The gift popup's list, once GiftAction shows it. */
    private static RecyclerView giftList() {
        // A one-element array holds the result, since the lambda can assign to an element but not
        // to a local.
        RecyclerView[] found = new RecyclerView[1];
        waitUntil(() -> {
            // The popup is its own window, so every window root is searched; only an attached root
            // counts, and a later match replaces an earlier one.
            for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
                if (root.findViewById(R.id.rv_gifts) != null && root.isAttachedToWindow()) {
                    found[0] = root.findViewById(R.id.rv_gifts);
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static Dialog waitForDialog(String text) {
        // The dialog must be the latest one, be showing and contain a view whose whole text equals
        // the given text.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
        return ShadowDialog.getLatestDialog();
    }

    static Intent assertStarted(Activity from, Class<?> screen) {
        // Idling first lets a click's queued work start the activity; getNextStartedActivity
        // consumes the intent, so the next call sees the next one.
        idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Opens one of the message centre's lists and waits for a row with the text. */
    private static boolean opensList(PushMsgActivity centre, int row, Class<? extends Activity> screen, String text) {
        click(centre, row);
        Activity list = Robolectric.buildActivity(screen, assertStarted(centre, screen)).setup().get();
        waitUntil(() -> shows(list.findViewById(R.id.rec_main), text));
        // The method always returns true once waitUntil has returned, since waitUntil fails the
        // test otherwise; callers can therefore wrap it in assertTrue.
        return true;
    }

    /** Taps the message row's content that holds this view. */
    private static void tap(View view) {
        // Climbs from the view through its parents to the nearest view that has a click listener.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    static boolean shows(View root, String text) {
        // Idling first brings views updated by main-thread work up to date.
        idle();
        return withText(root, text) != null;
    }

    private static View withText(View view, String text) {
        // A view matches only if its whole text is equal to the given text; the search is
        // depth-first and returns the first match.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static File picture() throws IOException {
        // Writes a real 8×8 PNG into the app cache, so the picture code gets a readable file at a
        // real path.
        File file = File.createTempFile("pic", ".png", app().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Sets up server state (posts, likes, follows) the way the other screens do; returns data. */
    private static <T extends View> T first(View view, Class<T> type) {
        // Searches the view tree depth-first, the view itself first, for the first view of the
        // given type, and returns null when there is none.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
