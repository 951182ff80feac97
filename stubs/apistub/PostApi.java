// Stand-in for the app's backend (API server): posts and videos, their likes and comments,
// the feeds and the video ranking.
package apistub;

import apistub.ApiServer.Fail;
import apistub.ApiServer.Handler;
import apistub.ApiServer.Req;
import apistub.Store.Comment;
import apistub.Store.Member;
import apistub.Store.Notice;
import apistub.Store.Post;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class PostApi {
    private final Store st;

    PostApi(Store st) {
        this.st = st;
    }

    void routes(Map<String, Handler> m) {
        m.put("listDynamic", r -> feed(r, r.num("type", 0), false));
        m.put("gzListDynamic", r -> feed(r, r.num("type", 0), true));
        m.put("listVedio", r -> feed(r, 1, false));
        m.put("listDynamicPaiHangBang", this::ranking);
        m.put("getDongTaiById", r -> {
            Post p = st.post(r.str("otherMemberId", "id"));
            p.readNum++;
            return st.dt(p, r.str("memberId"));
        });
        m.put("deleteDongTai", this::delete);
        m.put("saveDianZan", this::like);
        m.put("savePingLun", this::comment);
        m.put("listPingLun", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Comment c : st.comments) {
                if (c.postId.equals(r.str("objId")) && st.members.containsKey(c.memberId)) {
                    Member m1 = st.members.get(c.memberId);
                    out.add(Store.map("id", c.id, "memberId", m1.id, "memberName", m1.ncName, "headPic", m1.headPic,
                            "sex", m1.sex, "age", Store.age(m1), "content", c.content, "addDate", Store.date(c.time)));
                }
            }
            return Store.page(out, r.page());
        });
        m.put("delPingLun", r -> {
            for (Iterator<Comment> it = st.comments.iterator(); it.hasNext(); ) {
                if (it.next().id.equals(r.str("pingLunId"))) {
                    it.remove();
                    r.msg = "删除成功";
                    return null;
                }
            }
            throw new Fail("该评论不存在或已被删除");
        });
        m.put("createDynamic", this::create);
    }

    /** Posts (type 0) or videos (1), newest first, optionally of one author or of those I follow. */
    private Object feed(Req r, int type, boolean followedOnly) {
        String viewer = r.str("memberId");
        String author = r.str("sendMemberId");
        List<Post> rows = new ArrayList<>();
        for (Post p : st.posts) {
            if (p.type == type && (author.isEmpty() || p.memberId.equals(author))
                    && (!followedOnly || st.follows(viewer, p.memberId))) {
                rows.add(p);
            }
        }
        return st.dts(Store.page(rows, r.page()), viewer);
    }

    /** Videos by likes: type 0 all-time (live), type 1 likes given yesterday. */
    private Object ranking(Req r) {
        boolean yesterday = r.num("type", 0) == 1;
        long start = LocalDate.now().minusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        long end = start + Store.DAY_SECONDS * 1000;
        List<Post> rows = new ArrayList<>();
        final Map<Post, Integer> score = new HashMap<>();
        for (Post p : st.posts) {
            if (p.type != 1) {
                continue;
            }
            int n = p.likes.size();
            if (yesterday) {
                n = 0;
                for (long t : p.likes.values()) {
                    n += t >= start && t < end ? 1 : 0;
                }
            }
            if (n > 0 || !yesterday) {
                rows.add(p);
                score.put(p, n);
            }
        }
        rows.sort((a, b) -> score.get(b) - score.get(a));
        // Paged like the other lists; a request without a page gets the first one (the top 10).
        return st.dts(Store.page(rows, Math.max(1, r.page())), r.str("memberId"));
    }

    private Object delete(Req r) {
        Post p = st.post(r.str("id"));
        st.posts.remove(p);
        st.comments.removeIf(c -> c.postId.equals(p.id));
        st.notices.removeIf(n -> (n.cat.equals("zan") || n.cat.equals("pl")) && p.id.equals(n.msgId));
        r.msg = "删除成功";
        return null;
    }

    private Notice postNotice(Post p, String cat, String type, Member actor, String content) {
        Notice n = st.notice(p.memberId, cat, type, p.id, actor.id, content);
        n.picList = p.picList;
        n.videoPath = p.videoPath;
        return n;
    }

    /** Likes the post, or takes the like back. */
    private Object like(Req r) {
        Member me = st.member(r.str("dzrId"));
        Post p = st.post(r.str("bdzId"));
        if (p.likes.remove(me.id) != null) {
            r.msg = "已取消点赞";
            return null;
        }
        p.likes.put(me.id, System.currentTimeMillis());
        if (!me.id.equals(p.memberId)) {
            postNotice(p, "zan", p.type == 0 ? "40" : "41", me, p.type == 0 ? "赞了你的动态" : "赞了你的视频");
        }
        r.msg = "点赞成功";
        return null;
    }

    private Object comment(Req r) {
        Member me = st.member(r.str("memberId"));
        Post p = st.post(r.str("objId"));
        String content = r.str("content");
        if (content.isEmpty()) {
            throw new Fail("请输入评论内容");
        }
        Comment c = new Comment();
        c.id = st.nextId();
        c.postId = p.id;
        c.memberId = me.id;
        c.content = content;
        c.time = System.currentTimeMillis();
        st.comments.add(0, c);
        if (!me.id.equals(p.memberId)) {
            postNotice(p, "pl", p.type == 0 ? "70" : "71", me, content);
        }
        r.msg = "评论成功";
        return c.id;
    }

    /** A new post (type 0: text and pictures) or video (type 1: videoPath, width, height). */
    private Object create(Req r) {
        Member me = st.member(r.str("memberId"));
        Post p = new Post();
        p.memberId = me.id;
        p.type = r.num("type", 0) == 1 ? 1 : 0;
        p.content = r.str("content");
        p.picList = st.media(r.str("picList"), r.host);
        p.videoPath = st.media(r.str("videoPath"), r.host);
        p.width = r.num("width", 0);
        p.height = r.num("height", 0);
        p.city = r.str("city");
        p.lat = r.str("lat", "latitude");
        p.lng = r.str("lng", "lon", "longitude");
        p.time = System.currentTimeMillis();
        if (p.type == 1 && p.videoPath.isEmpty()) {
            throw new Fail("请选择视频");
        }
        if (p.type == 0 && p.content.isEmpty() && p.picList.isEmpty()) {
            throw new Fail("请输入内容或选择图片");
        }
        st.addPost(p);
        r.msg = "发布成功";
        return p.id;
    }
}
