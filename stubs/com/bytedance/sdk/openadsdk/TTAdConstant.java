// Stand-in for the Pangle/Toutiao ad SDK's TTAdConstant (not part of this build).
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    enum RitScenes {
        GAME_GIFT_BONUS
    }
}
