/*
 * Tests the wallet calls against the server's wallet routes. Each test resets the store, then
 * fetches a token with head() and sends requests through one of two client builders. `wall` and
 * `app` differ only in the converter flag and the extra channelid header. Both always send an
 * Authorization header, "Basic none" when no value is given. `signed` builds each request's JSON
 * and appends channelcode and a sign computed with WalletRoutes.sign over the same pairs, so the
 * routes' signature check passes. The SMS steps depend on order: getVcode stores a code, `code`
 * reads it from the store, and only then does checkVcode accept it.
 */
package stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.cyvimex.common.basebean.BaseRespose;
import com.cyvimex.xianyubbs.api.ApiService;
import com.cyvimex.xianyubbs.api.JsonConverterFactory;
import com.cyvimex.xianyubbs.bean.WalletInfo;
import com.cyvimex.xianyubbs.ui.wallet.bean.WallTokenbean;
import com.cyvimex.xianyubbs.ui.wallet.bean.WalltranInfo;
import com.cyvimex.xianyubbs.ui.wallet.bean.Withdrawbean;
import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The wallet calls of ApiService against the stand-in wallet, through the app's two clients of host 7: the token,
 * the SMS code, opening, binding, records and withdrawal, and the answers that send a screen for a new token.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WalletRoutesTest {
    /**
     * Every wallet client in this class targets this https base.
     */
    private static final String WALLET = "https://wallet.vendor.example/wallet/";
    private StubServer server;

    /** The wallet-info call of the personal centre (its ApiService method is the person area's). */
    interface Info {
        @FormUrlEncoded
        @POST("getWalletinfo")
        Observable<BaseRespose<WalletInfo>> getWalletinfo(@Field("data") String data);
    }

    /**
     * The wallet-info client sends the given Authorization and reads answers with the converter
     * flag false, like `wall`.
     */
    private static Info info(String head) {
        return new Retrofit.Builder().client(new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(
                chain.request().newBuilder().addHeader("Authorization", head).build())).build())
                .addConverterFactory(JsonConverterFactory.create(new Gson(), false))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(WALLET).build().create(Info.class);
    }

    @Before
    public void setUp() {
        server = StubServer.start();
        // Opened wallets, bound phones and changed balances would otherwise leak into the next
        // test.
        server.store().reset();
    }

    /** Api.getWallDefault(7): plain answers, the wallet token as Authorization. */
    private static ApiService wall(String head) {
        // With no header given, "Basic none" is sent, which the routes refuse with 401, as the
        // first test checks.
        return client(head == null ? "Basic none" : head, null, false);
    }

    /** Api.getDefault(7): encoded answers, the app's headers. */
    private static ApiService app(String head) {
        return client(head == null ? "Basic none" : head, "1", true);
    }

    /**
     * The interceptor adds Authorization to every request. It adds channelid only when one is
     * given, which is "1" for `app` and absent for `wall`.
     */
    private static ApiService client(String authorization, String channelid, boolean encoded) {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            okhttp3.Request.Builder b = chain.request().newBuilder().addHeader("Authorization", authorization);
            if (channelid != null) {
                b.addHeader("channelid", channelid);
            }
            return chain.proceed(b.build());
        }).build();
        return new Retrofit.Builder().client(client)
                .addConverterFactory(JsonConverterFactory.create(new Gson(), encoded))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(WALLET).build().create(ApiService.class);
    }

    private static String head() {
        // Fetches a token with the password grant. parseInt fails the test if expires_in is not
        // whole-number text. The header is token_type, a space and the access token, for example
        // "bearer abc".
        WallTokenbean token = wall(null).getToken("sdk1", "pwd", "password", "wallet", "secret").toBlocking().first().data;
        Integer.parseInt(token.getExpires_in());
        return token.getToken_type() + " " + token.getAccess_token();
    }

    /** The signed JSON a screen sends. */
    private static String signed(String... keysAndValues) throws Exception {
        // Arguments alternate key and value; the LinkedHashMap keeps them in call order. An odd
        // count throws at i + 1.
        Map<String, String> in = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            in.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        // channelcode goes in before the sign is computed, so the sign covers it. The sign itself
        // is added only after it is computed, so it is the last key in the JSON.
        in.put("channelcode", "YOUR_WALLET_CHANNEL_CODE");
        in.put("sign", WalletRoutes.sign(in));
        return new Gson().toJson(in);
    }

    /**
     * Picks the stored code for this phone whose action is "wallet" plus busitype, for example
     * "wallet0" for opening; gives null if none was sent.
     */
    private String code(String phone, String busitype) {
        for (Map<String, Object> r : server.store().where("sms_codes", "mobile", phone)) {
            if (("wallet" + busitype).equals(r.get("action"))) {
                return String.valueOf(r.get("code"));
            }
        }
        return null;
    }

    /** ... except that the calls of Api.getDefault(7) are taken on the channel's client credentials too. */
    @Test
    public void withoutAGoodTokenEveryWalletCallAnswers401() throws Exception {
        String data = signed("phone", "13700000007", "busitype", "0");
        // HTTP Basic credentials: the Base64 of "id:secret" behind the word "Basic".
        String client = "Basic " + java.util.Base64.getEncoder().encodeToString("YOUR_CLIENT_ID:YOUR_CLIENT_SECRET".getBytes());
        // Refusals show up as errmsg "401": no token, a stale bearer, the app client without a
        // token, and the client credentials on getVcode. Only the token from head() gets errcode
        // "0".
        assertEquals("401", wall(null).getVcode(data).toBlocking().first().errmsg);
        assertEquals("401", wall("bearer stale").getVcode(data).toBlocking().first().errmsg);
        assertEquals("401", app(null).bindingWallet(data).toBlocking().first().errmsg);
        assertEquals("401", wall(client).getVcode(data).toBlocking().first().errmsg);
        assertEquals("0", wall(head()).getVcode(data).toBlocking().first().errcode);
        // The same client credentials are accepted by modifyWaccount.
        assertEquals("0", wall(client).modifyWaccount(signed("username", "alice", "accountname", "a_wx", "paytype", "2"))
                .toBlocking().first().errcode);
    }

    @Test
    public void bobOpensAWalletWithTheCodeSentToHisPhone() throws Exception {
        String head = head();
        ApiService api = wall(head);
        // Before bob opens a wallet, the info call answers "钱包未开通".
        assertEquals("钱包未开通", info(head).getWalletinfo(signed("username", "bob")).toBlocking().first().errmsg);
        assertEquals("0", api.getVcode(signed("phone", "13700000007", "busitype", "0")).toBlocking().first().errcode);
        // A wrong code is refused. The right one exists only because getVcode ran first and stored
        // it.
        assertEquals("验证码错误", api.checkVcode(signed("phone", "13700000007", "busitype", "0", "code", "x"))
                .toBlocking().first().errmsg);
        assertEquals("0", api.checkVcode(signed("phone", "13700000007", "busitype", "0",
                "code", code("13700000007", "0"))).toBlocking().first().errcode);

        // Opening answers the new wallet with the phone and a zero balance written with two
        // decimals.
        WalletInfo opened = api.openWallet(signed("phone", "13700000007", "paypwd", "112233", "username", "bob"))
                .toBlocking().first().data;
        assertEquals("13700000007", opened.getPhone());
        assertEquals("0.00", opened.getBalance());
        assertEquals("13700000007", info(head).getWalletinfo(signed("username", "bob")).toBlocking().first().data.getPhone());
        // A second open for the same user is refused even with another phone.
        assertEquals("您已开通云钱包", api.openWallet(signed("phone", "13700000008", "paypwd", "112233", "username", "bob"))
                .toBlocking().first().errmsg);
    }

    @Test
    public void bindingThroughTheAppClientAnswersEncodedAndTheWalletHomeReadsIt() throws Exception {
        String head = head();
        // Binding is refused for a phone that has no wallet. A phone that has one is bound, and
        // the info call then reads that phone back.
        BaseRespose<WalletInfo> refused = app(head).bindingWallet(signed("phone", "13700000009", "username", "bob"))
                .toBlocking().first();
        assertEquals("该手机号未开通云钱包", refused.errmsg);
        WalletInfo bound = app(head).bindingWallet(signed("phone", "13900000002", "username", "bob")).toBlocking().first().data;
        assertEquals("13900000002", bound.getPhone());
        assertEquals("13900000002", info(head).getWalletinfo(signed("username", "bob")).toBlocking().first().data.getPhone());
        // Hand-written JSON with a wrong sign is refused with "签名错误" before any binding happens.
        assertEquals("签名错误", app(head).bindingWallet("{\"phone\":\"13900000002\",\"username\":\"bob\",\"sign\":\"X\"}")
                .toBlocking().first().errmsg);
    }

    @Test
    public void aMonthsRecordsComeAsOneGroupWithItsTotals() throws Exception {
        // The 2024-05 records come back as one month group with income and cost totals of "10.00",
        // and its first record is trantype "4". A month with no records gives an empty list.
        List<WalltranInfo> months = wall(head()).getTransaction(signed("phone", "13800000001", "username", "alice",
                "isdefault", "0", "month", "2024-05", "pageNum", "1", "pagesize", "9999")).toBlocking().first().data;
        assertEquals(1, months.size());
        assertEquals("10.00", months.get(0).getTotalincome());
        assertEquals("10.00", months.get(0).getTotalcost());
        assertEquals("4", months.get(0).getRecord().get(0).getTrantype());
        assertTrue(wall(head()).getTransaction(signed("username", "alice", "month", "2024-06")).toBlocking().first().data.isEmpty());
    }

    @Test
    public void aWithdrawalNeedsThePayPasswordAndTheBalance() throws Exception {
        String head = head();
        // This request is reused. With the seeded balance, 20.00 is refused with "余额不足".
        String withdraw = signed("phone", "13800000001", "username", "alice", "type", "1", "money", "20.00", "paypwd", "123456");
        assertEquals("余额不足", app(head).walletWithdraw(withdraw).toBlocking().first().errmsg);
        // A wrong pay password is refused with "支付密码错误"; this request carries no phone.
        assertEquals("支付密码错误", app(head).walletWithdraw(signed("username", "alice", "type", "1", "money", "20.00",
                "paypwd", "000000")).toBlocking().first().errmsg);

        // The balance is stored as text. With 25.00, withdrawing 20.00 leaves 5.00, which is the
        // accountbalance in the answer.
        server.store().find("wallets", "id", "1").put("balance", "25.00");
        Withdrawbean done = app(head).walletWithdraw(withdraw).toBlocking().first().data;
        assertEquals("5.00", done.getAccountbalance());
        // An empty month still returns records; the first record of the first group is the
        // withdrawal just made, trantype "3".
        assertEquals("提现", "3", wall(head).getTransaction(signed("username", "alice", "month", ""))
                .toBlocking().first().data.get(0).getRecord().get(0).getTrantype());
        // Type "2" is refused with "请先绑定微信提现账号" for alice, even though her balance and password
        // are good.
        assertEquals("请先绑定微信提现账号", app(head).walletWithdraw(signed("username", "alice", "type", "2",
                "money", "10.00", "paypwd", "123456")).toBlocking().first().errmsg);
    }

    @Test
    public void theAppOffersOnlyTheOpenPayChannels() {
        OkHttpClient client = new OkHttpClient();
        // The payment switch is read from the app host with the converter flag true. An empty data
        // string is enough, and the answer is the wechat channel with pay_status "0".
        ApiService appHost = new Retrofit.Builder().client(client)
                .addConverterFactory(JsonConverterFactory.create(new Gson(), true))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl("http://localhost:18765/cyvimex/3.0/").build().create(ApiService.class);
        BaseRespose<com.cyvimex.xianyubbs.bean.PaymentSwitchBean> answer = appHost.getModeOfPaymentSwitch("").toBlocking().first();
        assertEquals("wechat", answer.data.getData().getPay_type());
        assertEquals("0", answer.data.getData().getPay_status());
        assertEquals("0", answer.errcode);
    }
}
