/*
 * Dagger factory that builds a StickerLoader from the application Context supplied by its
 * provider, using the constructor that creates its own Handler.
 */
package ng.jiji.app.ui.chat.stickers;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StickerLoader_Factory implements Factory<StickerLoader> {
  private final Provider<Context> appContextProvider;

  public StickerLoader_Factory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public StickerLoader get() {
    // Each call makes a new StickerLoader, which reads saved sticker groups as it is constructed.
    return newInstance(appContextProvider.get());
  }

  public static StickerLoader_Factory create(Provider<Context> appContextProvider) {
    return new StickerLoader_Factory(appContextProvider);
  }

  public static StickerLoader newInstance(Context appContext) {
    return new StickerLoader(appContext);
  }
}
