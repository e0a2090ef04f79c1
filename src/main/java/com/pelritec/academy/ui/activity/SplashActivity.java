/*
 * Holds app start until a stored privacy-consent flag is set, then shows a splash screen with a
 * countdown before opening the next screen. Once consent exists, startview picks the next screen
 * into the intent field and posts one delayed message to the main-thread handler. That handler
 * drives the rest: message -3 requests the splash banner and builds the timer, positive values
 * update the skip label, and 0 opens intent and finishes. The banner reply decides, through
 * initData, whether the countdown runs at the banner's dwell time or at a short no-image pace.
 * Token refresh, activity-detail and month-game lookups are signed JSON posts through OkGo whose
 * callbacks either rewrite intent or start screens directly.
 */
package com.pelritec.academy.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.pelritec.academy.MainActivity;
import com.pelritec.academy.R;
import com.pelritec.academy.application.MyApplication;
import com.pelritec.academy.been.ActivityBean;
import com.pelritec.academy.been.MonthGameSignUpInfo;
import com.pelritec.academy.been.RefreshTokenBean;
import com.pelritec.academy.been.SplashBeen;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.hdsign.ApiSignCheck;
import com.pelritec.academy.hdsign.SigException;
import com.pelritec.academy.network.Api;
import com.pelritec.academy.ui.activity.alliance.AllianceDetailActivity;
import com.pelritec.academy.ui.activity.alliance.AllianceIndexActivity;
import com.pelritec.academy.ui.activity.book.BookDetailsActivity;
import com.pelritec.academy.ui.activity.book.BookShopingListActivity;
import com.pelritec.academy.ui.activity.live.ClassPlayActivity;
import com.pelritec.academy.ui.activity.login.LoginActivity;
import com.pelritec.academy.ui.activity.monthgame.MonthGameListActivity;
import com.pelritec.academy.ui.activity.monthgame.MonthGameSignUpActivity;
import com.pelritec.academy.ui.activity.monthgame.MonthGameVoteingActivity;
import com.pelritec.academy.utils.DateUtil;
import com.pelritec.academy.utils.DeviceUtils;
import com.pelritec.academy.utils.JsonUtil;
import com.pelritec.academy.utils.SystemUtils;
import com.pelritec.academy.utils.ToastUtils;
import com.qq.e.track.GDTTracker;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 闪屏界面
 * Splash screen that holds startup until the privacy policy is accepted, then counts down on the
 * skip label before opening intent. NewApi lint checks are suppressed for the whole class, so
 * API-level guards must be checked by hand.
 */
@SuppressLint("NewApi")
public class SplashActivity extends FragmentActivity implements View.OnClickListener {

	/**
	 * Location client created by initLoaction; no other method in this class reads it.
	 */
	private LocationClient mLocClient;
	/**
	 * Root view inflated in startview; the -3 message fades it in.
	 */
	private View view;

	/**
	 * Set to this activity in startview; getActivityDetail builds and starts its intents through
	 * it, so it must be set before any tap can reach that method, which the splash flow
	 * guarantees.
	 */
	private Context context;
	/**
	 * Next screen to open. startview sets it, a refreshToken reply may replace it, and it is read
	 * only when the countdown reaches 0 or cleanActivity runs, so a replacement made after that
	 * moment changes nothing.
	 */
	private Intent intent;
	/**
	 * Data URI of the launching intent, possibly null; forwarded to MainActivity as the "url"
	 * extra.
	 */
	private Uri uri;
	/**
	 * Ad image; taps on it are acted on in onClick only while a state-1 banner is shown.
	 */
	private ImageView splashImg;
	/**
	 * Skip label: hidden at start, its text is rewritten by every positive countdown message, and
	 * it becomes visible only when isShowTimeKeeping is true.
	 */
	private TextView splashTv;
	/**
	 * Seconds shown on the skip label. Each timer tick posts the current value and then lowers it
	 * by one.
	 * Remaining countdown. It defaults to 1 and is overwritten in initData.
	 */
	private int timekeeping = 1;
	/**
	 * Set true only when initData takes the image branch; it gates both the skip label's
	 * visibility and image taps, so the no-image countdown runs with the label hidden and the
	 * image inert.
	 */
	private boolean isShowTimeKeeping = false;


	/**
	 * Created when message -3 is handled and null before that, which is why the handler and
	 * onDestroy check it before cancelling.
	 */
	Timer timer;
	/**
	 * A TimerTask can be scheduled only once, so initData may run at most once per -3 message; the
	 * null check on splashBeen in onAfter keeps a banner that was already handled from scheduling
	 * it again.
	 */
	TimerTask task;
	/**
	 * Outcome flag written only by refreshToken's callbacks: true after a reply with success set
	 * and a code other than 1000, false otherwise.
	 */
	boolean isSuccess = false;
	
	/**
	 * Consent is stored as the string "1" under key login_protocol in the private preferences file
	 * of the same name; a missing entry reads as "0", and any value other than "1" counts as not
	 * accepted.
	 */
	private boolean isAcceptLoginProtocol() {
		SharedPreferences sp = getSharedPreferences("login_protocol", Context.MODE_PRIVATE);
		String lastTime = sp.getString("login_protocol", "0");
		Log.e("lastTime:", lastTime);
		if (lastTime.equals("1")) {		
			return true;
		}	 
		return false;
	}
	
	/**
	 * Entry point from onCreate; always starts with the full notice.
	 */
	protected void dialog_login_protocol(final Bundle savedInstanceState) {
		dialog_login_protocol(savedInstanceState, true);
	}

	/**
	 * Two-stage dialog chosen by isfirst. The full notice (isfirst true) offers accept or decline;
	 * declining reopens this method with isfirst false, a short reminder whose positive button
	 * brings back the full notice and whose negative button finishes the activity. The user can
	 * loop between the two until accepting or leaving. savedInstanceState is only passed along
	 * between these calls.
	 */
	protected void dialog_login_protocol(final Bundle savedInstanceState, final boolean isfirst) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		if (isfirst) {
			builder.setMessage("示例职校隐私协议_示例职校\n" + 
					"示例职校隐私保护指引\n" + 
					"\n" + 
					"更新日期：2022年 9月6日\n" + 
					"\n" + 
					"生效日期：2022年 9月6日\n" + 
					"\n" + 
					" \n" + 
					"\n" + 
					"概要\n" + 
					"\n" + 
					"欢迎您使用示例职校！\n" + 
					"\n" + 
					"最近，我们对《示例职校隐私保护指引》进行了更新，主要包括以下内容：\n" + 
					"1、调整并优化了我们收集使用的信息、我们共享的信息，并以清单方式向您展示；\n" + 
					"2、完善了您对您的个人信息管理方式，便于您行使您的个人信息相关权利；\n" + 
					"3、更新了联系我们的表述。\n" + 
					"为了更好的保护您的相关权利，建议您仔细阅读更新后的隐私保护指引，如果您对本隐私保护内容有任何疑问和建议，您可以通过本隐私保护指引中“联系我们”中公布的联系方式与我们联系。\n" + 
					"\n" + 
					"示例职校是一款由示例教育科技集团有限公司（以下简称“我们”）提供服务的在线教育平台。产品运营过程中也会与关联公司联合运营，如渠道合作、品牌联动等。我们将通过《示例职校隐私保护指引》帮助您了解我们收集、使用、存储和共享个人信息的情况，以及您所享有的相关权利。\n" + 
					"\n" + 
					"  - 为了向您提供课堂教学指导等服务，我们需要收集您在使用服务时主动提供的或因为使用服务而产生的信息，我们会向您说明上述信息的类型和对应的用途；\n" + 
					"\n" + 
					"  - 您可以在相关页面访问、更正、删除您的个人信息并管理您的授权；\n" + 
					"\n" + 
					"  - 我们会采用业界领先的安全技术保护好您的个人信息。\n" + 
					"\n" + 
					"本《隐私保护指引》主要向您说明：\n" + 
					"\n" + 
					"一、我们收集的信息及我们如何使用这些信息\n" + 
					"二、信息的存储\n" + 
					"三、信息安全\n" + 
					"四、我们如何使用信息\n" + 
					"五、对外提供信息\n" + 
					"六、您的权利以及如何行使这些权利\n" + 
					"七、变更\n" + 
					"八、未成年人保护\n" + 
					"九、联系我们\n" + 
					"       - 我们收集使用的个人信息，请见《收集个人信息明示清单》\n" + 
					"\n" + 
					"       - 我们向第三方共享的个人信息，请见《个人信息第三方共享清单》\n" + 
					"\n" + 
					"一、我们收集的信息及我们如何使用这些信息\n" + 
					"\n" + 
					"在您使用示例职校服务的过程中，我们会按照如下方式收集您在使用服务时主动提供的或因为使用服务而产生的信息，用以向您提供服务、优化我们的服务以及保障您的账户安全。\n" + 
					"\n" + 
					"1.当您使用示例职校的以下功能时，我们需要您主动提供一些信息：\n" + 
					"\n" + 
					"1.1账号注册、登录类服务\n" + 
					"\n" + 
					"1）当您注册、登录我们的产品时，为了帮您顺利完成注册流程、为您提供专属于注册用户的服务，您需要向我们提供您的手机号码并进行验证。手机号码是敏感个人信息，如您拒绝提供，则我们无法为您关联唯一的账号关系，可能无法继续体验我们的业务。\n" + 
					"\n" + 
					"2）如果您是通过QQ、微信账号登录的，我们会获取您登录QQ、微信账号时的相关信息（包括：昵称、头像、QQ号、微信号，具体以您登录的情况及授权的内容为准），用于与我们的账号绑定，以便您可以通过上述账号直接登录。\n" + 
					"\n" + 
					"3）为了使您在登录期间可正常通过QQ、微信账号登录，检测您是否已安装QQ、微信，在此阶段，系统会自动收集您的已安装应用列表（软件名称、软件包名）。\n" + 
					"\n" + 
					"1.2 浏览/播放/发言/分享类服务\n" + 
					"\n" + 
					"1）浏览/播放服务：为保障您正常播放视频，浏览内容，我们在您使用内容播放功能时，会收集您的设备信息（设备型号、系统版本、网络类型、唯一设备标识符（IMEI）、手机型号、手机厂商信息)，用于向您提供一致化的服务，确保播放视频的兼容性与稳定性。\n" + 
					"\n" + 
					"2）发言服务：为保证您可正常发言，我们在您使用圈子发表动态能时，会收集您的发表信息（文字、图片）进行合规检验，以确保您所表达的内容符合国家要求，不存在违法信息。\n" + 
					"\n" + 
					"3）分享服务：为保证您可成功将课程、视频或者文章链接分享至站外，会收集您的剪贴板信息来读取课程链接，请您放心，我们不会收集和存储您的剪贴板其他信息且剪贴板信息不会上传至我们的服务器。\n" + 
					"\n" + 
					"1.3 课程服务与教学活动类服务\n" + 
					"\n" + 
					"1）为确保能给您推荐离您最近的培训服务点，我们会收集您精准定位信息和粗略位置数据（所在省份、市县、GPS位置数据）。位置信息是敏感个人信息，如您拒绝提供，则我们无法为您提供上述服务，但不影响您使用我们的其他服务。\n" + 
					"\n" + 
					"3）为了您可以正常寄送相关学习资料，我们会在您同意后，将您的姓名、手机号码、收货地址提供给第三方机构，您也可以在您的个人信息页面事先预写入您的收货地址，以便在您同意后，我们快速将您预留的地址信息共享给第三方机构。手机号码、收货地址是敏感个人信息，如您拒绝提供，则第三方机构可能无法为您邮寄课程配套资料，但不影响您使用我们的其他服务。\n" + 
					"\n" + 
					"4）为了让您准确知道您在平台的学习时间和学习效果，我们会收集您的学习时间，您可在【课程表页面】看到您当日的学习时长以及其您的学习时长超过了多少用户。\n" + 
					"\n" + 
					"5）为了让您可以正常查看您下载缓存的课程内容，我们会收集您的课程缓存文件、缓存文件大小、课程信息（课程标题、课程任务名）和设备信息（手机存储信息），以确保可正常下载课程文件和正常展示已下载的课程文件。您可在【我的-下载管理】中查看或者删除您下载的课程内容。\n" + 
					"\n" + 
					"1.4 下单与支付类服务\n" + 
					"\n" + 
					"1）为了向您提供实现网络支付购买付费课程，我们会收集您的用户标识信息（QQ号、微信openid）、手机号、交易金额、下单时间、订单编号、支付方式、支付状态，以确保交易安全，保障购课成功。\n" + 
					"\n" + 
					"2）为了保证您正常使用余额（课程内虚拟货币），我们会收集你的余额和余额明细信息（交易时间、余额数、使用目的），以保证您可正常使用余额购买课程、获得奖励余额和查看余额明细。需注意余额可由您自行充值和我们发放给您，您可通过平台运营活动获得奖励余额。若您使用iOS系统手机，则您需先通过充值余额，才可进行课程购买。您可在【我的-余额】充值余额，可在【我的-余额-余额明细】查看余额明细。\n" + 
					"\n" + 
					"1.5 信息发布、交流互动类服务\n" + 
					"\n" + 
					"1）为保证您发布的内容信息可正常展示并检验内容是否符合国家要求且不涉及违法信息，我们会收集您所发布的图文、评论、视频、音频，用于实现信息发布功能。我们会将您的上述信息匿名化处理后用于帮助创作者进行数据分析，但不会再与任何信息结合识别到您个人。\n" + 
					"\n" + 
					"2）为保证发布评论、收藏、关注、点赞等功能正常使用，我们会收集您的关注、评论、收藏和点赞信息，用于实现互动交流。\n" + 
					"\n" + 
					"1.6 搜索类服务\n" + 
					"\n" + 
					"为确保搜索功能可正常使用，我们会收集您的搜索内容、搜索时间，用于实现搜索功能的便捷、快速与安全稳定。您可以随时通过【我的-隐私-个人信息查阅与管理】删除您的搜索记录\n" + 
					"\n" + 
					"1.7 营销类服务\n" + 
					"\n" + 
					"1）为了便于您可以将课程分销收益提现至个人银行账户，当您使用收益提现功能时，我们会收集您的真实姓名、身份证号、银行卡号、开户行名称、开户地区（所在省份、市县），以确保为您提供正确、安全的提现服务与功能。真实姓名、身份证号、银行卡号是敏感个人信息，如您拒绝提供，则我们可能无法为您提供提现服务，但不影响您使用我们的其他服务。\n" + 
					"\n" + 
					"4）为了您可使用积分相关功能，我们会收集您的积分数量、积分明细（积分数、交易时间、获得来源、使用目的）和兑换记录（兑换商品名称、兑换时间、兑换积分数和订单号），以保证您可正常做任务获得积分，使用积分兑换商品和查看积分明细及兑换记录。积分只可兑换虚拟卡券、指定课程和实物奖品。您可在【我的-签到领积分兑大奖-我的积分】中查看积分明细和兑换记录。\n" + 
					"\n" + 
					"1.8 客服、反馈类及其他服务\n" + 
					"\n" + 
					"1）为了保存您所反馈的问题，为您提供售后服务，解决您在使用我们产品过程中的问题，在您使用课程投诉服务时，我们会保存您所反馈的问题记录，包括账号信息（昵称)、反馈信息（文字）。\n" + 
					"\n" + 
					"2）为了保障用户账号与系统安全，确保您反馈的信息能准确有效处理，在您进行客服互动时，我们会收集您主动提交的账号信息（昵称)、反馈信息（文字）、订单信息、联系方式（手机号码、电子邮箱）。\n" + 
					"\n" + 
					"3）复制功能：为了您可以正常复制文本信息，我们会收集您的剪贴板信息，以保证您可以在任何可复制文本的场景使用复制功能，请您放心，我们不会收集和存储您的剪贴板其他信息且剪贴板信息不会上传至我们的服务器。\n" + 
					"\n" + 
					"1.9 运营及产品维护需要\n" + 
					"\n" + 
					"为保障正常使用产品服务，维护产品正常运行，改善及优化用户的服务体验，确保产品的安全性以及进行数据上报的需要，并校验扫描您使用产品的设备环境安全，保障您的账户不被异常使用或盗用，提高您使用示例职校提供产品/服务的安全性，我们会收集您的已安装应用列表（应用名称、应用包名、安装时间、文件大小、APP路径）、IMSI、ICCID、设备型号、Mac地址、系统版本、网络类型、Android ID、设备ID（IMEI）、APP崩溃记录、流量统计、操作日志，以保障软件服务以及运营的质量及效率。另外，为了使得APP在崩溃可上报系统日志，方便我们快速定位具体问题，我们将申请获取手机系统的read_logs权限。\n" + 
					"\n" + 
					"1.10 传感器信息\n" + 
					"\n" + 
					"我们会收集您的加速度传感器信息（TYPE_ACCELEROMETER），用于监测屏幕是否发生旋转，来保证您在观看课程视频和直播时可正常旋转屏幕画面（横竖屏切换）。\n" + 
					"\n" + 
					"2. 当您使用示例职校以下功能时，我们需要您提供相应的权限许可：\n" + 
					"\n" + 
					"为确保我们的功能和服务能正常实现，我们需要根据上述收集使用信息的具体场景调用对应的必要权限，并在调用前向您弹窗询问。其中的敏感权限例如摄像头、相册、地理位置权限均不会默认开启，只有在你明确同意后才会向我们授权，且请您知悉，我们获得具体某一项敏感权限并不代表我们必然会收集你的相关信息；即使我们已经获得敏感权限，也仅在必要时、根据本指引来收集你的相关信息。具体如下：\n" + 
					"\n" + 
					"1）为了您可以正常使用圈子的发布视频动态功能，我们将申请获取您的麦克风、摄像头、相册权限。如您拒绝提供该权限和内容的，仅会使您无法使用该功能，但并不影响您正常使用产品与/或服务的其他功能。\n" + 
					"\n" + 
					"2）为了您可以存放app的缓存，保证可以正常保存在使用过程中产生的图片或app内图片至本地相册，以便您更好的查找、使用及管理，我们将申请获取您的存储权限（仅限Android）。\n" + 
					"\n" + 
					"3）当您使用示例职校产教生态功能时，为了确保能匹配离您最近的培训机构，我们将申请访问您的位置权限\n" + 
					"\n" + 
					"4）当您使用示例职校的月度赛投票功能时，为了确保公平性，实现一台手机上的同一个账号每天只能按照规定的投票数进投票，在您同意隐私政策协议后，我们将收集获取IMEI、IMSI、MAC、IP、Android、已安装应用列表、硬件序列表、手机号码、位置、设备序列号、剪切板、MAC地址和软件安装列表等信息。\n" + 
					"\n" + 
					"5）极光的SDK存在监视安卓系统广播进行自启动，组件：io.dcloud.common.adapter.io.DownloadReceiver ，广播action：android.intent.action.PACKAGE_ADDED，我们会谨慎使用您的信息，不会泄露您的信息，您放心使用。\n" + 
					"\n" + 
					"\n" + 
					"您也可以随时通过您的设备系统或使用我们的产品与/或服务的相关功能设置页面开启/取消该权限。您开启该权限即视为您授权我们可以访问、获取、收集、使用您的该等个人信息；当您取消该授权后，我们将不再收集该信息，也无法再为您提供上述与之对应的服务；但除非您依照法律的规定删除了您的个人信息，否则您的取消行为不会影响我们基于您之前的授权进行的您个人信息的处理、存储。\n" + 
					"\n" + 
					"3. 第三方SDK使用情况：\n" + 
					"\n" + 
					"某些特定的业务场景下，我们可能会使用有能力的第三方SDK来为您提供服务，在您授权我们“访问网络连接”和“访问网络状态”后，您同意这些SDK收集和使用您的个人信息。1）当您使用部分手机厂商（小米、华为、VIVO、OPPO、魅族）的手机使用示例职校，我们需接入的上述手机厂商对应的Push SDK，上述SDK需要收集手机唯一标识信息（IMEI），并可能会收集您的手机型号、系统类型、系统版本等参数用于实现我们产品信息的推送，你可以随时通过【我的-隐私-个人信息收集设置-消息通知】撤回上述信息的授权。\n" + 
					"\n" + 
					"另外，根据相关法律法规及国家标准，以下情形中，我们可能会收集、使用您的相关个人信息无需征求您的授权同意：\n" + 
					"\n" + 
					"  1） 与国家安全、国防安全等国家利益直接相关的；与公共安全、公共卫生、公共知情等重大公共利益直接相关的；\n" + 
					"\n" + 
					"  2）与犯罪侦查、起诉、审判和判决执行等直接相关的；\n" + 
					"\n" + 
					"  3）出于维护您或其他个人的生命、财产、声誉等重大合法权益但又很难得到本人同意的；\n" + 
					"\n" + 
					"  4）所收集的个人信息是您自行向社会公众公开的；\n" + 
					"\n" + 
					"  5）从合法公开披露的信息中收集个人信息的，如合法的新闻报道、政府信息公开等渠道；\n" + 
					"\n" + 
					"  6）根据您要求签订和履行合同所必需的；\n" + 
					"\n" + 
					"  7）用于维护所提供的产品或服务的安全稳定运行所必需的，例如发现、处置产品或服务的故障；\n" + 
					"\n" + 
					"  8）为开展合法的新闻报道所必需的；\n" + 
					"\n" + 
					"  9）出于公共利益开展统计或学术研究所必要，且其对外提供学术研究或描述的结果时，对结果中所包含的个人信息进行去标识化处理的；\n" + 
					"\n" + 
					"  10）法律法规规定的其他情形。\n" + 
					"\n" + 
					"请您理解，我们向您提供的功能和服务是不断更新和发展的，如果某一功能或服务未在前述说明中且收集了您的信息，我们会通过页面提示、交互流程、网站公告等方式另行向您说明信息收集的内容、范围和目的，以征得您的同意。\n" + 
					"\n" + 
					"请您注意，目前我们不会主动从示例教育科技集团有限公司外的第三方获取您的个人信息。如未来为业务发展需要从第三方间接获取您的个人信息，我们会在获取前向您告知个人信息的来源、类型及使用范围，如我们开展业务需进行的个人信息处理活动超出您原本向第三方提供个人信息时的授权同意范围，我们将在处理您该等个人信息前征得您的授权同意；此外，我们也将会严格遵守相关法律法规的规定，并要求第三方保障其提供的信息的合法性。\n" + 
					"\n" + 
					" \n" + 
					"\n" + 
					"二、信息的存储\n" + 
					"\n" + 
					"1. 信息存储的方式和期限\n" + 
					"\n" + 
					"我们会通过安全的方式存储您的信息，包括本地存储（例如利用APP进行数据缓存）、数据库和服务器日志。\n" + 
					"\n" + 
					"我们只会在为实现服务目的所必需的最短时间内或法律法规规定的条件下存储您的个人信息。若超出必要的存储期限，我们将删除您的个人信息或进行匿名化处理。您可以自主选择删除手机号码、收货地址等您在使用示例职校服务时提供的个人信息以及流量统计信息等因为使用服务而产生的信息。如果您选择删除上述信息，我们也将相应删除相应的个人信息。\n" + 
					"\n" + 
					"2. 信息存储的地域\n" + 
					"\n" + 
					"我们会按照法律法规规定，将境内收集的用户个人信息存储于中华人民共和国境内。\n" + 
					"\n" + 
					"目前我们不会跨境传输或存储您的个人信息。将来如需跨境传输或存储的，我们会向您告知信息出境的目的、接收方、安全保证措施和安全风险，并征得您的同意。\n" + 
					"\n" + 
					"3. 产品或服务停止运营时的通知\n" + 
					"\n" + 
					"当我们的产品或服务发生停止运营的情况时，我们将以推送通知、公告等形式通知您，并在合理期限内删除您的个人信息或进行匿名化处理，法律法规另有规定的除外。\n" + 
					"\n" + 
					" \n" + 
					"\n" + 
					"三、信息安全\n" + 
					"\n" + 
					"1. 安全保护措施\n" + 
					"\n" + 
					"我们努力为用户的信息安全提供保障，以防止信息的泄露、丢失、不当使用、未经授权访问和披露等。我们使用多方位的安全保护措施，以确保用户的个人信息保护处于合理的安全水平，包括技术保护手段、管理制度控制、安全体系保障等诸多方面。\n" + 
					"\n" + 
					"我们采用业界领先的技术保护措施。我们使用的技术手段包括但不限于防火墙、加密（例如SSL）、去标识化或匿名化处理、访问控制措施等。此外，我们还会不断加强安装在您设备端的软件的安全能力。例如，我们会在您的设备本地完成部分信息加密工作，以巩固安全传输；我们会了解您设备安装的应用信息和运行的进程信息，以预防病毒、木马等恶意程序。\n" + 
					"\n" + 
					"我们建立了保障个人信息安全专门的管理制度、流程和组织。例如，我们严格限制访问信息的人员范围，要求他们遵守保密义务并进行审计，违反义务的人员会根据规定进行处罚。我们也会审查该管理制度、流程和组织，以防未经授权的人员擅自访问、使用或披露用户的信息。\n" + 
					"\n" + 
					"我们建议您在使用产品和服务时充分注意对个人信息的保护，我们也会提供多种安全功能来协助您保护自己的个人信息安全。\n" + 
					"\n" + 
					"2. 安全事件处置措施\n" + 
					"\n" + 
					"若发生个人信息泄露、损毁、丢失等安全事件，我们会启动应急预案，阻止安全事件扩大。安全事件发生后，我们会及时以推送通知、邮件等形式告知您安全事件的基本情况、我们即将或已经采取的处置措施和补救措施，以及我们对您的应对建议。如果难以实现逐一告知，我们将通过公告等方式发布警示。\n" + 
					"\n" + 
					" \n" + 
					"\n" + 
					"四、我们如何使用信息\n" + 
					"\n" + 
					"我们严格遵守法律法规的规定以及与用户的约定，按照本隐私保护指引所述使用收集的信息，以向您提供更为优质的服务。\n" + 
					"\n" + 
					"1. 信息使用规则\n" + 
					"\n" + 
					"我们可能在必要时（例如，因系统维护而暂停某一项服务，因产品能力变更而停止某项服务时）向您发出与服务有关的公告。您可能无法取消这些与服务有关、性质不属于广告的公告。\n" + 
					"\n" + 
					"我们将会在本隐私保护指引所涵盖的用途内使用收集的信息。如我们使用您的个人信息，超出了与收集时所声称的目的及具有直接或合理关联的范围，我们将在使用您的个人信息前，再次向您告知并征得您的明示同意。\n" + 
					"\n" + 
					"2.数据共享规则\n" + 
					"\n" + 
					"我们支持你通过示例职校实现推送等目的，你的信息可能会在各服务提供方之间共享。我们会使用加密、匿名化处理、去标识化等安全保护措施保障你的信息安全。一旦涉及共享你的敏感个人信息，我们将再次征求你的明示同意。\n" + 
					"\n" + 
					"在您同意后，我们可能与第三方分享您的个人信息。具体的内容，可以点击此处查看示例职校个人信息第三方共享清单，或是查阅第三方SDK信息清单。\n" + 
					"\n" + 
					"在某些特定的业务场景下，我们可能会使用第三方来向您提供特定的服务。我们只有共享您的个人信息，才能为您提供您所需要的服务。具体包括：\n" + 
					"\n" + 
					"- 向第三方机构提供您的配送相关信息（包括收货地址、收货手机）；\n" + 
					"\n" + 
					"- 在您使用第三方支付机构进行支付时，提供您的相关支付信息（包括姓名、手机号、订单id）；\n" + 
					"\n" + 
					"- 在您购买了第三方机构提供的课程、为了向您提供课程辅导、咨询服务，提供您的相关学习信息（学习进度、订单信息、考勤数据）；\n" + 
					"\n" + 
					"- 基于我们与通信运营商的合作，当您使用“一键登录”功能时，经过您的明示同意，我们将提供您的设备标识信息（MAC地址）来获取您的手机号码。\n" + 
					"\n" + 
					" \n" + 
					"\n" + 
					"五、对外提供信息\n" + 
					"\n" + 
					"目前，除产品功能必须外，我们不会主动共享或转让您的个人信息至第三方，如存在其他共享或转让您的个人信息或您需要我们将您的个人信息共享或转让至第三方情形时，我们会直接或确认第三方征得您对上述行为的明示同意。\n" + 
					"\n" + 
					"我们不会对外公开披露所收集的个人信息，如必须公开披露时，我们会向您告知此次公开披露的目的、披露信息的类型及可能涉及的敏感信息，并征得您的明示同意。\n" + 
					"\n" + 
					"随着我们业务的持续发展，我们有可能进行合并、收购、资产转让等交易，我们将告知您相关情形，按照法律法规及不低于本隐私保护指引所要求的标准继续保护或要求新的控制者继续保护您的个人信息。\n" + 
					"\n" + 
					"另外，根据相关法律法规及国家标准，以下情形中，我们可能会共享、转让、公开披露个人信息无需事先征得您的授权同意：\n" + 
					"\n" + 
					"1） 与国家安全、国防安全直接相关的；\n" + 
					"\n" + 
					"2） 与公共安全、公共卫生、重大公共利益直接相关的；\n" + 
					"\n" + 
					"3） 与犯罪侦查、起诉、审判和判决执行等直接相关的；\n" + 
					"\n" + 
					"4） 出于维护个人信息主体或其他个人的生命、财产等重大合法权益但又很难得到本人同意的；\n" + 
					"\n" + 
					"5） 个人信息主体自行向社会公众公开个人信息的；\n" + 
					"\n" + 
					"6） 从合法公开披露的信息中收集个人信息的，如合法的新闻报道、政府信息公开等渠道。\n" + 
					"\n" + 
					" \n" + 
					"\n" + 
					"六、您的权利\n" + 
					"\n" + 
					"在您使用示例职校期间，为了让您更便捷地查询访问、删除、更正您的个人信息，同时保障您撤回个人信息使用的同意和注销账户的权利，我们在产品设计中为您提供了相应的操作设置，您可参考下面的指引进行操作。此外，我们还设置了投诉举报渠道，您的意见将会得到及时的处理。\n" + 
					"\n" + 
					"如果下述操作设置未能实现或未能涵盖您所需要的查询、复制、删除、更正、撤回同意等个人信息权利的，您还可以通过本隐私保护指引文末提供的联系方式联系我们。在核实您的身份后，我们将向您提供相关的查询、复制、删除、更正、撤回同意及相关个人信息服务，但法律法规另有规定或本政策另有约定的除外。\n" + 
					"\n" + 
					"1. 访问个人信息\n" + 
					"\n" + 
					"- 访问微信号、QQ号、头像、昵称等基本信息：\n" + 
					"\n" + 
					"  1) 进入示例职校后，点击“我的”-“个人信息“；\n" + 
					"\n" + 
					"  2) 进行信息查询访问。\n" + 
					"\n" + 
					"- 我的手机号、收货地址；\n" + 
					"\n" + 
					"  1) 进入示例职校后，点击“我的”-“个人信息”；\n" + 
					"\n" + 
					"  2) 进行信息查询访问。\n" + 
					"\n" + 
					"- 我的实名认证信息；\n" + 
					"\n" + 
					"  1) 进入示例职校后，点击“我的”-“隐私”-“个人信息查阅与管理”-“实名信息”；\n" + 
					"\n" + 
					"  2) 进行信息查询访问。\n" + 
					"\n" + 
					"- 我的兴趣类目：\n" + 
					"\n" + 
					"  1) 进入示例职校后，点击“我的”-“个人信息”；\n" + 
					"\n" + 
					"  2) 进行信息查询访问。\n" + 
					"\n" + 
					"- 我的收藏：\n" + 
					"\n" + 
					"  1) 进入示例职校后，点击“我的”-“收藏”；\n" + 
					"\n" + 
					"  2) 进行信息查询访问。\n" + 
					"\n" + 
					"- 我的评论：\n" + 
					"\n" + 
					"  1) 进入示例职校后，点击“我的”-“我的评论”；\n" + 
					"\n" + 
					"  2) 进行信息查询访问。\n" + 
					"\n" + 
					"- 我的点赞：\n" + 
					"\n" + 
					"  1) 进入示例职校后，点击“我的”-“我的点赞”；\n" + 
					"\n" + 
					"  2) 进行信息查询访问。\n" + 
					"\n" + 
					"2. 更正个人信息\n" + 
					"\n" + 
					"- 修改个人手机号信息\n" + 
					"\n" + 
					"  1) 进入示例职校后，点击“我的”-“个人信息”；\n" + 
					"\n" + 
					"  2) 进行信息更正。\n" + 
					"\n" + 
					"- 修改个人收货地址信息\n" + 
					"\n" + 
					"  1) 进入示例职校后，点击“我的”-“个人信息”；\n" + 
					"\n" + 
					"  2) 进行信息更正。\n" + 
					"\n" + 
					"- 我的兴趣类目：\n" + 
					"\n" + 
					"  1) 进入示例职校后，点击“我的”-“我的兴趣”；\n" + 
					"\n" + 
					"  2) 进行信息更正。\n" + 
					"\n" + 
					"- 删除个人信息：\n" + 
					"\n" + 
					"   1）进入示例职校后，点击“我的”-“注销账户”；\n" + 
					"\n" + 
					"   2）注销账户，删除个人信息。\n" + 
					"\n" + 
					"3. 撤回同意\n" + 
					"\n" + 
					"- 撤回电话权限、文件存储和访问、相机、麦克风授权同意：\n" + 
					"\n" + 
					"   1) iOS系统-设置-选择示例职校，关闭相关授权；\n" + 
					"\n" + 
					"   2) Android系统-设置-应用管理-示例职校-权限管理，关闭相关授权。\n" + 
					"\n" + 
					" - 撤回收货地址的授权同意：\n" + 
					"\n" + 
					"   在“我的-隐私-个人信息授权管理”，可撤回相关授权\n" + 
					"\n" + 
					" - 撤回收藏的授权同意：\n" + 
					"\n" + 
					"   在“我的-收藏”中，可进入相关内容页面，撤回内容相关授权\n" + 
					"\n" + 
					" - 撤回点赞授权同意：\n" + 
					"\n" + 
					"   在“我的-我的点赞”中，可进入相关内容页面，撤回内容相关授权\n" + 
					"\n" + 
					" - 撤回关注授权同意：\n" + 
					"\n" + 
					"   在“我的-关注”中，可撤回内容相关授权\n" + 
					"\n" + 
					"请您知悉，部分信息可能无法直接在app端内撤回之前您的授权同意，您也可以通过本隐私保护指引文末提供的联系方式联系我们，在核实您的身份后，我们将向您提供撤回您指定授权同意的个人信息的服务。\n" + 
					"\n" + 
					"4. 退出登录\n" + 
					"\n" + 
					"  - 退出关联账号登录\n" + 
					"\n" + 
					"    1)进入示例职校后，点击“我的”;\n" + 
					"\n" + 
					"    2)点击“设置”;\n" + 
					"\n" + 
					"    3)点击“退出登录”。\n" + 
					"\n" + 
					"5. 注销\n" + 
					"\n" + 
					"您可以在示例职校产品中直接申请注销账户。您可以通过移动端app访问“设置”“关于”-“注销账号”完成账户注销。\n" + 
					"\n" + 
					"关于您注销账户的方式以及您应满足的条件，您可在登录后查看《示例职校账户注销协议》。您注销账户后，我们将停止为您提供服务，并除法律法规另有规定外删除您的个人信息。\n" + 
					"\n" + 
					"6. 删除\n" + 
					"\n" + 
					"您的使用历史相关信息，包括但不限于：您的浏览记录、点赞/关注/收藏/评论记录、银行卡信息、收货地址信息、实名认证信息等。在示例职校App中，您可以对信息进行更改/修改、删除。\n" + 
					"\n" + 
					"在以下情形中，您可以通过客服邮箱privacy@support.example ，向我们提出删除个人信息的请求：\n" + 
					"\n" + 
					"（1）如果我们处理个人信息的行为违反法律法规；\n" + 
					"\n" + 
					"（2）如果我们收集、使用您的个人信息，却未征得您的同意；\n" + 
					"\n" + 
					"（3）如果我们处理个人信息的行为违反了与您的约定；\n" + 
					"\n" + 
					"（4）如果您不再使用我们的产品或服务，或您注销了账号；\n" + 
					"\n" + 
					"（5）如果我们终止服务及运营。\n" + 
					"\n" + 
					"若我们决定响应您的删除请求，我们还将同时通知从我们获得您的个人信息的实体，要求其及时删除，除非法律法规另有规定，或这些实体获得您的独立授权。\n" + 
					"\n" + 
					"当您从我们的服务中删除信息后，我们可能不会立即备份系统中删除相应的信息，但会在备份更新时删除这些信息。\n" + 
					"\n" + 
					"除此之外，如您发现我们违反法律、行政法规的规定或者双方的约定收集、使用您的个人信息，您可以要求我们删除。 如您发现我们收集、存储的您的个人信息有错误的，您也可以要求我们更正。对于无法在app端内实现直接删除或更正的信息，请通过本政策文末列明的联系方式与我们联系，在核实您的身份后，我们将向您提供您删除服务。\n" + 
					"\n" + 
					"9. 响应您的上述请求\n" + 
					"\n" + 
					"您对上述个人信息有任何访问、更正、删除、撤回的请求，或者您有任何疑问、建议、意见及投诉，都可以通过客服邮箱 privacy@support.example 联系我们的客服提交，或通过“我的→联系客服”提交，我们将在必要的身份验证通过后进行处理，并自接到投诉后最长将在不超过15个工作日或法律法规规定期限内作出答复。对于您合理的请求，我们原则上不收取费用。然而，按照有关法律法规及国家标准，在以下情形中，我们可能无法响应您的请求：\n" + 
					"\n" + 
					"（1）与国家安全、国防安全直接相关的；\n" + 
					"\n" + 
					"（2）与公共安全、公共卫生、重大公共利益等有关的；\n" + 
					"\n" + 
					"（3）与犯罪侦查、起诉、审判和执行判决等有关的；\n" + 
					"\n" + 
					"（4）有充分证据表明您存在主观恶意或滥用权利的；\n" + 
					"\n" + 
					"（5）处于维护您或其他个人的生命、财产等重大合法权益担忧很难得到您同意的；\n" + 
					"\n" + 
					"（6）响应您的请求将导致其他个人信息主体或其他个人、组织的合法权益受到严重损害的；\n" + 
					"\n" + 
					"（7）涉及商业秘密的。\n" + 
					"\n" + 
					" \n" + 
					"\n" + 
					"七、变更\n" + 
					"\n" + 
					"我们可能会适时对本隐私保护指引进行修订。当隐私保护指引的条款发生变更时，我们会在版本更新时通过在显著位置进行弹窗提示的方式向您通知变更后的隐私保护指引，并向您说明生效日期。请您仔细阅读变更后的隐私保护指引内容，并重新同意授权更新后的隐私保护指引后，您可继续使用示例职校。\n" + 
					"\n" + 
					" \n" + 
					"\n" + 
					"八、未成年人保护\n" + 
					"\n" + 
					"我们非常重视对未成年人个人信息的保护。我们会根据相关法律法规的规定，要求不满十四周岁的未成年人在使用示例职校的服务或向我们提供个人信息前，应当事先取得自己的监护人（比如自己的父母）的授权同意；已满十四周岁未满十八周岁的未成年人，可以事先取得自己的监护人的授权同意或自行授权同意。\n" + 
					"\n" + 
					"我们仅在法律法规允许、未成年人的监护人明确同意或者有必要保护未成年人的情况下使用、对外提供或公开披露该信息。\n" + 
					"\n" + 
					"若您是未成年人的监护人，请您关注您监护的未成年人是否是在取得您的授权同意之后使用示例职校的服务。如果您对您所监护的未成年人的个人信息有疑问，请通过第10节中的联系方式与我们联系。\n" + 
					"\n" + 
					" \n" + 
					"\n" + 
					"十、联系我们\n" + 
					"\n" + 
					"我们设立了专门的个人信息保护团队和个人信息保护负责人，如果您对本隐私保护指引或个人信息保护相关事宜有任何疑问或投诉、建议时，您可以通过以下方式与我们联系：\n" + 
					"\n" + 
					"1. 将问题发送至privacy@support.example；\n" + 
					"\n" + 
					"2. 将您的问题邮寄至下列地址：\n" + 
					"\n" + 
					"示例省示例市示例区示例路1号示例园区  示例集团市场部（收）\n" + 
					"\n" + 
					"邮编：000000\n" + 
					"\n" + 
					"我们将尽快审核所涉问题，并在15个工作日或法律法规规定的期限内予以反馈。\n" + 
					"\n" + 
					" \n" + 
					"\n" + 
					" \n" + 
					"\n" + 
					"示例教育科技集团有限公司\n" + 
					"\n" + 
					" \n" + 
					"\n" + 
					" ");
		} else {
			builder.setMessage("应用运行需要先同意隐私协议，请允许。");
		}
			// Title and both buttons are shared by the two stages; only the positive label and
			// what each button does depend on isfirst.
			builder.setTitle("隐私授权");
			builder.setPositiveButton(isfirst ? "同意" : "返回授权", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface di, int which) {
					// Accepting writes the flag with commit, which writes synchronously, so the
					// next launch reads "1" in isAcceptLoginProtocol even if the process ends
					// right after this tap.
					if (isfirst) {
						di.dismiss();
						SharedPreferences sp = getSharedPreferences("login_protocol", Context.MODE_PRIVATE);
						SharedPreferences.Editor editor = sp.edit();
						editor.putString("login_protocol", "1");
						editor.commit();
						// startview sets up the screen before the application-wide init runs; in
						// this file, init is reached only through this button.
						startview();
						MyApplication._myapplication.init();
					} else {
						// From the reminder, the positive button shows the full notice again
						// rather than recording consent.
						dialog_login_protocol(savedInstanceState, true);
					}
				}

			});
			builder.setNegativeButton("不同意并退出", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface di, int which) {
					// Declining the full notice leads to the reminder; declining the reminder
					// closes the screen without writing any flag, so the notice returns on the
					// next launch.
					di.dismiss();
					if (isfirst) {
						dialog_login_protocol(savedInstanceState, false);
					} else {
						finish();
					}
				}

			});			
			builder.create().show();
	}



	/**
	 * Main-thread state machine keyed on msg.what: -3 starts the banner phase, positive values are
	 * seconds left for the skip label, and 0 opens intent. The timer thread only posts messages
	 * here, so every view change and the final startActivity run on the thread that created the
	 * handler. Negative values other than -3 match no branch and do nothing.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			if (msg.what > 0) {
				// Example: a message with what 4 sets the label to 跳过 4s; the label stays hidden
				// unless the image branch ran.
				splashTv.setText("跳过 " + msg.what + "s");
				if (isShowTimeKeeping) {//判断计时器是否开启
					splashTv.setVisibility(View.VISIBLE);
				}
			} else if (msg.what == 0) {
				// timer is still null when 0 comes straight from startview with no student id, a
				// path that never builds a timer.
				if (timer!=null) {
					timer.cancel();
				}
	
				// Calling finish after startActivity keeps the splash out of the back stack.
				startActivity(intent);

				finish();

			} else if (msg.what == -3) {
				// The banner request is only queued here; OkGo delivers its callbacks later on the
				// main thread, after timer and task below exist, and initData then schedules task
				// on timer.
				getSplashBanner();
				timer = new Timer();
				task = new TimerTask() {
					@Override
					public void run() {
						Message message = new Message();
						// Runs on the timer thread, so it only posts a message; timekeeping is
						// also written by initData on the main thread, but always before the task
						// is scheduled.
						message.what = timekeeping--;
						handler.sendMessage(message);
					}
				};
				// Fades the root view from 30% to full opacity over 500 ms as the banner phase
				// begins.
				AlphaAnimation alphaAnimation = new AlphaAnimation(0.3f, 1.0f);
				alphaAnimation.setDuration(500);
				view.setAnimation(alphaAnimation);
				// Replaces the listener startview set (this activity's onClick, which ignores the
				// label), so the skip label now jumps straight to intent; cleanActivity can cancel
				// timer because it exists from this point on.
				splashTv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						cleanActivity();
	
					}
				});
			}
		};
	};

	/**
	 * Banner parsed from the live or cached reply; stays null when neither yields one, which is
	 * what onAfter checks and what makes onClick ignore image taps.
	 */
	SplashBeen splashBeen;


    /**
     * Without stored consent only the dialog appears, and startview runs later from its accept
     * button; with consent the screen is set up at once.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(!isAcceptLoginProtocol()){
            dialog_login_protocol(savedInstanceState);
        }else {
            startview();
        }
    }

    /**
     * Chooses the next screen into intent: WelcomeActivity if the welcome flag is unset,
     * LoginActivity if the student id or token is empty, and MainActivity if the token was saved
     * today. Otherwise LoginActivity stands until the refreshToken callback chooses.
     */
    private void startview() {
        // context and uri are set here rather than in onCreate, so neither is set while the notice
        // dialog is open.
        context = this;
        uri = getIntent().getData();
        // Window flags and features are applied before setContentView; requestWindowFeature after
        // content has been added makes the framework throw.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        view = View.inflate(this, R.layout.activity_splash, null);
        setContentView(view);
        splashTv = findViewById(R.id.splash_tv);
        // The label shares this activity's onClick until message -3 replaces its listener; onClick
        // only handles the image, so the label does nothing before then.
        splashTv.setOnClickListener(this);
        splashTv.setVisibility(View.GONE);
        splashImg = findViewById(R.id.splash_img);
        splashImg.setOnClickListener(this);
        // Tablets get the tablet drawable before any banner loads; initData uses the same drawable
        // as Glide's placeholder.
        if (DeviceUtils.isTabletDevice(this)) {
            splashImg.setImageDrawable(getResources().getDrawable(R.drawable.splash_bg_news_tab));
        }
        // Choice of next screen. Example: welcome flag set, student id and token present, saved
        // date equal to DateUtil's current date string: MainActivity with the launch URI. Same but
        // with a different saved date: LoginActivity, which a successful refreshToken reply can
        // switch to MainActivity. The dates are compared as plain strings, so a refresh is
        // attempted on every launch whose stored string differs from today's.
        if (CommonSettingProvider.getWelcome(SplashActivity.this)) {
            if (CommonSettingProvider.getStudentId(this).equals("") || CommonSettingProvider.getToken(this).equals("")) {
                intent = new Intent(this, LoginActivity.class);
            } else {
                String saveTime = CommonSettingProvider.getSavedDate(this);
                String time = DateUtil.getDate_();
                if (!saveTime.equals(time)) {
                    intent = new Intent(this, LoginActivity.class);
                    // The refresh is asynchronous; the countdown below starts regardless and opens
                    // whatever intent holds when it ends.
                    refreshToken();
                } else {
                    intent = new Intent(this, MainActivity.class);
                    intent.putExtra("url", uri);
                }
            }
        } else {
            // With the welcome flag unset, WelcomeActivity is next whatever the login state.
            intent = new Intent(this, WelcomeActivity.class);
        }
        // No student id: message 0 after 1000 ms opens intent directly, with no banner, timer or
        // animation. Otherwise -3 after 1000 ms starts the banner phase.
        if(TextUtils.isEmpty(CommonSettingProvider.getStudentId(this))){
            handler.sendEmptyMessageDelayed(0, 1000);
        }else {
            handler.sendEmptyMessageDelayed(-3,1000);
        }
    }

    /**
     * Starts a location client that reports to the application's shared listener rather than to
     * this activity.
     */
    private void initLoaction() {
        mLocClient = new LocationClient(getApplicationContext());
        mLocClient.start();
        mLocClient.registerLocationListener(MyApplication._myapplication.myListener);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式
        option.setOpenGps(true);// 打开GPS
        option.setCoorType("gcj02");// 返回的定位结果坐标系为gcj02
        option.setScanSpan(3 * 60 * 1000);// 设置发起定位请求的间隔时间为3分钟
        option.setAddrType("all");// 返回的定位结果包含地址信息
        mLocClient.setLocOption(option);
    }

    /**
     * Shared exit for the skip label, image taps and activity details: stops the countdown so no
     * later tick posts 0, then opens intent and finishes. It dereferences timer, so it is only
     * reachable after message -3, which every caller here requires.
     */
    private void cleanActivity() {
        timer.cancel();
        startActivity(intent);
        finish();
    }


    /**
     * Timer threads keep running after the activity unless cancelled, so the timer is stopped here
     * as well as on each exit path.
     */
    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        // A message still queued (the first one, or a countdown tick) would start the next screen
        // after this one is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
    /**
     * Posts studentId, a millisecond timestamp and version v2, signed, with the stored token as a
     * header; the reply decides intent. Success with code 1000 leads to LoginActivity; success
     * with any other code saves the new token and today's date and leads to MainActivity with the
     * launch URI; success false leads to LoginActivity. startview does not use the returned value.
     */
    private boolean refreshToken() {
        TreeMap<String, String> treeMap =
                new TreeMap<String, String>();
        // The same timestamp string goes into the body and into makeSig, so the signed time and
        // the sent time agree.
        String localStr = DateUtil.getcurrentTimeMillis();
        treeMap.put("studentId", CommonSettingProvider.getStudentId(this));
        treeMap.put("timestamp", "" + localStr);
        treeMap.put("version", "v2");
        String signedStr = null;
        try {
            // The body is signed as the sorted TreeMap entries before signature is added, so the
            // signature never covers itself. The path argument is the URL text after "pelritec/api/".
            // If that marker is missing, index 1 throws, the catch swallows it, and the request is
            // sent without a signature.
            signedStr = ApiSignCheck.makeSig(
                    JsonUtil.objectToJson(JsonUtil.mapToArr(treeMap)),
                    Api.REFRESH_TOKEN.split("pelritec/api/")[1], localStr,
                    "YOUR_APP_KEY", "YOUR_APP_SECRET");
            treeMap.put("signature", signedStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The body is the TreeMap serialised in key order, with signature included only when
        // signing succeeded.
        String json = JsonUtil.objectToJson(treeMap);
        OkGo.<String>post(Api.REFRESH_TOKEN)
                .tag(this)
                .headers("token", CommonSettingProvider.getToken(this))
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        RefreshTokenBean bean = new Gson().fromJson(s,RefreshTokenBean.class);
                        if (bean.success){
                            if(bean.code == 1000){//token过期
                                isSuccess = false;
                                intent = new Intent(SplashActivity.this, LoginActivity.class);
                            }else {
                                isSuccess = true;
                                // Saving today's date means later launches with the same date
                                // string go straight to MainActivity without another refresh.
                                CommonSettingProvider.setToken(SplashActivity.this, bean.data);
                                CommonSettingProvider.setSaveDate(SplashActivity.this, DateUtil.getDate_());
                                intent = new Intent(SplashActivity.this, MainActivity.class);
                                intent.putExtra("url", uri);
                            }
                        }else {
                            // A reply with success false leads to LoginActivity whatever its code.
                            isSuccess = false;
                            intent = new Intent(SplashActivity.this, LoginActivity.class);
                        }
                    }
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // onError leaves intent as startview set it before the request: LoginActivity.
                        isSuccess = false;
                    }
                });
        return isSuccess;
    }

    /**
     * Asks for the splash ad (type 2) and feeds the result to initData. With
     * REQUEST_FAILED_READ_CACHE, a failed request falls back to the last reply stored under
     * splash_data_cache, so a launch without network can still show the previous banner.
     */
    private void getSplashBanner(){
        HashMap<String,Object> map = new HashMap<>();
        map.put("type","2");//2:闪屏广告
        map.put("version", "v1");
        String str = DateUtil.getcurrentTimeMillis();
        String s = null;
        try {
            // Here the map is serialised to JSON twice before signing, while refreshToken and
            // getActivityDetail sign mapToArr of a sorted TreeMap. Only SigException is caught, so
            // a URL without the pelritec/api/ marker throws out of this method, unlike
            // refreshToken, which catches every exception.
            s = ApiSignCheck.makeSig(JsonUtil.objectToJson(JsonUtil.objectToJson(map)),
                    Api.SPLASH_BANNER_URL.split("pelritec/api/")[1],
                    str, "YOUR_APP_KEY", "YOUR_APP_SECRET");
            map.put("signature", s);
        } catch (SigException e) {
            e.printStackTrace();
        }
        // The body is the HashMap itself, so its key order follows the HashMap rather than the
        // order of the puts.
        String json = JsonUtil.objectToJson(map);
        OkGo.<String>post(Api.SPLASH_BANNER_URL)
                .tag(this)
                .cacheKey("splash_data_cache")
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // On success, splashBeen is set before initData, which also tells onAfter
                        // not to schedule the fallback; a reply with success false leaves it null
                        // and only shows the server message.
                        Map<?, ?> map = JsonUtil.jsonToMap(s);
                        if ((Boolean) map.get("success")) {
                            splashBeen = JsonUtil.jsonToBean(
                                    JsonUtil.objectToJson(map.get("data")),SplashBeen.class);
                            initData(splashBeen);
                        } else {
                            ToastUtils.show(SplashActivity.this, map.get("message").toString());
                        }
                    }
                    @Override
                    public void onCacheSuccess(String s, Call call) {
                        // Reached when the request failed and a cached reply exists; the code is
                        // the same as for a live reply.
                        super.onCacheSuccess(s, call);
                        Map<?, ?> map = JsonUtil.jsonToMap(s);
                        if ((Boolean) map.get("success")) {
                            splashBeen = JsonUtil.jsonToBean(
                                    JsonUtil.objectToJson(map.get("data")),SplashBeen.class);
                            initData(splashBeen);
                        } else {
                            ToastUtils.show(SplashActivity.this, map.get("message").toString());
                        }
                    }
                    // Errors show nothing; onAfter then starts the countdown unless a cached banner did.
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                    }
                    // Runs once after every outcome. With no banner from the reply or the cache
                    // (failure, success false), the no-image countdown leads on to intent.
                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        if (splashBeen == null) {
                            initData(new SplashBeen());
                        }
                    }
                });
    }



    /**
     * State 1 shows the ad image, counts down from dwellTime in 1000 ms ticks after a 1000 ms
     * delay, and enables clicks on the image. Any other state runs the task after 500 ms every 100
     * ms with a count of 1. A null bean, or a reply after the screen is destroyed (its timer is
     * cancelled), schedules nothing. A TimerTask can be scheduled only once; a second call with the
     * same task throws IllegalStateException.
     */
    private void initData(SplashBeen splashBeen) {
        if(splashBeen != null && !isDestroyed()){
            // Example, image branch with dwellTime 5: ticks at 1 s through 5 s after the banner
            // arrives show 5 down to 1 on the label, the tick at 6 s sends 0, and the next screen
            // opens.
            if(splashBeen.getState() == 1){//有图
                // A dwellTime of 0 makes the first tick, 1 s in, send 0 and open the next screen
                // with no label shown.
                timekeeping = splashBeen.getDwellTime();
                timer.schedule(task,1000,1000);
                isShowTimeKeeping = true;
                if (DeviceUtils.isTabletDevice(this)) {
                    // The tablet or phone placeholder stays visible while Glide loads the banner
                    // image.
                    showImg(this,splashBeen.getImg(),splashImg, R.drawable.splash_bg_news_tab);
                }else {
                    showImg(this,splashBeen.getImg(),splashImg,R.drawable.splash_bg_news);
                }
            }else {//无图
                // Example: count 1 with a 500 ms delay and 100 ms period posts 1 at 500 ms (label
                // stays hidden, as isShowTimeKeeping is false) and 0 at 600 ms.
                timekeeping = 1;
                timer.schedule(task,500,100);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Handles only the ad image; the skip label reaches this method only before message -3 and
     * falls through the switch. A tap counts only while a state-1 banner is shown and its lx is
     * not 0: it first runs cleanActivity, so intent opens and the splash finishes, and then, if a
     * student id is stored, starts the banner's target after it. lx values with no branch below
     * only open intent.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.splash_img:
                if(splashBeen != null && isShowTimeKeeping){
                    if (splashBeen.getLx() == 0){//无事件
                        return;
                    }else{
                        cleanActivity();
                        // Without a student id, the tap only opens intent.
                        if (TextUtils.isEmpty(CommonSettingProvider.getStudentId(this))) {
                            return;
                        }
                        if (splashBeen.getLx() == 2) {//书籍
                            // bookId -1 opens the book list; any other id opens that book's
                            // details with its name.
                            if (splashBeen.getBookId() == -1) {
                                startActivity(new Intent(this, BookShopingListActivity.class));
                            } else {
                                Intent intent = new Intent(this, BookDetailsActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("is_book_been", false);
                                bundle.putString("bookName", splashBeen.getBookName());
                                bundle.putLong("bookId", splashBeen.getBookId());
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        } else if (splashBeen.getLx() == 1) {//直播课
                            // courseId -1 sets the to-main flag and opens MainActivity; any other
                            // id opens course playback for that id.
                            if (splashBeen.getCourseId() == -1) {
                                CommonSettingProvider.setToMain(this, true);
                                startActivity(new Intent(this, MainActivity.class));
                            } else {
                                Intent intent = new Intent(this, ClassPlayActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putLong("courseId", splashBeen.getCourseId());
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        } else if (splashBeen.getLx() == 3) {
                            // External link in the plain web view; for a URL containing the marker
                            // below, the student id is appended with ?sid=, which assumes the URL
                            // has no query string yet.
                            Intent intent = new Intent(this, MyWebViewActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("type", 1);
                            bundle.putString("title_name", splashBeen.getName());
                            if(splashBeen.getRediretUrl().contains("F034DA90F546732800E2059E29D25AC2")){ // 指定活动链接附带学生id
                                bundle.putString("html_data", splashBeen.getRediretUrl() +"?sid="+CommonSettingProvider.getStudentId(this));
                            }else bundle.putString("html_data", splashBeen.getRediretUrl());
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else if (splashBeen.getLx() == 4) {//分享链接
                            // Share-style web view with the same name and URL, without the student
                            // id.
                            Intent intent = new Intent(this, MyWebViewShareBookActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("type", 1);
                            bundle.putString("title_name", splashBeen.getName());
                            bundle.putString("html_data", splashBeen.getRediretUrl());
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else if (splashBeen.getLx() == 5) {//月赛
                            // tournamentId -1 opens the month-game list with purpose month;
                            // otherwise getMonthGameById looks the game up, and its reply arrives
                            // after finish has already been called on this screen.
                            if (splashBeen.getTournamentId() == -1) {
                                Intent intent = new Intent(this, MonthGameListActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("purpose", "month");
                                intent.putExtras(bundle);
                                startActivity(intent);
                            } else {
                                getMonthGameById(splashBeen.getTournamentId());
                            }
                        } else if (splashBeen.getLx() == 6) {//加盟
                            // allianceorgId -1 opens the alliance index; otherwise the detail
                            // screen gets the id as a string, with the alliance name.
                            if (splashBeen.getAllianceorgId() == -1) {
                                startActivity(new Intent(this, AllianceIndexActivity.class));
                            } else {
                                Intent intent = new Intent(this, AllianceDetailActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("allianceId", "" + splashBeen.getAllianceorgId());
                                bundle.putString("allianceName", splashBeen.getAllianceorgName());
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        } else if (splashBeen.getLx() == 7) {
                            // objId -1 opens the month-game list without a purpose extra;
                            // otherwise getActivityDetail fetches the activity and opens it.
                            if (splashBeen.getObjId() == -1) {
                                startActivity(new Intent(this, MonthGameListActivity.class));
                            } else {
                                getActivityDetail("" + splashBeen.getObjId());
                            }
                        }else if (splashBeen.getLx() == 12) {
                            // lx 12 opens MainActivity with the type extra "1", independently of
                            // intent.
                            Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                            intent.putExtra("type", "1");
                            startActivity(intent);
                        }
                    }
                }
                break;
        }
    }


    /**
     * 获取活动详情
     * @param activityId 活动id
     */
    public void getActivityDetail(String activityId) {

        // Posts studentId, version v1, activityId and a timestamp, signed, with the stored token;
        // the reply's activityType picks the screen: "1" a web view with the student id appended,
        // "2" a web view in type 3 mode carrying share fields, "3" the same lx routing as onClick.
        // Any other type opens nothing, and errors go only to the base callback.
        TreeMap<String, String> treeMap = new TreeMap<>();
        String timestamp = DateUtil.getcurrentTimeMillis();
        treeMap.put("studentId", CommonSettingProvider.getStudentId(context));
        treeMap.put("version", "v1");
        treeMap.put("activityId", activityId + "");
        treeMap.put("timestamp", timestamp);
        try {
            // The signature is added only after every other field, so it never signs itself. The
            // path part after "pelritec/api/" is what gets signed. If the URL lacks that segment, [1]
            // throws. If signing fails, the request still goes out, just without a signature.
            treeMap.put("signature", ApiSignCheck.makeSig(JsonUtil.objectToJson(JsonUtil.mapToArr(treeMap)), Api.ACTIVITY_DETAIL.split("pelritec/api/")[1], timestamp, "APP_KEY_PLACEHOLDER", "APP_SECRET_PLACEHOLDER"));
        } catch (SigException e) {
            e.printStackTrace();
        }
        String json = JsonUtil.objectToJson(treeMap);
        // The request is sent after onClick has already called finish, so the callback starts its
        // screens from a finishing activity through context.
        OkGo.post(Api.ACTIVITY_DETAIL).tag(this).headers("token", CommonSettingProvider.getToken(this)).upJson(json).execute(new StringCallback() {
            @Override
            public void onSuccess(String response, Call call, Response response1) {
                Map<String, Object> maps = JsonUtil.jsonToMap(response);
                if ((boolean) maps.get("success")) {
                    ActivityBean activityBean = JsonUtil.jsonToBean(JsonUtil.objectToJson(maps.get("data")), ActivityBean.class);
                    switch (activityBean.getActivityType()) {
                        //网页活动，链接附带学生id
                        case "1":
                            Intent toWebView = new Intent(context, MyWebViewActivity.class);
                            Bundle bundle1 = new Bundle();
                            bundle1.putInt("type", 1);
                            bundle1.putBoolean("is_show_share", false);
                            bundle1.putString("title_name", activityBean.getActivityName() + "");
                            // &sid= assumes the activity link already carries a query string,
                            // unlike the lx 3 branches, which append with ?sid=.
                            bundle1.putString("html_data", activityBean.getActivityLink() + "&sid=" + CommonSettingProvider.getStudentId(context));
                            toWebView.putExtras(bundle1);
                            context.startActivity(toWebView);
                            break;
                        //带分享信息的网页活动
                        case "2":
                            // Each share field is concatenated with an empty string, so a null
                            // field arrives in the bundle as the text "null".
                            Intent toWebViewShare = new Intent(context, MyWebViewActivity.class);
                            Bundle bundleShare = new Bundle();
                            bundleShare.putInt("type", 3);
                            bundleShare.putBoolean("is_show_share", false);
                            bundleShare.putString("title_name", activityBean.getActivityName() + "");
                            bundleShare.putString("html_data", activityBean.getActivityLink() + "");
                            bundleShare.putString("reprintLogo", activityBean.getReprintLogo() + "");

                            bundleShare.putString("shareLink", activityBean.getShareLink() + "");
                            bundleShare.putString("reprintBtn", activityBean.getReprintBtn() + "");
                            bundleShare.putString("fontColor", activityBean.getFontColor() + "");
                            bundleShare.putString("introduction", activityBean.getIntroduction() + "");

                            bundleShare.putString("activityId", activityBean.getId() + "");
                            bundleShare.putString("isPrint", activityBean.getIsPrint() + "");
                            bundleShare.putString("shareTitle", activityBean.getTitle() + "");

                            toWebViewShare.putExtras(bundleShare);
                            context.startActivity(toWebViewShare);
                            break;
                        //基本功能
                        case "3":
                            // lx 0 means no action, as in onClick.
                            if (activityBean.getLx()==0) {
                                break;
                            }
                            // The ad tap that asked for this detail has already run cleanActivity,
                            // so the next screen is not started a second time. With no student id,
                            // nothing is opened.
                            if (!isFinishing()) {
                                cleanActivity();
                            }
                            if (TextUtils.isEmpty(CommonSettingProvider.getStudentId(SplashActivity.this))) {
                                return;
                            }
                            //2: 书籍列表或书籍详情
                            if (activityBean.getLx() == 2) {
                                if (activityBean.getBookId() == -1) {
                                    Intent intent = new Intent(SplashActivity.this, BookShopingListActivity.class);
                                    startActivity(intent);
                                    break;
                                }
                                Intent intent = new Intent(SplashActivity.this, BookDetailsActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("is_book_been", false);
                                bundle.putString("bookName", activityBean.getName());
                                bundle.putLong("bookId", activityBean.getBookId());
                                intent.putExtras(bundle);
                                startActivity(intent);
                                break;
                            //1: 首页或课程播放
                            } else if (activityBean.getLx() == 1) {
                                if (activityBean.getCourseId() == -1) {
                                    CommonSettingProvider.setToMain(SplashActivity.this, true);
                                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                                    startActivity(intent);
                                    break;
                                }
                                Intent intent = new Intent(SplashActivity.this, ClassPlayActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putLong("courseId", activityBean.getCourseId());
                                intent.putExtras(bundle);
                                startActivity(intent);
                                break;
                            //3: 外链
                            } else if (activityBean.getLx() == 3) {
                                Intent intent = new Intent(SplashActivity.this, MyWebViewActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putInt("type", 1);
                                bundle.putString("title_name", activityBean.getName());
                                if (activityBean.getRediretUrl().contains("F034DA90F546732800E2059E29D25AC2")) {
                                    bundle.putString("html_data", activityBean.getRediretUrl() + "?sid=" + CommonSettingProvider.getStudentId(SplashActivity.this));
                                } else {
                                    bundle.putString("html_data", activityBean.getRediretUrl());
                                }
                                intent.putExtras(bundle);
                                startActivity(intent);
                                break;
                            //4: 新书介绍 RediretUrl
                            } else if (activityBean.getLx() == 4) {
                                Intent toWebView2 = new Intent(SplashActivity.this, MyWebViewShareBookActivity.class);
                                Bundle bundle2 = new Bundle();
                                bundle2.putInt("type", 1);
                                bundle2.putString("title_name", "新书");
                                bundle2.putString("html_data", activityBean.getRediretUrl());
                                toWebView2.putExtras(bundle2);
                                startActivity(toWebView2);
                                break;
                            //月赛
                            }else if (activityBean.getLx() == 5) {
                                // tourNameId -1 opens the month list with purpose month; otherwise
                                // getMonthGameById resolves the game.
                                if (activityBean.getTourNameId() == -1) {
                                    Intent intent = new Intent(SplashActivity.this, MonthGameListActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("purpose", "month");
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                    break;
                                }
                                getMonthGameById(activityBean.getTourNameId());
                            //加盟页
                            }else if (activityBean.getLx() == 6) {
                                // allianceId is a string here and is compared with "-1", unlike
                                // the numeric id onClick uses.
                                if(activityBean.getAllianceId().equals("-1")){
                                    Intent intent = new Intent(SplashActivity.this, AllianceIndexActivity.class);
                                    startActivity(intent);
                                    break;
                                }
                                Intent intent = new Intent(SplashActivity.this, AllianceDetailActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("allianceId", activityBean.getAllianceId() + "");
                                bundle.putString("allianceName", activityBean.getAllianceorgName());
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                            break;
                    }
                } else {
                    ToastUtils.show(SplashActivity.this, maps.get("message").toString());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    /**
     * 根据id获取月赛详情，跳转对应的月赛界面
     */

    private void getMonthGameById(int id) {
        // Looks up a month game and opens the screen for its phase: no data or state 0 opens
        // nothing, state 1 or 2 the sign-up screen, any other state the voting screen. Errors are
        // ignored, so a failed lookup opens nothing.
        HashMap<String, Object> map = new HashMap<>();
        map.put("studentId", CommonSettingProvider.getStudentId(this));
        map.put("version", "v1");
        String timestamp = DateUtil.getcurrentTimeMillis();
        try {
            map.put("signature", ApiSignCheck.makeSig(JsonUtil.objectToJson(JsonUtil.objectToJson(map)), Api.MONTH_GAME_SIGN_UP_DETAILS_URL.split("pelritec/api/")[1], timestamp, "APP_KEY_PLACEHOLDER", "APP_SECRET_PLACEHOLDER"));
        } catch (SigException e) {
            e.printStackTrace();
        }
        // id is put after the signature is computed, so the signed body holds only studentId and
        // version while the sent body also carries id.
        map.put("id", id);
        String json = JsonUtil.objectToJson(map);
        OkGo.post(Api.MONTH_GAME_SIGN_UP_DETAILS_URL)
                .tag(this)
                .headers("token", CommonSettingProvider.getToken(this))
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String response, Call call, Response response1) {
                        Map<String, Object> maps = JsonUtil.jsonToMap(response);
                        if ((boolean) maps.get("success")) {
                            MonthGameSignUpInfo monthGameSignUpInfo = JsonUtil.jsonToBean(JsonUtil.objectToJson(maps.get("data")), MonthGameSignUpInfo.class);
                            // Example: currentState 3 passes this check and then opens
                            // MonthGameVoteingActivity with the game's id and name.
                            if (monthGameSignUpInfo == null || monthGameSignUpInfo.getCurrentState() == 0) {
                                return;
                            }
                            Intent intent;
                            if (monthGameSignUpInfo.getCurrentState() == 1 || monthGameSignUpInfo.getCurrentState() == 2) {
                                intent = new Intent(SplashActivity.this, MonthGameSignUpActivity.class);
                            } else {
                                intent = new Intent(SplashActivity.this, MonthGameVoteingActivity.class);
                            }
                            Bundle bundle = new Bundle();
                            bundle.putInt("month_game_id", monthGameSignUpInfo.getId());
                            bundle.putString("month_game_name", monthGameSignUpInfo.getName());
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            ToastUtils.show(SplashActivity.this, maps.get("message").toString());
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                    }
                });
    }

    /**
     * @param context 用于加载图片的界面
     * @param url:传递的路径，uri资源uri和网络的http
     * @param img:要显示图片的imageview
     * @param nullimg:占位图资源id
     */
    private void showImg(Activity context, Object url, ImageView img, int nullimg) {

        // Loads url with Glide, showing nullimg until it finishes. A load starts only on the main
        // thread; called elsewhere, nothing happens. Any exception, such as Glide refusing an
        // activity that is already destroyed, is absorbed, leaving the view as it was.
        if (context == null) {
            return;
        }

        try {
            if (Util.isOnMainThread()) {
                Glide.with(context).load(url).placeholder(nullimg).dontAnimate().into(img);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 初始化广点通
     */

    private void initGDTTracker(){
        // Initialises the tracker for the ANDROID channel and reports activation; the conversion
        // report follows only when an IMEI could be read, because it is sent as the muid.
        String imei = SystemUtils.getIMEI(this);
        GDTTracker.init(this, "ANDROID");
        GDTTracker.activateApp(this);
        if (!TextUtils.isEmpty(imei)) {
            setTencentfeedBack(imei);
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 555 with its first result granted starts the tracker; denials and
        // other codes are ignored, and an empty result array, as from a cancelled request, is
        // skipped by the length check.
        if(grantResults.length>0) {
            if (requestCode == 555 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                initGDTTracker();
        }

    }
    /**
     * 腾讯信息流广告转化回调接口
     * @param imei 设备IMEI
     */

    private void setTencentfeedBack(String imei) {
        // Posts the conversion report: version, appType ANDROID, the IMEI as muid and the app id,
        // signed. The reply is parsed and discarded and errors are ignored, so the report never
        // affects the splash flow. It uses the same cache key and cache mode as getSplashBanner.
        HashMap<String, Object> map = new HashMap<>();
        map.put("version", "v1");
        String timestamp = DateUtil.getcurrentTimeMillis();
        map.put("appType", "ANDROID");
        map.put("muid", imei);
        map.put("appid", "APP_ID_PLACEHOLDER");
        try {
            map.put("signature", ApiSignCheck.makeSig(JsonUtil.objectToJson(JsonUtil.objectToJson(map)), Api.MARKETING_FUNNEL_CONV.split("pelritec/api/")[1], timestamp, "APP_KEY_PLACEHOLDER", "APP_SECRET_PLACEHOLDER"));
        } catch (SigException e) {
            e.printStackTrace();
        }

        String json = JsonUtil.objectToJson(map);

        OkGo.post(Api.MARKETING_FUNNEL_CONV)
                .tag(this)
                .cacheKey("splash_data_cache")
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String response, Call call, Response response1) {
                        JsonUtil.jsonToMap(response);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {

                    }
                });
    }

}
