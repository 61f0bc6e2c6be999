/*
 * Maps each builder's theme number to the provider that builds its dialog. The static block fills
 * one shared table when the class loads. registerProvider can add or replace entries later, and
 * createHandle looks up the builder's theme and delegates to the provider found.
 */
package app.dialog.core;

import android.util.SparseArray;

import app.dialog.provider.AlertProvider;
import app.dialog.provider.BottomSheetProvider;
import app.dialog.provider.ChoiceProvider;
import app.dialog.provider.CustomViewDefaultProvider;
import app.dialog.provider.CustomViewProvider;
import app.dialog.provider.HorizontalProgressProvider;
import app.dialog.provider.IndeterminateProgressProvider;
import app.dialog.provider.LoadingProvider;
import app.dialog.provider.MessageProvider;
import app.dialog.provider.ProgressBarProvider;

public final class DialogFactory {

    // 主题类型 -> DialogProvider
    private static final SparseArray<DialogProvider<?>> providers = new SparseArray<>();

    static {
        registerProvider(-1, new CustomViewProvider());
        registerProvider(0, new MessageProvider());
        registerProvider(1, new AlertProvider());
        registerProvider(2, new LoadingProvider());
        registerProvider(8, new IndeterminateProgressProvider());
        registerProvider(9, new ProgressBarProvider());
        registerProvider(3, new ChoiceProvider());
        registerProvider(4, new CustomViewDefaultProvider());
        registerProvider(6, new BottomSheetProvider());
        registerProvider(7, new HorizontalProgressProvider());
    }

    @SuppressWarnings("unchecked")
    public static <T extends BaseBuilder<T>> DialogHandle createHandle(T builder) {
        int theme = builder.getTheme();
        // The cast is unchecked: a builder whose class differs from the one the registered
        // provider expects fails with a ClassCastException once the provider uses it.
        DialogProvider<T> provider = (DialogProvider<T>) providers.get(theme);
        // A theme with no entry, such as 5 with the table above, throws here instead of returning
        // null.
        if (provider == null) {
            throw new NullPointerException("没有找到DialogProvider: " + theme);
        } else {
            return provider.createHandle(builder);
        }
    }

    /**
     * 注册新的DialogProvider
     *
     * @param theme    主题类型
     * @param provider 提供者
     * @param <T>      DialogBuilder类型
     */
    public static <T extends BaseBuilder<T>> void registerProvider(int theme, DialogProvider<T> provider) {
        // Registering the same theme twice keeps only the later provider.
        providers.put(theme, provider);
    }
}
