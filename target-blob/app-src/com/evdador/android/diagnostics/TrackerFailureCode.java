package com.evdador.android.diagnostics;

/**
 * Each code carries a component ("tracker_startup" or "tracker_runtime"), a detail tag naming the
 * failing stage, and userMessage, which is the text shown to the user.
 */
public enum TrackerFailureCode {
    TRACKER_CONFIG_INVALID("tracker_startup", "configuration", "当前玩法配置不受支持或牌数不合理，请检查配置或更新应用"),
    MEDIA_PROJECTION_STOPPED("tracker_runtime", "capture_lifecycle", "屏幕录制已被系统停止"),
    ACCOUNT_SIGNED_OUT("tracker_startup", "account", "账号已退出，请登录后使用"),
    SESSION_CREDENTIAL_INVALID("tracker_startup", "account", "登录凭证无效，请重新登录"),
    OVERLAY_PERMISSION_REVOKED("tracker_startup", "overlay_permission", "悬浮窗权限已失效"),
    CAPTURE_AUTHORIZATION_INVALID("tracker_startup", "capture_authorization", "屏幕录制授权无效"),
    MEDIA_PROJECTION_CREATE_FAILED("tracker_startup", "media_projection", "无法创建屏幕录制会话"),
    MODEL_LOAD_FAILED("tracker_startup", "model_loading", "模型加载失败，请稍后重试"),
    TRACKER_SESSION_INIT_FAILED("tracker_startup", "session_initialization", "记牌会话初始化失败，请稍后重试"),
    VIRTUAL_DISPLAY_CREATE_FAILED("tracker_startup", "virtual_display", "无法创建屏幕捕获画面"),
    FRAME_READ_FAILED("tracker_runtime", "frame_capture", "屏幕帧读取失败，请重新启动"),
    DETECTOR_MODEL_KEY_MISSING("tracker_startup", "model_key", "未获取到模型密钥，请稍后重试"),
    INFERENCE_FAILED("tracker_runtime", "inference", "推理失败，请重新启动");

    public final String component;
    public final String detail;
    public final String userMessage;

    private TrackerFailureCode(String component, String detail, String userMessage) {
        this.component = component;
        this.detail = detail;
        this.userMessage = userMessage;
    }
}
