package overlay;

/**
 * 计数的视觉强调语义，由绑定层映射为具体颜色。
 */
public enum CountEmphasis {

    /** 剩余未知 */
    UNKNOWN,

    /** 剩余已耗尽 */
    EXHAUSTED,

    /** 有炸弹风险：警示色 */
    BOMB_RISK,

    /** 普通有余量：正常色 */
    NORMAL,
}
