/*
 * Turns numeric string codes into human-readable labels through two independent static lookups.
 * getPageName maps a page key to a page name with a String switch. ButtonAction is an enum that
 * pairs each action id with a description, and findByActionId scans it to return both as one
 * formatted text. Neither lookup calls the other and there is no mutable shared state, so calls
 * can come in any order. An unknown code gives an empty string in both lookups, but a null key
 * passed to getPageName throws, because Java's switch on a null String raises
 * NullPointerException.
 */
package com.galmeto.kkcommon.util;

/**
 * Holds only static members, so callers use the class name directly and no instance is needed for
 * either lookup.
 */
public class PageNameMapper {
    /**
     * Matching is by exact string equality, so the key must be the bare decimal text: "7" matches,
     * while "07", " 7" or "7.0" fall through to the empty result. For example, getPageName("2")
     * returns the live-room label and getPageName("35") returns "" because no case exists for it.
     * A null key throws NullPointerException before any case is tested, since a String switch
     * hashes its argument.
     */
    public static String getPageName(String key) {
        // With no default branch in the switch, this empty string is what every unmatched key
        // returns, so callers must treat "" as "unknown page" rather than as a real name.
        String pageName = "";
        // A String switch compares by hashCode and then equals, so the comparison is
        // case-sensitive and ignores nothing: whitespace or leading zeros in the key prevent a
        // match.
        switch (key) {

            // Key "0" has an English label covering two different situations (going to the
            // background and closing), unlike every other case, which names one screen in Chinese.
            // A caller cannot tell those two situations apart from this result alone.
            case "0":
                pageName = "backstage or app close";
                break;
            case "1":
                pageName = "启动页";
                break;
            case "2":
                pageName = "直播间";
                break;
            case "3":
                pageName = "送阳光";
                break;
            case "4":
                pageName = "守护";
                break;
            case "5":
                pageName = "开通守护";
                break;
            case "6":
                pageName = "黄金赛";
                break;
            case "7":
                pageName = "抢车位";
                break;
            case "8":
                pageName = "聊天";
                break;
            case "9":
                pageName = "表情";
                break;
            case "10":
                pageName = "喇叭";
                break;
            case "11":
                pageName = "礼物";
                break;
            case "12":
                pageName = "私聊";
                break;
            case "13":
                pageName = "观众";
                break;
            case "14":
                pageName = "宝盒";
                break;
            case "15":
                pageName = "粉丝榜";
                break;
            case "16":
                pageName = "周星";
                break;
            case "17":
                pageName = "荣誉";
                break;
            case "18":
                pageName = "红包";
                break;
            case "19":
                pageName = "点歌";
                break;
            case "20":
                pageName = "TA的群组";
                break;
            case "21":
                pageName = "分享";
                break;
            case "22":
                pageName = "音/视频切换";
                break;
            case "23":
                pageName = "手机登录";
                break;
            case "24":
                pageName = "账号登录";
                break;
            case "25":
                pageName = "新用户注册";
                break;
            case "26":
                pageName = "忘记密码";
                break;
            case "27":
                pageName = "名片";
                break;
            case "28":
                pageName = "公聊";
                break;
            case "29":
                pageName = "强制登录页";
                break;
            case "30":
                pageName = "手机号快捷登陆";
                break;
            case "31":
                pageName = "KK账号登陆页";
                break;
            // Keys "33" through "39" have no case, so they take the empty default. The next label
            // starts at "40".
            case "32":
                pageName = "红包结果页";
                break;
            // Keys in the 40s and 50s name screens reached from the main page, while the
            // single-digit and teens keys name live-room panels. Callers only get the label text
            // back, never the grouping.
            case "40":
                pageName = "连续登陆页";
                break;
            case "41":
                pageName = "主页面";
                break;
            case "42":
                pageName = "直播页";
                break;
            case "43":
                pageName = "直播页/首页";
                break;
            case "44":
                pageName = "观看历史";
                break;
            case "45":
                pageName = "搜索";
                break;
            case "46":
                pageName = "相关用户页";
                break;
            case "47":
                pageName = "直播页-搜索-相关用户页-查看全部";
                break;
            case "48":
                pageName = "首页-梦想舞台-更多";
                break;
            case "49":
                pageName = "直播页/首页/推荐/更多";
                break;
            case "50":
                pageName = "首页-banner";
                break;
            case "51":
                pageName = "首页-周星-更多排行榜";
                break;
            case "52":
                pageName = "城市";
                break;
            case "53":
                pageName = "地点漫游";
                break;
            case "54":
                pageName = "直播页/热门";
                break;
            case "55":
                pageName = "直播页/频道";
                break;
            case "56":
                pageName = "安卓升级弹窗";
                break;
            case "57":
                pageName = "强制登录页-更多";
                break;
            case "58":
                pageName = "服务协议页";
                break;
            case "59":
                pageName = "直播页-观看历史-确定清空页";
                break;
            case "60":
                pageName = "直播页-观看历史-清空页";
                break;
            // The order of case labels has no effect on matching, so "900" can sit between "60"
            // and "70" and still be found. Every label must be unique, though: a repeated case
            // string is a compile error, which means the switch itself guarantees one name per
            // key.
            case "900":
                pageName = "更多 所有更多页面";
                break;
            // Keys "61" through "69" and "71" through "79" are absent, so for example
            // getPageName("65") returns "".
            case "70":
                pageName = "热门-周星排行榜";
                break;
            case "80":
                pageName = "动态页";
                break;
            case "81":
                pageName = "热门";
                break;
            case "82":
                pageName = "关注";
                break;
            case "83":
                pageName = "我的发布";
                break;
            case "84":
                pageName = "详情";
                break;
            case "85":
                pageName = "热门话题";
                break;
            case "86":
                pageName = "最热";
                break;
            case "87":
                pageName = "最新";
                break;
            case "88":
                pageName = "参与话题";
                break;
            case "89":
                pageName = "短评页";
                break;
            case "90":
                pageName = "发布";
                break;
            // Keys jump from "90" to "100", and later from "105" to "112", so intermediate keys
            // such as "95" or "108" resolve to "".
            case "100":
                pageName = "我的";
                break;
            case "101":
                pageName = "我关注的";
                break;
            case "102":
                pageName = "我守护的";
                break;
            case "103":
                pageName = "我管理的";
                break;
            case "104":
                pageName = "任务";
                break;
            case "105":
                pageName = "商城";
                break;
            case "112":
                pageName = "充值";
                break;
            case "113":
                pageName = "支付";
                break;
            case "114":
                pageName = "手机充值卡充值";
                break;
            case "115":
                pageName = "我的档案";
                break;
            case "116":
                pageName = "修改个人信息";
                break;
            case "117":
                pageName = "地区选择页";
                break;
            case "118":
                pageName = "实名认证页";
                break;
            case "119":
                pageName = "我的关注";
                break;
            case "120":
                pageName = "我的粉丝";
                break;
            case "121":
                pageName = "动态列表";
                break;
            case "122":
                pageName = "家族";
                break;
            case "123":
                pageName = "家族首页";
                break;
            case "124":
                pageName = "族长副族长";
                break;
            case "125":
                pageName = "家族荣誉";
                break;
            case "126":
                pageName = "家族排行榜";
                break;
            case "130":
                pageName = "个人档案页";
                break;
            case "131":
                pageName = "举报页";
                break;
            case "132":
                pageName = "个人秀";
                break;
            case "133":
                pageName = "个人信息";
                break;
            case "134":
                pageName = "我的道具";
                break;
            case "140":
                pageName = "消息页";
                break;
            case "141":
                pageName = "动态评论";
                break;
            case "142":
                pageName = "赞";
                break;
            case "143":
                pageName = "新鲜播报";
                break;
            case "144":
                pageName = "推送提醒";
                break;
            case "145":
                pageName = "免打扰设置";
                break;
            case "146":
                pageName = "系统消息";
                break;
            case "147":
                pageName = "群组消息";
                break;
            case "148":
                pageName = "我的群组";
                break;
            case "149":
                pageName = "添加群组";
                break;
            case "150":
                pageName = "创建群组";
                break;
            case "151":
                pageName = "群资料";
                break;
            case "152":
                pageName = "申请加入群组";
                break;
            case "160":
                pageName = "设置";
                break;
            case "161":
                pageName = "修改密码";
                break;
            case "162":
                pageName = "账号绑定";
                break;
            case "163":
                pageName = "房间动画";
                break;
            case "164":
                pageName = "意见反馈";
                break;
            case "165":
                pageName = "关于本软件";
                break;
            case "170":
                pageName = "新手宝典";
                break;
            case "171":
                pageName = "官方客服";
                break;
            case "180":
                pageName = "活动页";
                break;
            // Keys "181" through "199" and "201" through "314" have no case, so only "200" and
            // "315" answer in this upper range.
            case "200":
                pageName = "VR直播间";
                break;
            // This last case has no break and simply runs off the end of the switch. If a case is
            // added after it, a break must be added here first, or a "315" key would fall through
            // and be overwritten by the new label.
            case "315":
                pageName = "战队贡献榜";
        }
        // A single exit point returns either the matched label or the initial empty string.
        // Nothing is trimmed or transformed on the way out.
        return pageName;
    }

    /**
     * Each constant stores an action id string and a free-text description. Many descriptions put
     * three parts (control label, page and effect) in that order and separate them with tab
     * characters. Some leave the page part empty, which shows as two consecutive tabs. Others use
     * spaces or carry only one or two parts, so code that splits the description on tabs cannot
     * rely on always getting three fields.
     */
    public enum ButtonAction {

        /**
         * These ids are two-digit strings with no page prefix, and their descriptions name all
         * pages as the location. Like every id here, they are compared as text, never as numbers.
         */
        buttonPageOpen("99", "页面打开	所有页面	点击"),
        buttonPageUIBack("98", "UI返回	所有页面	点击"),
        buttonPageBack("97", "物理返回	所有页面	点击"),
        buttonSlipLeft("96", "左滑	所有页面	滑动"),
        buttonSlipRight("95", "右滑	所有页面	滑动"),
        buttonPoster2Room("94", "海报	所有页面	进入直播间"),

        /**
         * Action ids "00", "02" and "03" keep their leading zero. Because lookup uses
         * String.equals, findByActionId("0") or findByActionId("2") matches none of them. The
         * enum's "00" is also unrelated to getPageName's key "0", since the two lookups share no
         * table.
         */
        buttonAppClose("00", "关闭客户端	系统	关闭客户端程序"),
        buttonAppBackstage("02", "切换后台	系统	切换后台"),
        buttonBackToApp("03", "切换前台	系统	切换前台"),
        /**
         * From here on, most ids are four or more digits, but their length and value carry no
         * meaning for the lookup, which only tests equality.
         */
        buttonLoginContinuegetLoginPreserent("4002", "领取 连续登陆页 领取奖励"),
        buttonMain2LivePage("4102", "直播 主页进入直播页"),
        buttonMain2Dynamic("4103", "动态	主页	进入动态页"),
        /**
         * Id "4108" carries the same description text as "94" above. Lookup by either id succeeds,
         * and the two results differ only in the actionId line.
         */
        buttonAll2LivePage("4108", "海报	所有页面	进入直播间"),
        buttonLivePage2Index("4202", "直播页进入首页"),
        buttonLivePage2Hot("4206", "直播页进入热门页"),
        buttonLivePage2Channel("4207", "直播页进入频道页"),
        /**
         * Declaration order is not numeric ("4203" follows "4207"). The linear scan does not
         * depend on order except where two constants share an id, in which case the earlier one
         * wins.
         */
        buttonLivePage2LookHistory("4203", "直播页进入观看历史"),
        buttonLivePage2Search("4204", "直播页进入搜索页"),
        buttonLiveHot2ActivePage("4205", "直播页/热门 banner进入活动页"),
        buttonMain2LiveRoom("4302", "首页在播主播进入直播间"),
        buttonMain2DraeamStage("4303", "首页进入梦想舞台"),
        buttonMain2Recommend("4304", "首页进入推荐栏目"),
        buttonMain2weekStarRoom("4305", "首页进入周星直播间"),
        buttonMain2Rank("4306", "首页进入排行榜"),
        buttonMain2City("4307", "首页进入同城主播栏目"),
        buttonEmpty("4402", "观看历史-清空 观看历史 进入清空页"),
        buttonSearch2SearchItem("4502", "热门搜索 搜索页进入搜索项"),
        buttonSearch2SearchResult("4503", "搜索用户ID/昵称 搜索页进入相关用户页"),
        buttonSearchResult2ActorProfile("4602", "相关用户休息中头像 相关用户 进入个人档案页"),
        buttonSearchResult2ShowAllActor("4603", "查看全部 相关用户 进入相关用户列表"),
        buttonSearchResult2ActorRoom("4604", "相关用户直播中头像 相关用户 进入直播间"),
        buttonSearch2ShowAll("4504", "显示全部 搜索也 显示全部列表"),
        buttonSearch2ClearAll("4505", "显示全部 搜索也 清空全部列表"),
        buttonRank2Profile("5102", "排行榜休息中头像 排行榜 进入个人档案"),
        buttonRank2Room("5103", "排行榜直播头像 排行榜 进入直播间"),
        buttonRank2StarDialy("5104", "排行榜直播头像 排行榜 进入明星TOP20日榜"),
        buttonRank2StarWeekly("5105", "排行榜直播头像 排行榜 进入明星TOP20周榜"),
        buttonRank2StarMonthly("5106", "排行榜直播头像 排行榜 进入明星TOP20月榜"),
        buttonRank2StarSuper("5107", "排行榜直播头像 排行榜 进入明星TOP20超级榜"),
        buttonRank2RichDialy("5108", "排行榜直播头像 排行榜 进入富豪TOP20日榜"),
        buttonRank2RichWeekly("5109", "排行榜直播头像 排行榜 进入富豪TOP20周榜"),
        buttonRank2RichMonthly("5110", "排行榜直播头像 排行榜 进入富豪TOP20月榜"),
        buttonRank2RichSuper("5111", "排行榜直播头像 排行榜 进入富豪TOP20超级榜"),
        buttonRank2GiftStarRankWeekly("5112", "排行榜直播头像 排行榜 进入每周礼物明星榜本周"),
        buttonRank2GiftStarRankPreWeekly("5113", "排行榜直播头像 排行榜 进入每周礼物明星榜上周"),
        buttonRank2GiftRichRankWeekly("5114", "排行榜直播头像 排行榜 进入每周礼物富豪榜本周"),
        buttonRank2GiftRichRankPreWeekly("5115", "排行榜直播头像 排行榜 进入每周礼物富豪榜上周"),
        buttonRank2PopularRankWeekly("5116", "排行榜直播头像 排行榜 进入人气排行榜本周明星"),
        /**
         * "5118" is declared before "5117". As with every id, the lookup finds each one regardless
         * of position because these two ids are distinct.
         */
        buttonRank2PopularRankPreWeekly("5118", "排行榜直播头像 排行榜 进入人气排行榜上周明星"),
        buttonRank2RichRankWeekly("5117", "排行榜直播头像 排行榜 进入人气排行榜本周富豪"),
        buttonRank2RichRankPreWeekly("5119", "排行榜直播头像 排行榜 进入人气排行榜上周富豪"),
        buttonCity2AreaSelect("5202", "地点漫游 城市页 进入地点漫游页"),
        buttonHot2PopSort("5402", "人气主播 热门 切换成人气主播排序"),
        buttonHot2StartLvSort("5403", "人气主播 热门 切换成明星等级排序"),
        buttonHot2SoonSort("5404", "人气主播 热门 切换成最近开播排序"),
        buttonChannel2First("5502", "栏目导航棒 频道(第一个位置)"),
        buttonChannel2Second("5503", "栏目导航生日 频道(第二个位置)"),
        buttonChannel2Third("5504", "栏目导航女神 频道(第三个位置)"),
        buttonChannel2Fourth("5505", "栏目导航天籁 频道(第四个位置)"),
        buttonChannel2Fifth("5506", "栏目导航搞笑 频道(第五个位置)"),
        buttonChannel2Sixth("5507", "栏目导航梦三国 频道(第六个位置)"),
        buttonChannel2Sventh("5508", "栏目导航游戏 频道(第七个位置)"),
        buttonChannel2Eighth("5509", "栏目导航体育 频道(第八个位置)"),
        buttonChannel2Ninth("5510", "栏目导航影视 频道(第九个位置)"),
        buttonChannel2Tenth("5511", "栏目导航新秀 频道(第十个位置)"),
        buttonChannelCateMore2First("5512", "棒直播-更多 频道(第一个位置)"),
        buttonChannelCateMore2Second("5513", "生日-更多 频道(第二个位置)"),
        buttonChannelCateMore2Third("5514", "女神-更多 频道(第三个位置)"),
        buttonChannelCateMore2Fourth("5515", "天籁-更多 频道(第四个位置)"),
        buttonChannelCateMore2Fifth("5516", "搞笑-更多 频道(第五个位置)"),
        buttonChannelCateMore2Sixth("5517", "梦三国-更多 频道(第六个位置)"),
        buttonChannelCateMore2Sventh("5518", "游戏-更多 频道(第七个位置)"),
        buttonChannelCateMore2Eighth("5519", "体育-更多 频道(第八个位置)"),
        buttonChannelCateMore2Ninth("5520", "影视-更多 频道(第九个位置)"),
        buttonChannelCateMore2Tenth("5521", "新秀-更多 频道(第十个位置)"),
        /**
         * Ids "5521" and "5522" share the same leading label text and differ only in the position
         * wording, so telling them apart relies on the id.
         */
        buttonChannelCateMore2Eleven("5522", "新秀-更多 频道(第十一个位置)"),
        buttonUpdateAppOK("5602", "立即更新	安卓升级弹窗	点击"),
        buttonUpdateAppCancel("5603", "关闭	安卓升级弹窗	点击"),
        buttonDynamic2Hot("8002", "热门	动态页	进入热门页"),
        buttonDynamic2Attetion("8003", "关注	动态页	进入关注页"),
        buttonDynamic2Detail("8004", "详情	动态页	进入详情页"),
        buttonDynamic2Add("8005", "发布	动态页	进入发布动态页"),
        buttonDynamic2My("8006", "我的发布	动态页	进入我的发布页"),

        buttonDynamicHot2HotTopic("8102", "热门话题	热门页	进入热门话题页"),
        buttonHotTopic2Hotest("8502", "最热	热门话题页	进入最热页"),
        buttonHotTopic2Newest("8503", "最新	热门话题页	进入最新页"),
        buttonHotTopic2Add("8504", "参与话题	热门话题页	进入参与话题页"),
        buttonDynamic2Follow("8007", "动态关注	热门话题页/热门页/详情页/热门短评页	成功关注发布者"),
        buttonDynamic2UpComment("8008", "点赞短评	热门话题页/热门页/详情页/关注页/热门短评页	成功点赞短评"),
        buttonDynamic2AddComment("8009", "添加短评	热门话题页/热门页/详情页/关注页/热门短评页	成功添加短评"),
        buttonDynamic2Room("8010", "直播中	热门话题页/热门页/详情页/关注页/热门短评页	进入直播间"),

        buttonHotDynamic2HotComment("8103", "热门短评	热门页	进入热门短评页"),
        buttonHotDynamicChange("8902", "换一换	热门短评	更换热门短评"),

        buttonDynamic2ViewImage("8011", "图片	热门话题页/热门页/详情页/关注页/热门短评页	查看图片"),
        buttonDynamic2ViewVideo("8012", "视频	热门话题页/热门页/详情页/关注页/热门短评页	查看视频"),
        buttonDynamicDetail2Share("8402", "分享	动态详情页	分享成功"),
        buttonReportSucc("13102", "举报	举报页面	举报成功"),
        buttonMyDynamicDelete("9102", "删除	我的发布	删除动态"),
        buttonAddDynamicVideo("9002", "发布视频	发布动态页/参与话题页	成功发布视频"),
        buttonAddDynamicImage("9003", "发布图片	发布动态页/参与话题页	成功发布图片"),
        buttonDynamic2Profile("8013", "动态头像	动态页	进入个人档案页"),

        BUTTON_ME_2_NEWS("4104", "消息 主页进入消息"),
        buttonNews2MessageDynamic("14002", "消息 消息 进入动态评论"),
        buttonNews2MsgUp("14003", "消息 消息 进入赞"),
        buttonNews2MsgSystem("14004", "消息 消息 进入系统通知页"),
        /**
         * This description has two spaces after its first word. The text is returned verbatim, so
         * exact-match consumers of the desc string would see that spacing.
         */
        buttonNews2MsgNews("14005", "消息  消息 进入新鲜播报页"),
        //消息动态
        buttonDynamic2DynamicList("14102", "消息动态 消息动态 进入动态评论列表"),
        //消息赞
        buttonMsgUp2MsgUpList("14202", "消息赞 消息赞 进入赞列表"),
        //新鲜播报
        buttonMsgNews2MsgNewsList("14302", "消息新鲜播报 消息新鲜播报 进入新鲜播报列表"),
        /**
         * Not every id in a block follows the one before it by one: "14303" sits next to the
         * "14302" list action, while the related "14103" and "14203" ids appear below under other
         * headings. Searching by id is unaffected by where a constant is placed.
         */
        buttonMsgNews2Share("14303", "分享 新鲜播报页 进入分享页"),
        //消息动态
        buttonMsgDynamic2PushMsg("14103", "消息动态 消息动态 进入推送提醒"),
        //消息赞
        buttonMsgUp2PushMsg("14203", "消息赞 消息赞 进入推送提醒"),
        //推送提醒
        buttonPushOn("14402", "消息_推送提醒 推送提醒开"),
        buttonPushOff("14403", "消息_推送提醒 推送提醒关"),
        buttonPushSoundOn("14404", "消息_推送提醒 声音开"),
        buttonPushSoundOff("14405", "消息_推送提醒 声音关"),
        buttonPushVibrateOn("14406", "消息_推送提醒 震动开"),
        buttonPushVibrateOff("14407", "消息_推送提醒 震动关"),
        buttonPushNDOn("14408", "消息_推送提醒 免打扰 开"),
        buttonPushNDOff("14409", "消息_推送提醒 免打扰 关"),
        buttonPushActorOn("14410", "消息_推送提醒 接受主播推送 开"),
        buttonPushActorOff("14411", "消息_推送提醒 接受主播推送 关"),
        buttonPushVIPOn("14412", "消息_推送提醒 接受高级用户推送 开"),
        buttonPushVIPOff("14413", "消息_推送提醒 接受高级用户推送 关"),
        buttonPushDynamicOn("14414", "消息_推送提醒 接受动态评论 开"),
        buttonPushDynamicOff("14415", "消息_推送提醒 接受动态评论 关"),
        buttonPushMsgUpOn("14416", "消息_推送提醒 接受动态赞 开"),
        buttonPushMsgUpOff("14417", "消息_推送提醒 接受动态赞 关"),
        //免打扰设置
        buttonPushMsgDisturbOn("14502", "消息_推送提醒_免打扰设置 接受免打扰时间 开"),
        buttonPushMsgDisturbOff("14503", "消息_推送提醒_免打扰设置 接受免打扰时间 关"),
        buttonPushMsgDisturbStartTime("14504", "消息_推送提醒_免打扰设置 接受免打扰时间 开始时间"),
        buttonPushMsgDisturbEndTime("14505", "消息_推送提醒_免打扰设置 接受免打扰时间 结束时间"),
        //群
        buttonNews2Group("14006", "消息 消息 进入我的群组"),
        //添加群组
        buttonMsgGroupAdd("14802", "消息 群组 添加群组"),
        //群资料
        buttonMsgGroupAdd2GroupDetail("14902", "消息_群组_添加群组 进入群资料页 搜索群号/群主ID号"),
        //申请加入群组
        buttonGroupDetail2ApplyGroup("15102", "消息_群组_添加群组_群资料 进入申请加入群页"),

        buttonMsgGroupList2GroupDetail("14903", "消息_群组_添加群组_群推荐列表 进入群资料页 群组推荐列表"),
        buttonChangeGroup("14904", "消息_群组_添加群组 更换群组推荐列表"),
        buttonCreateGroup("14905", "消息_群组_添加群组 创建群组页"),

        buttonNews2MsgGroup("14007", "消息 进入群组消息页"),

        //我的
        buttonMain2Me("4105", "我的	主页面	进入我的页"),

        //我关注的
        buttonMe2MyFollow("10002", "我关注的	我的页	切换我关注的分栏"),
        //我守护的
        //我管理的
        buttonMe2MyGuard("10003", "我守护的	我的页	切换我守护的分栏"),
        buttonMe2MyManager("10004", "我管理的	我的页	切换我管理的分栏"),
        //观看历史
        buttonMe2History("10005", "观看历史	我的页	切换观看历史分栏"),
        /**
         * Id "10006" holds the same description as "10005", so findByActionId output for the two
         * differs only in the id line.
         */
        buttonMe2MyFollowMore("10006", "观看历史	我的页	切换观看历史分栏"),
        //查看全部
        buttonMe2MyGuardMore("10007", "查看全部	我守护的分栏	进入我守护的页"),
        buttonMe2MyManagerMore("10008", "查看全部	我管理的分栏	进入我管理的页"),
        buttonMe2HistoryMore("10009", "查看全部	观看历史分栏	进入观看历史页"),
        //头像
        buttonMeFollowAvatar2Profile("10010", "头像	我关注的分栏	进入个人档案页"),
        buttonMeGuardAvatar2Profile("10011", "头像	我守护的分栏	进入个人档案页"),
        buttonMeManagerAvatar2Profile("10012", "头像	我管理的分栏	进入个人档案页"),
        buttonMeHistoryAvatar2Profile("10013", "头像	观看历史分栏	进入个人档案页"),

        buttonMeFollow2Profile("10026", "昵称未直播	我关注的分栏	进入个人档案页"),
        /**
         * These three descriptions stop after two parts and carry no effect text. A consumer
         * expecting a third tab-separated part gets nothing there.
         */
        buttonMeGuard2Profile("10027", "昵称未直播	我守护的分栏"),
        buttonMeManager2Profile("10028", "昵称未直播	我管理的分栏"),
        buttonMeHistory2Profile("10029", "昵称未直播	观看历史分栏"),

        //昵称
        buttonMeFollow2Room("10014", "昵称	我关注的分栏	进入直播间"),
        buttonMeGuard2Room("10015", "昵称	我守护的分栏	进入直播间"),
        buttonMeManager2Room("10016", "昵称	我管理的分栏	进入直播间"),
        buttonMeHistory2Room("10017", "昵称	观看历史分栏	进入直播间"),

        //任务
        buttonMe2MyTask("10018", "任务	我的	进入任务页"),

        //加入家族
        buttonMe2JoinFamily("10030", "加入家族	我的	进入家族列表"),

        //任务页
        buttonTask2ChangeName("10402", "修改昵称	任务页	打开昵称弹窗"),
        buttonTask2Follow("10403", "关注一位主播	任务页	进入个人档案页"),
        buttonTask2AppStore("10404", "五星好评	任务页	进入应用市场"),
        //领取
        buttonTaskRegisterGet("10405", "领取	成功注册账号列	领取秀币成功"),
        buttonTaskChangeNameGet("10406", "领取	修改昵称列	领取秀币成功"),
        buttonTaskFollowGet("10407", "领取	关注一位主播列	领取秀币成功"),
        buttonTaskLoginGet("10408", "领取	连续登陆列	领取秀币成功"),
        buttonTaskAppStoreGet("10409", "领取	五星好评列	领取秀币成功"),


        //商城
        buttonMe2Shop("10019", "商城	我的	进入商城页"),

        //充值
        buttonMe2Recharge("10020", "我的	进入充值页"),

        buttonBanner2Activity("11202", "banner	充值页	进入首充活动页"),
        buttonInput2Pay("11203", "输入金额	充值页	进入支付页"),
        buttonSelect2Pay("11204", "选择金额	充值页	进入支付页"),
        buttonBack2Recharge("11302", "修改	支付页	返回充值页"),

        /**
         * Two consecutive tabs here mean the page part is empty. For example, splitting this text
         * on "\t" yields three parts, the middle one "".
         */
        buttonMark2FirstPay("11303", "问号		进入首充活动页"),

        buttonMark2RankActivity("11304", "勋章		进入爵位活动页"),

        buttonChangePayment("11305", "选择支付方式		切换支付方式"),
        button2ThirdPay("11306", "立即支付		进入第三方支付订单页"),
        button2PhoneCardRecharge("11307", "手机充值卡充值	充值页"),
        buttonPhoneCardMobile("11402", "选择服务商	手机充值卡充值页	选择移动"),
        buttonPhoneCardUnicom("11403", "选择服务商	手机充值卡充值页	选择联通"),
        buttonPhoneCardTelecom("11404", "选择服务商	手机充值卡充值页	选择电信"),
        buttonPhoneCardMoney("11405", "选择金额/输入金额		确定金额"),
        buttonPhoneCardMark2RankActivity("11406", "如何获得充值勋章		进入爵位活动页"),
        buttonPhoneCardIcon2RankActivity("11407", "勋章		进入爵位活动页"),
        buttonPhoneCardMark2FirstPay("11408", "问号		进入首充活动页"),
        buttonPhoneCardPaySucc("11409", "立即支付		支付成功"),

        button2MyProfile("10021", "头像	我的	进入我的档案页"),
        button2EditProfile("11502", "编辑	我的档案	进入修改个人信息页"),
        buttonEditProfileImgPop("11602", "修改头像	修改个人信息页	弹出拍照/相册框"),
        buttonEditProfileNamePop("11604", "昵称	修改个人信息页	弹出修改昵称框"),
        buttonEditProfileNameSucc("11605", "保存	修改昵称框	成功修改昵称"),
        buttonEditProfileSexPop("11606", "性别	修改个人信息页	弹出修改性别框"),
        buttonEditProfileSexSucc("11607", "保存	修改性别框	成功修改性别"),
        buttonEditProfileCity("11608", "地区	修改个人信息页	进入地区选择页"),
        buttonEditProfileIntro("11609", "简介	修改个人信息页	弹出修改简介框"),


        buttonMeProfile2AuthPop("11503", "未直播	我的档案页	弹出实名认证框"),
        /**
         * Id "11802" is used again by buttonRealNameAuth2Auth further down. Because findByActionId
         * stops at the first match in declaration order, a lookup of "11802" always reports this
         * constant's description.
         */
        buttonAuthPop2RealNameAuth("11802", "立即认证	实名认证框	进入实名认证页"),
        buttonMeProfile2MyFollow("11504", "关注	我的档案页	进入我的关注页"),
        buttonMyFollow2Profile("11902", "头像	我的关注页	进入个人档案页"),
        buttonMyFollow2Room("11903", "关注列表	我的关注页	进入直播间"),
        buttonMeProfile2MyFan("11505", "粉丝	我的档案页	进入我的粉丝页"),
        buttonMyFan2Profile("12002", "头像	我的粉丝页	进入个人档案页"),
        buttonMyFan2Room("12003", "粉丝列表	我的粉丝页	进入直播间"),
        buttonMeProfile2MyShowImgPop("11506", "个人秀	我的档案页	弹出拍照/相册框"),
        buttonMyProfile2DynamicList("11508", "动态	我的档案页	进入动态列表页"),
        buttonProfile2UserInfo("11509", "个人信息	我的档案页	进入个人信息页"),
        buttonProfile2Edit("11510", "编辑	我的档案页	进入修改个人信息页"),
        buttonProfile2Room("11511", "正在直播	我的档案页	正在直播"),
        buttonProfile2Follows("11512", "关注	我的档案页	进入我的关注页"),
        buttonProfile2Fans("11513", "粉丝	我的档案页	进入我的粉丝页"),
        buttonProfile2Group("11514", "群组	我的档案页	进入我的群组页"),
        buttonProfile2Props("11515", "我的道具	我的档案页	进入道具页"),
        buttonProfile2ShowImgPop("11516", "个人秀	我的档案页	弹出拍照/相册框"),
        buttonProfile2DynamicList("11517", "列表模式	我的档案页	点击"),
        buttonProfile2ImageList("11518", "网格模式	我的档案页	点击"),
        buttonProfile2UpComment("11519", "点赞短评	我的档案页	点击"),
        buttonProfile2AddComment("11520", "添加短评	我的档案页	点击"),
        buttonProfile2CancelFollow("11521", "取消关注	我的档案页	点击"),
        buttonProfile2Follow("11522", "关注	我的档案页	点击"),
        buttonProfile2PrivateChat("11523", "悄悄	我的档案页	点击"),
        buttonUserInfo2Copy("13302", "复制	个人信息页	复制个人信息"),
        buttonUserInfo2Edit("13303", "编辑	个人信息页	进入修改个人信息页"),
        buttonMe2MyFamily("10022", "我的家族	我的页面	进入我的家族页"),
        buttonMe2Family("10023", "家族	我的页面	进入家族页"),
        buttonFamily2FamilyHome("12202", "家族海报	家族页	进入家族首页"),
        buttonFamilyHome2Head("12302", "族长/副族长	家族首页	进入族长副族长页"),
        buttonFamilyHead2Profile("12402", "头像	族长副族长页	进入个人档案页"),
        buttonFamilyHome2Rank("12303", "家族排行榜	家族首页	进入家族排行榜页面"),
        buttonFamilyRank2Day("12602", "排行榜切换	家族排行榜页面	切换日"),
        buttonFamilyRank2Week("12603", "排行榜切换	家族排行榜页面	切换周"),
        buttonFamilyRank2Month("12604", "排行榜切换	家族排行榜页面	切换月"),
        buttonFamilyRank2Super("12605", "排行榜切换	家族排行榜页面	切换超级"),
        buttonFamilyRank2Star("12606", "排行榜切换	家族排行榜页面	切换明星"),
        buttonFamilyRank2Rich("12607", "排行榜切换	家族排行榜页面	切换富豪榜"),
        buttonFamilyHome2Honer("12304", "家族荣誉	家族首页	进入家族荣誉页"),
        buttonFamilyHome2Room("12305", "家族主播	家族首页	进入直播间"),
        buttonFamilyHome2ApplyFor("12306", "加入家族	家族首页右上角	申请加入家族"),
        buttonFamily2Create("12203", "创建家族	家族页	进入创建家族页"),
        buttonMe2HelpCenter("10024", "帮助中心	我的	进入帮助中心"),
        buttonHelp2UserGuide("17001", "新手宝典	帮助中心页	打开新手宝典"),
        buttonHelp2Service("17101", "官方客服	帮助中心页	打开官方客服"),

        buttonMe2Setting("10025", "设置	我的	进入设置页"),
        buttonSetting2ChangePassword("16002", "修改密码	设置页	进入修改密码页"),
        buttonSetting2Bind("16003", "账号绑定		进入账号绑定页"),
        buttonSetting2RoomAnim("16004", "房间动画		进入房间动画页"),
        buttonSetting2MessageNotify("16005", "推送提醒		进入推送提醒页"),
        buttonSetting2Feedback("16006", "意见反馈		意见反馈页"),
        buttonSetting2CheckUpdate("16007", "检查更新		检查更新页"),
        buttonSetting2About("16008", "关于本软件		关于本软件页"),
        buttonSetting2ExitSucc("16009", "退出登录		成功推出登陆"),
        buttonClearCache("16010", "清除缓存	清除缓存弹窗	清除缓存"),

        buttonBindQQLogin("16202", "QQ账号绑定	账号绑定页	登录QQ号"),
        buttonBindWeiboLogin("16203", "新浪微博绑定		登录微博账号"),
        buttonBind2PhoneBind("16204", "手机号绑定		进入手机号绑定页"),
        buttonBind2PhoneUnbind("16205", "手机号解绑		进入手机号解绑页"),

        buttonRoomAnimSet("16302", "礼物动画	房间动画页	开礼物动画"),
        buttonRoomAnimUnset("16303", "礼物动画	房间动画页	关礼物动画"),
        buttonFlywayAnimSet("16304", "飞屏动画		开飞屏动画"),
        buttonFlywayAnimUnset("16305", "飞屏动画		关飞屏动画"),
        buttonEmoAnimSet("16306", "表情动画		开表情动画"),
        buttonEmoAnimUnset("16307", "表情动画		关表情动画"),

        buttonRoom2Sunshine("202", "K宝	直播间	进入送阳光页"),
        buttonSunshineGive("302", "送阳光	送阳光页	赠送阳光"),
        buttonSunshine2Profile("303", "头像		进入个人档案页"),
        buttonSunshine2FamilyHome("304", "家族ICON		进入家族首页"),
        buttonSunshine2Detail("305", "详情		进入送阳光活动页"),
        buttonSunshine2Guard("306", "守护		进入守护页"),

        buttonGuard2Open("402", "守护TA	守护页	进入开通守护页"),
        buttonGuardOpen2Bronze("502", "青铜守护	开通守护页	切换成青铜守护"),
        buttonGuardOpen2Silver("503", "白银守护		切换成白银守护"),
        /**
         * Ids "504" to "507" are consecutive choices whose descriptions give 30, 90, 180 and 360
         * days respectively. Only the text records the duration; no numeric field does.
         */
        buttonGuardOpenMonth("504", "30天		切换成30天"),
        buttonGuardOpen3Month("505", "90天		切换成90天"),
        buttonGuardOpen6Month("506", "180天		切换成180天"),
        buttonGuardOpen12Month("507", "360天		切换成360天"),
        buttonGuardOpenLow2Recharge("508", "余额不足		进入充值页"),
        buttonGuardOpen2Shop("509", "查看详情		进入商城守护页"),
        buttonGuardOpen2Recharge("510", "充值		进入充值页"),

        buttonGuard2GoldMatch("403", "黄金赛	守护页	进入黄金赛页"),
        buttonGoldMatchThisWeek("602", "本周	黄金赛页	显示本周列表"),
        buttonGoldMatchLastWeek("603", "上周	黄金赛页	显示上周列表"),
        buttonGoldMatchHow2Shop("604", "如何参加	黄金赛页	进入商城守护页页"),

        buttonGuard2RemainTime("404", "头像	守护页	弹出剩余时间"),
        buttonGoldMatch2Profile("605", "头像	黄金赛页	进入个人档案页"),

        buttonSunshine2Park("307", "抢车位	送阳光页	进入抢车位页"),

        buttonPark2CarPop("702", "抢位	抢车位页	弹出购买汽车框"),
        buttonCarPop2Shop("703", "购买	购买汽车框	进入车市页"),
        buttonPark2PriceUpPop("704", "抢位	抢车位页	弹出加价框"),
        buttonPriceUpPopSure("705", "确认	加价框	抢车位成功"),

        buttonRoom2ChatPop("203", "聊天框	直播间	弹出聊天框"),
        buttonChatPop2Emo("802", "表情	聊天框	进入表情页"),
        buttonEmo2PrivateEmo("902", "专属	表情页	切换专属表情"),
        buttonPrivateEmo2Shop("903", "立即开通	专属表情页	进入会员页"),

        buttonChatPopSendText("803", "发送	聊天框	发送文字"),
        buttonChatPop2SendLimitPop("804", "发言限制框	聊天框	弹出发言限制框"),
        buttonChatPop2Shop("805", "开通VIP	发言限制框/悄悄话弹框	进入会员页"),
        buttonChatPop2Horn("806", "喇叭	聊天框	切换喇叭消息全站可见"),

        buttonRoom2HornPage("204", "喇叭ICON	直播间	进入喇叭页面"),

        buttonRoom2MoneyLowPop("205", "余额不足弹窗	直播间	弹出余额不足弹窗"),
        buttonMoneyLowPop2Recharge("206", "充值	余额不足弹窗	进入充值页"),
        buttonRoom2Gift("207", "礼物	直播间	进入礼物页"),
        buttonGift2Hot("1102", "热门	礼物页	切换热门分栏"),
        buttonGift2Luxury("1103", "豪华		切换豪华分栏"),
        buttonGift2Package("1104", "包裹		切换包裹分栏"),
        buttonGift2Recharge("1105", "去充值		进入充值页"),
        buttonGift2Num("1106", "数量		切换数量"),
        buttonGift2User("1107", "赠送对象		切换赠送对象"),
        buttonGift2Select("1108", "选择礼物		选中礼物"),
        buttonGiftSend("1109", "赠送		点击"),
        buttonGift2Personal("1110", "个性	礼物页	切换个性分栏"),
        buttonGift2Senior("1111", "个性	礼物页	切换高级分栏"),

        buttonRoom2PublicChat("208", "公聊	直播间	进入公聊页"),
        buttonPublicHorn2Room("807", "喇叭喊话/红包喇叭	公聊	进入直播间"),

        buttonPublicNotice2OpenGame("808", "房间公告游戏中奖信息		打开游戏页"),
        buttonPublicFlyway2Room("809", "跑道	公聊/私聊	进入直播间"),
        buttonPublic2ViewHistory("810", "查看历史记录	公聊/私聊	进入历史记录页"),
        buttonPublic2MemMenuPop("811", "昵称		进入名片页"),
        buttonRoomGrabRedPacket("209", "抢红包	直播间	点击红包"),
        buttonMemMenuPop2Profile("2702", "头像	名片页	进入个人档案页"),
        buttonMemMenuPopShutup("2703", "禁言		点击"),
        buttonMemMenuPopKickout("2704", "踢出		点击"),
        buttonMemMenuPopReport("2705", "举报		进入举报页"),
        buttonMemMenuPop2SendGift("2706", "送礼		进入送礼页"),
        buttonMemMenuPop2PublicChat("2707", "公聊		进入聊天框"),
        buttonMemMenuPop2PrivateChat("2708", "私聊		进入私聊框"),
        buttonMemMenuPopFollowSucc("2709", "关注		关注成功"),
        buttonMemMenuPop2FamilyHome("2710", "家族ICON		进入家族首页"),
        buttonChatPop2WhisperPop("812", "悄悄话弹窗	聊天框	弹出悄悄话弹窗"),
        buttonPublicNotice2Recharge("813", "房间公告充值	公聊/私聊	进入充值页面"),
        buttonPublicNotice2Share("814", "房间公告分享	公聊/私聊	进入分享页面"),


        buttonRoom2PrivateChat("210", "私聊	直播间	进入私聊页"),

        buttonRoom2MemList("211", "观众	直播间	进入观众页"),

        buttonMemList2MemMenuPop("1302", "观众列表	观众页	进入名片页"),

        buttonRoom2FollowSucc("212", "关注	直播页	关注成功"),
        buttonRoom2Box("213", "宝盒	直播页	进入宝盒页"),

        buttonBox2FanRank("1402", "粉丝榜	宝盒页	进入粉丝榜"),

        buttonFanRankThis("1502", "本场榜	粉丝榜	切换成本场榜"),
        buttonFanRankWeek("1503", "周榜		切换成周榜"),
        buttonFanRankMonth("1504", "月榜		切换成月榜"),
        buttonFanRank2Profile("1505", "排行榜列表		进入个人档案页"),
        buttonBox2WeekStar("1403", "周星	宝盒页	进入周星礼物榜"),
        buttonBox2Honor("1404", "荣誉	宝盒页	进入荣誉墙"),
        buttonBox2RedPacket("1405", "红包	宝盒页	进入红包页"),

        buttonRedPacketInputMoney("1802", "总金额	红包页	输入金额"),
        buttonRedPacketInputNum("1803", "红包个数		输入个数"),
        buttonRedPacketHornOn("1804", "喇叭红包		开启"),
        buttonRedPacketHornOff("1805", "喇叭红包		关闭"),
        buttonRedPacketSendSucc("1806", "发红包		成功发红包"),
        buttonRedPacket2History("1807", "历史记录		切换历史记录"),
        buttonRedPacket2SendRedPacket("1808", "发红包	红包页	切换发红包"),
        buttonRedPacket2Detail("1809", "查看红包详情	红包页	点击查看详情"),
        buttonGrabRedPacketResult2Detail("3202", "查看红包详情	红包结果页	点击查看红包详情"),

        buttonBox2ChoiseSong("1406", "点歌	宝盒页	进入点歌页"),

        buttonSong2CostPop("1902", "点歌	点歌页	弹出点歌费用窗"),
        buttonSongCostPopSure("1903", "点歌	点歌费用窗	点击"),

        buttonBox2TAGroup("1407", "TA的群组	宝盒页	进入TA的群组页"),
        buttonTAGroup2GroupProfile("2002", "群组列表	TA的群组	进入群资料页"),

        buttonRoomMicrophone("214", "连麦	直播间	点击"),
        buttonRoomMicLimitPop("215", "连麦限制框	直播间	弹出连麦限制框"),

        buttonRoomShowIcons("216", "视频区	直播间	显示隐藏ICON"),
        buttonRoomClose("217", "关闭	视频区	关闭直播间"),
        buttonRoomShare("218", "分享	视频区	进入分享页"),
        buttonShareFly2Group("2102", "飞机票	分享页	进入群组页"),
        buttonShareWX("2103", "微信好友		打开微信"),
        buttonShareWXCircle("2104", "朋友圈		打开微信"),
        buttonShareQQ("2105", "QQ		打开QQ"),
        buttonShareQQZone("2106", "QQ空间		打开QQ空间"),
        buttonShareWeibo("2107", "新浪微博绑定		打开新浪微博"),
        buttonShareCopy("2108", "复制链接		复制链接成功"),
        buttonRoomSwitchAudioVideo("219", "音/视频切换	视频区	成功切换"),
        buttonRoomBack("220", "返回	视频区	返回首页"),
        buttonRoom2Max("221", "最大化	视频区	最大化直播间"),
        buttonRoomMaxShare("222", "分享	全屏直播间	点击"),
        /**
         * These four fullscreen-room constants have one-part descriptions with no tabs, so
         * findByActionId("223") ends its text with just that single label after "desc = ".
         */
        buttonRoomMaxFollow("223", "关注"),
        buttonRoomMaxDanmu("224", "发送弹幕"),
        buttonRoomMaxDanmuOn("225", "弹幕开"),
        buttonRoomMaxGift("226", "礼物"),

        buttonMainBackToRoom("4106", "后台播放	主页面	返回直播间"),

        buttonMain2Live("4107", "开播	主页面	点击"),

        buttonNameCard2Room("13002", "上次直播	个人档案	进入直播间"),
        buttonNameCard2TAFollow("13003", "关注		进入TA的关注页"),
        buttonNameCard2TAFan("13004", "粉丝		进入TA的粉丝页"),
        buttonNameCard2FamilyHome("13005", "家族ICON		进入家族首页"),
        buttonNameCard2Show("13006", "个人秀		进入个人秀页"),
        buttonNameCard2DynamicList("13007", "动态		进入动态列表页"),
        buttonNameCard2PrivateChat("13008", "私聊		点击"),
        buttonNameCard2Follow("13009", "关注		关注"),
        buttonNameCard2CancelFollow("13010", "关注		取消关注"),
        buttonNameCard2Report("13011", "更多		进入举报页"),

        buttonPhoneLoginInputPhoneNum("2302", "输入手机号	手机登陆	点击"),
        buttonPhoneLoginVerifyClick("2303", "获取验证码	手机登陆	点击"),
        /**
         * This constant repeats id "2303", already used by buttonPhoneLoginVerifyClick just above.
         * Since the scan breaks on the first equal id, findByActionId("2303") always returns the
         * verification-code description and never this login one; the constant itself is still
         * reachable by name.
         */
        buttonLoginClick("2303", "登陆	手机登陆/账号登陆	点击"),
        buttonPhoneLogin2KKLogin("2304", "KK账号登陆	手机登陆	点击"),

        buttonLoginQQClick("2403", "QQ登陆	手机登录/账号登陆	点击"),

        buttonLoginWXClick("2404", "微信登陆	手机登陆/账号登陆	点击"),

        buttonLoginWeiboClick("2405", "微博登陆	手机登陆/账号登陆	点击"),

        buttonLoginAlipayClick("2406", "支付宝登陆	手机登陆/账号登陆	点击"),

        buttonKKLogin2PhoneLogin("2407", "手机号快捷登陆	账号登陆	点击"),
        buttonKKLogin2Register("2408", "新用户注册	账号登陆	点击"),
        buttonKKLogin2ForgetPassword("2409", "忘记密码	账号登陆	点击"),
        buttonPhoneRegisterSucc("2410", "新用户注册	账号登陆	手机注册成功"),
        buttonPlatformRegisterSucc("2411", "新用户注册	账号登陆	第三方注册成功"),

        buttonBreakNews2Room("18101", "大事件		点击进入直播间"),

        buttonForceLogin2Phone("2902", "手机号登陆	强制登录页	点击"),
        buttonForceLogin2QQ("2903", "QQ号登陆		点击"),
        buttonForceLogin2WX("2904", "微信号登陆		点击"),
        buttonForceLogin2UserAgreement("2905", "用户服务协议		点击"),
        buttonForceLogin2More("2906", "更多		点击"),
        buttonForceLogin2Weibo("2907", "微博登陆		点击"),
        buttonForceLogin2Alipay("2908", "支付宝登陆		点击"),
        buttonForceLogin2KK("2909", "KK账号登陆		点击"),
        buttonForceSkip("2910", "跳过		点击"),

        buttonLoginPhoneGetVerifyCode("3002", "获取验证码	手机号快捷登陆	点击"),
        buttonLoginPhone2Login("3003", "登陆		点击"),
        buttonLoginPhone2Back("3004", "返回		点击"),
        buttonLoginPhoneInputVerifyCode("3005", "验证码输入框		输入"),
        buttonLoginPhoneInputPhoneNum("3006", "手机号输入框		输入"),

        buttonKKLoginInputName("3102", "用户名输入框	KK账号登陆页	输入"),
        buttonKKLoginInputPassword("3103", "密码输入框		输入"),
        buttonForceKKLogin2ForgetPassword("3104", "忘记密码		点击"),
        buttonKKLogin2Login("3105", "登陆		点击"),
        buttonForceKKLogin2Register("3106", "注册		点击"),

        buttonRegisterInputPhoneNum("2502", "手机号输入框	新用户注册页	输入"),
        buttonRegister2Next("2503", "下一步		点击"),
        buttonRegisterInputVerifyCode("2504", "验证码输入框	输入验证码页	输入"),
        buttonRegisterVerifyCode2Next("2505", "下一步		点击"),
        /**
         * The label text "60S" is part of the description only; nothing in the enum enforces or
         * measures a time.
         */
        buttonRegisterGetVerifyCode60s("2506", "60S后重新获取		点击"),
        buttonRegisterInputPassword("2507", "密码输入框	设置密码页	输入"),
        buttonRegisterSetPasswordCommit("2508", "提交		点击"),

        buttonForgetPwdInputPhoneNum("2602", "手机号输入框	忘记密码-手机号验证页	输入"),
        buttonForgetPwd2Next("2603", "下一步		点击"),
        buttonForgetPwdInputVerifyCode("2604", "验证码输入框	忘记密码-输入验证码页	输入"),
        buttonForgetPwdVerifyCode2Next("2605", "下一步		点击"),
        buttonForgetPwdGetVerifyCode60s("2606", "60S后重新获取		点击"),
        buttonForgetPwdInputPassword("2607", "密码输入框	忘记密码-设置密码页	输入"),
        buttonForgetPwdSetPasswordCommit("2608", "提交		点击"),
        /**
         * Constants with an action prefix instead of button behave the same way. values() returns
         * every constant regardless of naming, so both are searched by id alike.
         */
        actionVRFollowActor("20001", "VR		关注主播成功"),
        actionVRSendMessage("20002", "VR		发送语音评论成功"),

        buttonAction2Share("18002", "右上角分享	活动页	点击"),

        buttonViewHisEmpty2Empty("5902", "观看历史-确定清空页-清空	观看历史-确定清空页	清空观看历史"),

        buttonViewHisEmpty2Confirm("6002", "观看历史-清空页-清空	观看历史-清空页	进入确定清空页"),
        buttonViewHistroy2Room("4405", "观看历史-进直播间	观看历史	进入直播间"),
        /**
         * This shares id "11802" with buttonAuthPop2RealNameAuth declared earlier. The earlier
         * constant is found first, so this description is never what findByActionId returns for
         * "11802".
         */
        buttonRealNameAuth2Auth("11802", "实名认证页-递交申请	实名认证页	实名认证"),

        buttonMoreWeekStar("7001", "更多	热门-周星排行榜	进入周星礼物榜"),
        buttonGoRoomFromWeekStar("7002", "点击主播海报	热门-周星排行榜	进入周星主播房间"),
        /**
         * Five-digit ids such as "30029" and "31501" are ordinary strings here. No length or range
         * check applies, so any new id length works with the lookup.
         */
        buttonLeftPKSendGift("30029", "左端送礼图标	PK进度条	点击送礼"),
        buttonRightPKSendGift("30030", "右端送礼图标	PK进度条	点击送礼"),
        buttonPKRankPop("30031", "进度条	PK进度条	点击进度条展示贡献榜"),
        buttonPKRankAttention("31501", "关注	战队贡献榜	点击关注PK主播"),
        /**
         * The semicolon ends the constant list, so new constants go before it, each followed by a
         * comma. Unlike the switch in getPageName, the compiler does not reject a repeated id
         * string. Uniqueness is up to whoever adds the constant, and a duplicate is silently
         * shadowed in lookups.
         */
        buttonHotPullToRefresh("5405", "下拉刷新	直播页-热门	刷新列表");

        /**
         * Assigned only in the constructor and read directly by findByActionId, which can reach
         * private fields because it is declared inside this enum. Nothing in this class reassigns
         * it after construction.
         */
        private String actionId;
        /**
         * Holds the free-form label text described above. It is returned verbatim, tabs included,
         * inside findByActionId's result.
         */
        private String description;

        /**
         * Enum constructors are implicitly private, so only the constant declarations above call
         * this, each passing a literal id. As a result, actionId is never null for any constant.
         */
        ButtonAction(String key, String description) {
            this.actionId = key;
            this.description = description;
        }

        /**
         * Walks values() in declaration order and returns a formatted string, not the constant
         * itself. values() returns a fresh array copy on each call, so every lookup costs a scan
         * over all constants. For example, findByActionId("217") returns "actionId = 217\ndesc =
         * 关闭\t视频区\t关闭直播间", with the tabs kept. A null or unknown id fails every comparison and
         * yields "".
         */
        public static String findByActionId(String actionId) {
            // Null marks "not found yet". It stays null when no constant's id equals the argument,
            // which the return statement turns into an empty string.
            ButtonAction ba = null;
            for (ButtonAction action : values()) {
                // The receiver is the constant's id, never the argument, so a null argument just
                // makes equals return false instead of throwing.
                if (action.actionId.equals(actionId)) {
                    ba = action;
                    // Stopping at the first equal id is what makes the earliest declared constant
                    // win when two constants share an id, as with "2303" and "11802".
                    break;
                }
            }
            // The id and description are joined with a newline, giving two lines prefixed
            // "actionId = " and "desc = ". A miss returns the empty string, the same "not found"
            // signal getPageName uses.
            return ba == null ? "" : "actionId = " + ba.actionId + "\ndesc = " + ba.description;
        }
    }
}
