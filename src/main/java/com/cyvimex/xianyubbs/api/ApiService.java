package com.cyvimex.xianyubbs.api;

import com.cyvimex.common.basebean.BaseRespose;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.*;
import rx.Observable;

// imports: start

// imports: main
import com.cyvimex.xianyubbs.bean.AdvBean;
import com.cyvimex.xianyubbs.bean.AppUpdateResponseBean;
import com.cyvimex.xianyubbs.bean.BootBean;
import com.cyvimex.xianyubbs.bean.FindBean;
import com.cyvimex.xianyubbs.bean.LiveStartBean;
import com.cyvimex.xianyubbs.bean.TopicAdvBean;
import com.cyvimex.xianyubbs.bean.WxBind;
import com.cyvimex.xianyubbs.ui.bbs.bean.BbsIndexBean;
import com.cyvimex.xianyubbs.ui.bbs.bean.CollectBean;
import com.cyvimex.xianyubbs.ui.bbs.bean.HeadLineBean;
import com.cyvimex.xianyubbs.ui.bbs.bean.VideoInfoBean;
import com.cyvimex.xianyubbs.ui.bbs.bean.VideoListBean;
import com.cyvimex.xianyubbs.ui.bbs.bean.WeatherBean;

// imports: member
import com.cyvimex.xianyubbs.bean.ModifyAvatarResponseBean;
import com.cyvimex.xianyubbs.bean.RegisterBean;
import com.cyvimex.xianyubbs.bean.VerificationCode;
import com.cyvimex.xianyubbs.greendao.Entity.UserItem;

// imports: bbs
import com.cyvimex.xianyubbs.bean.PostResponseBean;
import com.cyvimex.xianyubbs.bean.PostTypeResponseBean;
import com.cyvimex.xianyubbs.bean.ReplyResponseBean;
import com.cyvimex.xianyubbs.bean.RewardListResponse;
import com.cyvimex.xianyubbs.bean.UploadPhotoResponseBean;
import com.cyvimex.xianyubbs.ui.bbs.bean.BbsIndexBean;
import com.cyvimex.xianyubbs.ui.bbs.bean.CollectBean;
import com.cyvimex.xianyubbs.ui.bbs.bean.FollowResBean;
import com.cyvimex.xianyubbs.ui.bbs.bean.SectionListBean;
import com.cyvimex.xianyubbs.ui.bbs.bean.SelectModuleBean;

// imports: biu
import com.cyvimex.xianyubbs.bean.Biuhotlist;
import com.cyvimex.xianyubbs.bean.LikePersonsBean;
import com.cyvimex.xianyubbs.bean.PostResponseBean;
import com.cyvimex.xianyubbs.bean.UploadPhotoResponseBean;
import com.cyvimex.xianyubbs.bean.WfxMainBean;
import com.cyvimex.xianyubbs.bean.WfxTopiclistBean;
import com.cyvimex.xianyubbs.bean.WfxTypelistBean;
import com.cyvimex.xianyubbs.bean.WfxpraiseInfo;

// imports: person
import com.cyvimex.xianyubbs.bean.LaudManagerReponseBean;
import com.cyvimex.xianyubbs.bean.NearPersonListBean;
import com.cyvimex.xianyubbs.bean.UserFeedbackBean;
import com.cyvimex.xianyubbs.bean.WalletInfo;
import com.cyvimex.xianyubbs.ui.bbs.bean.MyCommentBean;
import com.cyvimex.xianyubbs.ui.person.bean.MyCollectBean;
import com.cyvimex.xianyubbs.ui.person.bean.MyWalletBean;
import com.cyvimex.xianyubbs.ui.person.bean.NoticeBean;
import com.cyvimex.xianyubbs.ui.person.bean.OtherBiuBean;
import com.cyvimex.xianyubbs.ui.person.bean.OtherThreadBean;
import com.cyvimex.xianyubbs.ui.person.bean.PersonIndexBean;

// imports: wallet
import com.cyvimex.xianyubbs.bean.PaymentSwitchBean;
import com.cyvimex.xianyubbs.bean.WalletInfo;
import com.cyvimex.xianyubbs.ui.wallet.bean.WallTokenbean;
import com.cyvimex.xianyubbs.ui.wallet.bean.WalletOrderInfo;
import com.cyvimex.xianyubbs.ui.wallet.bean.WalltranInfo;
import com.cyvimex.xianyubbs.ui.wallet.bean.Withdrawbean;

import java.util.List;

// imports: fivecard
import com.cyvimex.xianyubbs.bean.ActCardInfo;
import com.cyvimex.xianyubbs.bean.BuyCardMain;
import com.cyvimex.xianyubbs.bean.CardBuyInfoMain;
import com.cyvimex.xianyubbs.bean.CardInfo;
import com.cyvimex.xianyubbs.bean.CardrightbuyInfo;
import com.cyvimex.xianyubbs.bean.FiveListMainBean;
import com.cyvimex.xianyubbs.bean.FiveRegistInfo;
import com.cyvimex.xianyubbs.bean.FiveShopInfo;
import com.cyvimex.xianyubbs.bean.FivemainBean;
import com.cyvimex.xianyubbs.bean.MerchantsInfo;
import com.cyvimex.xianyubbs.bean.OrderInfo;
import com.cyvimex.xianyubbs.bean.SuserInfo;

// imports: live
import com.cyvimex.xianyubbs.bean.LiveList;
import com.cyvimex.xianyubbs.bean.LiveLoginResBean;
import com.cyvimex.xianyubbs.bean.LiveTypeResBean;

/**
 * The server calls of Api.getDefault(host) and Api.getWallDefault(host), grouped by the screens that make them.
 */
public interface ApiService {
    // ---- start ----
    /** 首次启动 (host 5): counts the first run of the app. */
    @FormUrlEncoded
    @POST("firstStart")
    Observable<BaseRespose<Object>> firstStart(@Field("packagename") String packagename);

    // ---- main ----
    /** 广告（host 1）。 */
    @FormUrlEncoded @POST("getLoadDetail") Observable<BaseRespose<AdvBean>> getLoadDetail(@Field("packagename") String packagename);

    /** 开机信息、首页第一页（host 2）。 */
    @FormUrlEncoded @POST("getbootDetail") Observable<BaseRespose<BootBean>> getbootDetail(@Field("packagename") String packagename);

    /** 直播开关与推荐分类（host 2）。 */
    @FormUrlEncoded @POST("getliveDetail") Observable<BaseRespose<LiveStartBean>> getliveDetail(@Field("packagename") String packagename);

    /** 版本检查，data: {"version","access_token"}（host 5）。 */
    @FormUrlEncoded @POST("appUpdate") Observable<BaseRespose<AppUpdateResponseBean>> appUpdate(@Field("data") String data);

    /** 通知帖子作者，data: Pushbean 的字段（host 5）。 */
    @FormUrlEncoded @POST("push") Observable<BaseRespose<Object>> push(@Field("data") String data);

    /** 绑定微信授权，data: {"openid","unionid"}（host 2）。 */
    @FormUrlEncoded @POST("wxImpowerData") Observable<BaseRespose<WxBind>> wxImpowerData(@Field("data") String data);

    /** 发现页（host 2）。 */
    @FormUrlEncoded @POST("getFindData") Observable<BaseRespose<FindBean>> getFindData(@Field("packagename") String packagename);

    /** 首页列表一页，data: {"page","pool_status","index_block_id"}（host 2）。 */
    @FormUrlEncoded @POST("getHomeList") Observable<BaseRespose<BootBean>> getHomeList(@Field("data") String data);

    /** 话题参与人数，data: {"tid"}（host 2）。 */
    @FormUrlEncoded @POST("getTopicDetail") Observable<BaseRespose<TopicAdvBean>> getTopicDetail(@Field("data") String data);

    /** 头条，data: {"page","pagesize"}（host 6）。 */
    @FormUrlEncoded @POST("indexHead") Observable<BaseRespose<HeadLineBean>> indexHead(@Field("data") String data);

    /** 视频列表，data: {"channelid","page"}（host 3）。 */
    @FormUrlEncoded @POST("videolist") Observable<BaseRespose<VideoListBean>> videolist(@Field("data") String data);

    /** 视频详情与评论，data: {"aid","page"}（host 6）。 */
    @FormUrlEncoded @POST("videoinfo") Observable<BaseRespose<VideoInfoBean>> videoinfo(@Field("data") String data);

    /** 关注的版块的帖子（需登录），data: {"page"}（host 2）。 */
    @FormUrlEncoded @POST("indexFocus") Observable<BaseRespose<BbsIndexBean>> indexFocus(@Field("data") String data);

    /** 视频或评论点赞，data: {"id","idtype" aid/cid,"operate_type" add/delete,...}（host 6）。 */
    @FormUrlEncoded @POST("videoLike") Observable<BaseRespose<CollectBean>> videoLike(@Field("data") String data);

    /** 视频评论，data: {"content","pid","aid",...}（host 6）。 */
    @FormUrlEncoded @POST("videoComment") Observable<BaseRespose<CollectBean>> videoComment(@Field("data") String data);

    /** 天气，data: {"access_token"}（host 8）。 */
    @FormUrlEncoded @POST("weather") Observable<BaseRespose<WeatherBean>> weather(@Field("data") String data);

    /** 广告点击计数（BaseUtil.sendGuangGaoNum），答案不读。 */
    @FormUrlEncoded @POST("sendGuangGaoNum") Observable<BaseRespose<Object>> sendGuangGaoNum(@Field("id") String id);

    // ---- member ----
    // Host 2, encoded. Each call sends one JSON text (built by WwyUtil) as the form field "data".
    /** 登录: password, SMS code, security question, or binding a QQ/WeChat sign-in; the user. */
    @FormUrlEncoded @POST("getLoginDetail") Observable<BaseRespose<UserItem>> getLoginDetail(@Field("data") String data);
    /** 短信验证码: sends a code to the phone for login ("verify_login") or register ("verifycode"). */
    @FormUrlEncoded @POST("getCodeDetail") Observable<BaseRespose<VerificationCode>> getCodeDetail(@Field("data") String data);
    /** 注册: by user name ("u") or phone and code ("m"). */
    @FormUrlEncoded @POST("getRegisterDetail") Observable<BaseRespose<RegisterBean>> getRegisterDetail(@Field("data") String data);
    /** 完善资料: signature, gender, birth date of the logged-in user. */
    @FormUrlEncoded @POST("saveUserData") Observable<BaseRespose<Object>> saveUserData(@Field("data") String data);
    /** 上传头像: the avatar as Base64 ("avatar"); answers the new avatar's address. */
    @FormUrlEncoded @POST("saveUserHead") Observable<BaseRespose<ModifyAvatarResponseBean>> saveUserHead(@Field("data") String data);
    /** 微信登录: the user bound to this WeChat, or tag "0" for a WeChat nobody has bound yet. */
    @FormUrlEncoded @POST("wxLoginData") Observable<BaseRespose<UserItem>> wxLoginData(@Field("data") String data);
    /** 微信注册: a new account for a new WeChat user, with the user name chosen. */
    @FormUrlEncoded @POST("wxRegisterData") Observable<BaseRespose<UserItem>> wxRegisterData(@Field("data") String data);

    // ---- bbs ----
    // The forum calls take one JSON text, sent as the form field "json"; posts, uploads and
    // replies send the multipart body the screen builds.
    @FormUrlEncoded @POST("getBbsCommunityDetail") Observable<BaseRespose<BbsIndexBean>> getBbsCommunityDetail(@Field("json") String json);
    @FormUrlEncoded @POST("searchThread") Observable<BaseRespose<BbsIndexBean>> searchThread(@Field("json") String json);
    @FormUrlEncoded @POST("getModuleDetail") Observable<BaseRespose<SelectModuleBean>> getModuleDetail(@Field("json") String json);
    @FormUrlEncoded @POST("requestFollow") Observable<BaseRespose<FollowResBean>> requestFollow(@Field("json") String json);
    @FormUrlEncoded @POST("moveBbs") Observable<BaseRespose<FollowResBean>> moveBbs(@Field("json") String json);
    @FormUrlEncoded @POST("getSectionListDetail") Observable<BaseRespose<SectionListBean>> getSectionListDetail(@Field("json") String json);
    @FormUrlEncoded @POST("getPostType") Observable<BaseRespose<PostTypeResponseBean>> getPostType(@Field("json") String json);
    @FormUrlEncoded @POST("getEditPostInfo") Observable<BaseRespose<PostTypeResponseBean>> getEditPostInfo(@Field("json") String json);
    @POST("uploadPhoto") Observable<BaseRespose<UploadPhotoResponseBean>> uploadPhoto(@Body RequestBody body);
    @POST("postRequest") Observable<BaseRespose<PostResponseBean>> postRequest(@Body RequestBody body);
    @POST("replyRequest") Observable<BaseRespose<ReplyResponseBean>> replyRequest(@Body RequestBody body);
    @FormUrlEncoded @POST("likeThread") Observable<BaseRespose<CollectBean>> likeThread(@Field("json") String json);
    @FormUrlEncoded @POST("collectThread") Observable<BaseRespose<CollectBean>> collectThread(@Field("json") String json);
    @FormUrlEncoded @POST("deleteThread") Observable<BaseRespose<CollectBean>> deleteThread(@Field("json") String json);
    @FormUrlEncoded @POST("except") Observable<BaseRespose<CollectBean>> except(@Field("json") String json);
    @FormUrlEncoded @POST("getRewarList") Observable<BaseRespose<RewardListResponse>> getRewarList(@Field("json") String json);
    @FormUrlEncoded @POST("pushContent") Observable<BaseRespose<CollectBean>> pushContent(@Field("json") String json);

    // ---- biu ----
    // data: the JSON request body the screen builds (WwyUtil or an org.json object)
    @FormUrlEncoded @POST("getWfxDetail") Observable<BaseRespose<WfxMainBean>> getWfxDetail(@Field("data") String data);
    @FormUrlEncoded @POST("praiseRequest") Observable<BaseRespose<WfxpraiseInfo>> praiseRequest(@Field("data") String data);
    @FormUrlEncoded @POST("toReplayRequest") Observable<BaseRespose<WfxpraiseInfo>> toReplayRequest(@Field("data") String data);
    @FormUrlEncoded @POST("getWfxTopicDetail") Observable<BaseRespose<WfxTopiclistBean>> getWfxTopicDetail(@Field("data") String data);
    @FormUrlEncoded @POST("getWfxTypeDetail") Observable<BaseRespose<WfxTypelistBean>> getWfxTypeDetail(@Field("data") String data);
    @FormUrlEncoded @POST("getSearchDetail") Observable<BaseRespose<WfxTypelistBean>> getSearchDetail(@Field("data") String data);
    @FormUrlEncoded @POST("hotMoreRequest") Observable<BaseRespose<Biuhotlist>> hotMoreRequest(@Field("data") String data);
    @FormUrlEncoded @POST("todelete") Observable<BaseRespose<Object>> todelete(@Field("data") String data);
    @FormUrlEncoded @POST("postDetail") Observable<BaseRespose<PostResponseBean>> postDetail(@Field("data") String data);
    // multipart: image0..imageN (photos) or image (a video's cover); video
    @POST("uploadPhotoDetail") Observable<BaseRespose<UploadPhotoResponseBean>> uploadPhotoDetail(@Body RequestBody body);
    @POST("uploadVideoDetail") Observable<BaseRespose<UploadPhotoResponseBean>> uploadVideoDetail(@Body RequestBody body);
    @FormUrlEncoded @POST("topicLikesRequest") Observable<BaseRespose<LikePersonsBean>> topicLikesRequest(@Field("data") String data);
    @FormUrlEncoded @POST("likesRequest") Observable<BaseRespose<LikePersonsBean>> likesRequest(@Field("data") String data);
    @FormUrlEncoded @POST("bbsLikesRequest") Observable<BaseRespose<LikePersonsBean>> bbsLikesRequest(@Field("data") String data);
    @FormUrlEncoded @POST("getJuheList") Observable<BaseRespose<LikePersonsBean>> getJuheList(@Field("data") String data);

    // ---- person ----
    /** 个人中心计数与消息预览，data: {"auth"}（host 2）。 */
    @FormUrlEncoded @POST("getPersonIndexDetail") Observable<BaseRespose<PersonIndexBean>> getPersonIndexDetail(@Field("data") String data);

    /** 保存资料，data: {"ac","profilesubmit","sightml","gender","affectivestatus","birthyear","birthmonth","birthday"}（host 2）。 */
    @FormUrlEncoded @POST("saveUserDatum") Observable<BaseRespose<BaseRespose>> saveUserDatum(@Field("data") String data);

    /** 绑定/更换手机：发验证码与校验，data: {"send_key","action","mobile","old_verifycode","verifycode"}（host 2）。 */
    @FormUrlEncoded @POST("getCodeWithBinding") Observable<BaseRespose<BaseRespose>> getCodeWithBinding(@Field("data") String data);

    /** 修改/设置密码，data: {"newpassword","set_password","oldpassword" 或 "iswechat"}（host 2）。 */
    @FormUrlEncoded @POST("modifyPassword") Observable<BaseRespose<BaseRespose>> modifyPassword(@Field("data") String data);

    /** 解绑微信（host 2）。 */
    @FormUrlEncoded @POST("wxUnbindData") Observable<BaseRespose<Object>> wxUnbindData(@Field("data") String data);

    /** 我的关注 follow_friend 与粉丝 follow_me（host 2）。 */
    @FormUrlEncoded @POST("getAttentionDetail") Observable<BaseRespose<NearPersonListBean>> getAttentionDetail(@Field("data") String data);

    /** 附近的人，data: {"uid","gender","latitude","longitude"}（host 2）。 */
    @FormUrlEncoded @POST("getNearPersonDetail") Observable<BaseRespose<NearPersonListBean>> getNearPersonDetail(@Field("data") String data);

    /** 关注/取消关注，data: {"server","friend_id","type": "add_friend"|"delete_friend"}（host 2）。 */
    @FormUrlEncoded @POST("attentionDetail") Observable<BaseRespose<Object>> attentionDetail(@Field("data") String data);

    /** 他人资料与帖子一页，data: {"uid","page","type"}（host 2）。 */
    @FormUrlEncoded @POST("getThreadInfoDetail") Observable<BaseRespose<OtherThreadBean>> getThreadInfoDetail(@Field("data") String data);

    /** 他人 biu 一页，data: {"uid","page"}（host 3）。 */
    @FormUrlEncoded @POST("getBiuInfoDetail") Observable<BaseRespose<OtherBiuBean>> getBiuInfoDetail(@Field("data") String data);

    /** 黑名单，data: {"tag": "1" 加入 | "0" 取消,"uid"}（host 2）。 */
    @FormUrlEncoded @POST("beBlack") Observable<BaseRespose<Object>> beBlack(@Field("data") String data);

    /** 我的收藏 / 我的帖子，data: {"page","type": "favorite"|"thread"}（host 2）。 */
    @FormUrlEncoded @POST("myCollection") Observable<BaseRespose<MyCollectBean>> myCollection(@Field("data") String data);

    /** 评论我的，data: {"page","auth"}（host 2）。 */
    @FormUrlEncoded @POST("getPersonMyComment") Observable<BaseRespose<MyCommentBean>> getPersonMyComment(@Field("data") String data);

    /** 赞我的，data: {"page","auth"}（host 2）。 */
    @FormUrlEncoded @POST("getPersonMyLike") Observable<BaseRespose<MyCommentBean>> getPersonMyLike(@Field("data") String data);

    /** 系统消息，data: {"page","pagesize","auth"}（host 2）。 */
    @FormUrlEncoded @POST("getPcMessage") Observable<BaseRespose<NoticeBean>> getPcMessage(@Field("data") String data);

    /** 我的 biu 一页，data: {"page"}（host 3）。 */
    @FormUrlEncoded @POST("getMyBiuDetail") Observable<BaseRespose<WfxMainBean>> getMyBiuDetail(@Field("data") String data);

    /** 我的积分，data: {"auth","type"}（host 2）。 */
    @FormUrlEncoded @POST("myPonit") Observable<BaseRespose<MyWalletBean>> myPonit(@Field("data") String data);

    /** 钱包概况（host 7，钱包令牌），data: {"channelcode","username","sign"}（SignUtil 签名）。 */
    @FormUrlEncoded @POST("getWalletinfo") Observable<BaseRespose<WalletInfo>> getWalletinfo(@Field("data") String data);

    /** 点赞推送开关（host 2）。 */
    @FormUrlEncoded @POST("laudPushStateManager") Observable<BaseRespose<LaudManagerReponseBean>> laudPushStateManager(@Field("data") String data);

    /** 直播下线统计，data: {"access_token","uid"}（host 8）。 */
    @FormUrlEncoded @POST("LiveLoginOut") Observable<BaseRespose<Object>> LiveLoginOut(@Field("data") String data);

    /** 用户反馈页地址（host 10）。 */
    @FormUrlEncoded @POST("getFeedbackQequest") Observable<BaseRespose<UserFeedbackBean>> getFeedbackQequest(@Field("data") String data);


    // ---- wallet ----
    // Host 7, the wallet (https). Api.getWallDefault(HostType.WALLET_ADDRESS) sends the wallet token ("token_type access_token") as
    // Authorization; a missing or expired token is answered with code "401". data: the JSON text the screen
    // builds and signs with SignUtil.
    /** 钱包令牌: the channel's wallet account (BaseUtil.getWalletSDKName / WalletSDKPwd). */
    @FormUrlEncoded @POST("getToken") Observable<BaseRespose<WallTokenbean>> getToken(@Field("username") String username, @Field("password") String password, @Field("grant_type") String grantType, @Field("scope") String scope, @Field("client_secret") String clientSecret);
    /** 发送验证码, data: {"channelcode","phone","busitype","sign"}; busitype 0 open, 2 bind, 3 pay password, 5 pay phone. */
    @FormUrlEncoded @POST("getVcode") Observable<BaseRespose<String>> getVcode(@Field("data") String data);
    /** 校验验证码, data: as getVcode with "code". */
    @FormUrlEncoded @POST("checkVcode") Observable<BaseRespose<Object>> checkVcode(@Field("data") String data);
    /** 开通钱包, data: {"channelcode","phone","paypwd","username","sign"}. */
    @FormUrlEncoded @POST("openWallet") Observable<BaseRespose<WalletInfo>> openWallet(@Field("data") String data);
    /** 绑定已开通的钱包, data: {"channelcode","phone","username","sign"}. */
    @FormUrlEncoded @POST("bindingWallet") Observable<BaseRespose<WalletInfo>> bindingWallet(@Field("data") String data);
    /** 交易记录, data: {"channelcode","phone","username","isdefault","month": "yyyy-MM","pageNum","pagesize","sign"}. */
    @FormUrlEncoded @POST("getTransaction") Observable<BaseRespose<List<WalltranInfo>>> getTransaction(@Field("data") String data);
    /** 提现, data: {"channelcode","phone","username","type": "1" Alipay | "2" WeChat,"money","paypwd","sign"}. */
    @FormUrlEncoded @POST("walletWithdraw") Observable<BaseRespose<Withdrawbean>> walletWithdraw(@Field("data") String data);
    /** 提现账号, data: {"channelcode","phone","username","accountname","paytype": "1" | "2","sign"}. */
    @FormUrlEncoded @POST("modifyWaccount") Observable<BaseRespose<WalletInfo>> modifyWaccount(@Field("data") String data);
    /** 支付密码, data: {"channelcode","phone","username","paypwd","sign"}. */
    @FormUrlEncoded @POST("modifyPaypwd") Observable<BaseRespose<Object>> modifyPaypwd(@Field("data") String data);
    /** 钱包手机, data: {"channelcode","oldphone","newphone","username","sign"}. */
    @FormUrlEncoded @POST("modifyPayPhone") Observable<BaseRespose<WalletInfo>> modifyPayPhone(@Field("data") String data);
    /** 下单 (recharge, cashier, thread reward), data: {"channelcode","phone","username","busitype","paytype","money",...,"sign"}. */
    @FormUrlEncoded @POST("wallerGetorder") Observable<BaseRespose<WalletOrderInfo>> wallerGetorder(@Field("data") String data);
    /** 支付方式开关 (host 2): one channel, {"data": {"pay_type","pay_status"}}. */
    @FormUrlEncoded @POST("getModeOfPaymentSwitch") Observable<BaseRespose<PaymentSwitchBean>> getModeOfPaymentSwitch(@Field("data") String data);

    // ---- fivecard ----
    /** 五折卡首页：一页商家和我的卡，data: {"page"}（host 4）。 */
    @FormUrlEncoded @POST("getFiveMainData") Observable<BaseRespose<FivemainBean>> getFiveMainData(@Field("data") String data);

    /** 五折卡的卡面、协议和购买时长价格（host 4）。 */
    @FormUrlEncoded @POST("getFiveCardData") Observable<BaseRespose<CardInfo>> getFiveCardData(@Field("data") String data);

    /** 五折优惠：某天有优惠的商家，data: {"page","pagesize","date"}，无 date 为全部（host 4）。 */
    @FormUrlEncoded @POST("getLevelList") Observable<BaseRespose<FiveListMainBean>> getLevelList(@Field("data") String data);

    /** 商家列表，data: {"page","pagesize","order","category","level","area_id"}（host 4）。 */
    @FormUrlEncoded @POST("getShoplist") Observable<BaseRespose<FiveListMainBean>> getShoplist(@Field("data") String data);

    /** 商家详情，data: {"sid","date"}（host 4）。 */
    @FormUrlEncoded @POST("getShopinfo") Observable<BaseRespose<FiveShopInfo>> getShopinfo(@Field("data") String data);

    /** 给商家点赞（每天一次），data: {"sid"}（host 4）。 */
    @FormUrlEncoded @POST("toPrise") Observable<BaseRespose<Object>> toPrise(@Field("data") String data);

    /** 开通五折卡，data: {"realname","sex","age","tel"}（host 4）。 */
    @FormUrlEncoded @POST("openCard") Observable<BaseRespose<Object>> openCard(@Field("data") String data);

    /** 购买高级权益下单，data: {"price_id"}（host 4）。 */
    @FormUrlEncoded @POST("getOrder") Observable<BaseRespose<OrderInfo>> getOrder(@Field("data") String data);

    /** 兑换码激活高级权益，data: {"code"}（host 4）。 */
    @FormUrlEncoded @POST("ActCard") Observable<BaseRespose<ActCardInfo>> ActCard(@Field("data") String data);

    /** 我的消费记录，data: {"page"}（host 4）。 */
    @FormUrlEncoded @POST("getCardCastInfo") Observable<BaseRespose<CardrightbuyInfo>> getCardCastInfo(@Field("data") String data);

    /** 我的购卡记录，data: {"page"}（host 4）。 */
    @FormUrlEncoded @POST("getCardBuyInfo") Observable<BaseRespose<BuyCardMain>> getCardBuyInfo(@Field("data") String data);

    /** 商家登录，data: {"username","password"}（host 4）。 */
    @FormUrlEncoded @POST("fiveLogin") Observable<BaseRespose<MerchantsInfo>> fiveLogin(@Field("data") String data);

    /** 商家扫码后查商家与用户卡的权益，data: {"sauth","imageauth"}（host 4）。 */
    @FormUrlEncoded @POST("QueryLevel") Observable<BaseRespose<FiveRegistInfo>> QueryLevel(@Field("data") String data);

    /** 商家登记一次用卡消费，data: {"level","price","discount_price","number","imageauth","sauth"}（host 4）。 */
    @FormUrlEncoded @POST("Recode") Observable<BaseRespose<Object>> Recode(@Field("data") String data);

    /** 商家的消费记录，data: {"page","date","sauth"}，date 为空时全部（host 4）。 */
    @FormUrlEncoded @POST("getBuyinfo") Observable<BaseRespose<CardBuyInfoMain>> getBuyinfo(@Field("data") String data);

    /** 商家改密码，答复新的 sauth，data: {"new_password","old_password","sauth"}（host 4）。 */
    @FormUrlEncoded @POST("FiveEdpwd") Observable<BaseRespose<SuserInfo>> FiveEdpwd(@Field("data") String data);

    // ---- live ----
    /** The live platform's account of the logged-in user (host 8); data: JSON of access_token, uid, username, avatar. */
    @FormUrlEncoded @POST("LiveLogin") Observable<BaseRespose<LiveLoginResBean>> LiveLogin(@Field("data") String data);

    /** Live categories (host 3); data: JSON of page, pagesize. */
    @FormUrlEncoded @POST("getLiveType") Observable<BaseRespose<LiveTypeResBean>> getLiveType(@Field("data") String data);

    /** Rooms of the live page's category (host 3); data: JSON of id, cataId, type, page, pagesize. */
    @FormUrlEncoded @POST("getLiverecommend") Observable<BaseRespose<LiveList>> getLiverecommend(@Field("data") String data);

    /** Rooms of one category (host 3); data as getLiverecommend. */
    @FormUrlEncoded @POST("getLiveList") Observable<BaseRespose<LiveList>> getLiveList(@Field("data") String data);

    /** One room of the live platform (getWallDefault(9)); a: the app's id on the platform. */
    @GET("getRoomInfo") Observable<BaseRespose<LiveList.DataEntity.RoomListEntity>> getRoomInfo(@Query("roomId") int roomId, @Query("a") int a);
}
