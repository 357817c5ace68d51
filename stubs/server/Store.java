// Stand-in for the app's server and upload host: the data and the rules behind the endpoints of
// net/BaseService.java and net/DataService.java, kept in memory (ApiServer is the HTTP side).
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class Store {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final int PAGE_SIZE = 10;
    /** Coins a priced video may ask for: MAX_COIN for everyone, MAX_COIN_VIP while VIP is current. */
    static final int MAX_COIN = 10, MAX_COIN_VIP = 100;
    /** VIP months bought with coins and their price (VipActivity: 10 coins per yuan). */
    static final Map<Integer, Integer> VIP_PRICE = Map.of(1, 168, 3, 450, 6, 820, 12, 1480);
    /** Free videos a day for a user who is not VIP (VedioDetailActivity: "非VIP用户每天只能看2个免费课程"). */
    static final int FREE_PER_DAY = 2;

    static class User {
        int id, coin;
        String phone, password, nickname, avatar, city, birthday, signature;
        Integer sex;
        LocalDateTime vipExpire;
        final Set<Integer> following = new LinkedHashSet<>();

        boolean vip() {
            return vipExpire != null && vipExpire.isAfter(LocalDateTime.now());
        }
    }

    static class Video {
        int id, userId, coin, time, plays, shares;
        String title, url, picUrl, introduce, lng, lat, city;
        LocalDateTime created = LocalDateTime.now();
        final Set<Integer> goods = new HashSet<>(), bads = new HashSet<>(), collections = new HashSet<>(),
                players = new HashSet<>(), sharers = new HashSet<>(), buyers = new HashSet<>();
    }

    static class Comment {
        int id, userId, videoId, parentId;
        String text;
        LocalDateTime created = LocalDateTime.now();
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<Integer, Video> videos = new LinkedHashMap<>();
    private final Map<Integer, Comment> comments = new LinkedHashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Set<Integer>> freeServed = new HashMap<>(); // "userId|day": free videos served that day
    private final List<Object[]> coinHistory = new ArrayList<>(); // userId, discription, num, time
    private final List<Map<String, Object>> orders = new ArrayList<>(), withdrawals = new ArrayList<>(),
            feedback = new ArrayList<>(), reports = new ArrayList<>();
    private int nextId = 1;

    public synchronized String lastCode(String phone, String type) {
        return codes.get(phone + "|" + type);
    }

    /** Answers one API call (path without leading "/"); null for an unknown path. */
    public synchronized Map<String, Object> call(String path, Map<String, String> q) {
        switch (path) {
            case "app/tuser/sendcode": return sendCode(q.get("type"), q.get("phone"));
            case "app/tuser/regist": return regist(q.get("phone"), q.get("password"), q.get("code"));
            case "app/login": return login(q.get("phone"), q.get("password"));
            case "app/tuser/update_password": return updatePassword(q.get("phone"), q.get("password"), q.get("code"));
            case "app/tuser/info": return userInfo(q.get("userid"), q.get("id"));
            case "app/tuser/edit": return editUser(q);
            case "app/me/addFollow": return follow(q.get("create_userid"), q.get("target_userid"), true);
            case "app/me/deleteFollow": return follow(q.get("create_userid"), q.get("target_userid"), false);
            case "app/me/followlist": return userPage(q, (u, me) -> me.following.contains(u.id));
            case "app/me/fanslist": return userPage(q, (u, me) -> u.following.contains(me.id));
            case "app/me/commentlist": {
                Integer me = num(q.get("userid"));
                return commentPage(c -> me != null && c.userId == me, q);
            }
            case "app/me/collectionvediolist": {
                Integer me = num(q.get("userid"));
                return videoPage(v -> v.collections.contains(me), null, q, false);
            }
            case "app/me/vediolist": {
                Integer me = num(q.get("userid"));
                return videoPage(v -> me != null && v.userId == me, null, q, false);
            }
            case "app/vedio/edit": return editVideo(q);
            case "app/vedio/publishmaxcoin": {
                User u = user(q.get("create_userid"));
                return u == null ? fail("用户不存在") : ok(String.valueOf(maxCoin(u)));
            }
            case "app/vedio/info": return videoInfo(q.get("userid"), q.get("id"));
            case "app/vedio/followlist": {
                User me = user(q.get("id"));
                return videoPage(v -> me != null && me.following.contains(v.userId), q.get("title"), q, false);
            }
            case "app/vedio/nearlist": {
                String city = q.get("city");
                return videoPage(v -> empty(city) || city.equals(v.city), q.get("title"), q, false);
            }
            case "app/vedio/recommendlist": return videoPage(v -> true, q.get("title"), q, false);
            case "app/vedio/recommendlistbyvedio": return videoPage(v -> true, q.get("title"), q, true);
            case "app/vediooperation/addPlay": return count(q, true);
            case "app/vediooperation/addShare": return count(q, false);
            case "app/vediooperation/addGood": return mark(q, v -> v.goods, true, "点赞");
            case "app/vediooperation/deleteGood": return mark(q, v -> v.goods, false, "点赞");
            case "app/vediooperation/addBad": return mark(q, v -> v.bads, true, "差评");
            case "app/vediooperation/deleteBad": return mark(q, v -> v.bads, false, "差评");
            case "app/vediooperation/addCollection": return mark(q, v -> v.collections, true, "收藏");
            case "app/vediooperation/deleteCollection": return mark(q, v -> v.collections, false, "收藏");
            case "app/vediooperation/queryVedioOperationStatue": return operationState(q);
            case "app/vediocomment/edit": return comment(q.get("create_userid"), q.get("comment"), video(q.get("video_id")), null);
            case "app/vediosecondcomment/edit": {
                Comment target = comments.get(num(q.get("target_id")));
                return comment(q.get("create_userid"), q.get("comment"), target == null ? null : videos.get(target.videoId), target);
            }
            case "app/vediocomment/list": {
                Integer v = num(q.get("video_id"));
                return commentPage(c -> c.parentId == 0 && v != null && c.videoId == v, q);
            }
            case "app/vediosecondcomment/list": {
                Integer t = num(q.get("target_id"));
                return commentPage(c -> t != null && c.parentId == t, q);
            }
            case "app/coinoperation/addconsume": return consume(q);
            case "app/coinoperation/addvip": return addVip(user(q.get("user_id")), num(q.get("month")));
            case "app/coinoperation/coinhistory": {
                Integer me = num(q.get("create_userid"));
                List<Map<String, Object>> rows = new ArrayList<>();
                for (int i = coinHistory.size() - 1; i >= 0; i--) {
                    Object[] h = coinHistory.get(i);
                    if (h[0].equals(me)) rows.add(map("discription", h[1], "num", h[2], "create_time", h[3]));
                }
                return page(rows, q);
            }
            case "app/pickmoney/edit": return pickMoney(q);
            case "app/pay/getouttradeno": return order(q, false);
            case "app/wxpay/getprepayid": return order(q, true);
            case "app/feedback/edit": return keep(feedback, q, "content");
            case "app/report/edit": return keep(reports, q, "content", "target_id", "type");
            default: return null;
        }
    }

    // ---- account

    private Map<String, Object> sendCode(String type, String phone) {
        if (empty(phone)) return fail("手机号不能为空");
        boolean known = byPhone(phone) != null;
        if ("1".equals(type) && known) return fail("该手机号已注册");
        if ("2".equals(type) && !known) return fail("该手机号未注册");
        if (!"1".equals(type) && !"2".equals(type)) return fail("验证码类型错误");
        // No SMS goes out: the six-digit code is only kept under phone|type and printed, and it
        // can be read back through lastCode.
        String code = String.valueOf(100000 + random.nextInt(900000));
        codes.put(phone + "|" + type, code);
        System.out.println("[server] code for " + phone + " (type " + type + "): " + code);
        return ok("验证码已发送");
    }

    private boolean takeCode(String phone, String type, String code) {
        if (empty(code) || !code.equals(codes.get(phone + "|" + type))) return false;
        codes.remove(phone + "|" + type);
        return true;
    }

    private Map<String, Object> regist(String phone, String password, String code) {
        if (empty(phone) || empty(password)) return fail("手机号和密码不能为空");
        if (byPhone(phone) != null) return fail("该手机号已注册");
        if (!takeCode(phone, "1", code)) return fail("验证码错误");
        User u = new User();
        u.phone = phone;
        u.password = password;
        add(u);
        return ok("注册成功");
    }

    private void add(User u) {
        u.id = nextId++;
        if (u.nickname == null) u.nickname = "用户" + (100000 + u.id);
        users.put(u.id, u);
    }

    private Map<String, Object> login(String phone, String password) {
        User u = byPhone(phone);
        if (u == null) return fail("该手机号未注册");
        if (!u.password.equals(password)) return fail("密码错误");
        Map<String, Object> r = ok("登录成功");
        r.put("userid", String.valueOf(u.id));
        return r;
    }

    private Map<String, Object> updatePassword(String phone, String password, String code) {
        User u = byPhone(phone);
        if (u == null) return fail("该手机号未注册");
        if (empty(password)) return fail("密码不能为空");
        if (!takeCode(phone, "2", code)) return fail("验证码错误");
        u.password = password;
        return ok("密码已修改");
    }

    // ---- users

    private Map<String, Object> userJson(User u, User asker) {
        Map<String, Object> m = map("id", String.valueOf(u.id), "account", String.valueOf(100000 + u.id),
                "nickname", u.nickname, "avatar", u.avatar, "sex", u.sex, "city", u.city, "birthday", u.birthday,
                "signature", u.signature, "vip_expire", u.vipExpire == null ? null : TIME.format(u.vipExpire),
                "follows", u.following.size(),
                "fans", fans(u),
                "comments", (int) comments.values().stream().filter(c -> c.userId == u.id).count(),
                "is_follow", asker != null && asker.following.contains(u.id) ? 1 : 0);
        if (asker == u) m.put("coin", u.coin); // the balance only goes to its owner
        return m;
    }

    private int fans(User u) {
        return (int) users.values().stream().filter(f -> f.following.contains(u.id)).count();
    }

    private Map<String, Object> userInfo(String askerId, String id) {
        User u = user(id);
        if (u == null) return fail("用户不存在");
        Map<String, Object> r = ok("ok");
        r.put("data", userJson(u, user(askerId)));
        return r;
    }

    private Map<String, Object> editUser(Map<String, String> q) {
        User u = user(q.get("id"));
        if (u == null) return fail("用户不存在");
        if (q.containsKey("nickname")) u.nickname = q.get("nickname");
        if (q.containsKey("avatar")) u.avatar = q.get("avatar");
        if (q.containsKey("sex")) {
            Integer sex = num(q.get("sex"));
            u.sex = sex != null && (sex == 0 || sex == 1) ? sex : null;
        }
        if (q.containsKey("city")) u.city = q.get("city");
        if (q.containsKey("birthday")) u.birthday = q.get("birthday");
        if (q.containsKey("signature")) u.signature = q.get("signature");
        return ok("修改成功");
    }

    private Map<String, Object> follow(String meId, String targetId, boolean add) {
        User me = user(meId), target = user(targetId);
        if (me == null || target == null) return fail("用户不存在");
        if (me == target) return fail("不能关注自己！");
        if (add ? !me.following.add(target.id) : !me.following.remove(target.id)) {
            return fail(add ? "已经关注了" : "还没有关注");
        }
        return ok(add ? "关注成功" : "取消关注成功");
    }

    private Map<String, Object> userPage(Map<String, String> q, java.util.function.BiPredicate<User, User> keep) {
        User me = user(q.get("userid"));
        return page(users.values().stream().filter(u -> me != null && keep.test(u, me))
                .map(u -> userJson(u, me)).collect(Collectors.toList()), q);
    }

    // ---- videos

    private int maxCoin(User u) {
        return u.vip() ? MAX_COIN_VIP : MAX_COIN;
    }

    private Map<String, Object> editVideo(Map<String, String> q) {
        User u = user(q.get("create_userid"));
        if (u == null) return fail("用户不存在");
        Video v;
        if (empty(q.get("id"))) {
            if (empty(q.get("url")) || empty(q.get("title"))) return fail("视频地址和标题不能为空");
            v = new Video();
            v.userId = u.id;
        } else {
            v = video(q.get("id"));
            if (v == null || v.userId != u.id) return fail("视频不存在");
        }
        String coinText = q.get("coin");
        Integer coin = empty(coinText) ? Integer.valueOf(0) : num(coinText);
        if (coin == null || coin < 0) return fail("蜜蜂糖数量错误");
        if (coin > maxCoin(u)) return fail("您当前最多可以设置" + maxCoin(u) + "颗蜜蜂糖");
        if (!empty(q.get("url"))) v.url = q.get("url");
        if (!empty(q.get("title"))) v.title = q.get("title");
        if (q.containsKey("pic_url")) v.picUrl = q.get("pic_url");
        if (q.containsKey("introduce")) v.introduce = q.get("introduce");
        if (num(q.get("time")) != null) v.time = num(q.get("time"));
        if (q.containsKey("lng")) v.lng = q.get("lng");
        if (q.containsKey("lat")) v.lat = q.get("lat");
        if (q.containsKey("city")) v.city = q.get("city");
        v.coin = coin;
        if (v.id == 0) {
            v.id = nextId++;
            videos.put(v.id, v);
        }
        return ok("发布成功");
    }

    private int commentCount(Video v) {
        return (int) comments.values().stream().filter(c -> c.videoId == v.id && c.parentId == 0).count();
    }

    /**
     * A priced video's url goes only to its author and its buyers. A free one goes to its author, to a
     * current VIP, and to a user served fewer than FREE_PER_DAY other free videos that day.
     */
    private boolean mayWatch(Video v, User u) {
        if (u == null) return false;
        if (u.id == v.userId) return true;
        if (v.coin > 0) return v.buyers.contains(u.id);
        if (u.vip()) return true;
        Set<Integer> served = freeServed.computeIfAbsent(u.id + "|" + LocalDate.now(), k -> new HashSet<>());
        if (!served.contains(v.id) && served.size() >= FREE_PER_DAY) return false;
        served.add(v.id);
        return true;
    }

    private Map<String, Object> videoInfo(String askerId, String id) {
        Video v = video(id);
        if (v == null) return fail("视频不存在");
        Map<String, Object> r = ok("ok");
        r.put("data", map("id", String.valueOf(v.id), "title", v.title, "url", mayWatch(v, user(askerId)) ? v.url : "",
                "pic_url", v.picUrl, "introduce", v.introduce, "coin", v.coin, "create_userid", String.valueOf(v.userId),
                "plays", v.plays, "comments", commentCount(v), "goods", v.goods.size(), "bads", v.bads.size(),
                "shares", v.shares, "collections", v.collections.size(), "create_time", TIME.format(v.created),
                "time", v.time, "nickname", users.get(v.userId).nickname));
        return r;
    }

    /** Newest first; byPlays: most played first. */
    private Map<String, Object> videoPage(Predicate<Video> keep, String title, Map<String, String> q, boolean byPlays) {
        Comparator<Video> order = Comparator.comparingInt((Video v) -> v.id).reversed();
        if (byPlays) order = Comparator.comparingInt((Video v) -> v.plays).reversed().thenComparing(order);
        return page(videos.values().stream()
                .filter(v -> keep.test(v) && (empty(title) || v.title != null && v.title.contains(title)))
                .sorted(order)
                .map(v -> map("id", String.valueOf(v.id), "vedioid", String.valueOf(v.id), "title", v.title,
                        "pic_url", v.picUrl, "coin", v.coin, "plays", v.plays, "comments", commentCount(v),
                        "time", v.time, "nickname", users.get(v.userId).nickname))
                .collect(Collectors.toList()), q);
    }

    private Map<String, Object> count(Map<String, String> q, boolean play) {
        Video v = video(q.get("video_id"));
        if (v == null) return fail("视频不存在");
        User u = user(q.get("create_userid"));
        if (play) v.plays++; else v.shares++;
        if (u != null) (play ? v.players : v.sharers).add(u.id);
        return ok("ok");
    }

    private Map<String, Object> mark(Map<String, String> q, java.util.function.Function<Video, Set<Integer>> set,
                                     boolean add, String what) {
        Video v = video(q.get("video_id"));
        User u = user(q.get("create_userid"));
        if (v == null || u == null) return fail("视频或用户不存在");
        if (add ? !set.apply(v).add(u.id) : !set.apply(v).remove(u.id)) {
            return fail(add ? "已经" + what + "过了" : "还没有" + what);
        }
        return ok(add ? what + "成功" : "取消" + what + "成功");
    }

    private Map<String, Object> operationState(Map<String, String> q) {
        Video v = video(q.get("video_id"));
        if (v == null) return fail("视频不存在");
        Integer u = num(q.get("create_userid"));
        Map<String, Object> r = ok("ok");
        r.put("data", map("is_play", v.players.contains(u) ? 1 : 0, "is_good", v.goods.contains(u) ? 1 : 0,
                "is_bad", v.bads.contains(u) ? 1 : 0, "is_share", v.sharers.contains(u) ? 1 : 0,
                "is_collection", v.collections.contains(u) ? 1 : 0));
        return r;
    }

    // ---- comments

    private Map<String, Object> comment(String userId, String text, Video v, Comment parent) {
        User u = user(userId);
        if (u == null || v == null) return fail("评论对象或用户不存在");
        if (empty(text) || text.trim().isEmpty()) return fail("评论不能为空");
        Comment c = new Comment();
        c.id = nextId++;
        c.userId = u.id;
        c.videoId = v.id;
        c.parentId = parent == null ? 0 : parent.id;
        c.text = text;
        comments.put(c.id, c);
        return ok("评论成功");
    }

    /** Newest first. */
    private Map<String, Object> commentPage(Predicate<Comment> keep, Map<String, String> q) {
        return page(comments.values().stream().filter(keep).sorted(Comparator.comparingInt((Comment c) -> c.id).reversed())
                .map(this::commentJson).collect(Collectors.toList()), q);
    }

    private Map<String, Object> commentJson(Comment c) {
        User u = users.get(c.userId);
        return map("id", String.valueOf(c.id), "comment", c.text, "create_userid", String.valueOf(u.id),
                "user_id", String.valueOf(u.id), "user_nickname", u.nickname, "user_avatar", u.avatar,
                "user_fans", fans(u),
                "user_is_follow", 0, "create_time", TIME.format(c.created));
    }

    // ---- coins

    private void history(User u, String what, int num) {
        coinHistory.add(new Object[]{u.id, what, num, TIME.format(LocalDateTime.now())});
    }

    private Map<String, Object> consume(Map<String, String> q) {
        User u = user(q.get("user_id"));
        Video v = video(q.get("video_id"));
        if (u == null || v == null) return fail("视频或用户不存在");
        User author = users.get(v.userId);
        Integer type = num(q.get("type")), num = num(q.get("num"));
        int price;
        if (Integer.valueOf(1).equals(type)) {
            if (u == author) return fail("不能打赏自己的作品");
            if (num == null || num <= 0) return fail("打赏数量错误");
            price = num;
        } else if (Integer.valueOf(2).equals(type)) {
            if (v.coin <= 0) return fail("该视频免费");
            if (u == author || v.buyers.contains(u.id)) return fail("已经购买过了");
            price = v.coin;
        } else {
            return fail("类型错误");
        }
        if (u.coin < price) return fail("您的蜜蜂糖不够");
        u.coin -= price;
        author.coin += price;
        if (type == 2) v.buyers.add(u.id);
        history(u, (type == 1 ? "打赏视频《" : "购买视频《") + v.title + "》", -price);
        history(author, "视频《" + v.title + (type == 1 ? "》获得打赏" : "》被购买"), price);
        return ok(type == 1 ? "打赏成功" : "购买成功");
    }

    private Map<String, Object> addVip(User u, Integer month) {
        if (u == null) return fail("用户不存在");
        Integer price = month == null ? null : VIP_PRICE.get(month);
        if (price == null) return fail("没有这个VIP套餐");
        if (u.coin < price) return fail("您的蜜蜂糖不够");
        u.coin -= price;
        u.vipExpire = (u.vip() ? u.vipExpire : LocalDateTime.now()).plusMonths(month);
        history(u, "兑换VIP" + month + "个月", -price);
        return ok("购买VIP成功");
    }

    private Map<String, Object> pickMoney(Map<String, String> q) {
        User u = user(q.get("create_userid"));
        if (u == null) return fail("用户不存在");
        if (empty(q.get("alipay")) && empty(q.get("wechatpay"))) return fail("支付宝账号和微信账号必须有一个填写！");
        Integer money = num(q.get("money"));
        if (money == null || money < 10) return fail("提现金额必须大于10元");
        if (money * 10 > u.coin) return fail("您的蜜蜂糖不够");
        u.coin -= money * 10;
        withdrawals.add(map("create_userid", u.id, "alipay", q.get("alipay"), "wechatpay", q.get("wechatpay"),
                "money", money, "create_time", TIME.format(LocalDateTime.now())));
        history(u, "提现申请" + money + "元", -money * 10);
        return ok("提现申请已提交");
    }

    /** An unpaid order; nothing here ever marks it paid, so it credits nothing. */
    private Map<String, Object> order(Map<String, String> q, boolean wx) {
        User u = user(q.get("create_userid"));
        if (u == null) return fail("用户不存在");
        Double money = dbl(q.get("money"));
        if (money == null || money <= 0) return fail("金额错误");
        String no = "FW" + DateTimeFormatter.ofPattern("yyyyMMddHHmmss").format(LocalDateTime.now()) + (1000 + orders.size());
        orders.add(map("out_trade_no", no, "create_userid", u.id, "money", money, "coin", num(q.get("coin")),
                "type", num(q.get("type")), "pay", wx ? "wxpay" : "alipay", "paid", false));
        System.out.println("[server] unpaid order " + no + " for user " + u.id + ": " + money);
        // Only an order number is returned. For WeChat it is a made-up, unsigned string rather
        // than a prepay id issued by WeChat Pay.
        return ok(wx ? "wx" + no + "-unsigned" : no);
    }

    private Map<String, Object> keep(List<Map<String, Object>> into, Map<String, String> q, String... fields) {
        User u = user(q.get("create_userid"));
        if (u == null) return fail("用户不存在");
        if (empty(q.get("content"))) return fail("内容不能为空");
        Map<String, Object> row = map("create_userid", u.id, "create_time", TIME.format(LocalDateTime.now()));
        for (String f : fields) row.put(f, q.get(f));
        into.add(row);
        return ok("提交成功");
    }

    // ---- data file: {"users":[{phone,password,nickname,avatar,sex,city,birthday,signature}],
    //      "videos":[{create_userid (1-based index into users),title,url,pic_url,introduce,coin,time,city}]}

    public synchronized void load(String file) throws IOException {
        JsonObject root = new JsonParser().parse(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)).getAsJsonObject();
        List<User> loaded = new ArrayList<>();
        if (root.has("users")) for (JsonElement e : root.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.phone = str(o, "phone");
            u.password = str(o, "password");
            u.nickname = str(o, "nickname");
            u.avatar = str(o, "avatar");
            u.sex = num(str(o, "sex"));
            u.city = str(o, "city");
            u.birthday = str(o, "birthday");
            u.signature = str(o, "signature");
            add(u);
            loaded.add(u);
        }
        if (root.has("videos")) for (JsonElement e : root.getAsJsonArray("videos")) {
            JsonObject o = e.getAsJsonObject();
            Video v = new Video();
            v.userId = loaded.get(o.get("create_userid").getAsInt() - 1).id;
            v.title = str(o, "title");
            v.url = str(o, "url");
            v.picUrl = str(o, "pic_url");
            v.introduce = str(o, "introduce");
            v.coin = o.has("coin") ? o.get("coin").getAsInt() : 0;
            v.time = o.has("time") ? o.get("time").getAsInt() : 0;
            v.city = str(o, "city");
            v.id = nextId++;
            videos.put(v.id, v);
        }
        System.out.println("[server] loaded " + loaded.size() + " users and " + videos.size() + " videos from " + file);
    }

    // ---- helpers

    private static String str(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : null;
    }

    private User user(String id) {
        Integer n = num(id);
        return n == null ? null : users.get(n);
    }

    private Video video(String id) {
        Integer n = num(id);
        return n == null ? null : videos.get(n);
    }

    private User byPhone(String phone) {
        for (User u : users.values()) if (u.phone.equals(phone)) return u;
        return null;
    }

    static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    static Integer num(String s) {
        try {
            return s == null ? null : Integer.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static Double dbl(String s) {
        try {
            return s == null ? null : Double.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, Object> ok(String msg) {
        return map("code", "0", "msg", msg);
    }

    static Map<String, Object> fail(String msg) {
        return map("code", "1", "msg", msg);
    }

    /** PageModel: data.result is page pageNum (from 1) of PAGE_SIZE rows, data.total the number of pages. */
    static Map<String, Object> page(List<? extends Object> rows, Map<String, String> q) {
        Integer p = num(q.get("pageNum"));
        int pageNum = p == null || p < 1 ? 1 : p;
        int from = Math.min(rows.size(), (pageNum - 1) * PAGE_SIZE);
        Map<String, Object> r = ok("ok");
        r.put("data", map("result", new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE))),
                "total", (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE));
        return r;
    }
}
