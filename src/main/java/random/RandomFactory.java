package random;

import platform.PlatformRandomSource;
import runtime.SdkVersionHolder;

public abstract class RandomFactory {
    public static final DefaultRandom defaultHelper = new DefaultRandom();
    /**
     * Chosen once during class initialization, so a later change to SdkVersionHolder.sdkVersion
     * does not switch the provider.
     */
    public static final RandomSource randomProvider;

    static {
        // Below SDK 34 the thread-local provider is used; otherwise (or when unknown) the platform one.
        Integer sdkVersion = SdkVersionHolder.sdkVersion;
        randomProvider = sdkVersion != null && sdkVersion.intValue() < 34 ? new RandomProvider() : new PlatformRandomSource();
    }

    public RandomFactory() {}

    public RandomFactory(int unused) {}
}
