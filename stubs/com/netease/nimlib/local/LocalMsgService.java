// Part of the in-process NetEase IM stand-in: the message store behind MsgService. A sent
// one-to-one message is stored once for the sender and once for the peer; the peer's recent
// contact then shows it as the last message and counts it unread. Attachments are stored as
// their toJson(false) and read back through the registered MsgAttachmentParser when queried.
package com.netease.nimlib.local;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class LocalMsgService implements MsgService {
    public static final LocalMsgService INSTANCE = new LocalMsgService();
    /** The code for a request made before signing in. */
    private static final int NOT_LOGGED_IN = 1000;

    /** owner account -> other account -> that owner's copies, oldest first. */
    private final Map<String, Map<String, List<LocalMessage>>> messages = new HashMap<>();
    /** owner account -> other account -> messages not yet read. */
    private final Map<String, Map<String, Integer>> unread = new HashMap<>();
    private MsgAttachmentParser parser;

    private LocalMsgService() {
    }

    @Override
    public synchronized InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        LocalMessage m = (LocalMessage) message;
        String me = LocalAuthService.account();
        if (me == null || m.fromAccount == null) {
            m.status = MsgStatusEnum.fail;
            return LocalFuture.failed(NOT_LOGGED_IN);
        }
        if (resend && find(me, m) != null) {
            return LocalFuture.done(null);
        }
        m.status = MsgStatusEnum.success;
        if (m.attachment instanceof FileAttachment) {
            // Nothing to upload: the file stays at its local path.
            m.attachStatus = AttachStatusEnum.transferred;
        }
        m.attachStr = m.attachment == null ? null : m.attachment.toJson(false);
        session(me, m.sessionId).add(m.copy());
        // The session type is never checked, so every message is handled as one-to-one: a copy
        // goes to the account in sessionId and its unread count rises by one. The IM SDK instead
        // delivers a team message to the team's members. A message to oneself is stored once and
        // adds nothing unread.
        if (!m.sessionId.equals(me)) {
            LocalMessage theirs = m.copy();
            theirs.sessionId = me;
            theirs.localExtension = null;
            theirs.attachStatus = AttachStatusEnum.def;
            session(m.sessionId, me).add(theirs);
            Map<String, Integer> counts = unreadOf(m.sessionId);
            Integer n = counts.get(me);
            counts.put(me, n == null ? 1 : n + 1);
        }
        return LocalFuture.done(null);
    }

    @Override
    public synchronized InvocationFuture<List<RecentContact>> queryRecentContacts() {
        String me = LocalAuthService.account();
        if (me == null) {
            return LocalFuture.failed(NOT_LOGGED_IN);
        }
        List<RecentContact> result = new ArrayList<>();
        Map<String, List<LocalMessage>> sessions = messages.get(me);
        if (sessions != null) {
            for (Map.Entry<String, List<LocalMessage>> e : sessions.entrySet()) {
                List<LocalMessage> list = e.getValue();
                if (list.isEmpty()) {
                    continue;
                }
                LocalMessage last = readBack(list.get(list.size() - 1));
                Integer n = unreadOf(me).get(e.getKey());
                result.add(new Recent(e.getKey(), last, n == null ? 0 : n));
            }
        }
        Collections.sort(result, (a, b) -> Long.compare(b.getTime(), a.getTime()));
        return LocalFuture.done(result);
    }

    /** The signed-in account's messages with the other account, oldest first. */
    public synchronized List<IMMessage> queryMessages(String sessionId) {
        List<IMMessage> result = new ArrayList<>();
        String me = LocalAuthService.account();
        if (me != null) {
            for (LocalMessage m : session(me, sessionId)) {
                result.add(readBack(m));
            }
        }
        return result;
    }

    /** The signed-in account has read its conversation with the other account. */
    public synchronized void clearUnreadCount(String sessionId) {
        String me = LocalAuthService.account();
        if (me != null) {
            unreadOf(me).remove(sessionId);
        }
    }

    @Override
    public synchronized void updateIMMessage(IMMessage message) {
        String me = LocalAuthService.account();
        LocalMessage stored = me == null ? null : find(me, (LocalMessage) message);
        if (stored == null) {
            return;
        }
        MsgAttachment attachment = message.getAttachment();
        stored.attachment = attachment;
        stored.attachStr = attachment == null ? null : attachment.toJson(false);
        Map<String, Object> extension = message.getLocalExtension();
        stored.localExtension = extension == null || extension == stored.localExtension
                ? extension : new HashMap<>(extension);
    }

    @Override
    public synchronized void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        this.parser = parser;
    }

    /** Files are local here, so the download is done at once. */
    @Override
    public synchronized InvocationFuture<Void> downloadAttachment(IMMessage message, boolean thumb) {
        // thumb is ignored. Unlike the IM SDK, which fetches either the thumbnail or the original
        // file from its server, this stub marks both the passed message and the sender's stored
        // copy as transferred. The callback then hears success as soon as it is set.
        LocalMessage m = (LocalMessage) message;
        m.attachStatus = AttachStatusEnum.transferred;
        String me = LocalAuthService.account();
        LocalMessage stored = me == null ? null : find(me, m);
        if (stored != null) {
            stored.attachStatus = AttachStatusEnum.transferred;
        }
        return LocalFuture.done(null);
    }

    /**
     * This returns the stored object itself, after swapping in a freshly parsed attachment, rather
     * than a new message. A caller's setAttachment or setLocalExtension on a queried message
     * therefore reaches the store at once, whereas in the IM SDK such changes are kept only after
     * updateIMMessage.
     */
    private LocalMessage readBack(LocalMessage m) {
        if (m.attachStr != null && parser != null) {
            MsgAttachment parsed = parser.parse(m.attachStr);
            // An attachment the parser cannot read keeps the one it was sent with.
            if (parsed != null) {
                m.attachment = parsed;
            }
        }
        return m;
    }

    private LocalMessage find(String owner, LocalMessage m) {
        for (LocalMessage stored : session(owner, m.sessionId)) {
            if (stored.uuid.equals(m.uuid)) {
                return stored;
            }
        }
        return null;
    }

    private List<LocalMessage> session(String owner, String other) {
        Map<String, List<LocalMessage>> sessions = messages.get(owner);
        if (sessions == null) {
            sessions = new LinkedHashMap<>();
            messages.put(owner, sessions);
        }
        List<LocalMessage> list = sessions.get(other);
        if (list == null) {
            list = new ArrayList<>();
            sessions.put(other, list);
        }
        return list;
    }

    private Map<String, Integer> unreadOf(String owner) {
        Map<String, Integer> counts = unread.get(owner);
        if (counts == null) {
            counts = new HashMap<>();
            unread.put(owner, counts);
        }
        return counts;
    }

    private static final class Recent implements RecentContact {
        private final String contactId;
        private final LocalMessage last;
        private final int unreadCount;

        Recent(String contactId, LocalMessage last, int unreadCount) {
            this.contactId = contactId;
            this.last = last;
            this.unreadCount = unreadCount;
        }

        @Override
        public String getContactId() {
            return contactId;
        }

        @Override
        public SessionTypeEnum getSessionType() {
            return last.sessionType;
        }

        @Override
        public String getContent() {
            return last.content;
        }

        @Override
        public MsgAttachment getAttachment() {
            return last.attachment;
        }

        @Override
        public long getTime() {
            return last.time;
        }

        @Override
        public int getUnreadCount() {
            return unreadCount;
        }
    }
}
