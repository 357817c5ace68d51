package server;

import java.lang.reflect.Field;
import java.time.LocalDateTime;
import java.util.Map;

import xin.wenbo.fengwang.TestServer;

/** Test-only: gives a stored user coins or VIP in place, which nothing outside the tests may do. */
public final class Grant {
    @SuppressWarnings("unchecked")
    private static Store.User user(String id) throws Exception {
        Field users = Store.class.getDeclaredField("users");
        users.setAccessible(true);
        return ((Map<Integer, Store.User>) users.get(TestServer.store())).get(Integer.valueOf(id));
    }

    public static void coins(String id, int coins) throws Exception {
        user(id).coin = coins;
    }

    /** expire: "yyyy-MM-dd HH:mm:ss". */
    public static void vip(String id, String expire) throws Exception {
        user(id).vipExpire = LocalDateTime.parse(expire, Store.TIME);
    }
}
