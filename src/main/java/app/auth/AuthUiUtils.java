/*
 * Assembles the login screen's privacy-agreement sentence as a SpannableString and detects network
 * and carrier type, with helpers for hex encoding, signature digests, Gson entity parsing and
 * integer parsing. buildPrivacySpannable joins start text, an operator agreement label, up to four
 * configured protocol texts, connectors and end text through appendPrivacyText, which hands off to
 * appendPrivacyTextLast when the operator agreement goes last. It then finds each piece with
 * indexOf, attaches ProtocolSpan objects tagged 1 to 5 together with color spans, and finishes
 * with applyTextColor. applyPrivacyText puts that result into a TextView. checkNetwork and
 * getOperatorType read GenAuthnHelper's JSON and turn operatortype strings into 1, 2 or 3, with 5,
 * or 4 in checkNetwork, for other outcomes.
 */
package app.auth;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.cmic.gen.sdk.auth.GenAuthnHelper;
import com.google.gson.GsonBuilder;
import com.netease.nis.basesdk.Logger;
import com.netease.nis.quicklogin.entity.CmPrefetchNumber;
import com.netease.nis.quicklogin.entity.CtLoginAuth;
import com.netease.nis.quicklogin.entity.CtPrefetchNumber;
import com.netease.nis.quicklogin.entity.PreCheckEntity;
import com.netease.nis.quicklogin.helper.UnifyUiConfig;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.security.MessageDigest;

import app.loginui.ProtocolSpan;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 认证UI工具类
 */
public class AuthUiUtils {

    /**
     * 应用隐私条款文本
     * @param font 字体（小米系统使用）
     * @param i 运营商类型
     * @param uiConfig UI配置
     * @param tView 文本视图
     */
    public static void applyPrivacyText(Typeface font, int i, UnifyUiConfig uiConfig, TextView tView) {
        // 构建隐私可点击文字
        SpannableString spannableString = buildPrivacySpannable(i, uiConfig, uiConfig.getPrivacyTextStart(), uiConfig.getPrivacyTextEnd(), false);

        // 设置协议起始文字大小
        if (uiConfig.getPrivacyTextStartSize() != 0) {
            // Only the first getPrivacyTextStart().length() characters are sized. Both text
            // builders append start first, so the range from 0 to that length is exactly the
            // lead-in; for example, a 9-character start sizes characters 0 to 8.
            spannableString.setSpan(
                    new AbsoluteSizeSpan(ScreenUtils2.spToPx(tView.getContext(), uiConfig.getPrivacyTextStartSize())),
                    0, uiConfig.getPrivacyTextStart().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // 设置隐私条款样式
        tView.setHighlightColor(Color.TRANSPARENT);
        // LinkMovementMethod dispatches taps to clickable spans in the text, and the transparent
        // highlight color hides the press highlight that would otherwise be drawn.
        tView.setMovementMethod(LinkMovementMethod.getInstance());

        // 小米系统特殊处理
        if ("xiaomi".equalsIgnoreCase(Build.MANUFACTURER) && font != null) {
            // The manufacturer match ignores case and also needs a non-null font. The typeface
            // span covers the whole text and is added on top of the size span, so both apply.
            spannableString.setSpan(new TypefaceSpan(font), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        tView.setText(spannableString);
    }

    /**
     * 检查网络连接
     * @param context 应用上下文
     * @return 网络类型
     * @throws JSONException JSON解析异常
     */
    public static int checkNetwork(Context context) throws JSONException {
        // The returned JSONObject may lack either key, so the code checks networktype and
        // operatortype with has before reading them.
        JSONObject networkTypeInfo = GenAuthnHelper.getInstance(context).getNetworkType(context);
        Logger.d("checkNetWork [callback]" + networkTypeInfo.toString());

        // 检查运营商网络类型
        if (networkTypeInfo.has("networktype")) {
            String networkType = networkTypeInfo.getString("networktype");
            // networktype "1" or "3" goes to the carrier mapping, so with operatortype "1" the
            // result is 2. "2" gives 4, and any other value gives 5.
            if ("1".equals(networkType) || "3".equals(networkType)) {
                return getOperatorTypeFromJson(context, networkTypeInfo);
            } else if ("2".equals(networkType)) {
                return 4;
            } else {
                return 5;
            }
        } else if (isMobileDataEnabled(context)) {
            // Without a networktype key, the reflected mobile-data flag decides. If it is on, the
            // code uses the carrier mapping; if it is off or can't be read, the result is 5.
            return getOperatorTypeFromJson(context, networkTypeInfo);
        } else {
            return 5;
        }
    }

    /**
     * 从JSON中获取运营商类型
     * @param context 应用上下文
     * @param networkTypeInfo 网络类型信息
     * @return 运营商类型
     * @throws JSONException JSON解析异常
     */
    private static int getOperatorTypeFromJson(Context context, JSONObject networkTypeInfo) throws JSONException {
        // Maps operatortype "3" to 1, "1" to 2, "2" to 3 and any other string to 5. Only a missing
        // key falls back to the SIM operator code.
        if (networkTypeInfo.has("operatortype")) {
            String operatorType = networkTypeInfo.getString("operatortype");
            switch (operatorType) {
                case "3":
                    return 1;
                case "1":
                    return 2;
                case "2":
                    return 3;
                default:
                    return 5;
            }
        }
        return getSimOperatorType(context);
    }

    /**
     * Locates protocol 2, colors it and attaches a ProtocolSpan tagged 3, whose title is the
     * custom nav title when one is set and otherwise the protocol text. Returns the match start,
     * which becomes the next search origin, or 0 when protocol 2 is empty, which sends the next
     * search back near the beginning.
     */
    private static int applyProtocol2Span(UnifyUiConfig openLoginUiConfig, String protocol, String privacyLabel, int fromIndex, int privacyProtocolColor, SpannableString spann) {
        String protocol2 = openLoginUiConfig.getProtocol2Text();
        if (!TextUtils.isEmpty(protocol2)) {
            // The search starts past the previous protocol. If that match was at 16 and protocol 1
            // is "P1" (length 2), the search begins at 18. Both builders append protocol 2
            // whenever it is non-empty, so it is present here.
            int checkedPrivacyIndex2 = privacyLabel.indexOf(protocol2, fromIndex + protocol.length());
            spann.setSpan(new ForegroundColorSpan(privacyProtocolColor), checkedPrivacyIndex2, checkedPrivacyIndex2 + protocol2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ProtocolSpan openPrivacySpan = TextUtils.isEmpty(openLoginUiConfig.getCustomProtocol2NavTitle())
                    ? new ProtocolSpan(openLoginUiConfig.getClickEventListener(), openLoginUiConfig.getProtocol2Link(), protocol2, 3)
                    : new ProtocolSpan(openLoginUiConfig.getClickEventListener(), openLoginUiConfig.getProtocol2Link(), openLoginUiConfig.getCustomProtocol2NavTitle(), 3);
            spann.setSpan(openPrivacySpan, checkedPrivacyIndex2, checkedPrivacyIndex2 + protocol2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return checkedPrivacyIndex2;
        }
        return 0;
    }

    /**
     * Locates protocol 1, colors it and attaches a ProtocolSpan tagged 2. Returns the match start,
     * or 0 when protocol 1 is empty.
     */
    private static int applyProtocolSpan(UnifyUiConfig openLoginUiConfig, String start, String privacyLabel, String protocol, int fromIndex, int privacyProtocolColor, SpannableString spann) {
        String protocol1Text = openLoginUiConfig.getProtocolText();
        if (!TextUtils.isEmpty(protocol1Text)) {
            int checkedFirstIndex = openLoginUiConfig.isOperatorPrivacyAtLast() ? start.length() :
                    privacyLabel.indexOf(protocol1Text, fromIndex + protocol.length());
            spann.setSpan(new ForegroundColorSpan(privacyProtocolColor), checkedFirstIndex, checkedFirstIndex + protocol1Text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ProtocolSpan protocol1Span = TextUtils.isEmpty(openLoginUiConfig.getCustomProtocolNavTitle())
                    ? new ProtocolSpan(openLoginUiConfig.getClickEventListener(), openLoginUiConfig.getProtocolLink(), protocol1Text, 2)
                    : new ProtocolSpan(openLoginUiConfig.getClickEventListener(), openLoginUiConfig.getProtocolLink(), openLoginUiConfig.getCustomProtocolNavTitle(), 2);
            spann.setSpan(protocol1Span, checkedFirstIndex, checkedFirstIndex + protocol1Text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return checkedFirstIndex;
        }
        return 0;
    }

    /**
     * 构建隐私条款Span
     * @param operator 运营商类型
     * @param openLoginUiConfig UI配置
     * @param start 起始文字
     * @param end 结束文字
     * @param isDialog 是否在对话框中
     * @return 构建好的SpannableString
     */
    public static SpannableString buildPrivacySpannable(int operator, UnifyUiConfig openLoginUiConfig, String start, String end, boolean isDialog) {
        // When the marks aren't hidden, 《 is prefixed here and 》 is appended after the switch, so
        // indexOf later matches the full bracketed label.
        boolean hidePrivacySmh = openLoginUiConfig.isHidePrivacySmh();
        String mobilePrefix = "";
        if (!hidePrivacySmh) {
            mobilePrefix = "《";
        }
        String operatorLabel;
        String operatorNavTitle;
        String privacyPage;

        // Cases 1 and 2 take their own URL, nav title and name from ProtocolConfig. Every other
        // value, including 3 and 5, uses the default branch.
        switch (operator) {
            case 1:
                privacyPage = ProtocolConfig.getChinaUnicomAgreementUrl();
                operatorNavTitle = openLoginUiConfig.getCuProtocolNavTitle();
                operatorLabel = mobilePrefix + ProtocolConfig.getChinaUnicomAgreementName();
                break;
            case 2:
                privacyPage = ProtocolConfig.getTelecomAgreementUrl();
                operatorNavTitle = openLoginUiConfig.getCtProtocolNavTitle();
                operatorLabel = mobilePrefix + ProtocolConfig.getTelecomAgreementName();
                break;
            default:
                privacyPage = ProtocolConfig.getChinaMobileAgreementUrl();
                operatorNavTitle = openLoginUiConfig.getCmProtocolNavTitle();
                operatorLabel = mobilePrefix + ProtocolConfig.getChinaMobileAgreementName();
                break;
        }
        // An empty operator-specific nav title falls back to the general protocol nav title.
        if (TextUtils.isEmpty(operatorNavTitle)) operatorNavTitle = openLoginUiConfig.getProtocolNavTitle();
        // 未隐藏书名号时，运营商协议名用《》包裹
        if (!hidePrivacySmh) {
            operatorLabel = operatorLabel + "》";
        }
        // These texts are used below as length offsets when chaining the span searches.
        String protocol = openLoginUiConfig.getProtocolText();
        String protocol2 = openLoginUiConfig.getProtocol2Text();
        String protocol3 = openLoginUiConfig.getProtocol3Text();
        String protocol4 = openLoginUiConfig.getProtocol4Text();

        StringBuilder builder = new StringBuilder();
        // The assembled string fixes where every piece sits, and all the indexOf searches that
        // follow depend on this order.
        appendPrivacyText(openLoginUiConfig, start, end, operatorLabel, builder);

        String privacyLabel = builder.toString();
        SpannableString spann = new SpannableString(privacyLabel);
        ProtocolSpan operatorPrivacySpan = new ProtocolSpan(openLoginUiConfig.getClickEventListener(), privacyPage, operatorNavTitle, 1);
        // The operator span tagged 1 is attached whatever the color settings, at the first
        // occurrence of the label in the assembled text.
        spann.setSpan(operatorPrivacySpan, privacyLabel.indexOf(operatorLabel), privacyLabel.indexOf(operatorLabel) + operatorLabel.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        int privacyIndex = privacyLabel.indexOf(operatorLabel);
        // 协议颜色设置
        int privacyProtocolColor = 0;
        // The dialog variant reads its own protocol color, so one config can style the inline text
        // and a dialog differently.
        if (isDialog) {
            privacyProtocolColor = openLoginUiConfig.getPrivacyDialogProtocolColor();
        } else {
            privacyProtocolColor = openLoginUiConfig.getPrivacyProtocolColor();
        }
        // A color of 0 skips the coloring and also the click spans for protocols 1 to 4, which
        // leaves only the operator label clickable.
        if (privacyProtocolColor != 0) {
            spann.setSpan(new ForegroundColorSpan(privacyProtocolColor),
                    privacyLabel.indexOf(operatorLabel),
                    privacyIndex + operatorLabel.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // 应用第一个协议
            int loadIndex = applyProtocolSpan(openLoginUiConfig, start, privacyLabel, operatorLabel, privacyIndex, privacyProtocolColor, spann);
            // 应用第二个协议
            loadIndex = applyProtocol2Span(openLoginUiConfig, protocol, privacyLabel, loadIndex, privacyProtocolColor, spann);
            // 应用第三个协议
            loadIndex = applyProtocol3Span(openLoginUiConfig, protocol2, privacyLabel, loadIndex, privacyProtocolColor, spann);
            // 应用第四个协议
            if (!TextUtils.isEmpty(protocol4)) {
                // Protocol 4 is handled inline in the same way. The search starts at loadIndex
                // plus protocol 3's length, and its ProtocolSpan is tagged 5.
                int checkedPrivacyFourIndex = privacyLabel.indexOf(protocol4, loadIndex + protocol3.length());
                spann.setSpan(new ForegroundColorSpan(privacyProtocolColor), checkedPrivacyFourIndex, checkedPrivacyFourIndex + protocol4.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ProtocolSpan privacyFourSpan = TextUtils.isEmpty(openLoginUiConfig.getCustomProtocol4NavTitle())
                        ? new ProtocolSpan(openLoginUiConfig.getClickEventListener(), openLoginUiConfig.getProtocol4Link(), protocol4, 5)
                        : new ProtocolSpan(openLoginUiConfig.getClickEventListener(), openLoginUiConfig.getProtocol4Link(), openLoginUiConfig.getCustomProtocol4NavTitle(), 5);
                spann.setSpan(privacyFourSpan, checkedPrivacyFourIndex, checkedPrivacyFourIndex + protocol4.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        // Plain-text coloring runs on its own color setting, so start, connectors and end can be
        // colored even when the protocol color is 0.
        applyTextColor(openLoginUiConfig, start, end, privacyLabel, spann, isDialog);
        return spann;
    }

    /**
     * Returns the default for null or unparsable input: "42" gives 42, and "4x" or null give the
     * default.
     */
    private static int parseIntOrDefault(String value, int defaultValue) {
        if (value == null) return defaultValue;
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * 解析JSON字符串为实体对象
     * @param jsonResponse JSON响应字符串
     * @param entityClass 实体类
     * @return 解析后的实体对象
     */
    public static <T> Object parseJsonEntity(String jsonResponse, Class<T> entityClass) {
        // newInstance needs an accessible no-argument constructor. The instance exists only for
        // the type test, and any failure here or in Gson is logged and yields null.
        try {
            T instance = entityClass.newInstance();
            // The type tests run in this order, and a class that matches none of the five returns
            // null.
            if (instance instanceof PreCheckEntity) {
                return new GsonBuilder().create().fromJson(jsonResponse, PreCheckEntity.class);
            } else if (instance instanceof PreCheckEntity.Data) {
                return new GsonBuilder().create().fromJson(jsonResponse, PreCheckEntity.Data.class);
            } else if (instance instanceof CtPrefetchNumber) {
                return new GsonBuilder().create().fromJson(jsonResponse, CtPrefetchNumber.class);
            } else if (instance instanceof CmPrefetchNumber) {
                return new GsonBuilder().create().fromJson(jsonResponse, CmPrefetchNumber.class);
            } else if (instance instanceof CtLoginAuth) {
                return new GsonBuilder().create().fromJson(jsonResponse, CtLoginAuth.class);
            }
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
        return null;
    }

    /**
     * 安全地解析整数
     * @param numberString 数字字符串
     * @return 解析结果，解析失败返回-1
     */
    public static int parseIntOrMinusOne(String numberString) {
        // For example, "7" gives 7, while "x7" or null give -1.
        return parseIntOrDefault(numberString, -1);
    }

    /**
     * Locates protocol 3 starting at fromIndex plus protocol 2's length, colors it and attaches a
     * ProtocolSpan tagged 4. Returns the match start, or 0 when protocol 3 is empty.
     */
    private static int applyProtocol3Span(UnifyUiConfig openLoginUiConfig, String protocol2, String privacyLabel, int fromIndex, int privacyProtocolColor, SpannableString spann) {
        String protocol3 = openLoginUiConfig.getProtocol3Text();
        if (!TextUtils.isEmpty(protocol3)) {
            int checkedPrivacyIndex3 = privacyLabel.indexOf(protocol3, fromIndex + protocol2.length());
            spann.setSpan(new ForegroundColorSpan(privacyProtocolColor), checkedPrivacyIndex3, checkedPrivacyIndex3 + protocol3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ProtocolSpan privacyThreeSpan = TextUtils.isEmpty(openLoginUiConfig.getCustomProtocol3NavTitle())
                    ? new ProtocolSpan(openLoginUiConfig.getClickEventListener(), openLoginUiConfig.getProtocol3Link(), protocol3, 4)
                    : new ProtocolSpan(openLoginUiConfig.getClickEventListener(), openLoginUiConfig.getProtocol3Link(), openLoginUiConfig.getCustomProtocol3NavTitle(), 4);
            spann.setSpan(privacyThreeSpan, checkedPrivacyIndex3, checkedPrivacyIndex3 + protocol3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return checkedPrivacyIndex3;
        }
        return 0;
    }

    /**
     * 转换为十六进制字符串
     * @param content 字符串内容
     * @return 十六进制字符串
     */
    public static String toHexString(String content) {
        // getBytes uses the platform default charset, so non-ASCII input encodes according to that
        // charset.
        byte[] bytes = content.getBytes();
        StringBuilder result = new StringBuilder();
        for (byte b : bytes) {
            int unsignedByte = b & 0xFF;
            String hexStr = Integer.toHexString(unsignedByte);
            // The value is padded to two digits: "A" (0x41) gives "41", while a newline (0x0A)
            // gives "a", which becomes "0a".
            if (hexStr.length() == 1) {
                result.append("0").append(Integer.toHexString(unsignedByte));
            } else {
                result.append(Integer.toHexString(unsignedByte));
            }
        }
        return result.toString();
    }

    /**
     * Reads getMobileDataEnabled on ConnectivityManager through reflection. Any failure, such as
     * the method being absent or the call being refused, is logged and reported as false.
     */
    private static boolean isMobileDataEnabled(Context context) {
        boolean isEnabled = false;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            Method method = ConnectivityManager.class.getDeclaredMethod("getMobileDataEnabled");
            method.setAccessible(true);
            isEnabled = (Boolean) method.invoke(connectivityManager);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
        return isEnabled;
    }

    /**
     * 获取签名MD5
     * @param context 应用上下文
     * @return 签名MD5字符串
     */
    public static String getSignatureMd5(Context context) {
        byte[] signatureBytes;
        try {
            PackageManager packageManager = context.getPackageManager();
            String packageName = context.getPackageName();
            android.content.pm.Signature[] signatures;
            // API levels above 28 read signers through signingInfo, and older levels read the
            // signatures field. Only the first signer is digested.
            if (android.os.Build.VERSION.SDK_INT > 28) {
                signatures = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES).signingInfo.getApkContentsSigners();
            } else {
                signatures = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
            }
            if (signatures != null && signatures.length > 0) {
                signatureBytes = signatures[0].toByteArray();
                MessageDigest messagedigest = MessageDigest.getInstance("MD5");
                messagedigest.reset();
                messagedigest.update(signatureBytes);
                // Each digest byte becomes two hex digits, with a leading 0 when needed, and the
                // result is uppercased: byte 0x0F gives "0F", and a full MD5 digest gives 32
                // characters. Returns null when there are no signatures or an exception occurs.
                byte[] digestBytes = messagedigest.digest();
                StringBuilder digestString = new StringBuilder();
                for (byte b : digestBytes) {
                    final String s0 = Integer.toHexString(b & 0xFF);
                    if (s0.length() == 1) {
                        digestString.append('0');
                    }
                    digestString.append(s0);
                }
                return digestString.toString().toUpperCase();
            }
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
        return null;
    }

    /**
     * 附加隐私文本（最后一个）
     * @param openLoginUiConfig UI配置
     * @param start 起始文字
     * @param end 结束文字
     * @param operatorLabel 运营商标签
     * @param builder 字符串构建器
     */
    private static void appendPrivacyTextLast(UnifyUiConfig openLoginUiConfig, String start, String end, String operatorLabel, StringBuilder builder) {
        // Writes start, protocol 1, each further non-empty protocol preceded by connect2, then
        // connect1 if any protocol exists, then the operator label and end. With P1 "T", P2 "U",
        // connect2 "、" and connect1 " and ", this produces "Agree T、U and 《A》.".
        String protocol1Text = openLoginUiConfig.getProtocolText();
        String protocol2Text = openLoginUiConfig.getProtocol2Text();
        String protocol3Text = openLoginUiConfig.getProtocol3Text();
        String protocol4Text = openLoginUiConfig.getProtocol4Text();
        String connect1 = openLoginUiConfig.getProtocolConnect();
        String connect2 = openLoginUiConfig.getUserProtocolConnect();
        builder.append(start);
        if (!TextUtils.isEmpty(protocol1Text)) builder.append(protocol1Text);
        if (!TextUtils.isEmpty(protocol2Text)) {
            builder.append(connect2);
            builder.append(protocol2Text);
        }
        if (!TextUtils.isEmpty(protocol3Text)) {
            builder.append(connect2);
            builder.append(protocol3Text);
        }
        if (!TextUtils.isEmpty(protocol4Text)) {
            builder.append(connect2);
            builder.append(protocol4Text);
        }
        if (!TextUtils.isEmpty(protocol1Text) || !TextUtils.isEmpty(protocol2Text) || !TextUtils.isEmpty(protocol3Text) || !TextUtils.isEmpty(protocol4Text))
            builder.append(connect1);
        builder.append(operatorLabel);

        builder.append(end);
    }

    /**
     * 检查弱引用是否有效
     * @param ref 要检查的弱引用
     * @return 如果对象存在且未被GC则返回true
     */
    public static <T> boolean isReferenceAlive(WeakReference<T> ref) {
        // True only for a non-null reference whose target hasn't been cleared.
        return ref != null && ref.get() != null;
    }

    private static int getSimOperatorType(Context context) {
        try {
            TelephonyManager telephonyManager =
                    (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // The SIM operator string is matched against the listed code groups, giving 2, 3 or 1,
            // the same values the JSON mapping produces.
            String simOperator = telephonyManager.getSimOperator();
            if (!TextUtils.isEmpty(simOperator)) {
                switch (simOperator) {
                    case "46000":
                    case "46002":
                    case "46004":
                    case "46007":
                    case "46008":
                        return 2;  //中国移动
                    case "46001":
                    case "46006":
                    case "46009":
                        return 3;  //中国联通
                    case "46003":
                    case "46005":
                    case "46011":
                        return 1;  //中国电信
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
        // Empty or unlisted codes, and any exception such as a null TelephonyManager, end up here
        // and give 5.
        return 5;
    }

    /**
     * 构建隐私条款文本
     * @param openLoginUiConfig UI配置
     * @param start 起始文字
     * @param end 结束文字
     * @param operatorLabel 运营商标签
     * @param builder 字符串构建器
     */
    private static void appendPrivacyText(UnifyUiConfig openLoginUiConfig, String start, String end, String operatorLabel, StringBuilder builder) {
        String protocol1Text = openLoginUiConfig.getProtocolText();
        String protocol2Text = openLoginUiConfig.getProtocol2Text();
        String protocol3Text = openLoginUiConfig.getProtocol3Text();
        String protocol4Text = openLoginUiConfig.getProtocol4Text();
        String connect1 = openLoginUiConfig.getProtocolConnect();
        String connect2 = openLoginUiConfig.getUserProtocolConnect();

        // The operator agreement goes first unless the config places it last, in which case the
        // last-position builder takes over.
        boolean isOperatorPrivacyFirst = !openLoginUiConfig.isOperatorPrivacyAtLast();
        if (isOperatorPrivacyFirst) {
            builder.append(start);
            builder.append(operatorLabel);
            // connect1 is written only when at least one protocol follows, so a sentence with no
            // protocols reads start, label, end.
            if (!TextUtils.isEmpty(protocol1Text) || !TextUtils.isEmpty(protocol2Text) || !TextUtils.isEmpty(protocol3Text) || !TextUtils.isEmpty(protocol4Text)) {
                builder.append(connect1);
            }
            // With the same inputs as the last-position builder, this produces "Agree 《A》 and
            // T、U.". applyProtocolSpan relies on protocol 1 following the label in this order.
            if (!TextUtils.isEmpty(protocol1Text)) builder.append(protocol1Text);
            if (!TextUtils.isEmpty(protocol2Text)) {
                builder.append(connect2);
                builder.append(protocol2Text);
            }
            if (!TextUtils.isEmpty(protocol3Text)) {
                builder.append(connect2);
                builder.append(protocol3Text);
            }
            if (!TextUtils.isEmpty(protocol4Text)) {
                builder.append(connect2);
                builder.append(protocol4Text);
            }
            builder.append(end);
        } else {
            appendPrivacyTextLast(openLoginUiConfig, start, end, operatorLabel, builder);
        }
    }

    /**
     * 获取运营商类型
     * @param context 应用上下文
     * @return 运营商类型
     * @throws JSONException JSON解析异常
     */
    public static int getOperatorType(Context context) throws JSONException {
        // Uses the same operatortype mapping as getOperatorTypeFromJson, but a missing key gives 5
        // instead of consulting the SIM.
        JSONObject networkTypeInfo = GenAuthnHelper.getInstance(context).getNetworkType(context);
        if (networkTypeInfo.has("operatortype")) {
            String operatorType = networkTypeInfo.getString("operatortype");
            switch (operatorType) {
                case "3":
                    return 1;
                case "1":
                    return 2;
                case "2":
                    return 3;
                default:
                    return 5;
            }
        }
        return 5;
    }

    /**
     * Colors the non-link pieces in the assembled text, including start, connectors and end. Each
     * is found by indexOf, which takes the first occurrence.
     */
    private static void applyTextColor(UnifyUiConfig openLoginUiConfig, String start, String end, String privacyLabel, SpannableString spanText, boolean isDialog) {
        String protocol = openLoginUiConfig.getProtocolText();
        String protocol2 = openLoginUiConfig.getProtocol2Text();
        String protocol3 = openLoginUiConfig.getProtocol3Text();
        String protocol4 = openLoginUiConfig.getProtocol4Text();
        String connect1 = openLoginUiConfig.getProtocolConnect();
        String connect2 = openLoginUiConfig.getUserProtocolConnect();

        int textColor = 0;
        if (isDialog) {
            textColor = openLoginUiConfig.getPrivacyDialogTextColor();
        } else {
            textColor = openLoginUiConfig.getPrivacyTextColor();
        }
        if (textColor != 0) {
            spanText.setSpan(new ForegroundColorSpan(textColor), privacyLabel.indexOf(start), privacyLabel.indexOf(start) + start.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (!TextUtils.isEmpty(protocol)) {
                // connect1 is colored only when protocol 1 is set, even though the builders add
                // connect1 whenever any protocol exists.
                int index = privacyLabel.indexOf(connect1);
                spanText.setSpan(new ForegroundColorSpan(textColor), index, index + connect1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            if (!TextUtils.isEmpty(protocol2)) {
                int index = privacyLabel.indexOf(connect2);
                spanText.setSpan(new ForegroundColorSpan(textColor), index, index + connect2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            if (!TextUtils.isEmpty(protocol3)) {
                // The connector before protocol 3 sits right after the first occurrence of
                // protocol 2. If "U" is at 9 with length 1, the span starts at 10.
                int index = privacyLabel.indexOf(protocol2) + protocol2.length();
                spanText.setSpan(new ForegroundColorSpan(textColor), index, index + connect2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            if (!TextUtils.isEmpty(protocol4)) {
                // lastIndexOf picks the final connect2, which in both orders is the one directly
                // before protocol 4.
                int index = privacyLabel.lastIndexOf(connect2);
                spanText.setSpan(new ForegroundColorSpan(textColor), index, index + connect2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            if (!TextUtils.isEmpty(end)) {
                // The span runs from the first occurrence of end to the end of the text, which
                // covers end when it is the last piece in either order.
                spanText.setSpan(new ForegroundColorSpan(textColor), privacyLabel.indexOf(end), privacyLabel.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }
}
