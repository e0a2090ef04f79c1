/*
 * Builds the full request URLs for the academy backend as public string constants, fixed once when
 * the class is initialized. Two system properties supply the hosts. One feeds BASE_HOST_QA, which
 * becomes BASE_URL and then the private prefixes HOST (adding "/api/") and HOST_3 (adding
 * "/api/s/"); the other feeds HOST_4 directly. Every endpoint constant is one of these three
 * prefixes plus a relative path, so the prefix fields must stay declared above the endpoints that
 * use them. Callers only read the constants; nothing here sends a request.
 */
package com.pelritec.academy.network;

/**
 * Holds no instance state: every field is static and is set during class initialization, which the
 * JVM runs once, on the first read of a non-constant field or the first call of a static method.
 * The host-derived fields are not compile-time constants, so another class reading, say,
 * Api.LOGIN_SURL fetches it from this class at run time and triggers that initialization. The
 * system properties must therefore be set before that first access; setting them later changes
 * none of the constants. Some constants resolve to identical strings, for example
 * FRIENDS_BARGAIN_URL and BARGAIN_RECORDS_URL, or COMMODITY_HOME and AROUNDMALL_DETAIL, so
 * comparing URLs cannot tell those endpoints apart.
 */
public class Api {
    public static final String PORT = "";
    public static final String BASE_HOST_QA = getBaseHostQa();
    /**
     * Public base for code that needs the server root outside the /api/ prefixes, and the source
     * of both HOST and HOST_3. Those two must stay declared after it for the same
     * initialization-order reason. Its value has no trailing slash, so anything appended to it
     * directly has to start with "/", as the two prefixes below do.
     */
    public static final String BASE_URL = ""+BASE_HOST_QA; //服务器前缀
    private static final String HOST = BASE_URL+ "/api/";
    /**
     * Second prefix: the same base followed by "/api/s/". Constants built from it, such as
     * STUDENT_SAVE, REFRESH_TOKEN and the allianceOrg endpoints, land under that extra segment;
     * COURSE_FILTR_LIST, for example, becomes ".../pelritec/api/s/course/getCourseList". Each
     * constant fixes which prefix it uses, and switching one between HOST and HOST_3 changes the
     * path the server receives. Several features have paths under both prefixes: circles, coupon
     * and transaction/creditsExchange appear once with HOST and once with HOST_3.
     */
    private static final String HOST_3 = BASE_URL+ "/api/s/";
    private static final String HOST_4= getPHPHost();

    /**
     * Returns the academy.host system property, or the built-in default only when that property is
     * absent. A property set to any value, even one without the "/pelritec" segment, replaces the
     * default entirely, and every HOST and HOST_3 URL follows it. The method is public and reads
     * the property on each call, whereas BASE_HOST_QA captured the result once, so after
     * System.setProperty the two can disagree. The default is non-null, so the result is never
     * null.
     */
    public static String getBaseHostQa() {
        // Note the "/pelritec" path segment and the missing trailing slash. HOST and HOST_3 add
        // "/api/" and "/api/s/" after it, so a trailing slash here would produce "pelritec//api/";
        // request signing splits each URL at "pelritec/api/".
        return System.getProperty("academy.host", "https://www.academy-service.example/pelritec");
    }
    /**
     * Supplies the host for HOST_4 from the academy.reg.host property, falling back to the default
     * only when the property is absent. Unlike getBaseHostQa's default, this one ends with "/",
     * because the HOST_4 endpoints append paths beginning "api/". An override must keep that
     * trailing slash; without it, HOST_4 + "api/trains" would produce "...exampleapi/trains".
     * HOST_4 holds the value from class initialization, so changing the property later affects
     * only direct callers of this method. The two host properties are independent, so either can
     * be changed without altering the other's URLs.
     */
    public static String getPHPHost() {
        return System.getProperty("academy.reg.host", "https://reg.academy-service.example/");
    }
    /**
     * 第三方登录
     */
    public static final String LOGIN_THIRD_URL = HOST+"platform/user/login";
    /**
     * 分页获取首页banner
     */
    public static final String BANNER_HOME_URL = HOST+"banner/getList";
    /**
     * 分页获取发现页banner
     */
    public static final String BANNER_FIND_URL = HOST+"banner/getListByType";
    /**
     * 获取首页直播精彩
     */
    public static final String LIVE_LIST_URL = HOST+"index/live/getList";
    /**
     * 获取优秀课程列表
     */
    public static final String FAV_LIST_URL = HOST+"index/course/fav/getList";
    /**
     * 获取热门推荐课程列表
     */
    public static final String RECOM_LIST_URL = HOST+"index/course/recom/getList";
    /**
     * 获取新书推荐列表
     */
    public static final String BOOK_LIST_URL =  HOST+"index/book/getList";

    /**
     * 教师首页
     */
    public static final String TEACHER_INDEX_URL = HOST+"index/teacher/getData";

    /**
     * 绘本首页
     */
    public static final String BOOK_INDEX_URL = HOST+"index/book/getData2";

    /**
     * 首页热门新课列表
     */
    public static final String HOT_NEW_LIST_URL = HOST+"index/getList";

    /**
     * 教师列表
     */
    public static final String TEACHER_LIST_URL = HOST+"index/teacher/getList";

    /**
     * 课程列表
     */
    public static final String COURSE_LIST_URL = HOST+"course/getList";
    /**
     * 分页检索,课程评论
     */
    public static final String COURSE_COMMENT_LIST_URL = HOST+"course/comment/getList";
    /**
     * 保存课程评论
     */
    public static final String COMMENT_SAVE_URL = HOST+"course/comment/save";
    /**
     * 检查是否关注过课程
     */
    public static final String CHECK_ATTENT_URL = HOST+"course/attent/check";
    /**
     * 关注课程
     */
    public static final String SAVE_ATTENT_URL = HOST+"course/attent/save";
    /**
     * 分页检索课程系列
     */
    public static final String COURSE_SERIES_LIST = HOST+"course/series/getList";
    /**
     * 分页获取课程类型
     */
    public static final String COURSE_TYPE_LIST = HOST+"course/type/getList";
    /**
     * 分页获取课程对象
     */
    public static final String COURSE_OBJ_LIST = HOST+"course/obj/getList";
    /**
     * 分页获取课程模块
     */
    public static final String COURSE_MODEL_LIST = HOST+"course/model/getList";
    /**
     * 分页获取筛选课程
     */
    public static final String COURSE_FILTR_LIST = HOST_3+"course/getCourseList";
    /**
     * 慧乐币首页
     */
    public static final String WISDOM_URL = HOST+"wisdom/getData";
    /**
     * 学生首页
     */
    public static final String STUDENT_INFO_URL = HOST+"student/getData";
    /**
     * 慧乐币记录
     */
    public static final String INTEGRAL_JILU = HOST+"integral/getList";
    /**
     * 课程购买检查
     */
    public static final String COURSE_CHECK_JOIN = HOST+"course/checkJoin";

    /**
     * 课程购买
     */
    public static final String COURSE_JOIN =HOST+"course/join";

    /**
     * 直播认购检查
     */
    public static final String LIVE_CHECK_JOIN = HOST+"liveCourse/checkOrder";

    /**
     * 直播认购
     */
    public static final String LIVE_JOIN  = HOST+"liveCourse/order";

    /**
     * 绘本兑换
     */
    public static final String BOOK_EXCHANGE  = HOST+"book/exchange";

    /**
     * 教师课程列表
     */
    public static final String TEACHER_COURSE_LIST  = HOST+"course/teacher/getCourse";
    /**
     * 课程时长保存
     */
    public static final String SAVE_LESSON_DURATION  = HOST+"course/saveLessonDuration";
    /**
     * 我预约的直播列表
     */
    public static final String MY_LIVE_APPOINT_LIST = HOST+"liveCourse/getOrderList";
    /**
     * 历史记录及直播
     */
    public static final String TASKS_HISTORY_LIVE = HOST+"course/study/historyAndLive";
    /**
     * 登陆发送短信
     */
    public static final String LOGIN_SEND_SM = HOST+"index/sendCode";
    /**
     * 登陆
     */
    public static final String LOGIN_SURL = HOST+"index/login";
    /**
     * 我的 课程收藏列表
     */
    public static final String MY_COLLECT_COURSE_LIST = HOST+"course/attent/getList";
    /**
     * 获取充值、消费记录列表
     */
    public static final String ORDER_LIST_URL = HOST+"student/getOrderList";
    /**
     * 获取消息列表
     */
    public static final String MESSAGE_LIST_URL = HOST+"notice/getList";
    /**
     * 保存兴趣类型
     */
    public static final String SAVE_INTERESTED_TYPE = HOST+"student/type/save";
    /**
     * 直播礼物
     */
    public static final String SEND_GIFT_URL = HOST+"liveCourse/gift";
    /**
     * 获取签到页面配置
     */
    public static final String GET_SIGN_URL = HOST+"common/getSign";
    /**
     * 检查是否签到
     */
    public static final String CHECK_SIGN = HOST+"sign/check";
    /**
     * 保存签到信息
     */
    public static final String SAVE_SIGN = HOST+"sign/save";

    /**
     * 保存签到信息New
     */
    public static final String SAVE_SIGN_NEW = HOST+"sign/checkIn";
    /**
     * 新人礼包领取
     */
    public static final String NEW_USER_PACKET = HOST+"index/student/registry/gift";
    /**
     * 每月签到
     */
    public static final String SIGN_MONTH = HOST+"sign/month/checkIn";
    /**
     * 补签
     */
    public static final String RESIGN = HOST+"sign/reCheckIn";
    /**
     * 获取签到规则
     */
    public static final String RULE_SIGN = HOST+"sign/signRule";
    /**
     * 获取本月补签剩余次数
     */
    public static final String SIGN_COUNT = HOST+"sign/recheck/remainingNum";
    /**
     * 签到分享
     */
    public static final String SIGN_SHARE = HOST+"sign/share";
    /**
     * 查询本月签到记录
     */
    public static final String SIGN_RECORD_MONTH = HOST+"sign/month/list";
    /**
     * 发送验证码
     */
    public static final String BING_SENDCODE = HOST+"student/binding/sendCode";
    /**
     * 绑定手机
     */
    public static final String BING_PHONE = HOST+"student/binding";

    /**
     * 勋章详情列表
     */
    public static final String MEDAL_LIST = HOST+"medal/getList";
    /**
     * 奖章列表
     */
    public static final String AWARD_LIST = HOST+"medal/getTournamentMedalList";
    /**
     * 切换勋章
     */
    public static final String PUTMEDAL = HOST+"medal/wearUnloadMedal";
    /**
     * 切换勋章
     */
    public static final String PUTMEDAL_NEW = HOST+"medal/wearUnloadMedal/all";
    /**
     * 修改用户信息
     */
    public static final String STUDENT_SAVE = HOST_3+"student/save";
    /**
     * 保存课程时长
     */
    public static final String SAVE_DURTION = HOST+"index/saveDuration";
    /**
     * 计算课程时长
     */
    public static final String CAL_CULATE_STUDY_TIME = HOST+"index/calculateStudyTime";
    /**
     * 分享保存
     */
    public static final String SHARE_SAVE = HOST+"share/save";
    /**
     * 直播消息发送
     */
    public static final String JPUSH_SEND = HOST+"liveCourse/jpush";
    /**
     * 版本更新
     */
    public static final String VERSION_UPDATA = HOST+"version/getData";
    /**
     * 分页获取直播互动记录
     */
    public static final String LIVE_LOG_URL = HOST+"liveCourse/interact/getLog";
    /**
     * 获取直播数据
     */
    public static final String LIVE_LX_URL = HOST+"liveCourse/getData";

    /**
     * HOST获取课程二维码
     */
    public static final String QR_URL = HOST+"course/qr/getData";

    /**
     * 获取有效签到福利任务活动主页数据
     */
    public static final String SIGN_URL = HOST+"student/activity_and_task";

    /**
      * 发起砍价
     */
    public static final String BARGAIN_URL =HOST_3+"bargain/add";

    /**
     * 得到砍价详细页
     */
    public static final String BARGAIN_DETAILS_URL = HOST_3+"bargain/";

    /**
     * 获取砍价记录
     */
    public static final String BARGAIN_RECORDS_URL = HOST_3+"bargain/records";

    /**
     * 获取助力记录
     */
    public static final String LAXIN_RECORDS_URL = HOST_3+"join-in/";

    /**
     * 获取朋友的砍价记录
     */
    public static final String FRIENDS_BARGAIN_URL = HOST_3+"bargain/records";

    /**
     * 钱包主页数据
     */
    public static final String BALANCE_URL = HOST_3+"balance/info/";

    /**
     * 获取银行卡信息接口
     */
    public static final String BANK_CARD_URL = HOST_3+"bank/cards/";

    /**
     * 绑定银行卡接口
     */
    public static final String ADD_BANK_CARD_URL = HOST_3+"bank/bind";

    /**
     * 申请提现接口
     */
    public static final String BLANCE_TIXIAN_URL = HOST_3+"balance/withdrawal";

    /**
     * 得到钱包记录的详情数据
     */
    public static final String BALANCE_DETAILS_URL =HOST_3+"balance/";

    /**
     * 激活优惠券码
     */
    public static final String ALIVE_COUPON_URL = HOST+"coupon/activationCouponCode";

    /**
     * 我的优惠券列表
     */
    public static final String MY_COUPON_LIST_URL = HOST+"coupon/getValidCouponsByStuId";

    /**
     * 已过期优惠券
     */
    public static final String MY_COUPON_OUTTIME_LIST_URL = HOST+"coupon/getPastCouponsByStuId";

    /**
     * 查询礼品赠送记录列表和礼物赠送记录列表
     */
    public static final String GIFT_CONFIG_URL = HOST+"sysConfigProduct/findSysConfigProductListByPurpose";

    /**
     * 商城banner
     */
    public static final String SHOP_BANNER_URL = HOST+"common/getAppShopBannerImg";

    /**
     * 详细页面获取礼品详情
     */
    public static final String GIFT_DETAILS_CONFIG_URL = HOST+"sysConfigProduct/findSysConfigProductById";

    /**
     * 兑换礼物
     */
    public static final String EXCHANGE_GIFT_URL = HOST+"transaction/creditsExchange";

    /**
     * 绘本分页检索
     */
    public static final String BOOK_LIST_LABEL_URL = HOST+"book/getDataByLabel";

    /**
     *获取意见/查询回复
     */
    public static final String GET_FEED_BACK_LIST_URL = HOST+"feedbackQa/getFeedbackQaList";

    /**
     *意见提交
     */
    public static final String IDEA_SUBMIT_URL = HOST+"feedbackQa/questionFeedback";
    /**
     *默认回复
     */
    public static final String DEFQULT_REPLAY_URL = HOST+"common/getServicerIconAndReply";
    /**
     * 未读消息
     */
    public static final String READ_NEW_URL = HOST+"notice/readNew";
    /**
     *支付宝支付
     */
    public static final String ALIPAY_PAY_URL = HOST+"alipay/pay";

    /**
     *微信支付
     */
    public static final String WXPAY_PAY_URL = HOST+"wxpay/pay";

    /**
     *余额支付
     */
    public static final String BALANCE_PAY_URL = HOST+"balance/pay";

    /**
     *订单查询接口
     */
    public static final String TRACK_QUERY_URL= HOST+"transaction/trackQuery";

    /**
     *获取欢迎页banner
     */
    public static final String SPLASH_BANNER_URL= HOST+"banner/getBannerByType";


    /**
     * 获取月赛列表
     */

    public static final String MONTH_GAME_LIST_URL= HOST+"monthlyTournament/findMonthlyTournament";
    /**
     * 获取报名需要的信息
     */

    public static final String MONTH_GAME_SIGN_UP_DETAILS_URL= HOST+"monthlyTournament/getMonthlyTournamentById";

    /**
     * 报名资格检查
     */
    public static final String MONTH_GAME_QUALIFICATION_URL= HOST+"monthlyTournament/getQualificationData";

    /**
     * 提交报名信息
     */

    public static final String MONTH_GAME_APPLY_URL= HOST+"monthlyTournament/apply";

    /**
     * 获取报名信息
     */

    public static final String MONTH_GAME_GET_APPLY_INFO= HOST+"monthlyTournament/getApplyInfo";
    /**
     * 礼品列表
     */
    public static final String GIFT_LIST_URL = HOST+"sysConfigProduct/findRecommendItem";

    /**
     * 报名的详情（会员或者非会员）
     */
    public static final String MONTHTOURNAMENTAPPLY_URL = HOST+"monthlyTournament/findMonthlyTournamentApply";

    /**
     * 获取月赛排名列表
     */
    public static final String FIND_RANKING_LIST_URL = HOST + "monthlyTournament/findRankingList";

    /**
     * 获取月赛登录者自己的信息
     */
    public static final String FIND_RANKING_BY_STUID_URL = HOST + "monthlyTournament/getRankingByStuId";

    /**
     * 助力（投票）
     */
    public static final String VOTE_MONTH_GAME_URL = HOST + "monthlyTournament/vote";

    /**
     * 获取月赛我的比赛
     */
    public static final String MY_MONTH_GAME_LIST_URL = HOST + "monthlyTournament/getMyMonthlyTournament";

    /**
     * 增加月赛浏览数
     */
    public static final String MONTH_GAME_ADD_BROWSE_NUM = HOST + "monthlyTournament/addBrowseNum";

    /**
     * 话题界面导航标签
     */
    public static final String CIRCLES_LABEL_LIST = HOST + "circles/findCirclesLabelList";
    /**
     * 获取话题列表
     */
    public static final String TOPIC_LIST_URL = HOST + "circles/findCirclesTopic";
    /**
     * 发表话题
     */
    public static final String PUBLISH_TOPIC_URL = HOST + "circles/addCirclesTopic";
    /**
     * 官方认证
     */
    public static final String OFFICIAL_V_URL = HOST + "common/getCirclesTopicSign";
    /**
     * 获取ICON H D路径
     */
    public static final String OFFICIAL_ICON_URL = HOST + "common/getCirclesHdIcon";
    /**
     * 话题详情
     */
    public static final String TOPIC_DETAILS_URL = HOST + "circles/getCirclesTopicById";
    /**
     * 回复话题，评论/回复评论
     */
    public static final String TOPIC_COMMENT_URL = HOST + "circles/addCirclesReview";
    /**
     * 查看话题评论
     */
    public static final String TOPIC_COMMENT_LIST_URL = HOST + "circles/findCirclesReview";
    /**
     * 点赞话题
     */
    public static final String TOPIC_LIKE_URL = HOST + "circles/addOrDelCirclesLike";
    /**
     * 点赞过的人列表
     */
    public static final String TOPIC_LIKE_LIST_URL = HOST + "circles/getCirclesLikeList";
    /**
     * 我的话题列表
     */
    public static final String TOPIC_MY_LIST_URL = HOST + "circles/findMyCirclesTopic";
    /**
     * 删除话题
     */
    public static final String TOPIC_DELETE_URL = HOST + "circles/delCirclesTopicById";
    /**
     * 朋友圈通知信息
     */
    public static final String NEW_MSG_MOMENTS_URL = HOST + "circles/getNotice";
    /**
     * 查看通知
     */
    public static final String NOTICE_MOMENTS_URL = HOST + "circles/viewNotice";
    /**
     * 他人话题
     */
    public static final String OTHERS_TOPIC_LIST_URL = HOST + "circles/findCirclesTopicByStuId";
    /**
     * 我参与的话题
     */
    public static final String TOPIC_MY_ATTEND_LIST_URL = HOST + "circles/findAttendCirclesTopic";
    /**
     * 获取UGSV签名
     */
    public static final String GET_UGSV_SIGN_URL = HOST + "common/getUgsvSign";
    /**
     * 删除话题回复
     */
    public static final String TOPIC_COMMENT_DELETE_URL = HOST + "circles/delCirclesReviewById";
    /**
     *地址查询
     */
    public static final String ADDRESS_LIST_URL = HOST + "shippingAddress/findShippingAddressList";
    /**
     *保存修改地址
     */
    public static final String ADDRESS_SAVE_URL = HOST + "shippingAddress/saveShippingAddress";
    /**
     *删除地址
     */
    public static final String ADDRESS_DELETE_URL = HOST + "shippingAddress/delShippingAddress";
    /**
     *获取默认地址
     */
    public static final String ADDRESS_GET_DEFAULT_URL = HOST + "shippingAddress/getDefaultShippingAddress";
    /**
     *教师列表来信
     */
    public static final String TEACHER_LIST_LX = HOST + "index/teacher/getLx";
    /**
     *信息提交
     */
    public static final String MARKETING_FUNNEL_CONV = HOST + "marketingFunnel/conv";
    /**
    获取分类导航
     */
    public static final String CLASSIFY_NAVIGATION_URL = HOST_3 + "classifyNavigation/getClassifyNavigation";
    /**
     * 加盟首页
     */
    public static final String ALLIANCE_INDEX_URL = HOST_3 + "allianceOrg/findAllianceOrgTypeList";
    /**
     * 加盟机构分页列表
     */
    public static final String ALLIANCE_LIST_URL = HOST_3 + "allianceOrg/findAllianceOrgPage";
    /**
     * 加盟详情
     */
    public static final String ALLIANCE_DETAILS_URL =  HOST_3 + "allianceOrg/findAllianceOrgById";
    /**
     * 加盟评论列表
     */
    public static final String ALLIANCE_COMMENT_LIST_URL = HOST_3 + "allianceOrg/findAllianceOrgMarkList";
    /**
     * 加盟评论点赞取消点赞
     */
    public static final String ALLIANCE_COMMENT_LIKE_URL = HOST_3 + "allianceOrg/addOrDelAllianceOrgMarkLike";
    /**
     * 加盟评论发布
     */
    public static final String ALLIANCE_COMMENT_PUBLISH_URL = HOST_3 + "allianceOrg/addAllianceOrgMark";

    /**
     * 加盟在线报名
     */
    public static final String ALLIANCE_SIGNUP_SUBMIT_URL = HOST_3 + "allianceOrg/addAllianceOrgApply";

    /**
     * 加盟评论检查
     */
    public static final String ALLIANCE_CHECK_ISCOMMENT_URL = HOST_3 + "allianceOrg/checkHadMark";
    /**
     * 检查是否绑定手机
     */
    public static final String ALLIANCE_CHECK_ISBINDPHONE_URL = HOST_3 + "platform/user/checkTelephone";

    /**
     * 加盟课程详情
     */
    public static final String ALLIANCE_DETAIL_V3 = HOST_3+"course/getCourseList";
    /**
     * 视频广告
     */
    public static final String VIDEO_GETVIDEOAD = HOST_3+"videoAD/getVideoAD";
    /**
     * 获取全部有效优惠券
     */
    public static final String VIDEO_GETVALIDCOUPON = HOST_3+"coupon/getAllValidCouponsByStuId";
    /**
     * 兑换现金券
     */
    public static final String VIDEO_EXCHANGECOUPON = HOST_3+"transaction/creditsExchange";
    /**
     * 校区活动列表
     */
    public static final String VALID_HOT_ACTIVITY = HOST_3+"activity/getAllValidActivities";
    /**
     * 活动详情
     */
    public static final String ACTIVITY_DETAIL = HOST_3+"activity/getActivityDetails";
    /**
     * 刷新token
     */
    public static final String REFRESH_TOKEN = HOST_3+"safety/refreshToken";
    /**
     * 移除token
     */
    public static final String REMOVE_TOKEN = HOST_3+"safety/removeToken";
    /**
     * 判断注销时是否绑定
     */
    public static final String CHECK_TEL_ME_DEL = HOST +"index/app/user/cancellation";
    /**
     * 校验原手机验证码
     */
    public static final String CHECK_TEL_OLD = HOST_3 +"safety/checkTelCode";
    /**
     * 发送新手机验证码
     */
    public static final String SEND_BIND_CODE = HOST_3 +"safety/binding/sendCode";
    /**
     * 绑定新手机
     */
    public static final String BIND_NEW_TEL = HOST_3 +"safety/binding";
    /**
     * 加盟机构注册用户数统计
     */
    public static final String ALLIANCE_ORG_NUM = HOST +"AllianceOrg/getAllianceOrgNum";
    /**
     * 领取红包
     */
    public static final String CHECK_AND_RECEIVE = HOST +"h/activity/share/checkAndReceive";

    /**
     * 资讯新闻
     */
    public static final String NEWS_LIST = HOST_3 + "information/getInformationList";

    /**
     * 新版商城首页顶部导航栏
     */
    public static final String COMMODITY_HOME = HOST_3 + "commodity/getCommodity";

    /**
     * 全部人设分享
     */
    public static final String CHARACTER_FIND = HOST_3 + "discoveryWelcome/getAllCharacters";
    /**
     * 人设分享主题
     */
    public static final String CHARACTERTHEME_FIND = HOST_3 + "discoveryWelcome/getCharacterThemes";
    /**
     * 全部理事会
     */
    public static final String COOPERATION_FIND = HOST_3 + "cooperation/getAllCooperationCase";
    /**
     * 全部理事会分类
     */
    public static final String COOPERATIONSORT_FIND = HOST_3 + "cooperation/getAllCooperationTheme";
    /**
     * 全部沙龙
     */
    public static final String SALON_FIND = HOST_3 + "salon/getAllSalonList";

    /**
     * 全部沙龙报名情况
     */
    public static final String SALON_SIGN = HOST_3 + "salon/getAllSignUpList";

    /**
     * 参加沙龙活动
     */
    public static final String JOINSALON = HOST_3 + "salon/addSalonLog";
    /**
     * 全部课时课程
     */
    public static final String PROGRESS_COURSE = HOST_3 + "studyAssessmentCourse/getCourseListProgress";
    /**
     * 选修课信息
     */
    public static final String PROGRESS_OPTIONALCLASS = HOST_3 + "studyAssessmentCourse/getNoMustCourseList";
    /**
     * 获取必修课信息
     */
    public static final String PROGRESS_REQUIREDCLASS = HOST_3 + "studyAssessmentCourse/getMustCourseList";
    /**
     * 检验条件是否达标
     */
    public static final String GENERATERULE = HOST_3 + "studyAssessmentCertificate/checkWhetherGenerateCertificate";
    /**
     * 默认课程的证书详情
     */
    public static final String CHOSECOURSE_GENERATE = HOST_3 + "studyAssessmentCertificate/getCertificateDetail";
    /**
     * 微课证书列表
     */
    public static final String CERTIFICATElIST = HOST_3 + "studyCertificateAchieve/getStudyCertificateAchieveByStudent";
    /**
     * 获取微课证书详情
     */
    public static final String MICROEDUCATION_DETAIL = HOST_3 + "studyCertificateAchieve/getStudyCertificateAchieveDetailByStudent";
    /**
     * 领取微课证书
     */
    public static final String FREEMICROEDUCATION = HOST_3 + "studyCertificateAchieve/addCertificateAchieve";
    /**
     * 根据id获取课程
     */
    public static final String COURSEOPTIONAL = HOST_3 + "course/getCourseById";
    /**
     * 获取首页置顶圈子列表
     */
    public static final String TOPLIST_CIRCLE = HOST_3 + "circles/findTopList";
    /**
     * 获取首页热门圈子列表
     */
    public static final String HOTLIST_CIRCLE = HOST_3 + "circles/findHotList";
    /**
     * 获取圈子列表
     */
    public static final String NORMAL_CIRCLE = HOST_3 + "circles/findCircleList";
    /**
     * 周边商品的详情
     */
    public static final String AROUNDMALL_DETAIL = HOST_3 + "commodity/getCommodity";
    /**
     * 根据id获取课程名字
     */
    public static final String GETLESSONBYID = HOST_3 + "course/getCourseNameById";
    /**
     * 活动列表
     */
    public static final String HUODONG_LIST = HOST_4 +"api/trains";
    /**
     * 优惠券列表
     */
    public static final String COUPON_LIST = HOST_4+"api/coupons";
    /**
     * 加盟课程评论列表
     */
    public static final String ALLIANCE_COMMENT_LIST = HOST_4+"api/alliance_marks";
    /**
     * 课程网页评论列表
     */
    public static final String CLASS_COMMENT_LIST = HOST_4+"api/course_comments";
    /**
     * 我的-助力详情接口
     */
    public static final String LAXIN_NOTIFY = HOST_3 + "join-in/record";
    /**
     * 商家设置的优惠券列表
     */
    public static final String CASH_COUPON_LIST = HOST_3 + "commodity/getCoupon";

}
