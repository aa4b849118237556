/*
 * Fills four fields of a ChatDialogFragment that already exists. The constructor keeps one
 * provider per field, and injectMembers resolves each provider and hands the value to a matching
 * static inject method that assigns the field. The static methods can also be called on their own
 * with values already at hand.
 */
package ng.jiji.app.ui.chat;

import dagger.MembersInjector;

import javax.inject.Provider;

import ng.jiji.app.helper.AudioRecorder;
import ng.jiji.app.helper.KeyboardHeightHelper;
import ng.jiji.app.provider.GsonProvider;
import ng.jiji.app.ui.chat.stickers.StickerLoader;

public final class ChatDialogFragment_MembersInjector implements MembersInjector<ChatDialogFragment> {
  private final Provider<AudioRecorder> audioRecorderProvider;

  private final Provider<StickerLoader> stickerLoaderProvider;

  /**
   * Supplies a KeyboardHeightHelper even though it is named keyboardServiceProvider; the value
   * ends up in the fragment's keyboardService field.
   */
  private final Provider<KeyboardHeightHelper> keyboardServiceProvider;

  /**
   * Yields a GsonProvider, which ends up in the fragment's gsonProvider field.
   */
  private final Provider<GsonProvider> gsonProvider;

  public ChatDialogFragment_MembersInjector(Provider<AudioRecorder> audioRecorderProvider,
      Provider<StickerLoader> stickerLoaderProvider,
      Provider<KeyboardHeightHelper> keyboardServiceProvider, Provider<GsonProvider> gsonProvider) {
    this.audioRecorderProvider = audioRecorderProvider;
    this.stickerLoaderProvider = stickerLoaderProvider;
    this.keyboardServiceProvider = keyboardServiceProvider;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<ChatDialogFragment> create(
      Provider<AudioRecorder> audioRecorderProvider, Provider<StickerLoader> stickerLoaderProvider,
      Provider<KeyboardHeightHelper> keyboardServiceProvider, Provider<GsonProvider> gsonProvider) {
    return new ChatDialogFragment_MembersInjector(audioRecorderProvider, stickerLoaderProvider, keyboardServiceProvider, gsonProvider);
  }

  @Override
  public void injectMembers(ChatDialogFragment instance) {
    // Providers are resolved one after another in this order on each call, so a second
    // injectMembers call may assign different instances.
    injectAudioRecorder(instance, audioRecorderProvider.get());
    injectStickerLoader(instance, stickerLoaderProvider.get());
    injectKeyboardService(instance, keyboardServiceProvider.get());
    injectGsonProvider(instance, gsonProvider.get());
  }

  public static void injectAudioRecorder(ChatDialogFragment instance, AudioRecorder audioRecorder) {
    // Each static inject method assigns its field directly, so these fields must not be private;
    // no value is checked for null.
    instance.audioRecorder = audioRecorder;
  }

  public static void injectStickerLoader(ChatDialogFragment instance,
      StickerLoader stickerLoader) {
    instance.stickerLoader = stickerLoader;
  }

  public static void injectKeyboardService(ChatDialogFragment instance,
      KeyboardHeightHelper keyboardService) {
    // The parameter type is KeyboardHeightHelper, even though the field and parameter are named
    // keyboardService.
    instance.keyboardService = keyboardService;
  }

  public static void injectGsonProvider(ChatDialogFragment instance, GsonProvider gsonProvider) {
    // Here gsonProvider is the GsonProvider value itself, not a javax.inject.Provider.
    instance.gsonProvider = gsonProvider;
  }
}
