/*
 * Maps numeric error codes to user-facing Chinese messages for a cloud-gaming client, grouped by
 * range: 1000xx network, 2000xx–2020xx game launch and session, 3000xx file transfer, 4000xx
 * system, 5000xx live streaming and control, 6000xx signaling sockets, 7000xx general, and 2111xxx
 * queue and connection states. A static initializer hands code–message pairs and the shared map to
 * AtHandler.AtPlayer and stores the final pair itself. getErrorMessage then only reads that map,
 * substituting a fixed fallback text for any code without an entry.
 */
package com.media.atkit.utils;

import com.media.atkit.obf.AtHandler;

import java.util.HashMap;
import java.util.Map;

public class ErrorInfo {
    /**
     * Declared as Map but must stay a HashMap, because every call below casts it to HashMap; any
     * other implementation would make the static initializer throw ClassCastException, which
     * surfaces as ExceptionInInitializerError on first use of the class.
     */
    private static final Map<Integer, String> errorMessages = new HashMap<>();

    static {
        // Each call passes two code–message pairs around the map: first code, the map, first
        // message, second code, second message. Codes are meant as unique keys, but texts repeat,
        // e.g. 200029 and 200030 both read 派对模式失败, and 200009 and 200034 both read 游戏崩溃.
        AtHandler.AtPlayer(100000, (HashMap) errorMessages, "无网络连接，请稍候重试", 100001, "网络请求超时，请检查连接");
        AtHandler.AtPlayer(100002, (HashMap) errorMessages, "连接出错，稍后将自动重连", 100003, "网络连接已断开");
        AtHandler.AtPlayer(100004, (HashMap) errorMessages, "网络信号弱，请检查连接", 100005, "网络异常,接口请求出错");
        AtHandler.AtPlayer(200000, (HashMap) errorMessages, "游戏启动失败，请稍后重试", 200001, "游戏加载异常");
        AtHandler.AtPlayer(200002, (HashMap) errorMessages, "游戏API获取失败", 200003, "游戏尚未启动");
        AtHandler.AtPlayer(200004, (HashMap) errorMessages, "游戏分辨率设置不支持", 200005, "游戏中断，刷新页面继续");
        AtHandler.AtPlayer(200006, (HashMap) errorMessages, "云游戏服务器配置错误", 200007, "云游戏初始化失败，请重试");
        AtHandler.AtPlayer(200008, (HashMap) errorMessages, "当前设备不兼容，请更换设备", 200009, "游戏崩溃");
        AtHandler.AtPlayer(200010, (HashMap) errorMessages, "开始游戏参数错误", 200011, "初始化播放器失败");
        AtHandler.AtPlayer(200012, (HashMap) errorMessages, "多人玩模式异常", 200013, "Token过期失效");
        AtHandler.AtPlayer(200014, (HashMap) errorMessages, "游戏已经结束", 200015, "上次游戏未释放");
        AtHandler.AtPlayer(200016, (HashMap) errorMessages, "队列信息异常", 200017, "Token认证失败");
        AtHandler.AtPlayer(200018, (HashMap) errorMessages, "云主机游戏异常", 200019, "云主机异常");
        AtHandler.AtPlayer(200020, (HashMap) errorMessages, "游戏会话到期", 200021, "长时间未操作");
        AtHandler.AtPlayer(200022, (HashMap) errorMessages, "游戏进程结束了", 200023, "内部错误");
        AtHandler.AtPlayer(200024, (HashMap) errorMessages, "游戏连接中断", 200025, "强制结束余额不足");
        AtHandler.AtPlayer(200026, (HashMap) errorMessages, "开始游戏异常", 200027, "获取云游信息失败");
        AtHandler.AtPlayer(200028, (HashMap) errorMessages, "键鼠配置错误", 200029, "派对模式失败");
        AtHandler.AtPlayer(200030, (HashMap) errorMessages, "派对模式失败", 200031, "用户信息获取失败");
        AtHandler.AtPlayer(200032, (HashMap) errorMessages, "domId不存在", 200033, "插队失败");
        AtHandler.AtPlayer(200034, (HashMap) errorMessages, "游戏崩溃", 200100, "连接超时");
        AtHandler.AtPlayer(200101, (HashMap) errorMessages, "重连超时", 200102, "通信连接中断");
        AtHandler.AtPlayer(200104, (HashMap) errorMessages, "游戏已超过保留时间", 200105, "游戏已断开连接");
        AtHandler.AtPlayer(200106, (HashMap) errorMessages, "游戏连接失败", 200107, "上个游戏已结束");
        AtHandler.AtPlayer(200108, (HashMap) errorMessages, "排队长时间无响应", 200109, "退出排队");
        AtHandler.AtPlayer(200110, (HashMap) errorMessages, "网络异常断开连接", 200111, "后台结束");
        AtHandler.AtPlayer(200112, (HashMap) errorMessages, "开始了别的游戏", 201008, "连接超时");
        AtHandler.AtPlayer(201009, (HashMap) errorMessages, "网络连接异常", 201010, "网络异常波动");
        AtHandler.AtPlayer(201011, (HashMap) errorMessages, "网络异常", 201012, "游戏初始化异常");
        AtHandler.AtPlayer(201013, (HashMap) errorMessages, "游戏启动异常冲突", 201014, "获取游戏信息超时");
        AtHandler.AtPlayer(201015, (HashMap) errorMessages, "游戏正在存档", 201016, "游戏启动超时");
        AtHandler.AtPlayer(201017, (HashMap) errorMessages, "网络异常", 202002, "认证异常");
        AtHandler.AtPlayer(300000, (HashMap) errorMessages, "文件上传失败", 300001, "文件上传超时，请稍后重试");
        AtHandler.AtPlayer(300002, (HashMap) errorMessages, "文件上传未完成", 300003, "不支持的文件类型");
        AtHandler.AtPlayer(300004, (HashMap) errorMessages, "文件大小超出限制", 300005, "文件校验未通过");
        AtHandler.AtPlayer(300006, (HashMap) errorMessages, "文件下载失败", 300007, "文件下载超时");
        AtHandler.AtPlayer(300008, (HashMap) errorMessages, "下载链接断开，重试中", 300009, "下载已取消");
        AtHandler.AtPlayer(300010, (HashMap) errorMessages, "档案下载失败", 300011, "档案解压失败");
        AtHandler.AtPlayer(400000, (HashMap) errorMessages, "注册表导入失败，请检查权限", 400001, "注册表操作失败");
        AtHandler.AtPlayer(400002, (HashMap) errorMessages, "系统内部错误，刷新重试", 400003, "参数缺失，无法完成操作");
        AtHandler.AtPlayer(400004, (HashMap) errorMessages, "未知系统错误", 400005, "操作超时，稍后重试");
        AtHandler.AtPlayer(400006, (HashMap) errorMessages, "非法参数，请检查输入", 500000, "无法开启直播");
        AtHandler.AtPlayer(500001, (HashMap) errorMessages, "无法关闭直播，请稍后重试", 500002, "获取控制权失败");
        AtHandler.AtPlayer(500003, (HashMap) errorMessages, "控制权已被他人抢占", 500004, "控制权分配失败");
        AtHandler.AtPlayer(500005, (HashMap) errorMessages, "设备不支持直播功能", 500006, "不支持的参数类型");
        AtHandler.AtPlayer(500007, (HashMap) errorMessages, "截图未成功", 500008, "长链接数已达上限");
        AtHandler.AtPlayer(500009, (HashMap) errorMessages, "直播开启异常", 600000, "信令连接失败");
        AtHandler.AtPlayer(600001, (HashMap) errorMessages, "Socket连接未建立", 600002, "Socket连接超时");
        AtHandler.AtPlayer(600003, (HashMap) errorMessages, "长连接断开，正在重试", 600004, "数据发送超时");
        AtHandler.AtPlayer(600005, (HashMap) errorMessages, "数据格式错误", 600006, "超出链接申请上限");
        AtHandler.AtPlayer(700000, (HashMap) errorMessages, "未知错误，操作失败", 700001, "设备不支持该功能");
        AtHandler.AtPlayer(700002, (HashMap) errorMessages, "播放初始化失败", 700003, "资源加载失败");
        AtHandler.AtPlayer(700004, (HashMap) errorMessages, "游戏已结束，感谢使用", 700005, "正在连接中，请稍候");
        AtHandler.AtPlayer(700006, (HashMap) errorMessages, "参数不正确", 700007, "内部错误，刷新重试");
        AtHandler.AtPlayer(2111111, (HashMap) errorMessages, "初始化未完成", 2111117, "排队失败");
        AtHandler.AtPlayer(2111118, (HashMap) errorMessages, "开始重连", 2111119, "正在释放上一个链接");
        AtHandler.AtPlayer(2111121, (HashMap) errorMessages, "加入排队成功", 2111122, "退出排队成功");
        AtHandler.AtPlayer(21112001, (HashMap) errorMessages, "服务器异常", 2111124, "加入房间失败");
        AtHandler.AtPlayer(2111125, (HashMap) errorMessages, "cid不能为空", 2111126, "pinCode不能为空");
        AtHandler.AtPlayer(2111127, (HashMap) errorMessages, "当前正在游玩中，无法开始新的连接", 2111128, "游戏进程起来了");
        AtHandler.AtPlayer(2111129, (HashMap) errorMessages, "游戏准备关闭", 2111130, "扣费失败，强制结束");
        // Unlike the paired calls above, the single final code 2111131 is stored with a direct put
        // on the shared map.
        errorMessages.put(2111131, "启动游戏失败");
    }

    /**
     * The int is autoboxed to Integer for the lookup; any code never registered, such as one
     * between the listed ranges, makes get return null, so the method returns the fallback 未知错误代码
     * instead and callers never receive null.
     */
    public static String getErrorMessage(int errorCode) {
        String message = errorMessages.get(errorCode);
        return message != null ? message : "未知错误代码";
    }
}
