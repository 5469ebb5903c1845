/*
 * Holds display text for three authentication providers, each as a service name, an agreement URL
 * and an agreement name, in mutable static fields shared by the whole process. The initial values
 * come from the static initializers. Setters overwrite them for every later caller until the
 * process restarts. Getters return whatever was last set, including null, since no setter checks
 * its argument.
 */
package app.auth;

/**
 * 描述：服务协议
 */
public class ProtocolConfig {
    /**
     * The TELECOM_ fields form one provider's group, and the accessors with the Telecom prefix
     * read and write only these three.
     */
    private static String TELECOM_SERVICE_NAME = "天翼账号提供认证服务";
    private static String TELECOM_AGREEMENT_URL = "https://e.189.cn/sdk/agreement/detail.do?hidetop=true";
    private static String TELECOM_AGREEMENT_NAME = "天翼账号服务协议与隐私政策";

    /**
     * The CHINA_MOBILE_ group, written through the ChinaMobile setters.
     */
    private static String CHINA_MOBILE_SERVICE_NAME = "中国移动提供认证服务";
    private static String CHINA_MOBILE_AGREEMENT_URL = "https://wap.cmpassport.com/resources/html/contract.html";
    private static String CHINA_MOBILE_AGREEMENT_NAME = "中国移动认证服务协议";

    /**
     * The CHINA_UNICOM_ group; each of its three fields has both a getter and a setter.
     */
    private static String CHINA_UNICOM_SERVICE_NAME = "中国联通提供认证服务";
    private static String CHINA_UNICOM_AGREEMENT_URL = "https://msv6.wosms.cn/html/oauth/protocol2.html";
    private static String CHINA_UNICOM_AGREEMENT_NAME = "中国联通认证服务协议";

    public static String getTelecomServiceName() {
        return TELECOM_SERVICE_NAME;
    }

    public static String getChinaMobileAgreementName() {
        return CHINA_MOBILE_AGREEMENT_NAME;
    }

    public static void setChinaMobileAgreementName(String chinaMobileAgreementName) {
        CHINA_MOBILE_AGREEMENT_NAME = chinaMobileAgreementName;
    }

    public static String getChinaMobileAgreementUrl() {
        return CHINA_MOBILE_AGREEMENT_URL;
    }

    public static void setChinaMobileAgreementUrl(String chinaMobileAgreementUrl) {
        CHINA_MOBILE_AGREEMENT_URL = chinaMobileAgreementUrl;
    }

    public static void setChinaMobileServiceName(String chinaMobileServiceName) {
        CHINA_MOBILE_SERVICE_NAME = chinaMobileServiceName;
    }

    public static String getTelecomAgreementName() {
        return TELECOM_AGREEMENT_NAME;
    }

    public static String getTelecomAgreementUrl() {
        return TELECOM_AGREEMENT_URL;
    }

    public static void setTelecomAgreementName(String telecomAgreementName) {
        TELECOM_AGREEMENT_NAME = telecomAgreementName;
    }

    public static void setTelecomAgreementUrl(String telecomAgreementUrl) {
        TELECOM_AGREEMENT_URL = telecomAgreementUrl;
    }

    public static String getChinaUnicomAgreementName() {
        return CHINA_UNICOM_AGREEMENT_NAME;
    }

    /**
     * Each setter changes only its own field, so a provider's name, URL and agreement name can
     * come from different callers if they are set separately.
     */
    public static void setTelecomServiceName(String telecomServiceName) {
        TELECOM_SERVICE_NAME = telecomServiceName;
    }

    public static void setChinaUnicomAgreementName(String chinaUnicomAgreementName) {
        CHINA_UNICOM_AGREEMENT_NAME = chinaUnicomAgreementName;
    }

    public static String getChinaUnicomAgreementUrl() {
        return CHINA_UNICOM_AGREEMENT_URL;
    }

    public static String getChinaUnicomServiceName() {
        return CHINA_UNICOM_SERVICE_NAME;
    }

    public static void setChinaUnicomAgreementUrl(String chinaUnicomAgreementUrl) {
        CHINA_UNICOM_AGREEMENT_URL = chinaUnicomAgreementUrl;
    }

    public static void setChinaUnicomServiceName(String chinaUnicomServiceName) {
        CHINA_UNICOM_SERVICE_NAME = chinaUnicomServiceName;
    }
}
